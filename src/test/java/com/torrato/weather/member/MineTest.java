/*
 * Drives the member screens end to end against the test server. Each test first registers a fresh
 * phone number through MemberTest.register, so it starts logged in, then works one of the Mine,
 * profile, password or feedback screens and checks both the views and what the server or
 * DatasStore now holds. The profile test keeps one MineActivity alive through a controller while
 * UserInfoActivity edits the member, then pauses and resumes it to read the result. Server replies
 * arrive asynchronously, so checks that depend on them poll with waitFor rather than asserting at
 * once.
 */
package com.torrato.weather.member;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.torrato.weather.R;
import com.torrato.weather.ui.mine.ChangePWActivity;
import com.torrato.weather.ui.mine.MineActivity;
import com.torrato.weather.ui.mine.SuggestActivity;
import com.torrato.weather.ui.mine.UserInfoActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine screen, profile, password and feedback pages. */
public class MineTest extends MemberTest {

    @Test
    public void mineShowsMemberAndSharesAppLink() {
        String phone = newPhone();
        register(phone, "secret1");
        MineActivity mine = start(MineActivity.class);
        // The default name is "用户" plus the number's last four digits: newPhone gives "137" and
        // eight digits, so for "13700012345" substring(7) is "2345".
        assertEquals("用户" + phone.substring(7), text(mine, R.id.mine_name));
        assertEquals("未知", text(mine, R.id.mine_sex));
        // The share link arrives asynchronously into Mine's private "url" field, read by
        // reflection. Sharing before it has arrived would leave no link to check.
        waitFor("share link", () -> AccountTest.getField(mine, "url") != null);

        click(mine, R.id.mine_share);
        click(mine, R.id.share_wechat);
        Intent chooser = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as EXTRA_INTENT, so the link is read from that
        // inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(com.torrato.weather.config.Constants.SERVER_URL + "page/share.html"));
    }

    @Test
    public void profileEditsAndAvatarShowOnMine() throws Exception {
        register(newPhone(), "secret1");
        // A controller is used instead of start so this same Mine instance can be paused and
        // resumed at the end.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        click(mine, R.id.mine_edit);
        // next returns the activity Mine started from the edit button.
        Activity info = next(mine);
        assertTrue(info instanceof UserInfoActivity);

        type(info, R.id.userinfo_truename, "张三");
        click(info, R.id.userinfo_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so (2000, 0, 2) is 2 January 2000, which the field shows as
        // "2000-01-02".
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date callback posted by the positive button before the
        // field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2000-01-02", text(info, R.id.userinfo_birthday));
        click(info, R.id.userinfo_save);
        waitFor("saved", () -> "保存成功".equals(toast()));
        // Mine reloads the member from the server on each change (EventModel 17).
        waitFor("member reloaded", () -> DatasStore.getCurMember().age > 0);

        click(info, R.id.userinfo_sex);
        click(info, R.id.sex_nv);
        click(info, R.id.sex_sure);
        waitFor("sex saved", () -> "女".equals(DatasStore.getCurMember().sex));

        // With camera and storage already granted, the avatar tap goes straight to the picker
        // instead of requesting permissions.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.userinfo_avatar);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picker result will point at this 8x8 PNG written to the cache dir.
        File png = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered for the picker's own intent, so UserInfoActivity handles it as a
        // chosen file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("avatar stored", () -> !DatasStore.getCurMember().member_avatar.isEmpty());
        // The file the server stored under member_avatar must match the picked PNG byte for byte.
        assertArrayEquals(Files.readAllBytes(png.toPath()),
                Files.readAllBytes(server.storedFile(DatasStore.getCurMember().member_avatar)));

        info.finish();
        // After the pause and resume, Mine's name, sex and age views are expected to show the
        // edited member.
        controller.pause().resume();
        assertEquals("张三", text(mine, R.id.mine_name));
        assertEquals("女", text(mine, R.id.mine_sex));
        // The age is shown as the stored age followed by "岁".
        assertEquals(DatasStore.getCurMember().age + "岁", text(mine, R.id.mine_age));
    }

    @Test
    public void passwordChangeRefusesOldPassword() {
        String phone = newPhone();
        register(phone, "first11");
        ChangePWActivity change = start(ChangePWActivity.class);
        // A wrong old password must be refused with "原密码错误" before the right one is accepted on
        // the same screen.
        type(change, R.id.changepw_old, "nothis1");
        type(change, R.id.changepw_new, "second2");
        type(change, R.id.changepw_confirm, "second2");
        click(change, R.id.changepw_submit);
        waitFor("refusal", () -> "原密码错误".equals(toast()));
        // Only the old field is retyped; new and confirm still hold "second2".
        type(change, R.id.changepw_old, "first11");
        click(change, R.id.changepw_submit);
        waitFor("changed", change::isFinishing);
        assertEquals("密码修改成功", toast());

        // With the stored member cleared, each login starts logged out, so its result depends only
        // on whether the server accepts that password.
        DatasStore.removeCurMember();
        assertFalse(login(phone, "first11"));
        assertTrue(login(phone, "second2"));
    }

    @Test
    public void feedbackReachesServer() {
        register(newPhone(), "secret1");
        // Counting first means the later checks do not depend on feedback left earlier on the
        // shared server.
        int before = server.feedbacks().size();
        SuggestActivity suggest = start(SuggestActivity.class);
        // Input of only spaces is refused on the device with "请输入内容". Because no request is made,
        // the toast can be asserted without waiting.
        type(suggest, R.id.suggest_input, "   ");
        click(suggest, R.id.suggest_submit);
        assertEquals("请输入内容", toast());
        type(suggest, R.id.suggest_input, "希望增加空气质量提醒");
        click(suggest, R.id.suggest_submit);
        waitFor("sent", suggest::isFinishing);
        assertEquals(before + 1, server.feedbacks().size());
        // The new entry sits at index before and carries its text under the "feedback" key.
        assertEquals("希望增加空气质量提醒", server.feedbacks().get(before).get("feedback"));
    }
}
