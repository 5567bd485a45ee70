/*
 * Binds one row per forecast day: weekday, low and high temperature and a Glide-loaded icon, with
 * the first row tinted in an accent color. Rows are recycled, so every branch sets visibility and
 * color explicitly rather than relying on defaults.
 */
package com.torrato.weather.ui.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.TorratoWeatherForcast7DModel;

import java.util.List;

public class DayAdapter extends BaseQuickAdapter<TorratoWeatherForcast7DModel, BaseViewHolder> {
    public DayAdapter(List<TorratoWeatherForcast7DModel> data) {
        super(R.layout.item_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TorratoWeatherForcast7DModel item) {
        TextView day_date = helper.getView(R.id.day_date);
        TextView day_weather_min = helper.getView(R.id.day_weather_min);
        TextView day_weather_max = helper.getView(R.id.day_weather_max);
        TextView day_weather_line = helper.getView(R.id.day_weather_line);
        TextView day_weather_units = helper.getView(R.id.day_weather_units);
        ImageView day_img = helper.getView(R.id.day_img);



        helper.setText(R.id.day_date, item.week);


        // Writes "" back into the item itself, so a null or empty min stays blank in the list's
        // data as well as on screen.
        if (StringUtils.isEmpty(item.min)) {
            item.min = "";
        }
        // With no high, both the high and its separator line are hidden, leaving only the low.
        if (StringUtils.isEmpty(item.max)) {
            day_weather_max.setVisibility(View.GONE);
            day_weather_line.setVisibility(View.GONE);
        } else {
            // A one-character high gets a leading space, e.g. "5" shows as " 5", padding it to two
            // characters. Both branches set VISIBLE so a recycled row hidden earlier shows again.
            if (item.max.trim().length() == 1) {
                day_weather_max.setText(" " + item.max);
                day_weather_max.setVisibility(View.VISIBLE);
                day_weather_line.setVisibility(View.VISIBLE);
            } else {
                day_weather_max.setText(item.max);
                day_weather_max.setVisibility(View.VISIBLE);
                day_weather_line.setVisibility(View.VISIBLE);
            }

        }




        day_weather_min.setText(item.min);


        // Loads wicon into the row image; Glide cancels any earlier load still pending for this
        // view when the row is rebound.
        Glide.with(mContext)
                .load(item.wicon)
                .into(day_img);




        // Position 0 is drawn in #2DB2FF and every other row in #212121, the icon through a color
        // filter; the else branch resets rows recycled from position 0.
        if(helper.getLayoutPosition()==0){
            day_date.setTextColor(Color.parseColor("#2DB2FF"));
            day_weather_min.setTextColor(Color.parseColor("#2DB2FF"));
            day_weather_line.setTextColor(Color.parseColor("#2DB2FF"));
            day_weather_max.setTextColor(Color.parseColor("#2DB2FF"));
            day_weather_units.setTextColor(Color.parseColor("#2DB2FF"));
            day_img.setColorFilter(Color.parseColor("#2DB2FF"));
        }else {
            day_date.setTextColor(Color.parseColor("#212121"));
            day_weather_min.setTextColor(Color.parseColor("#212121"));
            day_weather_line.setTextColor(Color.parseColor("#212121"));
            day_weather_max.setTextColor(Color.parseColor("#212121"));
            day_weather_units.setTextColor(Color.parseColor("#212121"));
            day_img.setColorFilter(Color.parseColor("#212121"));
        }


    }


}
