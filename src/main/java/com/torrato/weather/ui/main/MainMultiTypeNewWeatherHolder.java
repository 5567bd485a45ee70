/*
 * Binds the news card by placing the item's news list into a nested vertical RecyclerView through
 * NewsAdapter. Tapping a row opens NewsDetailWebActivity for that entry.
 */
package com.torrato.weather.ui.main;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.MainMultiNewsModel;
import com.torrato.weather.ui.home.NewsDetailWebActivity;
import com.torrato.weather.ui.home.adapter.NewsAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class MainMultiTypeNewWeatherHolder  extends ItemViewBinder<MainMultiNewsModel, BaseViewHolder> {
    private Activity activity;

    public MainMultiTypeNewWeatherHolder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_main_holder_multi_news_weather, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, MainMultiNewsModel item) {
        RecyclerView multi_news_recycle_view = baseViewHolder.itemView.findViewById(R.id.main_multi_news_recycle_view);
        multi_news_recycle_view.setLayoutManager(new LinearLayoutManager(activity));
        // A new adapter is built on every bind, so rows always match the current item's list.
        final NewsAdapter newsAdapter = new NewsAdapter(item.getList());
        multi_news_recycle_view.setAdapter(newsAdapter);
        // The click position indexes into item.getList() at tap time, and that element is passed
        // to the detail screen.
        newsAdapter.setOnItemClickListener((adapter, view, position) -> NewsDetailWebActivity.startActivity(activity, "资讯详情", item.getList().get(position)));
    }
}
