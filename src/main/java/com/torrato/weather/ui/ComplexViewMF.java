/*
 * Builds one marquee row for each alarm model. It inflates item_message_detail, sets the title
 * text when there is one, and shows either the remote head image or the default icon.
 */
package com.torrato.weather.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.foundation.utils.imageloader.ImageLoader;
import com.torrato.weather.R;
import com.torrato.weather.marqueen.MarqueeFactory;
import com.torrato.weather.model.bean.TorratoWeatherAlarmModel;

public class ComplexViewMF extends MarqueeFactory<LinearLayout, TorratoWeatherAlarmModel> {

    private LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        // The inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(TorratoWeatherAlarmModel data) {
        // With a null parent, the inflated root gets no layout params from the XML.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_message_detail, null);

        // An empty or null title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(data.message_title)) {
            TextView msg = view.findViewById(R.id.item_message_msg);
            msg.setText(data.message_title);
        }
        ImageView imageIcon = view.findViewById(R.id.alert_image_icon);
        ImageView imageDefault = view.findViewById(R.id.alert_image_default);
        // Exactly one of the two image views is visible. The milliseconds suffix gives each row's
        // load a different URL.
        if (!TextUtils.isEmpty(data.head_img)) {
            imageDefault.setVisibility(View.GONE);
            imageIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageIcon, data.head_img + "?id=" + System.currentTimeMillis());
        } else {
            imageDefault.setVisibility(View.VISIBLE);
            imageIcon.setVisibility(View.GONE);
        }
        return view;
    }
}
