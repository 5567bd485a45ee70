package com.torrato.weather.ui.message.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.method.MessageModel;

import java.util.List;

/**
 * Message rows of MessageActivity: the title, and the unread dot while message_open is "0" (the
 * rule of MessageSystemFragment).
 */
public class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

    public MessageAdapter(List<MessageModel> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.item_message_title, item.message_title);
        // Set on every bind because rows are recycled.
        helper.getView(R.id.is_new_message).setVisibility("0".equals(item.message_open) ? View.VISIBLE : View.GONE);
    }
}
