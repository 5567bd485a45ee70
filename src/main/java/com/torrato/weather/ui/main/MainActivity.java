/*
 * Shows one weather station's cards on the home screen. initData or a pull-to-refresh resolves the
 * station: by device location when DatasStore allows a location request and a last-known fix
 * exists, else from the station list. setStation then calls loadWeather, which starts six requests
 * tagged with the current loadCount. Each answer goes through answer(), which drops answers from
 * older loads and calls answered(). answered() counts pending down and swaps the four finished
 * cards into the adapter's list at once. The seven-day and index holders are subclassed only to
 * record their first bind, so onDestroy calls their teardown just after that.
 */
package com.torrato.weather.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.model.bean.MainMulti7DayModel;
import com.torrato.weather.model.bean.MainMultiCurWeatherModel;
import com.torrato.weather.model.bean.MainMultiIndexModel;
import com.torrato.weather.model.bean.MainMultiNewsModel;
import com.torrato.weather.model.bean.TorratoWeatherAirqualityModel;
import com.torrato.weather.model.bean.TorratoWeatherAlarmModel;
import com.torrato.weather.model.bean.TorratoWeatherForcast7DModel;
import com.torrato.weather.model.bean.TorratoWeatherIndexModel;
import com.torrato.weather.model.bean.TorratoWeatherNewsIndexModel;
import com.torrato.weather.model.bean.TorratoWeatherObserveCurModel;
import com.torrato.weather.model.bean.TorratoWeatherStationModel;
import com.torrato.weather.ui.home.adapter.AddressAdapter;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.ui.message.MessageListActivity;
import com.torrato.weather.ui.mine.MineActivity;
import com.torrato.weather.umeng.helper.PushHelper;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.ToastUtils;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Home screen: current weather with alarms, 7-day forecast, indexes and news for one station.
 * The station is the device's (every 48 hours, when location is allowed), else the one picked in
 * the address list, else the first of the list.
 */
public class MainActivity extends UiActivity {
    @BindView(R.id.main_address)
    TextView address;
    @BindView(R.id.main_message)
    ImageView message;
    @BindView(R.id.main_refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.main_top)
    ImageView mainTop;
    @BindView(R.id.main_scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.main_title)
    LinearLayout mainTitle;
    @BindView(R.id.main_recycler_view)
    RecyclerView recyclerView;

    /**
     * One model instance serves every request of this screen: message status, station lookups and
     * all six weather requests.
     */
    private final MemberModel memberModel = new MemberModel();
    /**
     * The adapter is given this list once in initView, so later loads change its contents and
     * never replace the list itself.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * Kept as fields, with the index holder below, so onDestroy can reach the same instances that
     * were registered with the adapter.
     */
    private MainMultiTypeForcase7DayWeatherHolder sevenDayHolder;
    private MainMultiTypeIndexWeatherHolder indexHolder;
    // The two holders' onDestroy may only run after they have bound once.
    private boolean sevenDayBound;
    private boolean indexBound;
    /**
     * Cached after the first successful fetch; chooseStation reuses it, and loadStationList
     * overwrites it on every fallback.
     */
    private ArrayList<TorratoWeatherStationModel> stations;
    /**
     * Stays null until a station is first set, which the refresh listener uses to decide between a
     * full station lookup and a weather reload.
     */
    private TorratoWeatherStationModel station;
    // Answers of an older load (another station or an earlier refresh) are dropped.
    private int loadCount;
    /**
     * Answers still outstanding for the current load; loadWeather resets it to six.
     */
    private int pending;
    /**
     * Holds only the last failure message of the current load, so at most one toast is shown per
     * load.
     */
    private String loadError;
    /**
     * The four card models being filled by the current load; they reach items only when every
     * answer is in.
     */
    private ArrayList<Object> cards;

    /**
     * Stores one request's answer into the card model it belongs to.
     */
    private interface Setter {
        void set(Object data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView() {
        // The anonymous subclass sets the bound flag on the first bind and leaves the binding
        // itself unchanged.
        sevenDayHolder = new MainMultiTypeForcase7DayWeatherHolder(this) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull MainMulti7DayModel item) {
                super.onBindViewHolder(holder, item);
                sevenDayBound = true;
            }
        };
        indexHolder = new MainMultiTypeIndexWeatherHolder(this) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull MainMultiIndexModel item) {
                super.onBindViewHolder(holder, item);
                indexBound = true;
            }
        };
        adapter = new MultiTypeAdapter();
        adapter.register(MainMultiCurWeatherModel.class, new MainMultiTypeCurWeatherHolder(this));
        adapter.register(MainMulti7DayModel.class, sevenDayHolder);
        adapter.register(MainMultiIndexModel.class, indexHolder);
        adapter.register(MainMultiNewsModel.class, new MainMultiTypeNewWeatherHolder(this));
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the enclosing NestedScrollView scrolls the list together with
        // the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        refreshlayout.setEnableLoadMore(false);
        // When no station is set yet (the first lookup failed or the list was empty), a refresh
        // starts again from the station lookup; otherwise it reloads the weather of the same
        // station.
        refreshlayout.setOnRefreshListener(layout -> {
            loadMessageStatus();
            if (station == null) {
                loadStation();
            } else {
                loadWeather();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the station lookup; the card list stays empty until the first load has fully
        // answered.
        loadStation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the icon follows messages read on other screens.
        loadMessageStatus();
        // A push that came while the splash or welcome screen was in front is handled now.
        UMessage msg = DatasStore.getUMessage();
        if (msg != null) {
            // Removed before posting, so the stored push is handled only once even if onResume
            // runs again.
            DatasStore.removeUMessage();
            EventBus.getDefault().post(new EventModel(PushHelper.EVENT_PUSH, msg));
        }
    }

    @OnClick({R.id.main_address, R.id.main_message, R.id.main_top, R.id.main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_address:
                chooseStation();
                break;
            case R.id.main_message:
                MessageListActivity.startActivity(this, 0);
                break;
            case R.id.main_top:
                scrollview.smoothScrollTo(0, 0);
                break;
            case R.id.main_mine:
                // The member screen needs a login; without one the login screen opens instead.
                if (DatasStore.isLogin()) {
                    MineActivity.start(this);
                } else {
                    LoginActivity.start(this);
                }
                break;
        }
    }

    /**
     * The icon shows only while the member has unread messages.
     */
    private void loadMessageStatus() {
        if (!DatasStore.isLogin()) {
            message.setVisibility(View.GONE);
            return;
        }
        memberModel.getMessageStatus(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                String count = (String) o;
                // The count arrives as text; the digits check keeps parseInt away from text such
                // as "" or "n/a", which hides the icon, while "3" shows it and "0" hides it.
                message.setVisibility(count.matches("\\d+") && Integer.parseInt(count) > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                message.setVisibility(View.GONE);
            }
        });
    }

    private void loadStation() {
        // The location path is tried only when getRequestLocationTime returns true and a fix is
        // available; otherwise the list path runs.
        Location location = DatasStore.getRequestLocationTime() ? lastKnownLocation() : null;
        if (location == null) {
            loadStationList();
            return;
        }
        memberModel.getStation_by_LonAndLat(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                TorratoWeatherStationModel located = (TorratoWeatherStationModel) o;
                // Marking the request time and saving the station name means later list lookups
                // pick this same station by name.
                DatasStore.setRequestLocationTime();
                DatasStore.saveLocation(located.name);
                setStation(located);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failed location lookup falls back to the saved or first station of the list.
                loadStationList();
            }
        });
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        // Either location permission is enough; with neither granted this returns null, which the
        // caller treats as no location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are asked, in the order returned, and the first cached fix wins
        // with no freshness comparison; no new fix is requested, so the result is null when
        // nothing is cached.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /**
     * Uses the saved station of that name, else the first of the list.
     */
    private void loadStationList() {
        memberModel.get_station(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                stations = (ArrayList<TorratoWeatherStationModel>) o;
                // With an empty list the spinner stops and the station stays unchanged, which is
                // null on the first load, so no cards appear.
                if (stations.isEmpty()) {
                    refreshlayout.finishRefresh();
                    return;
                }
                TorratoWeatherStationModel chosen = stations.get(0);
                // The loop does not stop at a match, so with repeated names the last match wins.
                // Example: list [A, B] and saved name "B" picks B; a saved name matching nothing
                // keeps A.
                for (TorratoWeatherStationModel s : stations) {
                    if (s.name.equals(DatasStore.getLocation())) {
                        chosen = s;
                    }
                }
                setStation(chosen);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
                refreshlayout.finishRefresh();
            }
        });
    }

    private void chooseStation() {
        // The list is fetched at most once for the dialog; a failed fetch leaves it null so the
        // next tap tries again.
        if (stations != null) {
            showStations();
            return;
        }
        memberModel.get_station(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                stations = (ArrayList<TorratoWeatherStationModel>) o;
                showStations();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }

    private void showStations() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        AddressAdapter addressAdapter = new AddressAdapter(stations);
        list.setAdapter(addressAdapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择站点").setView(list).show();
        // Picking a row saves its name, so later list lookups choose it again, then reloads the
        // cards for it.
        addressAdapter.setOnItemClickListener((a, v, position) -> {
            dialog.dismiss();
            TorratoWeatherStationModel picked = stations.get(position);
            DatasStore.saveLocation(picked.name);
            setStation(picked);
        });
    }

    private void setStation(TorratoWeatherStationModel station) {
        // Every call reloads weather, even when the same station is picked again.
        this.station = station;
        address.setText(station.name);
        loadWeather();
    }

    /**
     * Six requests fill the four cards; the cards are shown when all have answered.
     */
    private void loadWeather() {
        // Incrementing makes answers of every earlier load fail the check in answer(). Example: a
        // refresh during load 1 makes loadCount 2, so load 1's late answers are ignored.
        final int load = ++loadCount;
        // Must equal the number of requests started below; adding or removing a request without
        // changing it would leave the cards never shown or shown too early.
        pending = 6;
        loadError = null;
        // Fresh models each load, so the cards on screen stay untouched until the new set is
        // complete.
        final MainMultiCurWeatherModel cur = new MainMultiCurWeatherModel();
        final MainMulti7DayModel sevenDay = new MainMulti7DayModel();
        final MainMultiIndexModel index = new MainMultiIndexModel();
        final MainMultiNewsModel news = new MainMultiNewsModel();
        cards = new ArrayList<>();
        cards.add(cur);
        cards.add(sevenDay);
        cards.add(index);
        cards.add(news);
        // Five requests use the station code; the news request does not depend on the station.
        String code = station.code;
        memberModel.observe_cur(code, answer(load, data -> cur.setWeatherObserveCurModel((TorratoWeatherObserveCurModel) data)));
        memberModel.airquality(code, answer(load, data -> cur.setWeatherAirqualityModel((TorratoWeatherAirqualityModel) data)));
        memberModel.weather_alarm(code, answer(load, data -> cur.setWeatherAlarmModelsList((ArrayList<TorratoWeatherAlarmModel>) data)));
        memberModel.forcast_7d(code, answer(load, data -> sevenDay.setList((ArrayList<TorratoWeatherForcast7DModel>) data)));
        memberModel.weather_index(code, answer(load, data -> index.setList((ArrayList<TorratoWeatherIndexModel>) data)));
        memberModel.news_index(answer(load, data -> news.setList((ArrayList<TorratoWeatherNewsIndexModel>) data)));
    }

    /**
     * Wraps a Setter with the load number it belongs to. A success stores the data and counts the
     * answer; a failure records the message and counts it without storing, leaving that card's
     * field unset.
     */
    private BaseModel.BaseModelIB answer(final int load, final Setter setter) {
        return new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                if (load != loadCount) return;
                setter.set(o);
                answered();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (load != loadCount) return;
                loadError = resultsModel.getErrorMsg();
                answered();
            }
        };
    }

    /**
     * All four cards are shown even when a request failed, so their buttons stay reachable.
     */
    private void answered() {
        // Only the last answer goes on. Example: after five answers pending is 1, so the sixth
        // brings it to 0 and the cards are shown.
        if (--pending > 0) return;
        // The list is refilled in place because the adapter holds this exact list.
        items.clear();
        items.addAll(cards);
        adapter.notifyDataSetChanged();
        refreshlayout.finishRefresh();
        if (loadError != null) {
            ToastUtils.show(loadError);
        }
    }

    @Override
    protected void onDestroy() {
        // Each holder's teardown runs only if it has bound at least once; both run before
        // super.onDestroy.
        if (sevenDayBound) {
            sevenDayHolder.onDestroy();
        }
        if (indexBound) {
            indexHolder.onDestroy();
        }
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
