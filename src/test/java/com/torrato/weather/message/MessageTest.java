package com.torrato.weather.message;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.base.RefreshFragment;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.ui.message.MessageListActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

public class MessageTest extends AppTest {
    private static int next = (int) (System.currentTimeMillis() % 10000000);

    /** Signs a new member up through the app's model and keeps it as the logged-in member. */
    public static void signUp() {
        String phone = "139" + String.format("%08d", next++);
        AtomicReference<Object> res = new AtomicReference<>();
        BaseModel.BaseModelIB cb = new BaseModel.BaseModelIB() {
            public void successful(Object o) { res.set(o == null ? "" : o); }
            public void failed(ResultsModel m) { res.set(m); }
        };
        new MemberModel().registidentifycode(phone, cb);
        waitFor("code", () -> res.get() != null);
        res.set(null);
        new MemberModel().to_register(phone, "123456", server.lastCode(phone), cb);
        waitFor("sign-up", () -> res.get() != null);
        DatasStore.setCurMember((TorratoMemberModel) res.get());
        assertTrue(DatasStore.isLogin());
    }

    @Test
    public void explore() {
        signUp();
        MessageListActivity a = start(MessageListActivity.class);
        ViewPager vp = a.findViewById(R.id.message_viewpager);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            RefreshFragment<?, ?> rf = (RefreshFragment<?, ?>) f;
            waitFor("rows", () -> rf.mRecyclerView.getAdapter().getItemCount() > 0);
            System.out.println(f + " " + rf.mRecyclerView.getAdapter().getItemCount() + " children " + rf.mRecyclerView.getChildCount());
        }
    }
}
