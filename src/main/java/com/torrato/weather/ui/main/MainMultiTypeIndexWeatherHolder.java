/*
 * Binds the weather-index card, which shows one banner page per index entry. onBindViewHolder sets
 * the banner's visibility and page count from the item's list. Each page's factory reads its
 * entry, fills its three texts through setText and picks an icon by the entry's name. onDestroy
 * releases the banner bound most recently.
 */
package com.torrato.weather.ui.main;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.foundation.utils.customtext.BannerSlideView;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.MainMultiIndexModel;
import com.torrato.weather.model.bean.TorratoWeatherIndexModel;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a banner of weather indexes, one page per TorratoWeatherIndexModel, with an icon chosen by
 * the index name.
 */
public class MainMultiTypeIndexWeatherHolder extends ItemViewBinder<MainMultiIndexModel, BaseViewHolder> {
    /**
     * Used to inflate page views.
     */
    private Activity activity;
    /**
     * Overwritten on every bind and released by onDestroy.
     */
    private BannerSlideView bannerSlideView;
    public MainMultiTypeIndexWeatherHolder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_main_holder_multi_index_weather, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull MainMultiIndexModel item) {
        bannerSlideView=baseViewHolder.itemView.findViewById(R.id.weather_index_banner);
        ArrayList<TorratoWeatherIndexModel> list = item.getList();
        // A null list returns before visibility or pages are touched, so the banner keeps its
        // earlier state.
        if(list==null)return;
        // An empty list hides the banner, but setDataView still runs with zero pages.
        if(list.size()==0){
            bannerSlideView.setVisibility(View.GONE);
        } else bannerSlideView.setVisibility(View.VISIBLE);
        bannerSlideView.setDataView(list.size(), position -> {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_info, null);

            // The list is read again from the item when each page is built, not from the local
            // copy.
            TorratoWeatherIndexModel indexModel= item.getList().get(position);
            ImageView imageView = view.findViewById(R.id.info_img);
            // Appending "" turns a null field into the text "null", so setText does not skip it.
            setText(view, R.id.info_zhishu, indexModel.name + "");
            setText(view, R.id.info_title, indexModel.hint + "");
            setText(view, R.id.info_content, indexModel.description + "");
            // Switching on a String calls its hashCode, so a null name throws NullPointerException
            // here. Names not listed keep the layout's default icon and the label set above.
            switch (indexModel.name){
                case "紫外线强度指数":
                    // Shortens the displayed label while keeping the matching icon.
                    setText(view , R.id.info_zhishu, "紫外线指数");
                    imageView.setImageResource(R.mipmap.icon_ziwaixian);
                    break;
                case "运动指数":
                    imageView.setImageResource(R.mipmap.icon_yundong);
                    break;
                case "感冒指数":
                    imageView.setImageResource(R.mipmap.icon_xuetang);
                    break;
                case "穿衣指数":
                    imageView.setImageResource(R.mipmap.icon_chuanyi);
                    break;
                case "洗车指数":
                    imageView.setImageResource(R.mipmap.icon_xiche);
                    break;
                case "空气污染扩散条件指数":
                    setText(view , R.id.info_zhishu, "污染扩散指数");
                    imageView.setImageResource(R.mipmap.icon_wuran);
                    break;
            }
            return view;
        }).setDelay(5000).commit();
    }
    private void setText(View view, int id, String content){
        // An id of 0 or empty content leaves the view's text unchanged instead of clearing it.
        if(id == 0||TextUtils.isEmpty(content))return;
        TextView textView = view.findViewById(id);
        textView.setText(content);
    }
    /**
     * Needs at least one bind first, since the banner field is set only in onBindViewHolder.
     */
    public void onDestroy() {
        bannerSlideView.releaseResource();
    }
}
