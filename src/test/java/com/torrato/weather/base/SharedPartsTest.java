/*
 * Drives shared screen behaviour through real screens and synthetic input. A title bar test checks
 * the text and the back button. A paged list test drags the news list to load pages, reach the end
 * footer and refresh back to page one, then checks a list whose first page is already short. A
 * network test flips the shadow connectivity state and broadcasts the change to show and dismiss
 * the alert.
 */
package com.torrato.weather.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.ui.flowerport.AccountsNewsListActivity;
import com.torrato.weather.ui.message.MessageListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.torrato.weather.start.StartTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Title bar, paged lists and the network alert that every screen rests on. */
public class SharedPartsTest extends AppTest {

    /** Drags a finger dy px down (negative: up) over the view. */
    private static void pull(View layout, int dy) {
        // Each event gets the same down time and an event time 10 ms after the last, as one
        // gesture.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events run down, move, move, up, all at x 50: y starts at 200, moves a quarter of
            // dy, then all of dy. For dy -400 the y values are 200, 100, -200, -200, an upward
            // drag.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, 200 + (i == 0 ? 0 : i == 1 ? dy / 4f : dy), 0));
        }
    }

    private static void pullUp(AccountsNewsListActivity list) {
        // The list must sit at its last row first, or the drag would scroll the list instead of
        // reaching the layout's load-more pull.
        list.mRecyclerView.scrollToPosition(list.mRecyclerView.getAdapter().getItemCount() - 1);
        // The wait ends once the list can scroll no further down.
        waitFor("scrolled", () -> !list.mRecyclerView.canScrollVertically(1));
        pull(list.refreshLayout, -400);
    }

    @Test
    public void titleBarShowsTitleAndBackFinishes() {
        MessageListActivity screen = start(MessageListActivity.class);
        // The message screen is expected to put this title in the bar's centre.
        assertEquals("消息", ((android.widget.TextView) screen.findViewById(R.id.center_title)).getText().toString());
        click(screen, R.id.left_text);
        // Tapping the bar's left text must finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagedListRefreshesLoadsNextPageAndEnds() {
        AccountsNewsListActivity list = start(AccountsNewsListActivity.class);
        // 11 articles, 10 a page
        waitFor("first page", () -> list.mRecyclerView.getAdapter().getItemCount() == 10);
        // The first pull up asks for page two, which holds the eleventh article.
        pullUp(list);
        waitFor("second page", () -> list.mRecyclerView.getAdapter().getItemCount() == 11);
        // A third page would be empty, so this pull only shows the end footer.
        pullUp(list);
        waitFor("paging ends", () -> find(list.refreshLayout, "没有更多数据了") != null);
        // A pull down needs the list at its top, hence the scroll and the wait before it.
        list.mRecyclerView.scrollToPosition(0);
        waitFor("top", () -> !list.mRecyclerView.canScrollVertically(-1));
        pull(list.refreshLayout, 400);
        // The refresh drops back to the first ten rows and brings back the footer the list shows
        // while more pages remain.
        waitFor("refreshed", () -> list.mRecyclerView.getAdapter().getItemCount() == 10 && find(list.refreshLayout, "加载更多") != null);

        // A first page shorter than the page size (3 forecasts, 5 a page) ends paging at once
        MessageListActivity messages = start(MessageListActivity.class);
        // The second fragment of the message screen is taken to be a RefreshFragment, which the
        // casts below rely on.
        Fragment forecasts = messages.getSupportFragmentManager().getFragments().get(1);
        waitFor("forecasts", () -> ((RefreshFragment<?, ?>) forecasts).mRecyclerView.getAdapter().getItemCount() == 3);
        // With 3 rows against a page of 5, the end footer shows without any pull.
        assertNotNull(find(((RefreshFragment<?, ?>) forecasts).refreshLayout, "没有更多数据了"));
    }

    @Test
    public void networkAlertComesAndGoesWithTheConnection() {
        AccountsNewsListActivity screen = start(AccountsNewsListActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // The shadow of this manager decides the active network the app reads.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The broadcast makes the app re-read the now disconnected network and raise its alert.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's title is checked through its shadow.
        assertEquals("网络提醒", Shadows.shadowOf(alert).getTitle().toString());
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected network plus a fresh broadcast must dismiss the same dialog.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("alert gone", () -> !alert.isShowing());
        // The alert comes and goes without finishing the screen under it.
        assertFalse(screen.isFinishing());
    }
}
