/*
 * Fills the third message tab with system messages: loadListData asks member_msg_list for page
 * kPage and hands the list to setListData. Each row shows the title and an unread dot. A tap opens
 * MessageDetailsActivity with the whole model, and that screen sends the read request when
 * message_open is "0".
 */
package com.torrato.weather.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.base.RefreshFragment;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.method.MessageModel;
import com.torrato.weather.utils.system.ToastUtils;

import java.util.ArrayList;

public class MessageSystemFragment extends RefreshFragment<MessageModel, MemberModel> {

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    public void loadListData() {
        mModel.member_msg_list(kPage + "", new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object res) {
                setListData((ArrayList<MessageModel>) res);
            }

            @Override
            public void failed(ResultsModel m) {
                // A failure only toasts the server's error text.
                ToastUtils.show(m.getErrorMsg());
            }
        });
    }

    public static MessageSystemFragment getInstance() {
        return new MessageSystemFragment();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_message));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object data) {
        final MessageModel model = (MessageModel) data;
        BaseViewHolder vh = (BaseViewHolder) holder;

        vh.setText(R.id.item_message_title, model.message_title);
        View isNewMessage = vh.findViewById(R.id.is_new_message);

        // Only "0" marks unread here, unlike the alarm tabs, which also accept "0.0"; setting both
        // branches resets recycled holders.
        if ("0".equals(model.message_open)) {
            isNewMessage.setVisibility(View.VISIBLE);
        } else {
            isNewMessage.setVisibility(View.GONE);
        }

        vh.setOnClickListener(R.id.ll_message_item, v -> {
            // Hides the dot on this view only; message_open on the model stays as it was.
            isNewMessage.setVisibility(View.GONE);

            MessageDetailsActivity.start(getActivity(),model);
        });
    }
}
