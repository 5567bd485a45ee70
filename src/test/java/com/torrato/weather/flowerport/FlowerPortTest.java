/*
 * Tests the flower port page end to end against the StandInServer shared by the run. A logged-in
 * member opens the page from the main screen's 7-day tile and sees readings, alarms and the first
 * article; these are compared with payloads fetched straight from the server. The server's data is
 * then changed by reflection and later restored, to check pull to refresh. The test then pages
 * through the article list and opens an article in the web screen. A second test registers a fresh
 * member and checks that the tile is refused.
 */
package com.torrato.weather.flowerport;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.config.Constants;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.ui.WebActivity;
import com.torrato.weather.ui.flowerport.AccountsNewsListActivity;
import com.torrato.weather.ui.flowerport.FlowerPortActivity;
import com.torrato.weather.ui.main.MainActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The flower port page and the official-account articles, on a screen tall enough for all its cards. */
@Config(qualifiers = "h2000dp")
public class FlowerPortTest extends AppTest {

    /**
     * Login callback that stores the returned member as current, or fails the test with the
     * server's error message.
     */
    private static final BaseModel.BaseModelIB LOGIN = new BaseModel.BaseModelIB() {
        @Override
        public void successful(Object o) {
            DatasStore.setCurMember((TorratoMemberModel) o);
        }

        @Override
        public void failed(ResultsModel r) {
            throw new AssertionError(r.getErrorMsg());
        }
    };

    /** The payload the stand-in server answers for this path now. */
    private static JsonElement datas(String path) throws Exception {
        // Reads the whole answer body through the shared server URL: the \A delimiter makes the
        // Scanner return everything in one token.
        try (InputStream in = new URL(Constants.SERVER_URL + path).openStream()) {
            // Only the datas member of the JSON answer is returned, whether it is an array or an
            // object.
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().get("datas");
        }
    }

    /**
     * Reads a TextView's text; it throws if the id is missing from the layout, which is why the
     * waits check for the view first.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Value of one field of the first element of an array payload, e.g. the first article's title
     * from gzh_list page 1.
     */
    private static String first(String path, String field) throws Exception {
        return datas(path).getAsJsonArray().get(0).getAsJsonObject().get(field).getAsString();
    }

    /** The 鲜花港气象 tile of the main screen's 7-day card, once the card is there. */
    private static MainActivity mainWithSevenDayCard() {
        // The tile is added only once the card arrives, so the wait must come before any click on
        // it.
        MainActivity main = start(MainActivity.class);
        waitFor("the 7-day card", () -> main.findViewById(R.id.main_xhgqx) != null);
        return main;
    }

    /** A finger pulling the list up at its end, as a user asks for the next page. */
    private static void pullUpAtEnd(AccountsNewsListActivity list) {
        // Like the shared pull helper, it scrolls to the end first so the drag becomes a load-more
        // pull and not a list scroll.
        RecyclerView rv = list.mRecyclerView;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor("the list end", () -> !rv.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down at y 400, moves 20 px up, then 300 more and lifts at y 100, with 50
        // ms between events.
        float[] ys = {400, 380, 100, 100};
        for (int i = 0; i < actions.length; i++) {
            list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void flowerMemberSeesTheServersDataRefreshesAndReadsArticles() throws Exception {
        // This member's number is expected to hold the flower port right that the second test
        // lacks.
        new MemberModel().toLogin("13800000000", "123456", LOGIN);
        // The login answers on another thread, so the looper is run until the store reports a
        // logged-in member.
        waitFor("login", DatasStore::isLogin);
        MainActivity main = mainWithSevenDayCard();
        click(main, R.id.main_xhgqx);
        // Starts the activity the tile launched, from its intent, as the system would.
        FlowerPortActivity port = (FlowerPortActivity) next(main);

        waitFor("the article card", () -> port.findViewById(R.id.news_title) != null && !text(port, R.id.news_title).isEmpty());
        // The temperature view shows -- until the readings arrive, so the wait ends only on a real
        // value.
        waitFor("the readings", () -> port.findViewById(R.id.fp_wendu) != null && !text(port, R.id.fp_wendu).equals("--"));
        JsonObject reading = datas("Weather/observe_24h_new").getAsJsonObject();
        assertEquals(reading.get("temp").getAsString(), text(port, R.id.fp_wendu));
        assertEquals(reading.get("humi").getAsString(), text(port, R.id.fp_shidu));
        assertEquals(reading.get("wind_direction").getAsString(), text(port, R.id.fp_wai_fengxiang));
        waitFor("the alarms", () -> port.findViewById(R.id.fp_jingbaoneirong) != null);
        assertEquals(first("Weather/device_alarm", "content"), text(port, R.id.fp_jingbaoneirong));
        // The page's web view is expected to load the FLOWER_PORT address.
        assertEquals(Constants.FLOWER_PORT,
                Shadows.shadowOf((WebView) port.findViewById(R.id.webview_detail)).getLastLoadedUrl());
        String title = first("Weather/gzh_list?page=1", "title");
        assertEquals(title, text(port, R.id.news_title));

        // The server's data changes; a pull to refresh shows the new readings, alarms and article.
        Field f = StandInServer.class.getDeclaredField("data");
        f.setAccessible(true);
        JsonObject data = (JsonObject) f.get(server);
        // A deep copy keeps the original sections so the finally block can put them back for later
        // tests, which share this server.
        JsonObject saved = data.deepCopy();
        try {
            // Every change to the tree is made while holding the server object's monitor.
            synchronized (server) {
                // Each greenhouse slot gets temperature 12.3, so the readings show it whatever
                // slot the page reads.
                for (JsonElement slot : data.getAsJsonObject("greenhouse").getAsJsonArray("slots")) {
                    slot.getAsJsonObject().addProperty("temp", "12.3");
                }
                JsonArray articles = data.getAsJsonObject("gzh").getAsJsonArray("articles");
                articles.get(0).getAsJsonObject().addProperty("title", "新的文章标题");
            }
            ((SmartRefreshLayout) port.findViewById(R.id.smart_refresh_layout)).autoRefresh();
            waitFor("the new data", () -> text(port, R.id.fp_wendu).equals("12.3")
                    && text(port, R.id.news_title).equals("新的文章标题"));
            // The alarm text is read back from the server and not assumed, since the server builds
            // it from the changed readings; it must mention 12.3.
            String alarm = first("Weather/device_alarm", "content");
            assertTrue(alarm, alarm.contains("12.3"));
            waitFor("the new alarms", () -> text(port, R.id.fp_jingbaoneirong).equals(alarm));

            // With no articles left, a pull still comes to its end.
            synchronized (server) {
                // An empty article list checks that a refresh with nothing to show still settles.
                data.getAsJsonObject("gzh").add("articles", new JsonArray());
            }
            SmartRefreshLayout refresh = port.findViewById(R.id.smart_refresh_layout);
            refresh.autoRefresh();
            // State None means the refresh header has finished and closed.
            waitFor("the pull to end", () -> refresh.getState() == RefreshState.None);
        } finally {
            // The restore also runs when a wait above times out.
            synchronized (server) {
                data.add("greenhouse", saved.get("greenhouse"));
                data.add("gzh", saved.get("gzh"));
            }
        }

        // The more link opens the article list, which pages through gzh_list.
        port.findViewById(R.id.show_more_content).performClick();
        AccountsNewsListActivity list = (AccountsNewsListActivity) next(port);
        RecyclerView rv = list.mRecyclerView;
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        // The list screen hides this content view.
        assertEquals(View.GONE, list.findViewById(R.id.layout_content).getVisibility());
        pullUpAtEnd(list);
        // Expected total is all of page two plus the full first page of 10.
        int all = datas("Weather/gzh_list?page=2").getAsJsonArray().size() + 10;
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == all);
        // The next pull gets an empty page, after which no more pages are asked for.
        pullUpAtEnd(list);
        // After the empty page the screen's page number stays at 3 and the pull has closed.
        waitFor("the empty third page", () -> list.kPage == 3 && list.refreshLayout.getState() == RefreshState.None);
        pullUpAtEnd(list);
        // A further pull asks for nothing more: page number and row count are unchanged.
        assertEquals(3, list.kPage);
        assertEquals(all, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0);
        // The holder exists only once row 0 is laid out again after the scroll.
        waitFor("the first article", () -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_content).performClick();
        Activity web = next(list);
        assertEquals(WebActivity.class, web.getClass());
        // The article opens in WebActivity with the url the server lists first on page one.
        assertEquals(first("Weather/gzh_list?page=1", "url"),
                Shadows.shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
    }

    @Test
    public void memberWithoutFlowerDoesNotReachThePage() throws Exception {
        // 10000000 plus at most 89999998 always gives eight digits, so the number has 11 digits
        // and is most likely new to the server.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        // A one-element array lets the anonymous callback set a flag the lambda below can read.
        boolean[] sent = {false};
        new MemberModel().registidentifycode(phone, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                sent[0] = true;
            }

            @Override
            public void failed(ResultsModel r) {
                throw new AssertionError(r.getErrorMsg());
            }
        });
        waitFor("the code", () -> sent[0]);
        // The code comes from the server's record of the last code it sent to this number.
        new MemberModel().to_register(phone, "abc123", server.lastCode(phone), LOGIN);
        waitFor("registration", DatasStore::isLogin);

        MainActivity main = mainWithSevenDayCard();
        click(main, R.id.main_xhgqx);
        // A member without the right gets no new activity from the tile, only a toast.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals("您暂无此权限！", ShadowToast.getTextOfLatestToast());
    }
}
