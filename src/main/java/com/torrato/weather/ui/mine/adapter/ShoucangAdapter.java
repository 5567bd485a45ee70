/*
 * Binds each ShoucangModel into an item_shoucang row with title, date and description text, plus a
 * checkbox image whose visibility follows isEdit and whose icon follows isChoosed. The row has no
 * click handling here; the owning screen attaches it.
 */
package com.torrato.weather.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.ShoucangModel;

import java.util.List;

public class ShoucangAdapter extends BaseQuickAdapter<ShoucangModel, BaseViewHolder> {
    public ShoucangAdapter(@Nullable List<ShoucangModel> data) {
        super(R.layout.item_shoucang, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShoucangModel item) {
        helper.setText(R.id.shoucang_title, "" + item.title);
        helper.setText(R.id.shoucang_time, "" + item.date);
        // "..." is appended whatever the length of desc, so a null desc shows as "null...".
        helper.setText(R.id.shoucang_content, "" + item.desc+"...");
        // Visibility and icon are set separately: a chosen row keeps icon_choosed while hidden and
        // shows it again when edit mode returns.
        ImageView imageView = helper.getView(R.id.shoucang_chooose);
        if (item.isEdit){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
        if (item.isChoosed){
            imageView.setImageResource(R.mipmap.icon_choosed);
        }else{
            imageView.setImageResource(R.mipmap.icon_choose);
        }
    }
}
