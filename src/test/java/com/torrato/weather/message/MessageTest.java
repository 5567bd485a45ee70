/*
 * Checks the message screens against the test server. signUp creates a fresh member per test by
 * calling MemberModel directly rather than through the login UI, so the member has never read a
 * message. MessageListActivity's three tabs are RefreshFragments: helpers read their RecyclerView
 * rows and unread dots, and pullUp drives the load-more with synthetic touches and returns the
 * footer text. MessageActivity is checked for its single-page list, and for its error panel when
 * no member is logged in.
 */
package com.torrato.weather.message;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.base.FragmentPageAdapter;
import com.torrato.weather.base.RefreshFragment;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.ui.AlarmActivity;
import com.torrato.weather.ui.message.MessageActivity;
import com.torrato.weather.ui.message.MessageDetailsActivity;
import com.torrato.weather.ui.message.MessageListActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

/** The message list tabs, a system message's detail and MessageActivity's paging. */
public class MessageTest extends AppTest {
    /**
     * The seed comes from the clock so numbers differ between runs, and it is incremented on each
     * sign-up so they differ within a run. Taking it mod 10000000 keeps it at most eight digits
     * for "%08d".
     */
    private static int next = (int) (System.currentTimeMillis() % 10000000);

    /** Signs a new member up through the app's model (a clean read state) and keeps it logged in. */
    public static void signUp() {
        String phone = "139" + String.format("%08d", next++);
        // Holds the callback's answer: the member on success, "" for a null success, or the
        // ResultsModel on failure. null means no answer has arrived yet.
        AtomicReference<Object> res = new AtomicReference<>();
        BaseModel.BaseModelIB cb = new BaseModel.BaseModelIB() {
            // A null success is stored as "" so waitFor can still see that an answer came.
            public void successful(Object o) { res.set(o == null ? "" : o); }
            public void failed(ResultsModel m) { res.set(m); }
        };
        new MemberModel().registidentifycode(phone, cb);
        waitFor("code", () -> res.get() != null);
        // The result is cleared between the two calls so the second wait sees only the
        // registration answer.
        res.set(null);
        // The code is read from server.lastCode, which requires the code request above to have
        // finished.
        new MemberModel().to_register(phone, "123456", server.lastCode(phone), cb);
        waitFor("sign-up", () -> res.get() != null);
        // If registration was refused, res holds a ResultsModel and this cast throws.
        DatasStore.setCurMember((TorratoMemberModel) res.get());
        assertTrue(DatasStore.isLogin());
    }

    private static RecyclerView list(RefreshFragment<?, ?> f) {
        return f.mRecyclerView;
    }

    private static String title(RecyclerView list, int row) {
        // Rows exist only after the page arrives and is laid out, so this waits on the child count
        // before reading row row.
        waitFor("row " + row, () -> list.getChildCount() > row);
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_message_title)).getText().toString();
    }

    private static boolean unread(RecyclerView list, int row) {
        // unread does not wait, so the row must already be laid out, for example by calling title
        // first.
        return list.getChildAt(row).findViewById(R.id.is_new_message).getVisibility() == View.VISIBLE;
    }

    /** Pulls the list up past the footer, as a finger would, and lets the page arrive. */
    private static String pullUp(RefreshFragment<?, ?> f) {
        ViewGroup layout = f.refreshLayout;
        // Scrolling to the last item first makes the drag start at the end of the list, where an
        // upward pull becomes a load-more rather than a scroll.
        f.mRecyclerView.scrollToPosition(f.mRecyclerView.getAdapter().getItemCount() - 1);
        waitFor("scrolled", () -> !f.mRecyclerView.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 2000, moves to 1950 and then to 0, and lifts. That is a
        // 2000-pixel upward drag, released beyond the footer.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 2000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 1950, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 0, 0));
        // The state returns to None once the load-more has finished, whether or not it found rows.
        waitFor("load-more done", () -> f.refreshLayout.getState() == RefreshState.None);
        // The footer is found by type among the layout's children, and its text is returned.
        for (int i = 0; ; i++) {
            if (layout.getChildAt(i) instanceof RefreshFooter) return ((TextView) layout.getChildAt(i)).getText().toString();
        }
    }

    @Test
    public void eachTabListsItsRowsAndPages() {
        signUp();
        MessageListActivity a = start(MessageListActivity.class);
        // The ViewPager's adapter gives direct access to each tab's fragment.
        FragmentPageAdapter pages = (FragmentPageAdapter) ((ViewPager) a.findViewById(R.id.message_viewpager)).getAdapter();
        assertEquals("天气预警", pages.getPageTitle(0));
        assertEquals("重要天气", pages.getPageTitle(1));
        assertEquals("系统消息", pages.getPageTitle(2));

        // 6 alarms: a full first page of 5, then 1, then an empty page ends paging.
        RefreshFragment<?, ?> alarms = (RefreshFragment<?, ?>) pages.getItem(0);
        RecyclerView rows = list(alarms);
        assertEquals("济南市气象台发布暴雨蓝色预警信号", title(rows, 0));
        // The first page holds 5 rows.
        assertEquals(5, rows.getAdapter().getItemCount());
        // layout_content stays GONE while the list has rows.
        assertEquals(View.GONE, alarms.getView().findViewById(R.id.layout_content).getVisibility());
        // Rows 0 and 4 are both unread, so the whole first page is unread.
        assertTrue(unread(rows, 0) && unread(rows, 4));
        pullUp(alarms);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("济南市气象台发布冰雹橙色预警信号", title(rows, 5));
        // The second pull gets an empty page, so the footer says there is no more data and the
        // count stays at 6.
        assertEquals("没有更多数据了", pullUp(alarms));
        assertEquals(6, rows.getAdapter().getItemCount());

        // 3 forecasts: a short first page, nothing more to load.
        RefreshFragment<?, ?> forecasts = (RefreshFragment<?, ?>) pages.getItem(1);
        assertEquals("未来三天天气预报", title(list(forecasts), 0));
        assertEquals(3, list(forecasts).getAdapter().getItemCount());
        // With 3 rows, fewer than the page of 5, the first pull already finds no more data.
        assertEquals("没有更多数据了", pullUp(forecasts));

        RefreshFragment<?, ?> system = (RefreshFragment<?, ?>) pages.getItem(2);
        assertEquals("汛期防汛安全提示", title(list(system), 0));
        assertEquals(6, list(system).getAdapter().getItemCount());
        // All 6 system rows come in one page, and the first and last rows are unread.
        assertTrue(unread(list(system), 0) && unread(list(system), 5));
    }

    @Test
    public void openingRowsShowsDetailAndMarksRead() {
        signUp();
        MessageListActivity a = start(MessageListActivity.class);
        FragmentPageAdapter pages = (FragmentPageAdapter) ((ViewPager) a.findViewById(R.id.message_viewpager)).getAdapter();
        RecyclerView system = list((RefreshFragment<?, ?>) pages.getItem(2));
        // Row 1 is opened so that row 0 can later show a row that was left unread.
        assertEquals("新版本功能介绍", title(system, 1));
        system.getChildAt(1).performClick();
        // The dot disappears as soon as the row is clicked, before the server replies.
        assertFalse(unread(system, 1));
        Activity detail = next(a);
        assertTrue(detail instanceof MessageDetailsActivity);
        assertEquals("新增鲜花港温室监测和生活指数，欢迎体验。", ((TextView) detail.findViewById(R.id.message_content)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.message_time)).getText().toString().matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
        // Read on the server: a list opened afresh shows it read, the others still unread.
        waitFor("read on server", () -> {
            // Each poll starts a new list activity, so the unread flags come from a fresh server
            // load rather than the tapped row's local state.
            RecyclerView again = list((RefreshFragment<?, ?>) ((FragmentPageAdapter) ((ViewPager) start(MessageListActivity.class)
                    .findViewById(R.id.message_viewpager)).getAdapter()).getItem(2));
            // Waiting for row 5 makes sure the whole list is laid out before the flags are read.
            title(again, 5);
            return !unread(again, 1) && unread(again, 0);
        });

        RecyclerView alarms = list((RefreshFragment<?, ?>) pages.getItem(0));
        title(alarms, 0);
        // An alarm row opens AlarmActivity with that row's id as "alarmId"; the first alarm is
        // "101".
        alarms.getChildAt(0).performClick();
        Activity alarm = next(a);
        assertTrue(alarm instanceof AlarmActivity);
        assertEquals("101", alarm.getIntent().getStringExtra("alarmId"));
    }

    @Test
    public void messageActivityShowsTheSinglePageAndEnds() {
        signUp();
        MessageActivity a = start(MessageActivity.class);
        RecyclerView rows = a.findViewById(R.id.message_recyclerview);
        // 6 messages plus the footer row make 7 children.
        waitFor("rows", () -> rows.getChildCount() >= 7);
        assertEquals("汛期防汛安全提示", ((TextView) rows.getChildAt(0).findViewById(R.id.item_message_title)).getText());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.is_new_message).getVisibility());
        // 6 messages, fewer than the page of 20: one page and the footer says there is no more.
        assertEquals(7, rows.getAdapter().getItemCount());
        // The footer is the seventh child, and its text differs from the tab footer's "没有更多数据了".
        assertEquals("没有更多数据", ((TextView) rows.getChildAt(6)).getText());
        rows.getChildAt(0).performClick();
        assertTrue(next(a) instanceof MessageDetailsActivity);
    }

    @Test
    public void messageActivityRefusedShowsTheErrorPanel() {
        // There is no signUp here, so the request is refused and the screen shows its error panel.
        MessageActivity a = start(MessageActivity.class);
        TextView panel = a.findViewById(R.id.message_load_tv);
        waitFor("error panel", () -> "加载异常".equals(panel.getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.message_recyclerview).getVisibility());

        // Left before the refusal came: the late answer is dropped.
        Robolectric.buildActivity(MessageActivity.class).setup().pause().stop().destroy();
        settle();
    }
}
