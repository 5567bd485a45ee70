/*
 * Binds the current-weather card in a MultiType list. Each bind reads three optional parts of the
 * model: a list of alarms, which drives a flipping marquee that opens AlarmActivity for the tapped
 * alarm; an observation, which sets the temperature, weather text and a GIF background; and air
 * quality, which sets the date line and the air-quality label. The Activity given to the
 * constructor is used for navigation, assets and Glide.
 */
package com.torrato.weather.ui.main;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.marqueen.MarqueeView;
import com.torrato.weather.model.bean.MainMultiCurWeatherModel;
import com.torrato.weather.model.bean.TorratoWeatherAirqualityModel;
import com.torrato.weather.model.bean.TorratoWeatherAlarmModel;
import com.torrato.weather.model.bean.TorratoWeatherObserveCurModel;
import com.torrato.weather.ui.AlarmActivity;
import com.torrato.weather.ui.ComplexViewMF;
import com.torrato.weather.ui.home.ZaiQingActivity;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.utils.system.DatasStore;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class MainMultiTypeCurWeatherHolder extends ItemViewBinder<MainMultiCurWeatherModel, BaseViewHolder> {
    private Activity activity;


    public MainMultiTypeCurWeatherHolder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_main_holder_multi_cur_weather, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull MainMultiCurWeatherModel item) {
        // The disaster-info entry needs a logged-in user. Otherwise the login screen opens
        // instead.
        baseViewHolder.itemView.findViewById(R.id.main_zaiqing).setOnClickListener(v -> {
            if (DatasStore.isLogin()) {
                ZaiQingActivity.start(activity);
            } else LoginActivity.start(activity);
        });
        ArrayList<TorratoWeatherAlarmModel> alarmModels = item.getWeatherAlarmModelsList();
        MarqueeView marqueeView = baseViewHolder.itemView.findViewById(R.id.marqueeView);
        TextView state = baseViewHolder.itemView.findViewById(R.id.main_state);
        // The marquee is shown only when there is at least one alarm. A null or empty list hides
        // it.
        if (alarmModels!=null && alarmModels.size()>0){
            marqueeView.setVisibility(View.VISIBLE);
        } else {
            marqueeView.setVisibility(View.GONE);
        }
        // A new factory is created on every bind and handed the current alarm list.
        final ComplexViewMF complexViewMF = new ComplexViewMF(activity);
        // The position indexes into the alarmModels captured by this bind, so a tap opens the
        // alarm by its message_id.
        marqueeView.setOnItemClickListener((mView, textView, position) -> {
            if(alarmModels!=null && alarmModels.size()>0){
                AlarmActivity.start(activity, alarmModels.get(position).message_id);
            }
        });
        marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(complexViewMF);
        marqueeView.startFlipping();
        // Data is set after startFlipping, and the list handed over may be null.
        complexViewMF.setData(alarmModels);


        TorratoWeatherObserveCurModel weatherObserveCurModel = item.getWeatherObserveCurModel();
           // When the observation is null, the temperature, weather text and background are left
           // as they were, so a recycled view keeps its earlier values.
           if(weatherObserveCurModel!=null){
               // The typeface is loaded from assets again on every bind.
               Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/ios.ttf");
               TextView tv_temp = baseViewHolder.findViewById(R.id.main_temperature);
               tv_temp.setTypeface(typeface);
               tv_temp.setText(weatherObserveCurModel.temperature);
               baseViewHolder.setText(R.id.main_weather, weatherObserveCurModel.info);
               ImageView imageView = baseViewHolder.itemView.findViewById(R.id.mine_bg);
               // A 10 dp radius is converted to pixels, for example 30 px at density 3. The flags
               // false, false, true, true make the top corners square and the bottom corners
               // rounded.
               RequestOptions options = RequestOptions.bitmapTransform( new CenterCropRoundCornerTransform(DensityUtil.dp2px(10),false, false,true,true));
               Glide.with(activity).asGif().load(weatherObserveCurModel.bgimg).apply(options).into(imageView);
           }
        TorratoWeatherAirqualityModel weatherAirqualityModel = item.getWeatherAirqualityModel();
        if(weatherAirqualityModel!=null){
            // Date and week are joined with a single space.
            baseViewHolder.setText(R.id.main_time, weatherAirqualityModel.date + " " +weatherAirqualityModel.week );
            // Skipped when air quality is null, like the block above.
            baseViewHolder.setText(R.id.main_state, "空气质量：" + weatherAirqualityModel.text);
        }
    }
}
