/*
 * Opens AlarmActivity with an alarm id and checks its detail, share and picture against the test
 * server. The main test is one chain: detail text and time, the share intent and its result toast,
 * then tapping the picture into LargerPictureActivity and saving it. The save is tried first
 * without and then with the storage permission. A second test gives an id the server does not know
 * and expects the server's message as a toast.
 */
package com.torrato.weather.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.config.Constants;
import com.torrato.weather.ui.AlarmActivity;
import com.torrato.weather.ui.LargerPictureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** An alarm's detail, its share and its picture shown large and saved. */
public class AlarmTest extends AppTest {
    @Test
    public void alarmShowsSharesAndSavesItsPicture() {
        // The id "102" is passed as the "alarmId" extra and appears again in the shared link.
        AlarmActivity a = start(AlarmActivity.class, new Intent().putExtra("alarmId", "102"));
        TextView content = a.findViewById(R.id.alarm_news_content);
        waitFor("detail", () -> content.getText().length() > 0);
        assertEquals("缩进预计未来6小时内全市有雷电活动，局地伴有短时强降水和6-8级雷暴大风，请做好防范。", content.getText().toString());
        // The time must be "发布于：" followed by a yyyy-MM-dd HH:mm:ss timestamp.
        assertTrue(((TextView) a.findViewById(R.id.alarm_publish_time)).getText().toString()
                .matches("发布于：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        ImageView picture = a.findViewById(R.id.alarm_news_image);
        // The picture loads asynchronously and must be shown before tapping it opens the large
        // view.
        waitFor("picture", () -> picture.getDrawable() != null);

        click(a, R.id.alarm_news_share);
        click(a, R.id.share_wechat);
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.SERVER_URL + "page/alarm/102.html"));

        // The share result toast comes after the chooser has started, so it is polled for.
        waitFor("share result", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        picture.performClick();
        Activity large = next(a);
        assertTrue(large instanceof LargerPictureActivity);
        // The picture URL ends in an id query after the file path, so only its prefix is checked.
        assertTrue(large.getIntent().getStringExtra("pictureUrl").startsWith(Constants.SERVER_URL + "img/alarm/thunder_radar.jpg?id="));
        waitFor("large picture", () -> ((ImageView) large.findViewById(R.id.larger_picture)).getDrawable() != null);
        // Without the storage permission a tap only asks for it.
        click(large, R.id.save_image);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(large).getLastRequestedPermission().requestedPermissions[0]);
        // The latest toast is still the share one, which shows the tap without permission saved
        // nothing.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The permission is granted on the application, so the second tap passes the check and
        // saves.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(large, R.id.save_image);
        waitFor("saved", () -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownAlarmShowsTheServersMessage() {
        start(AlarmActivity.class, new Intent().putExtra("alarmId", "999"));
        waitFor("refusal", () -> "预警信息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
