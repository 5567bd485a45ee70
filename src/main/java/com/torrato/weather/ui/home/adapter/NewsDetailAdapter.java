/*
 * Binds one comment per row: author name, time, message and avatar, plus a delete button, shown
 * only when ismine is 1, that opens a DeletePopup for that comment's id.
 */
package com.torrato.weather.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.NewsDetailsModel;
import com.torrato.weather.ui.xpopup.DeletePopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewsDetailAdapter extends BaseQuickAdapter<NewsDetailsModel, BaseViewHolder> {
    public NewsDetailAdapter(List<NewsDetailsModel> data) {
        super(R.layout.item_news_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetailsModel item) {
        // Concatenation turns null fields into the text null.
        helper.setText(R.id.item_news_name,item.member_truename+"");
        helper.setText(R.id.item_news_time, item.comment_time + "");
        helper.setText(R.id.item_news_content, item.comment_message + "");

        TextView item_news_delete = helper.getView(R.id.item_news_delete);

        // The commenter's avatar; a failed, pending or null load shows icon_avatar.
        Glide.with(mContext).load(item.member_avatar).apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar).fallback(R.mipmap.icon_avatar)).into((CircleImageView) helper.getView(R.id.item_news_avatar));

        // Only ismine equal to 1 shows the button; any other value hides it, which also resets
        // recycled rows.
        if(item.ismine==1){
            item_news_delete.setVisibility(View.VISIBLE);
        }else {
            item_news_delete.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so it captures this row's item; a recycled button
        // never opens the popup for an earlier comment.
        item_news_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext).asCustom(new DeletePopup(mContext,item.comment_id)).show();
            }
        });

    }


}
