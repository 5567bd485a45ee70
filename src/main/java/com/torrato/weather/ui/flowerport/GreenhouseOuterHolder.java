/*
 * Binds the outdoor card from a TorratoWeatherObserve24HModel. It shows the formatted observation
 * time, wind speed, wind direction and rain from the model. Temperature, humidity and pressure are
 * set to "--" whatever the model holds.
 */
package com.torrato.weather.ui.flowerport;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.TorratoWeatherObserve24HModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 大棚外
 */
public class GreenhouseOuterHolder extends ItemViewBinder<TorratoWeatherObserve24HModel, BaseViewHolder> {
    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_flower_multi_item_greenhouse_outer, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull TorratoWeatherObserve24HModel model) {
        TextView wendu = holder.findViewById(R.id.fp_wai_wendu);
        TextView shidu = holder.findViewById(R.id.fp_wai_shidu);
        TextView fengsu = holder.findViewById(R.id.fp_wai_fengsu);
        TextView qiya = holder.findViewById(R.id.fp_wai_qiya);
        TextView fengxiang = holder.findViewById(R.id.fp_wai_fengxiang);
        TextView yuliang = holder.findViewById(R.id.fp_wai_yuliang);
        //刷新时间
        TextView shuaxinshijian = holder.findViewById(R.id.fp_waishuaxinshijian);
        shuaxinshijian.setText("刷新时间：" + TimeUtils.transferStringToDate("yyyy-MM-dd HH:mm", model.observation_date));
        // These views do not read the model, so they stay "--" after every refresh.
        wendu.setText("--");
        shidu.setText("--");
        fengsu.setText(textOrDash(model.wind_s));
        try {
            qiya.setText("--");
        } catch (Exception e) {
            qiya.setText("--");
            e.printStackTrace();
        }

        fengxiang.setText(textOrDash(model.wind_direction));
        yuliang.setText(textOrDash(model.rain));
    }

    /**
     * Same rule as the copy in the indoor binder: null, empty or blank gives "--", anything else
     * is returned unchanged. Each class keeps its own private copy, so changing one does not
     * affect the other.
     */
    private String textOrDash(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()))
            return "--";
        return value;
    }
}
