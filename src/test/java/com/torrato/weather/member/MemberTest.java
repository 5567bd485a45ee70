package com.torrato.weather.member;

import android.app.Activity;
import android.widget.TextView;

import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

/** Helpers of the member tests: typing, popup buttons, and a member made through LoginActivity. */
abstract class MemberTest extends AppTest {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 10000000));

    /** A mobile number no one has registered in this run. */
    static String newPhone() {
        return String.format("137%08d", next.incrementAndGet());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers through the login screen with the code the server sent; ends logged in. */
    static void register(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_switch);
        type(login, R.id.register_phone, phone);
        click(login, R.id.register_code_view);
        waitFor("code sent", () -> server.lastCode(phone) != null);
        type(login, R.id.register_code, server.lastCode(phone));
        type(login, R.id.register_password, password);
        click(login, R.id.register_button);
        waitFor("registered", login::isFinishing);
        assertTrue(DatasStore.isLogin());
    }

    /** Logs in through the login screen; true when it closed with the member stored. */
    static boolean login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        ShadowToast.reset();
        click(login, R.id.login_button);
        waitFor("login answer", () -> login.isFinishing() || toast() != null);
        return login.isFinishing() && DatasStore.isLogin();
    }
}
