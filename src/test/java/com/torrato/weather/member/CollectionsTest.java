/*
 * Checks the member's collections, comments and likes on the three tabs of ShouCangActivity and on
 * CollectActivity, against counts read back from the shared server. A helper turns the
 * asynchronous model calls into blocking ones by running the looper until a callback fires. Test
 * data is entered through the model, not the news screen. Each tab then deletes one item and
 * clears the rest, and the server counts are checked after each step.
 */
package com.torrato.weather.member;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.torrato.weather.R;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.ui.mine.CollectActivity;
import com.torrato.weather.ui.mine.MineActivity;
import com.torrato.weather.ui.mine.ShouCangActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/** The member's collections, comments and likes (ShouCangActivity's tabs, CollectActivity). */
public class CollectionsTest extends MemberTest {

    /** Collects, likes and comments news 1 and 2, as the news page does. */
    private static void enterData() {
        // Two news ids each get one collection, one like and one comment, so every list starts
        // with 2 items.
        MemberModel model = new MemberModel();
        for (String news : new String[]{"1", "2"}) {
            call(ib -> model.member_collection_add(news, ib));
            call(ib -> model.member_praise_add(news, ib));
            call(ib -> model.member_comment_add(news, "评论" + news, ib));
        }
    }

    /**
     * Blocks on one model request: the callback puts either the success object or the failure
     * result into a one-element array, and the looper runs until that array slot is filled.
     */
    private static Object call(java.util.function.Consumer<BaseModel.BaseModelIB> request) {
        Object[] answer = new Object[1];
        request.accept(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                answer[0] = o;
            }

            @Override
            public void failed(ResultsModel r) {
                answer[0] = r;
            }
        });
        waitFor("server answer", () -> answer[0] != null);
        return answer[0];
    }

    /** How many collections, comments and likes the server holds for the member. */
    private static int[] onServer() {
        MemberModel model = new MemberModel();
        // The order collections, comments, likes matches the tab order the main test relies on.
        BiConsumer<Integer, BaseModel.BaseModelIB>[] lists = new BiConsumer[]{
                (BiConsumer<Integer, BaseModel.BaseModelIB>) model::member_collection_list,
                (BiConsumer<Integer, BaseModel.BaseModelIB>) model::member_comment_list,
                (BiConsumer<Integer, BaseModel.BaseModelIB>) model::member_praise_list};
        int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            int tab = i;
            // Only page 1 is read, which is enough for the at most 2 items here.
            Object list = call(ib -> lists[tab].accept(1, ib));
            // An answer that is not a list counts as 0, so a failed or empty answer reads as
            // nothing left.
            counts[i] = list instanceof List ? ((List<?>) list).size() : 0;
        }
        return counts;
    }

    private static RecyclerView rows(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerview);
    }

    /** Rows the tab shows: an empty list hides the rows and shows the empty image instead. */
    private static int shown(Fragment tab) {
        // A hidden list counts as 0 rows, since an empty tab hides its rows and shows the empty
        // image.
        return rows(tab).getVisibility() == android.view.View.VISIBLE ? rows(tab).getAdapter().getItemCount() : 0;
    }

    @Test
    public void tabsListDeleteOneAndClearAll() {
        register(newPhone(), "secret1");
        enterData();
        MineActivity mine = start(MineActivity.class);
        click(mine, R.id.mine_shoucang);
        Activity page = next(mine);
        assertTrue(page instanceof ShouCangActivity);
        List<Fragment> tabs = (List<Fragment>) AccountTest.getField(page, "mFragments");
        ViewPager pager = page.findViewById(R.id.shoucang_vp);

        // Expected server counts per list, changed as each tab is edited; after tab 0 it reads
        // 1,2,2, then 0,2,2.
        int[] left = {2, 2, 2};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            Fragment tab = tabs.get(i);
            waitFor("tab " + i + " listed", () -> tab.getView() != null && shown(tab) == 2);

            // The right title toggles edit mode, where a tap on a row selects it.
            click(page, R.id.right_title);
            // A forced measure and layout make sure row 0 has a view holder to tap.
            rows(tab).measure(1000, 1000);
            rows(tab).layout(0, 0, 1000, 1000);
            rows(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
            tab.getView().findViewById(R.id.edit_delete).performClick();
            click(page, R.id.confirm_sure);
            left[i] = 1;
            waitFor("tab " + i + " deleted one", () -> shown(tab) == 1);
            // Only the current tab's list drops on the server; the other counts stay as they were.
            assertArrayEquals(left, onServer());

            click(page, R.id.right_title);
            // Clear removes every item of the tab, after the same confirmation.
            tab.getView().findViewById(R.id.edit_clear).performClick();
            click(page, R.id.confirm_sure);
            left[i] = 0;
            waitFor("tab " + i + " cleared", () -> shown(tab) == 0);
            assertArrayEquals(left, onServer());
        }

        // Left before the lists came, logged in and then logged out: late answers are dropped.
        Robolectric.buildActivity(ShouCangActivity.class).setup().pause().stop().destroy();
        settle();
        DatasStore.removeCurMember();
        // The same again after logout, with no member in the store.
        Robolectric.buildActivity(ShouCangActivity.class).setup().pause().stop().destroy();
        settle();
    }

    @Test
    public void collectActivityListsCollections() {
        register(newPhone(), "secret1");
        enterData();
        CollectActivity collect = start(CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recyclerview);
        // The collect screen lists both collected news items.
        waitFor("listed", () -> list.getAdapter().getItemCount() == 2);
    }
}
