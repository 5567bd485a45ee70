/*
 * Binds the single news-article card. It loads the avatar and cover images, sets the account name,
 * date, title, digest and source line, and wires two click targets: one opens the account's
 * article list and one opens the article in a web page. Image loading and both navigations use
 * MyActivityManager's current activity, not the context of the holder's own view.
 */
package com.torrato.weather.ui.flowerport;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.foundation.utils.imageloader.ImageLoader;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.TorratoWeatherGzhNesModel;
import com.torrato.weather.ui.WebActivity;
import com.torrato.weather.utils.system.MyActivityManager;

import me.drakeet.multitype.ItemViewBinder;

public class GzhNewsHolder extends ItemViewBinder<TorratoWeatherGzhNesModel, BaseViewHolder> {
    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_flower_multi_item_gzh_news, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull TorratoWeatherGzhNesModel model) {
        ImageView avatarView = holder.findViewById(R.id.news_wechatimg);

        // The image is loaded against the activity MyActivityManager reports as current, not
        // against the holder's own view context.
        ImageLoader.loadImage(MyActivityManager.getInstance().currentActivity(), avatarView, model.wechatimg);
        holder.setText(R.id.news_wechatname, model.wechatname);
        holder.setText(R.id.news_date, model.date);

        ImageView cover = holder.findViewById(R.id.news_cover);
        ImageLoader.loadImage(MyActivityManager.getInstance().currentActivity(), cover, model.cover);

        holder.setText(R.id.news_title, model.title);
        holder.setText(R.id.news_digest, model.digest);
        // The source line wraps wechatname between two fixed text pieces.
        holder.setText(R.id.news_resource, "来源:" + model.wechatname + "微信公众号");
        LinearLayout news_content = holder.findViewById(R.id.news_content);
        TextView show_more_content = holder.findViewById(R.id.show_more_content);
        // Each bind sets new listeners over the old ones. The lambdas capture this bind's model,
        // so a recycled view always opens the article it currently shows.
        show_more_content.setOnClickListener(v -> {
            // The "show more" text opens AccountsNewsListActivity from the current activity.
            AccountsNewsListActivity.startActivity(MyActivityManager.getInstance().currentActivity());
        });
        news_content.setOnClickListener(v -> {
            // Tapping the article body opens its url in WebActivity with a fixed title and the
            // NORMAL web type.
            WebActivity.startActivity(MyActivityManager.getInstance().currentActivity(), "资讯详情",
                    model.url, WebActivity.WebType.NORMAL);
        });
    }
}
