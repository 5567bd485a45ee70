/*
 * Binds news list rows: the title, plus a time label derived from input_time.
 */
package com.torrato.weather.ui.home.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.TorratoWeatherNewsIndexModel;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<TorratoWeatherNewsIndexModel, BaseViewHolder> {
    public NewsAdapter(List<TorratoWeatherNewsIndexModel> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TorratoWeatherNewsIndexModel item) {



        helper.setText(R.id.news_title, item.title + "");
        // The branch depends on desc, not input_time: an empty or null desc shows a fixed label,
        // otherwise input_time is formatted by TimeUtils.formatTimeToDate.
        if (StringUtils.isEmpty(item.desc)) {
            helper.setText(R.id.input_time, "最新");
        } else {
            helper.setText(R.id.input_time, TimeUtils.formatTimeToDate(item.input_time));
        }



    }


}
