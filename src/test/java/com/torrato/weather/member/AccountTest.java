/*
 * Runs the account flows through their screens against the shared server, with helpers from
 * MemberTest for phones, registration, login, typing and toasts. One test registers, logs out on
 * the mine screen and logs in with wrong and right passwords. The forgotten-password test goes
 * through member check, phone check and reset, and drives a lifecycle round trip in the middle.
 * Two further tests cover refusals on the member check and the local field rules: the login button
 * state, number checks and the 60 s countdown. The reflection helper at the end is shared with
 * CollectionsTest.
 */
package com.torrato.weather.member;

import android.app.Activity;

import com.torrato.foundation.utils.customtext.VerificationCodeUtil;
import com.torrato.weather.R;
import com.torrato.weather.ui.login.ForgetPasswordVerifyMemberActivity;
import com.torrato.weather.ui.login.ForgetPasswordVerifyPhoneActivity;
import com.torrato.weather.ui.login.ForgetPasswordVerifySettingActivity;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.ui.mine.MineActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, login, logout and the forgotten-password flow. */
public class AccountTest extends MemberTest {

    @Test
    public void registerLogOutAndLogInAgain() {
        String phone = newPhone();
        // Registration leaves the new member logged in, as the next assertion shows.
        register(phone, "secret1");
        assertEquals(phone, DatasStore.getCurMember().member_mobile);

        MineActivity mine = start(MineActivity.class);
        click(mine, R.id.mine_loginout);
        // Logout asks for confirmation; only the confirm button clears the member and finishes the
        // screen.
        click(mine, R.id.confirm_sure);
        assertFalse(DatasStore.isLogin());
        assertTrue(mine.isFinishing());

        // A wrong password fails, and the toast shows the server's message.
        assertFalse(login(phone, "wrong12"));
        assertEquals("用户名或密码错误", toast());
        assertTrue(login(phone, "secret1"));
        assertEquals(phone, DatasStore.getCurMember().member_mobile);
    }

    @Test
    public void forgottenPasswordIsResetWithSentCode() {
        String phone = newPhone();
        register(phone, "before1");
        // Removing the current member puts the test on a logged-out device.
        DatasStore.removeCurMember();

        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget);
        Activity member = next(login);
        assertTrue(member instanceof ForgetPasswordVerifyMemberActivity);
        type(member, R.id.forget_phone, phone);
        // The picture code is read from the screen's private generator and typed in lower case,
        // which the flow must accept.
        type(member, R.id.forget_verify, ((VerificationCodeUtil) getField(member, "codeUtil")).getCode().toLowerCase());
        click(member, R.id.forget_next);
        // The screen finishes only after the server confirms the member, so this wait covers the
        // request.
        waitFor("member checked", member::isFinishing);

        Activity step2 = next(member);
        assertTrue(step2 instanceof ForgetPasswordVerifyPhoneActivity);
        type(step2, R.id.forget_phone, phone);
        type(step2, R.id.forget_verify, "0000");
        // The next screen is started at once on this click, so its intent can be read without
        // waiting.
        click(step2, R.id.forget_next);

        android.content.Intent toSet = shadowOf(step2).getNextStartedActivity();
        assertEquals(ForgetPasswordVerifySettingActivity.class.getName(), toSet.getComponent().getClassName());
        // A controller is kept so the screen's lifecycle can be driven further below.
        ActivityController<ForgetPasswordVerifySettingActivity> controller = Robolectric.buildActivity(
                ForgetPasswordVerifySettingActivity.class, toSet).setup();
        Activity set = controller.get();
        type(set, R.id.forget_phone, phone);
        // Clearing old toasts makes the wait below see only the toast from this request.
        ShadowToast.reset();
        click(set, R.id.forget_code_view);
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        // The user reads the SMS in another app and comes back, then mistypes the number and asks
        // again.
        controller.pause().stop().restart().start().resume();
        assertFalse(set.isFinishing());
        // A number starting 12 is refused on the device before any request.
        type(set, R.id.forget_phone, "12012345678");
        click(set, R.id.forget_code_view);
        assertEquals("请输入正确的手机号码", toast());
        // The real code is the last one the server sent to this number.
        type(set, R.id.forget_code, server.lastCode(phone));
        type(set, R.id.forget_new_password, "after12");
        type(set, R.id.forget_confirm_password, "after12");
        click(set, R.id.forget_next);
        waitFor("reset", () -> "密码找回成功,正在跳转登录页面".equals(toast()));
        // The screen finishes only after a delay, so one second of looper time is run first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(set.isFinishing());

        // Only the new password works after the reset.
        assertFalse(login(phone, "before1"));
        assertTrue(login(phone, "after12"));
    }

    /** The member check refuses a wrong picture code on the device and an unknown number from the server. */
    @Test
    public void memberCheckRefusals() {
        Activity member = start(ForgetPasswordVerifyMemberActivity.class);
        type(member, R.id.forget_phone, "13800000000");
        type(member, R.id.forget_verify, "----");
        click(member, R.id.forget_next);
        // A wrong picture code is reported in the hint text without leaving the screen.
        assertEquals("验证码错误,请重新输入", text(member, R.id.forget_hint_text));

        member = start(ForgetPasswordVerifyMemberActivity.class);
        // A fresh screen draws a new picture code, so the code is read again from this instance.
        String code = ((VerificationCodeUtil) getField(member, "codeUtil")).getCode();
        type(member, R.id.forget_phone, newPhone());
        type(member, R.id.forget_verify, code);
        click(member, R.id.forget_next);
        // member is reassigned above, so the lambda needs this effectively final copy.
        Activity m = member;
        // The refusal for an unknown number comes from the server, hence the wait.
        waitFor("server check", () -> text(m, R.id.forget_hint_text).startsWith("账号不存在"));
        assertFalse(member.isFinishing());
    }

    /** EditTextInputHelper, CountdownView, and the mobile-number check before any request. */
    @Test
    public void fieldsCountdownAndNumberRules() {
        LoginActivity login = start(LoginActivity.class);
        // The login button is enabled only while both account and password hold text.
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        type(login, R.id.login_account, "demo");
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        type(login, R.id.login_password, "123456");
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        // Emptying either field disables the button again.
        type(login, R.id.login_account, "");
        assertFalse(login.findViewById(R.id.login_button).isEnabled());

        // 120… has the server's 11 digits but is no mainland mobile number.
        click(login, R.id.login_switch);
        type(login, R.id.register_phone, "12012345678");
        type(login, R.id.register_code, "123456");
        type(login, R.id.register_password, "secret1");
        click(login, R.id.register_code_view);
        assertEquals("请输入正确的手机号码", toast());
        // Registration also checks the number first, before any request.
        click(login, R.id.register_button);
        assertEquals("请输入正确的手机号码", toast());
        // The server never issued a code for this number, showing that neither tap reached it.
        assertNull(server.lastCode("12012345678"));
        assertFalse(login.isFinishing());

        String phone = newPhone();
        type(login, R.id.register_phone, phone);
        click(login, R.id.register_code_view);
        // The button is disabled once the code request starts the countdown.
        waitFor("countdown", () -> !login.findViewById(R.id.register_code_view).isEnabled());
        assertEquals("60s", text(login, R.id.register_code_view));
        // At 30 s of looper time the countdown is still running.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(login.findViewById(R.id.register_code_view).isEnabled());
        // After 61 s in all the 60 s countdown has ended, re-enabling the button with its first
        // label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(login.findViewById(R.id.register_code_view).isEnabled());
        assertEquals("获取验证码", text(login, R.id.register_code_view));
    }

    /**
     * Reads a private field declared on the object's own class; getDeclaredField does not look in
     * superclasses. Reflection errors are rethrown unchecked.
     */
    static Object getField(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
