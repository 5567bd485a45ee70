/*
 * Exercises NewsDetailWebActivity against the test server, using a news item fetched through
 * MemberModel.news_index as the main screen's card would pass it. open starts the page, reports
 * the WebView as finished by hand, advances the main looper and settles, so the collect state and
 * the first comment page are in place before checks. The tests cover adding and deleting comments,
 * collect and like kept on the server, the login detour when logged out, and comment paging. Each
 * test starts with a fresh member from MessageTest.signUp.
 */
package com.torrato.weather.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.message.MessageTest;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.TorratoWeatherNewsIndexModel;
import com.torrato.weather.ui.home.NewsDetailWebActivity;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

/** The news page, its comments, collect, like and share. */
public class NewsDetailTest extends AppTest {

    /** The news item as the main screen's news card hands it over. */
    private static TorratoWeatherNewsIndexModel news(String id) {
        // Holds the list once news_index answers, and stays null until then. A failure ends the
        // test with the server's message.
        AtomicReference<ArrayList<TorratoWeatherNewsIndexModel>> list = new AtomicReference<>();
        new MemberModel().news_index(new BaseModel.BaseModelIB() {
            public void successful(Object o) { list.set((ArrayList<TorratoWeatherNewsIndexModel>) o); }
            public void failed(ResultsModel m) { fail(m.getErrorMsg()); }
        });
        waitFor("news", () -> list.get() != null);
        // The item is matched by id, and an id not in the list fails the test.
        for (TorratoWeatherNewsIndexModel m : list.get()) if (id.equals(m.id)) return m;
        throw new AssertionError("no news " + id);
    }

    private static NewsDetailWebActivity open(TorratoWeatherNewsIndexModel m) {
        NewsDetailWebActivity a = start(NewsDetailWebActivity.class,
                new Intent().putExtra("WebTitle", "资讯详情").putExtra("model", m));
        WebView web = a.findViewById(R.id.newsdetail_webview);
        // onPageFinished is called by hand because the shadow WebView loads nothing. This is what
        // moves the page from its placeholder to the content.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, m.detail);
        // Advancing the clock 600 ms lets work posted with a delay up to that long run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(); // lets the collect state and first comment page arrive
        return a;
    }

    private static int likeIcon(NewsDetailWebActivity a) {
        // The like state is read from the resource the icon's drawable was created from.
        return Shadows.shadowOf(((ImageView) a.findViewById(R.id.newsdetail_dianzan)).getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView comments(NewsDetailWebActivity a) {
        return a.findViewById(R.id.newsdetail_recyclerview);
    }

    private static int count(NewsDetailWebActivity a) {
        // count reads the adapter's data rather than the laid-out children, so rows off screen are
        // included.
        return ((BaseQuickAdapter<?, ?>) comments(a).getAdapter()).getData().size();
    }

    private static String row(NewsDetailWebActivity a, int i, int id) {
        // row reads child views, so row i must already be laid out.
        return ((TextView) comments(a).getChildAt(i).findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageLoadsAndCommentsAreAddedAndDeleted() {
        MessageTest.signUp();
        TorratoWeatherNewsIndexModel m = news("2");
        NewsDetailWebActivity a = start(NewsDetailWebActivity.class, new Intent().putExtra("WebTitle", "资讯详情").putExtra("model", m));
        WebView web = a.findViewById(R.id.newsdetail_webview);
        // Before the page finishes, the WebView has been asked to load m.detail.
        assertEquals(m.detail, Shadows.shadowOf(web).getLastLoadedUrl());
        // Reporting a load error replaces the placeholder text with "加载异常..".
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", m.detail);
        assertEquals("加载异常..", ((TextView) a.findViewById(R.id.ww_placeholder_text)).getText().toString());
        // A fresh activity from open is used for the rest of the test.
        a = open(m);
        assertEquals(View.VISIBLE, a.findViewById(R.id.wv_content_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.wv_placeholder_layout).getVisibility());
        RecyclerView list = comments(a);
        // Later counts are compared with before rather than with fixed numbers.
        int before = count(a);

        click(a, R.id.newsdetail_bianji);
        click(a, R.id.comment_input_send);
        // An empty input is refused on the device, so the toast is there at once.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        for (String text : new String[]{"第一条评论", "第二条评论"}) {
            // The input box closes after each send, so the edit button reopens it when it is
            // missing.
            if (a.findViewById(R.id.comment_input_edit) == null) click(a, R.id.newsdetail_bianji);
            ((EditText) a.findViewById(R.id.comment_input_edit)).setText(text);
            click(a, R.id.comment_input_send);
            toast("评论成功");
            NewsDetailWebActivity page = a;
            // page is a final copy of a for the lambda. The newest comment is listed as row 0.
            waitFor("listed", () -> list.getChildCount() > 0 && text.equals(row(page, 0, R.id.item_news_content)));
        }
        // The input box is closed after the last send.
        assertNull(a.findViewById(R.id.comment_input_edit));
        assertEquals(before + 2, count(a));
        assertEquals("第一条评论", row(a, 1, R.id.item_news_content));
        // The author shown on the row is the member's truename.
        assertEquals(DatasStore.getCurMember().member_truename, row(a, 0, R.id.item_news_name));

        // The delete button is visible on the member's own comment.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_news_delete).getVisibility());
        list.getChildAt(0).findViewById(R.id.item_news_delete).performClick();
        click(a, R.id.delete_comment_sure);
        NewsDetailWebActivity page = a;
        // Deleting reloads the list: the count drops by one, and the first comment is row 0 again.
        waitFor("reloaded", () -> count(page) == before + 1);
        assertEquals("第一条评论", row(page, 0, R.id.item_news_content));
    }

    @Test
    public void collectAndLikeStayOnTheServerAndShareHandsOnTheLink() {
        MessageTest.signUp();
        TorratoWeatherNewsIndexModel m = news("3");
        NewsDetailWebActivity a = open(m);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_un_collect).getVisibility());
        click(a, R.id.linear_un_collect);
        toast("收藏成功");
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_collect).getVisibility());
        click(a, R.id.newsdetail_dianzan);
        toast("点赞成功");

        // Reopened, the page shows the server's state: collected and liked (so a tap cancels).
        a = open(m);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_collect).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linear_un_collect).getVisibility());
        // news_dianzan_down is the liked icon, so the like persisted on the server.
        assertEquals(R.mipmap.news_dianzan_down, likeIcon(a));
        click(a, R.id.newsdetail_dianzan);
        toast("取消点赞成功");
        click(a, R.id.linear_collect);
        toast("取消收藏成功");
        // Reopened after both were cancelled, the page shows neither collected nor liked.
        a = open(m);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_un_collect).getVisibility());
        assertEquals(R.mipmap.news_dianzan, likeIcon(a));

        click(a, R.id.newsdetail_share);
        click(a, R.id.share_wechat);
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(m.detail));

        // Logged out, collect and like ask for the login; back from it, both act at once.
        String phone = DatasStore.getCurMember().member_mobile;
        // The member is cleared, but the phone number is kept above for logging in again.
        DatasStore.removeCurMember();
        a = open(m);
        click(a, R.id.newsdetail_bianji);
        ((EditText) a.findViewById(R.id.comment_input_edit)).setText("未登录评论");
        click(a, R.id.comment_input_send);
        // A comment while logged out is refused with a toast and opens no login screen.
        toast("请先登录");
        click(a, R.id.linear_un_collect);
        // Collect starts LoginActivity. Reading it here consumes that intent, so next below gets
        // the one started by like.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.newsdetail_dianzan);
        Activity login = next(a);
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        // The password "123456" is the one signUp registered.
        click(login, R.id.login_button);
        waitFor("login", login::isFinishing);
        // settle lets the login result reach the news page before the next taps.
        settle();
        click(a, R.id.linear_un_collect);
        toast("收藏成功");
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_collect).getVisibility());
        click(a, R.id.newsdetail_dianzan);
        toast("点赞成功");
        assertEquals(R.mipmap.news_dianzan_down, likeIcon(a));
    }

    @Test
    public void commentsPageOnPastTheSecondPage() {
        MessageTest.signUp();
        TorratoWeatherNewsIndexModel m = news("4");
        AtomicInteger added = new AtomicInteger();
        // 25 comments make two full pages of 10 and a short page of 5.
        for (int i = 0; i < 25; i++) {
            new MemberModel().member_comment_add(m.id, "评论" + i, new BaseModel.BaseModelIB() {
                public void successful(Object o) { added.incrementAndGet(); }
                public void failed(ResultsModel r) { fail(r.getErrorMsg()); }
            });
        }
        waitFor("comments added", () -> added.get() == 25);
        // open loads the first page; the later pages have to come from scrolling.
        NewsDetailWebActivity a = open(m);
        // Pages of 10: scrolling to the end asks for the next page until a short one.
        waitFor("all pages", () -> count(a) >= 25);
    }
}
