/*
 * Binds the seven-day forecast card. It fills a nested list with DayAdapter, runs a background
 * banner through three fixed images and wires three entries: live weather, radar and a member-only
 * feature. Each bind stores the bound banner in a field, and onDestroy releases whichever banner
 * was bound last.
 */
package com.torrato.weather.ui.main;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrato.foundation.utils.customtext.BannerSlideView;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.config.Constants;
import com.torrato.weather.model.bean.MainMulti7DayModel;
import com.torrato.weather.ui.HomeWebActivity;
import com.torrato.weather.ui.flowerport.FlowerPortActivity;
import com.torrato.weather.ui.home.adapter.DayAdapter;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MainMultiTypeForcase7DayWeatherHolder  extends ItemViewBinder<MainMulti7DayModel, BaseViewHolder> {
    private Activity activity;
    /**
     * Only the most recently bound banner is kept, and onDestroy releases that one.
     */
    private BannerSlideView bannerSlideView;
    /**
     * One banner page per entry. Page position n shows bg_image[n], so the banner has three pages.
     */
    private int[] bg_image = new int[]{R.mipmap.main_seven_day_bg1 , R.mipmap.main_seven_day_bg2 , R.mipmap.main_seven_day_bg3};
    public MainMultiTypeForcase7DayWeatherHolder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_main_holder_multi_forcase_7day_weather, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull MainMulti7DayModel item) {
        // Overwritten on every bind.
        bannerSlideView = baseViewHolder.findViewById(R.id.seven_day_bg);
        LinearLayout ldzl = baseViewHolder.findViewById(R.id.main_ldzl);
        LinearLayout xhgqx = baseViewHolder.findViewById(R.id.main_xhgqx);
        LinearLayout tqsk = baseViewHolder.findViewById(R.id.main_tqsk);
        RecyclerView recyclerView = baseViewHolder.findViewById(R.id.main_7day_weather);
        // A new layout manager and adapter are set on every bind, so the list always reflects the
        // current item.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new DayAdapter(item.getList()));
        // The page factory inflates a fresh child view for each position and sets that position's
        // background.
        bannerSlideView.setDataView(bg_image.length, position -> {
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_main_holder_multi_forcase_7day_weather_chlid, null);

            view.findViewById(R.id.seven_day_bg).setBackgroundResource(bg_image[position]);
            return view;
        }).setDelay(8000).commit();
        // The random key value makes each opened URL distinct, for example "?key=0.48".
        tqsk.setOnClickListener(v-> HomeWebActivity.startActivity(activity, "天气实况", Constants.WEATHER_LIVE + "?key=" + Math.random()));
        ldzl.setOnClickListener(v-> HomeWebActivity.startActivity(activity, "雷达云图", "https://app.jinan.gov.cn/FJZHJK/web?page=radar"));
        // A logged-out user is sent to login. A logged-in user without member_flower equal to 1
        // only sees a no-permission toast.
        xhgqx.setOnClickListener(v->{
            if(DatasStore.isLogin()){
                if(DatasStore.getCurMember().member_flower== 1){
                    FlowerPortActivity.start(activity);
                    return;
                }
                ToastUtils.show("您暂无此权限！");
            } else LoginActivity.start(activity);
        });
    }
    /**
     * Needs at least one bind first, since the banner field is set only in onBindViewHolder.
     */
    public void onDestroy() {
        bannerSlideView.releaseResource();
    }
}
