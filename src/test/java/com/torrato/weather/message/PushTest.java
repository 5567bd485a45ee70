/*
 * Feeds pushes straight into the push SDK's message handler once AppContext has installed
 * PushHelper's, with AboutUsActivity in front. It checks what each message_type does. Types 4, 5
 * and 7 show an alarm dialog whose detail button opens AlarmActivity with message_id as "alarmId".
 * Type 2 shows a flower-port dialog that can be hidden or opened into FlowerPortActivity. Type 3
 * opens MessageListActivity without a dialog, and a push with no type does nothing. Started
 * activities are read from the front activity's shadow, and each read consumes one.
 */
package com.torrato.weather.message;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.weather.AppContext;
import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.ui.AlarmActivity;
import com.torrato.weather.ui.flowerport.FlowerPortActivity;
import com.torrato.weather.ui.message.MessageListActivity;
import com.torrato.weather.ui.mine.AboutUsActivity;
import com.torrato.weather.umeng.helper.PushHelper;
import com.torrato.weather.utils.system.DatasStore;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** A push delivered through PushHelper's message handler, by message_type. */
public class PushTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String type, String id) throws Exception {
        JSONObject extra = new JSONObject();
        // Type and id are only added when type is given, so push(null, null) sends an empty extra.
        if (type != null) extra.put("message_type", type).put("message_id", id);
        // The message is a notification-style UMessage with fixed title and text; only the extra
        // changes between pushes.
        JSONObject json = new JSONObject().put("msg_id", "m" + type).put("display_type", "notification")
                .put("body", new JSONObject().put("title", "天气").put("text", "新消息").put("ticker", "天气")).put("extra", extra);
        // The installed handler is called directly, as the SDK would call it when a message is
        // delivered.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(json));
        waitFor("delivery", () -> true);
    }

    private static String text(Dialog d, int index) {
        // The dialog's texts are read by position among the title view's siblings: 0 is the title
        // and 1 the line under it.
        return ((TextView) ((ViewGroup) d.findViewById(R.id.dialog_alarm_title).getParent()).getChildAt(index)).getText().toString();
    }

    @Test
    public void eachTypeShowsItsDialogOrListAndOpensItsScreen() throws Exception {
        // AboutUsActivity is only the screen in front; every activity a push starts is read from
        // its shadow.
        Activity front = start(AboutUsActivity.class);
        // After consent AppContext initialises the push SDK with PushHelper's handlers.
        DatasStore.setProtocol(true);
        AppContext.getInstance().initUmengSDK();
        // The handler is recognised by its string form beginning with PushHelper's class name.
        waitFor("push handler", () -> String.valueOf(PushAgent.getInstance(app).getMessageHandler()).startsWith(PushHelper.class.getName()));

        String[][] weather = {{"4", "发布天气预警"}, {"5", "重要天气预报"}, {"7", "解除天气预警"}};
        for (String[] w : weather) {
            // The message ids are "104", "105" and "107", and each must come back as the alarmId.
            push(w[0], "10" + w[0]);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals(w[1], text(d, 0));
            assertEquals("请及时查看天气预警详情", text(d, 1));
            // The detail button both closes the dialog and starts AlarmActivity.
            d.findViewById(R.id.dialog_detail).performClick();
            assertFalse(d.isShowing());
            Intent opened = Shadows.shadowOf(front).getNextStartedActivity();
            assertEquals(AlarmActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("10" + w[0], opened.getStringExtra("alarmId"));
        }

        push("2", "");
        Dialog flower = ShadowDialog.getLatestDialog();
        assertEquals("发现棚内预警", text(flower, 0));
        assertEquals("请及时查看鲜花港棚内预警详情", text(flower, 1));
        // Hidden closes the dialog without starting anything.
        flower.findViewById(R.id.dialog_hidden).performClick();
        assertFalse(flower.isShowing());
        assertNull(Shadows.shadowOf(front).getNextStartedActivity());
        // The same push is sent again to check the detail path.
        push("2", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_detail).performClick();
        assertEquals(FlowerPortActivity.class.getName(), Shadows.shadowOf(front).getNextStartedActivity().getComponent().getClassName());

        // The current dialog is kept so the last two pushes can be shown to open no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        push("3", "");
        assertEquals(MessageListActivity.class.getName(), Shadows.shadowOf(front).getNextStartedActivity().getComponent().getClassName());
        // No message_type: dropped, nothing shows or opens.
        push(null, null);
        assertSame(last, ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(front).getNextStartedActivity());
    }
}
