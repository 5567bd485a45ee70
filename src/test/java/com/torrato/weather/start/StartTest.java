/*
 * Holds view-searching and model-calling helpers that MainScreenTest imports, and tests the launch
 * path from the splash screen. find walks the view tree depth first for a shown TextView with
 * exactly the given text, and shows and clickText build on it. call turns a model's callback into
 * a blocking return value. The tests check the consent links and refusal, agreeing through the
 * welcome guide to the main screen's cards, a second start without consent, and a push message
 * held during splash and shown as an alarm dialog later.
 */
package com.torrato.weather.start;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.config.Constants;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.ui.main.MainActivity;
import com.torrato.weather.ui.welcome.SplashActivity;
import com.torrato.weather.ui.welcome.WelcomeActivity;
import com.torrato.weather.utils.system.DatasStore;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start from the launcher: consent, first-launch guide, main screen. */
public class StartTest extends AppTest {

    /** The shown TextView with exactly this text, or null. */
    public static TextView find(View v, String text) {
        // A view that is not shown prunes its whole subtree, since none of its children can be
        // shown either.
        if (!v.isShown()) return null;
        // contentEquals compares against the CharSequence text, so styled text matches by its
        // characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Children are searched in order and the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static boolean shows(Activity a, String... texts) {
        // True only when every given text is found; with no texts it returns true.
        for (String t : texts) if (find(a.getWindow().getDecorView(), t) == null) return false;
        return true;
    }

    /** Taps the row or button that holds this text. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        waitFor("tap", () -> true);
    }

    /** Runs one model call and returns its data, or the ResultsModel it failed with. */
    public static Object call(Consumer<BaseModel.BaseModelIB> request) {
        Object[] got = {null};
        request.accept(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                // A null success value becomes the empty string so the wait still ends.
                got[0] = data == null ? "" : data;
            }

            @Override
            public void failed(ResultsModel error) {
                got[0] = error;
            }
        });
        // Callers tell a failure apart by the ResultsModel type of the returned object.
        waitFor("server answer", () -> got[0] != null);
        return got[0];
    }

    public static MainActivity mainWithCards() {
        MainActivity main = start(MainActivity.class);
        // All three card titles must be shown, which marks a main screen filled with loaded data.
        waitFor("cards", () -> shows(main, "七日预报", "生活指数", "气象资讯"));
        return main;
    }

    @Test
    public void consentLinksOpenTheirPagesAndRefusingEndsTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(splash.findViewById(R.id.i_agree).isShown());
        TextView text = splash.findViewById(R.id.protocol);
        // The consent text's clickable spans in text order: the first opens the protocol page, the
        // second the privacy page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals(Constants.protocol, Shadows.shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(text);
        assertEquals(Constants.privacy, Shadows.shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        // Refusing finishes the splash, leaves consent unset and starts no screen.
        click(splash, R.id.no_use);
        assertTrue(splash.isFinishing());
        assertFalse(DatasStore.getProtocol());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newUserAgreesPassesTheGuideAndSeesTheWeather() {
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.i_agree);
        // Agreeing stores consent before the guide screen starts.
        assertTrue(DatasStore.getProtocol());
        Activity welcome = next(splash);
        assertTrue(welcome instanceof WelcomeActivity);
        click(welcome, R.id.welcome_enter);
        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        waitFor("cards", () -> shows(main, "气象资讯"));
        // 济南 from data.json: 26 多云, aqi 68, the first alarm, 7 days, indexes, news
        assertTrue(shows(main, "济南", "26", "多云", "空气质量：良", "济南市气象台发布暴雨蓝色预警信号",
                "今天", "29", "18", "紫外线指数", "今年首场暴雨来袭 城区多处积水"));

        // A second start: consent given, not the first launch
        SplashActivity again = start(SplashActivity.class);
        // On a second start the agree button is absent from the layout, so findViewById returns
        // null.
        assertNull(again.findViewById(R.id.i_agree));
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void pushArrivingDuringSplashIsShownOnTheMainScreen() throws Exception {
        // First launch is switched off so agreeing leads straight to the main screen, skipping the
        // guide.
        DatasStore.setFirstLaunch(false);
        SplashActivity splash = start(SplashActivity.class);
        // The event carries code 257 and a notification message whose extra gives message type 4
        // and id 101.
        EventBus.getDefault().post(new EventModel(257, new UMessage(new JSONObject(
                "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"预警\",\"text\":\"暴雨\"},"
                        + "\"extra\":{\"message_type\":\"4\",\"message_id\":\"101\"}}"))));
        // During splash the message is only stored, and no dialog is shown yet.
        assertNotNull(DatasStore.getUMessage());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        click(splash, R.id.i_agree);
        Activity main = next(splash);
        waitFor("alarm dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alarm_title);
        // On the main screen the stored message becomes an alarm dialog and is cleared from
        // storage.
        assertEquals("发布天气预警", title.getText().toString());
        assertNull(DatasStore.getUMessage());
        assertTrue(main instanceof MainActivity);
    }
}
