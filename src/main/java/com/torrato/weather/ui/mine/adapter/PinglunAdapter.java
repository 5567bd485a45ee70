/*
 * Binds each ShoucangModel into an item_pinglun row showing a commenter's name, the formatted
 * comment time, the comment text and the related news title. It also sets a selection checkbox
 * image and a circular avatar. Checkbox visibility follows isEdit, and its icon follows isChoosed.
 */
package com.torrato.weather.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.ShoucangModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PinglunAdapter extends BaseQuickAdapter<ShoucangModel, BaseViewHolder> {
    public PinglunAdapter(@Nullable List<ShoucangModel> data) {
        super(R.layout.item_pinglun, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, ShoucangModel item) {
        // The "" + prefix turns a null field into the text "null" instead of passing null to
        // setText; the same holds for the other text rows.
        helper.setText(R.id.pinglun_name, "" + item.member_truename);
        helper.setText(R.id.pinglun_time, "" + TimeUtils.formatTimeToSecond(item.comment_time));
        helper.setText(R.id.pinglun_content, "" + item.comment_message);
        helper.setText(R.id.pinglun_news, "" + item.title);
        // The icon is set from isChoosed even while the view is GONE, so a row shows the right
        // state as soon as edit mode makes it visible.
        ImageView imageView = helper.getView(R.id.pinglun_chooose);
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
        // icon_avatar is shown while loading, if the load fails, and when member_avatar is null
        // (fallback).
        Glide.with(mContext).load(item.member_avatar).apply(new RequestOptions()
                .error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar).fallback(R.mipmap.icon_avatar))
                .into((CircleImageView) helper.getView(R.id.pinglun_avatar));
    }
}
