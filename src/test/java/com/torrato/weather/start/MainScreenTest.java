/*
 * Checks the main screen against the test server. It covers choosing a station from the address
 * dialog and keeping it across starts, choosing one by device location, the buttons on the weather
 * cards, and how the message icon and member-only entries depend on login. The view and model
 * helpers come from StartTest: mainWithCards starts MainActivity and waits for its cards, shows
 * and clickText search views by text, and call runs a model request and waits for its answer.
 * opened takes the next started intent and asserts its target class.
 */
package com.torrato.weather.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.config.Constants;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.ui.AlarmActivity;
import com.torrato.weather.ui.HomeWebActivity;
import com.torrato.weather.ui.home.NewsDetailWebActivity;
import com.torrato.weather.ui.home.ZaiQingActivity;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.ui.main.MainActivity;
import com.torrato.weather.ui.message.MessageListActivity;
import com.torrato.weather.ui.mine.MineActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torrato.weather.start.StartTest.call;
import static com.torrato.weather.start.StartTest.clickText;
import static com.torrato.weather.start.StartTest.mainWithCards;
import static com.torrato.weather.start.StartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: station choice, card buttons, messages and mine. */
public class MainScreenTest extends AppTest {

    /**
     * A null intent compares as null, so a screen that was not started fails the assertion with
     * the expected class name instead of a NullPointerException.
     */
    private static Intent opened(Activity from, Class<?> screen) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    @Test
    public void pickedStationShowsItsWeatherAndIsRemembered() {
        MainActivity main = mainWithCards();
        // The first start shows 济南 together with its air quality.
        assertTrue(shows(main, "济南", "空气质量：良"));
        click(main, R.id.main_address);
        // The station list opens as a dialog, possibly after loading, hence the wait.
        waitFor("station list", () -> ShadowDialog.getLatestDialog() != null);
        Dialog list = ShadowDialog.getLatestDialog();
        clickText(list.getWindow().getDecorView(), "章丘");
        // Tapping a row closes the dialog.
        assertFalse(list.isShowing());
        waitFor("章丘 weather", () -> shows(main, "章丘", "空气质量：轻度污染"));
        // The choice is stored, and a new MainActivity shows it again.
        assertEquals("章丘", DatasStore.getLocation());
        MainActivity again = start(MainActivity.class);
        waitFor("remembered station", () -> shows(again, "章丘", "空气质量：轻度污染"));

        // With location allowed and due, the device's last place picks the nearest station
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow LocationManager gets an enabled GPS provider whose last known location is
        // longitude 116.76, latitude 36.54.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.76);
        here.setLatitude(36.54);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity located = start(MainActivity.class);
        // From those coordinates the expected nearest station is 长清.
        waitFor("located station", () -> shows(located, "长清", "空气质量：优"));
        // The stored location-request flag reads false after locating.
        assertFalse(DatasStore.getRequestLocationTime());
    }

    @Test
    public void cardButtonsReachTheirScreens() {
        MainActivity main = mainWithCards();
        View root = main.getWindow().getDecorView();
        clickText(root, "济南市气象台发布暴雨蓝色预警信号");
        // The alarm text opens the alarm screen with the alarm's id, 101, as an extra.
        assertEquals("101", opened(main, AlarmActivity.class).getStringExtra("alarmId"));
        clickText(root, "今年首场暴雨来袭 城区多处积水");
        opened(main, NewsDetailWebActivity.class);
        // While logged out, the disaster report entry and the next entry both lead to login.
        click(main, R.id.main_zaiqing);
        opened(main, LoginActivity.class);
        click(main, R.id.main_xhgqx);
        opened(main, LoginActivity.class);
        click(main, R.id.main_ldzl);
        // The radar button opens the web screen with this title.
        assertEquals("雷达云图", opened(main, HomeWebActivity.class).getStringExtra("title"));
        click(main, R.id.main_tqsk);
        // peek leaves the intent queued, so next(main) can still start the activity from it.
        Intent live = Shadows.shadowOf(main).peekNextStartedActivity();
        // The live-weather URL is the constant base followed by a key query parameter.
        assertTrue(live.getStringExtra("url").startsWith(Constants.WEATHER_LIVE + "?key="));
        Activity web = next(main);
        assertTrue(shows(web, "天气实况"));
        // The web screen's container holds a WebView as its first child, and that WebView must
        // have loaded the same URL.
        assertEquals(live.getStringExtra("url"), Shadows.shadowOf((android.webkit.WebView) ((android.view.ViewGroup)
                web.findViewById(R.id.container)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void messagesAndMineFollowTheLogin() {
        MainActivity main = mainWithCards();
        // While logged out, the message icon is hidden and mine opens login, yet the message area
        // still opens the message list.
        assertEquals(View.GONE, main.findViewById(R.id.main_message).getVisibility());
        click(main, R.id.main_mine);
        opened(main, LoginActivity.class);
        click(main, R.id.main_message);
        opened(main, MessageListActivity.class);

        // A new member has unread messages and alarms
        MemberModel model = new MemberModel();
        String phone = "13911110001";
        // A fresh member registers with the code the test server issued and is set as current
        // directly, without the login helper.
        call(ib -> model.registidentifycode(phone, ib));
        Object member = call(ib -> model.to_register(phone, "123456", server.lastCode(phone), ib));
        DatasStore.setCurMember((TorratoMemberModel) member);
        MainActivity in = mainWithCards();
        // The icon shows once the screen has loaded the new member's unread state.
        waitFor("unread icon", () -> in.findViewById(R.id.main_message).getVisibility() == View.VISIBLE);
        click(in, R.id.main_mine);
        opened(in, MineActivity.class);
        click(in, R.id.main_zaiqing);
        opened(in, ZaiQingActivity.class);
        // A new member lacks the rights for this entry: a toast appears and no screen starts.
        click(in, R.id.main_xhgqx);
        assertEquals("您暂无此权限！", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(in).getNextStartedActivity());

        // All read: the icon goes on the next refresh (readMessage answers nobody)
        for (int id = 1; id <= 6; id++) model.readMessage("" + id, null);
        // Each of these nine alarm ids is fetched through call, which waits for each answer before
        // the next.
        for (String a : new String[]{"101", "102", "103", "104", "105", "106", "201", "202", "203"}) {
            call(ib -> model.weather_alarm_detail(a, ib));
        }
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) in.findViewById(R.id.main_refreshlayout)).autoRefresh();
        waitFor("icon gone", () -> in.findViewById(R.id.main_message).getVisibility() == View.GONE);
    }
}
