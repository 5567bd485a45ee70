/*
 * Fills the second tab of MessageListActivity: loadListData requests page kPage from
 * weather_pre_list and passes the list to setListData. It binds the same row layout and alarm
 * model as the alarm tab but without the icon. Each row shows a title and an unread dot, and a tap
 * opens the alarm screen for the entry's message_id.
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
import com.torrato.weather.model.bean.TorratoWeatherAlarmModel;
import com.torrato.weather.ui.AlarmActivity;
import com.torrato.weather.utils.system.ToastUtils;

import java.util.ArrayList;

public class MessageForecastFragment extends RefreshFragment<TorratoWeatherAlarmModel, MemberModel> {
    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    public void loadListData() {
        mModel.weather_pre_list(kPage + "", new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object res) {
                setListData((ArrayList<TorratoWeatherAlarmModel>) res);
            }

            @Override
            public void failed(ResultsModel m) {
                // On failure the server's message is toasted and the list is not touched.
                ToastUtils.show(m.getErrorMsg());
            }
        });
    }

    public static MessageForecastFragment getInstance() {
        return new MessageForecastFragment();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_message));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object data) {
        final TorratoWeatherAlarmModel model = (TorratoWeatherAlarmModel) data;
        BaseViewHolder vh = (BaseViewHolder) holder;

        vh.setText(R.id.item_message_title, model.message_title);
        View isNewMessage = vh.findViewById(R.id.is_new_message);

        // "0" or "0.0" counts as unread; any other value, null included, hides the dot. Both
        // branches run because recycled holders keep their old visibility.
        if ("0".equals(model.member_is_read) || "0.0".equals(model.member_is_read)) {
            isNewMessage.setVisibility(View.VISIBLE);
        } else {
            isNewMessage.setVisibility(View.GONE);
        }

        vh.setOnClickListener(R.id.ll_message_item, v -> {
            // Only this view loses the dot; the model's member_is_read keeps its value.
            isNewMessage.setVisibility(View.GONE);
            AlarmActivity.start(getActivity(),model.message_id);
        });
    }
}
