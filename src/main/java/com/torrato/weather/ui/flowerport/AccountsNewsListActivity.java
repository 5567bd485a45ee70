/*
 * Shows a paged list of news articles on a RefreshActivity. loadListData asks MemberModel.gzh_list
 * for the page held in kPage and passes the returned list to setListData, and a failure only shows
 * the error message as a toast. Each row is inflated from one fixed layout and filled with the
 * account's avatar and name, the date, the cover, the title, the digest and a source line. Tapping
 * a row opens the article's URL in WebActivity with a fixed title.
 */
package com.torrato.weather.ui.flowerport;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.torrato.foundation.utils.imageloader.ImageLoader;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.base.RefreshActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.TorratoWeatherGzhNesModel;
import com.torrato.weather.ui.WebActivity;
import com.torrato.weather.utils.system.MyActivityManager;
import com.torrato.weather.utils.system.ToastUtils;

import java.util.ArrayList;

public class AccountsNewsListActivity extends RefreshActivity<TorratoWeatherGzhNesModel, MemberModel> {

    /**
     * Empty because loading happens through loadListData.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        getNews();
    }

    private void getNews() {
        // kPage selects the page to fetch, and the callback receives that page's result.
        mModel.gzh_list(kPage, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                // Casts without a check, so the model must deliver an ArrayList of
                // TorratoWeatherGzhNesModel on success.
                setListData((ArrayList<TorratoWeatherGzhNesModel>) data);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int type) {
        // Ignores the view type, so every row uses the same article layout.
        return new BaseViewHolder(inflateContentView(R.layout.activity_flower_multi_item_gzh_news));
    }

    @Override
    protected int getSpacingInPixels() {
        // Converts 10 dp to pixels for the spacing between rows, for example 30 px at a density of
        // 3.
        return DensityUtil.dp2px(10);
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object item) {
        TorratoWeatherGzhNesModel news = (TorratoWeatherGzhNesModel) item;
        BaseViewHolder vh = (BaseViewHolder) holder;

        ImageView avatarView = vh.findViewById(R.id.news_wechatimg);
        // Uses the current foreground activity from MyActivityManager as the image-loading
        // context, not this activity.
        ImageLoader.loadImage(MyActivityManager.getInstance().currentActivity(), avatarView, news.wechatimg);

        vh.setText(R.id.news_wechatname, news.wechatname);
        vh.setText(R.id.news_date, news.date);
        ImageView cover = vh.findViewById(R.id.news_cover);
        ImageLoader.loadImage(MyActivityManager.getInstance().currentActivity(), cover, news.cover);

        vh.setText(R.id.news_title, news.title);

        vh.setText(R.id.news_digest, news.digest);
        // For example, an account named "Alpha" gives "来源:Alpha微信公众号".
        vh.setText(R.id.news_resource, "来源:"+news.wechatname+"微信公众号");


        LinearLayout newsContent = vh.findViewById(R.id.news_content);
        TextView moreContent = vh.findViewById(R.id.show_more_content);
        // Hides the expand link on every bind, including on recycled rows.
        moreContent.setVisibility(View.GONE);

        // The listener is set again on every bind and captures this row's article, so a recycled
        // row opens the URL of the article it currently shows.
        newsContent.setOnClickListener(view -> {
            //资讯点击事件 资讯详情网页
            WebActivity.startActivity(MyActivityManager.getInstance().currentActivity(), "资讯详情", news.url, WebActivity.WebType.NORMAL);
        });

    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("文章列表").builder();
    }

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    /**
     * 开启Activity
     */
    public static void startActivity(Activity activity) {
        // Starts a plain activity, not one that returns a result.
        activity.startActivity(new Intent(activity, AccountsNewsListActivity.class));
    }

    @Override
    protected boolean getSortType() {
        return false;
    }
}
