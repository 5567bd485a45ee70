/*
 * Binds the indoor greenhouse card from a TorratoWeatherObserveDeviceModel: it shows the formatted
 * update time and six readings, and shows "--" for any reading that is missing or blank.
 */
package com.torrato.weather.ui.flowerport;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.TorratoWeatherObserveDeviceModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 温室内
 */
public class GreenhouseInnerHolder extends ItemViewBinder<TorratoWeatherObserveDeviceModel, BaseViewHolder> {
    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_flower_multi_item_greenhouse_inner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull TorratoWeatherObserveDeviceModel deviceModel) {
        LinearLayout jianceyihao = holder.findViewById(R.id.fp_jianceyihao);
        TextView wendu = holder.findViewById(R.id.fp_wendu);
        TextView shidu = holder.findViewById(R.id.fp_shidu);
        TextView guangzhao = holder.findViewById(R.id.fp_guangzhao);
        TextView ghyx = holder.findViewById(R.id.fp_ghyx);
        TextView ldsd = holder.findViewById(R.id.fp_ldsd);
        TextView sqy = holder.findViewById(R.id.fp_sqy);
        //刷新时间
        TextView shuaxinshijian = holder.findViewById(R.id.fp_shuaxinshijian);
        // update_time is run through TimeUtils.transferStringToDate with this pattern, and the
        // result is concatenated, so its string form is what appears.
        shuaxinshijian.setText("刷新时间：" + TimeUtils.transferStringToDate("yyyy-MM-dd HH:mm", deviceModel.update_time));
        wendu.setText(textOrDash(deviceModel.temperature));
        shidu.setText(textOrDash(deviceModel.humidity));
        // The mapping is by field as written. For example, the fp_guangzhao view shows co2 and
        // fp_ghyx shows par_total.
        guangzhao.setText(textOrDash(deviceModel.co2));
        ldsd.setText(textOrDash(deviceModel.point_temp));
        sqy.setText(textOrDash(deviceModel.pres));
        ghyx.setText(textOrDash(deviceModel.par_total));

    }

    /**
     * Null, "" and whitespace-only values all become "--". Anything else is returned untrimmed, so
     * " 21.5 " is shown as it is and "   " becomes "--".
     */
    private String textOrDash(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()))
            return "--";
        return value;
    }
}
