/*
 * Binds a FlowerMultiDeviceAlarmModel to an alarm card in a MultiType list. Only the first alarm
 * in the item's list is shown, with its monitored crop, collector, push time and content. When the
 * list is null or empty, or the first alarm has no content, the card shows the placeholder image
 * instead.
 */
package com.torrato.weather.ui.flowerport;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.FlowerMultiDeviceAlarmModel;
import com.torrato.weather.model.bean.TorratoWeatherDeviceAlarmModel;

import me.drakeet.multitype.ItemViewBinder;

public class AlarmHolder extends ItemViewBinder<FlowerMultiDeviceAlarmModel, BaseViewHolder> {
    private Activity activity;

    public AlarmHolder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflates with attachToRoot set to false, so the RecyclerView adds the row itself while
        // the parent's layout params still apply.
        return new BaseViewHolder(inflater.inflate(R.layout.activity_flower_multi_item_alarm, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull FlowerMultiDeviceAlarmModel item) {
//        初始化控件
        ImageView flowerNotImage = holder.findViewById(R.id.flower_not_content);
        TextView fpJingbaoneirong = holder.findViewById(R.id.fp_jingbaoneirong);//警报内容
        TextView fpJianshizuowu = holder.findViewById(R.id.fp_jianshizuowu);//监视作物
        TextView fpCaijiqi = holder.findViewById(R.id.fp_caijiqi);//采集器
        TextView fpYujingshijian = holder.findViewById(R.id.fp_yujingshijian);//预警时间

//        初始化内容
        // Each bind starts from the placeholder, so a recycled row keeps nothing of its last item
        // and an empty list shows the placeholder.
        flowerNotImage.setVisibility(View.VISIBLE);
        fpJingbaoneirong.setVisibility(View.GONE);
        fpJianshizuowu.setText("");
        fpCaijiqi.setText("");
        fpYujingshijian.setText("");
        // A null or empty list leaves the reset state from above, which shows the placeholder with
        // blank text.
        if (item.getList()!=null && item.getList().size()!=0) {
            TorratoWeatherDeviceAlarmModel torratoWeatherDeviceAlarmModel = item.getList().get(0);
            // An alarm with empty content counts as no alarm, and the crop, collector and time
            // fields stay blank from the reset.
            if (TextUtils.isEmpty(torratoWeatherDeviceAlarmModel.content)) {
                flowerNotImage.setVisibility(View.VISIBLE);
                fpJingbaoneirong.setVisibility(View.GONE);
            } else {
                flowerNotImage.setVisibility(View.GONE);
                fpJingbaoneirong.setVisibility(View.VISIBLE);
                fpJianshizuowu.setText(torratoWeatherDeviceAlarmModel.zuowu);
                fpCaijiqi.setText(torratoWeatherDeviceAlarmModel.caijiqi);

                // Formats push_time with the "yyyy-MM-dd HH:mm" pattern, and concatenating with an
                // empty string turns the result into text.
                fpYujingshijian.setText("" + TimeUtils.transferStringToDate("yyyy-MM-dd HH:mm", torratoWeatherDeviceAlarmModel.push_time));
                fpJingbaoneirong.setText(torratoWeatherDeviceAlarmModel.content + "");
            }
        }
    }
}
