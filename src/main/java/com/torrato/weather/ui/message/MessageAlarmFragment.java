/*
 * Fills the first message tab with weather alarms: loadListData asks the member model for page
 * kPage and hands the result to setListData. Each row shows a title, a remote or default icon and
 * an unread dot, and a tap opens the alarm screen.
 */
package com.torrato.weather.ui.message;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torrato.foundation.utils.imageloader.ImageLoader;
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

public class MessageAlarmFragment extends RefreshFragment<TorratoWeatherAlarmModel, MemberModel> {

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    public void loadListData() {
        // Failures only toast the server's error text; the list is left as it was.
        mModel.weather_alarm_list(kPage + "", new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object res) {

                setListData((ArrayList<TorratoWeatherAlarmModel>) res);

            }

            @Override
            public void failed(ResultsModel m) {
                ToastUtils.show(m.getErrorMsg());
            }
        });
    }

    public static MessageAlarmFragment getInstance() {
        return new MessageAlarmFragment();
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
        ImageView alertImageView = vh.findViewById(R.id.alert_image_icon);
        ImageView alertImageDefault = vh.findViewById(R.id.alert_image_default);
        // The icon loads only for a non-empty head_img containing .png, .jpg or .jpeg anywhere;
        // "x.gif" or an empty value shows the default icon.
        if (!TextUtils.isEmpty(model.head_img) && (model.head_img.contains(".png") ||
                model.head_img.contains(".jpg") || model.head_img.contains(".jpeg"))) {
            alertImageDefault.setVisibility(View.GONE);
            alertImageView.setVisibility(View.VISIBLE);
            // Appending the current millis makes each bind request a different address, so "a.png"
            // becomes "a.png?id=" plus the time.
            ImageLoader.loadImage(alertImageView, model.head_img + "?id=" + System.currentTimeMillis());
        } else {
            // Both branches set both views because holders are recycled and would otherwise keep
            // the previous row's state.
            alertImageDefault.setVisibility(View.VISIBLE);
            alertImageView.setVisibility(View.GONE);
        }
        // Unread is "0" or "0.0", so a flag sent as a decimal still counts; any other value, null
        // included, hides the dot.
        if ("0".equals(model.member_is_read) || "0.0".equals(model.member_is_read)) {
            isNewMessage.setVisibility(View.VISIBLE);
        } else {
            isNewMessage.setVisibility(View.GONE);
        }
        vh.setOnClickListener(R.id.ll_message_item, v -> {
            // Hides the dot on this view only; the model's flag is not changed here.
            isNewMessage.setVisibility(View.GONE);
            AlarmActivity.start(getActivity(),model.message_id);
        });
    }
}
