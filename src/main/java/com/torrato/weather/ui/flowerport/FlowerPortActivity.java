/*
 * Shows the flower-port weather screen as one vertical list of five fixed cards: device alarms,
 * indoor greenhouse readings, an embedded web page, outdoor 24-hour observation and one news
 * article. initView registers one binder per item class and fills the list with empty placeholder
 * models in fixed slots 0 to 4. initData starts three independent requests through MemberModel,
 * and each success writes its result into its own slot and redraws the adapter. Pull-to-refresh
 * reruns initData, and loading more is turned off. onDestroy releases the web view card and the
 * alarm binder.
 */
package com.torrato.weather.ui.flowerport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.torrato.foundation.utils.LogUtil;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.FlowerMultiDeviceAlarmModel;
import com.torrato.weather.model.bean.TorratoWeatherGzhNesModel;
import com.torrato.weather.model.bean.TorratoWeatherObserve24HModel;
import com.torrato.weather.model.bean.TorratoWeatherObserveDeviceModel;
import com.torrato.weather.utils.system.ToastUtils;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 鲜花港气象Activity
 */
public class FlowerPortActivity extends BaseActivity<MemberModel> {

    /**
     * Passed to the news request. Nothing in this class changes it, so every refresh asks for page
     * 1.
     */
    private int page = 1;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The placeholder models below are the same objects held in list. initData changes deviceModel
     * and alarmModel in place, and replaces observe24Model and gzhNesModel with new objects.
     */
    private MultiTypeAdapter adapter;
    private GreenhouseWebViewHolder webViewHolder;
    private AlarmHolder1 alarmHolder;
    private FlowerMultiDeviceAlarmModel alarmModel;
    private TorratoWeatherObserve24HModel observe24Model;
    private TorratoWeatherObserveDeviceModel deviceModel;
    private TorratoWeatherGzhNesModel gzhNesModel;
    private ArrayList<Object> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flowerport;
    }

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("鲜花港气象").setBackgroundColor(R.color.color_button_color).setLeftIcon(R.mipmap.port_flow_back)
                .setTitleTextColor(R.color.white).builder();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_button_color;
    }

    @Override
    protected void initView() {
        adapter = new MultiTypeAdapter();
        webViewHolder = new GreenhouseWebViewHolder();
        alarmHolder = new AlarmHolder1(this);
        alarmModel = new FlowerMultiDeviceAlarmModel();
        observe24Model = new TorratoWeatherObserve24HModel();
        deviceModel = new TorratoWeatherObserveDeviceModel();
        gzhNesModel = new TorratoWeatherGzhNesModel();
        // MultiTypeAdapter picks a binder by the item's class. Each class is registered once here,
        // so each slot has exactly one card layout. String.class sends the "WebView" placeholder
        // to webViewHolder, which ignores the string's text.
        adapter.register(FlowerMultiDeviceAlarmModel.class, alarmHolder);
        adapter.register(TorratoWeatherObserveDeviceModel.class, new GreenhouseInnerHolder());
        adapter.register(String.class, webViewHolder);
        adapter.register(TorratoWeatherObserve24HModel.class, new GreenhouseOuterHolder());
        adapter.register(TorratoWeatherGzhNesModel.class, new GzhNewsHolder());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Every item, the last included, gets 8dp of space below it, converted to pixels
                // for the screen density.
                outRect.bottom = DensityUtil.dp2px(8);
            }
        });
        mRecyclerView.setAdapter(adapter);

        // The slot order is a contract with initData, which writes by index: 0 alarms, 1 indoor
        // device, 3 outdoor observation, 4 news. Inserting or removing an item here shifts those
        // indices.
        list = new ArrayList<>();
        list.add(alarmModel);
        list.add(deviceModel);
        list.add("WebView");
        list.add(observe24Model);
        list.add(gzhNesModel);
        adapter.setItems(list);
        // The empty placeholders are drawn at once, before any request answers.
        adapter.notifyDataSetChanged();

        smartRefreshLayout.setEnableLoadMore(false);
        // A pull reruns all three requests.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
    }

    @Override
    protected void initData() {
        mModel.observe_24h(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                try {
                    // The indoor card takes its values from the 24-hour observation, with no
                    // separate device request. If anything in this block throws, the exception is
                    // only logged. The list is then still refreshed with whatever objects the
                    // fields hold at that point.
                    observe24Model = (TorratoWeatherObserve24HModel) data;
                    deviceModel.update_time = observe24Model.observation_date;
                    deviceModel.temperature = observe24Model.temp;
                    deviceModel.humidity = observe24Model.humi;
                    deviceModel.pres = observe24Model.pres;
                    deviceModel.point_temp = observe24Model.point_temp;
                    deviceModel.par_total = observe24Model.par_total;
                    deviceModel.co2 = observe24Model.co2;
                } catch (Exception e) {
                    LogUtil.e(getClass().getName());
                    e.printStackTrace();
                }
                // Slot 3 must be set again because observe24Model is now a different object.
                // deviceModel is the same object, so setting slot 1 only re-stores it.
                list.set(1, deviceModel);
                list.set(3, observe24Model);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
        mModel.device_alarm(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                // A raw cast. The items are handed to the alarm model unchecked.
                ArrayList modelList = (ArrayList) data;
                if (modelList != null && modelList.size() > 0) {
                    alarmModel.setList(modelList);
                    list.set(0, alarmModel);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or null result clears the earlier alarms in place, so stale alarms
                    // do not stay after a refresh.
                    if (alarmModel.getList() != null) {//清楚下
                        alarmModel.getList().clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
        mModel.gzh_list(page, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                ArrayList<TorratoWeatherGzhNesModel> modelList = (ArrayList<TorratoWeatherGzhNesModel>) data;
                if (smartRefreshLayout != null) {
                    // The refresh spinner is stopped when the news request answers, whatever it
                    // brings. The other requests never stop it.
                    smartRefreshLayout.finishRefresh();
                }
                if (modelList != null && modelList.size() > 0) {
                    // Only the first article is shown. An empty result leaves the earlier article
                    // in slot 4.
                    gzhNesModel = modelList.get(0);
                    list.set(4, gzhNesModel);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FlowerPortActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The web view and alarm binder are torn down after the base class cleanup. Any exception
        // is printed and swallowed, so destruction always finishes.
        super.onDestroy();
        try {
            webViewHolder.onDestroy();
            alarmHolder.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
