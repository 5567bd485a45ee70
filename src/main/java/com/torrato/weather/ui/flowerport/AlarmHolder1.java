/*
 * Binds a FlowerMultiDeviceAlarmModel to a card that cycles through all of the item's alarms in a
 * BannerSlideView, or shows an empty view when the list is null or empty. Each slide is inflated
 * from the child layout and filled with its alarm's crop, collector, add time and content.
 * onDestroy releases only the slide view bound most recently. That field is unset until the first
 * bind, so onDestroy needs a bind to have happened first.
 */
package com.torrato.weather.ui.flowerport;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrato.foundation.utils.customtext.BannerSlideView;
import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.FlowerMultiDeviceAlarmModel;
import com.torrato.weather.model.bean.TorratoWeatherDeviceAlarmModel;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class AlarmHolder1 extends ItemViewBinder<FlowerMultiDeviceAlarmModel, BaseViewHolder> {
    /**
     * Serves as the inflater context for each slide.
     */
    private Activity activity;
    private BannerSlideView bannerSlideView;

    public AlarmHolder1(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_flower_multi_item_alarm1, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull FlowerMultiDeviceAlarmModel item) {
        // The field keeps only the most recently bound slide view; onDestroy releases that one.
        bannerSlideView = holder.findViewById(R.id.alarm_slide_view);//轮播图
        LinearLayout emptyView = holder.findViewById(R.id.alarm_empty_view);//空视图

        ArrayList<TorratoWeatherDeviceAlarmModel> list = item.getList();
        if (list != null && list.size() != 0) {
            bannerSlideView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            //加载轮播图
            bannerSlideView.setDataView(list.size(), position -> {
                // Inflates with a null parent, so the layout_ attributes on the child layout's
                // root are ignored.
                View view = LayoutInflater.from(activity).inflate(R.layout.activity_flower_multi_item_alarm_child, null);
                TorratoWeatherDeviceAlarmModel torratoWeatherDeviceAlarmModel = list.get(position);
                holder.setText(view, R.id.fp_jianshizuowu, torratoWeatherDeviceAlarmModel.zuowu); // 监视作物
                holder.setText(view, R.id.fp_caijiqi, torratoWeatherDeviceAlarmModel.caijiqi); // 采集器
                // Shows add_time here, while AlarmHolder shows push_time.
                holder.setText(view, R.id.fp_yujingshijian, TimeUtils.transferStringToDate("yyyy-MM-dd HH:mm", torratoWeatherDeviceAlarmModel.add_time)); // 时间
                holder.setText(view, R.id.fp_jingbaoneirong, torratoWeatherDeviceAlarmModel.content); // 警报内容
                return view;
            })
                    .setDotSize(16)
                    .setDotSpace(20)
                    .setDelay(6000)
                    .commit();

        } else {
            // Hides the slider and shows the empty view, so a recycled card shows nothing from its
            // previous item.
            bannerSlideView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void onDestroy() {
        bannerSlideView.releaseResource();
    }
}
