package com.torrato.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torrato.weather.config.Constants;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.MyActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.net.URI;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: one stand-in server for the run (on the port the weather.server setting
 * names), and a clean store, activity stack and event bus for each test, as on a new device.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(URI.create(Constants.SERVER_URL).getPort());
        }
    }

    @Before
    public void freshDevice() throws Exception {
        // The app keeps these in statics, which outlive one test's application.
        DatasStore.infoSP.edit().clear().commit();
        java.lang.reflect.Field stack = MyActivityManager.class.getDeclaredField("mActivitys");
        stack.setAccessible(true);
        ((Stack<?>) stack.get(MyActivityManager.getInstance())).clear();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(AppContext.getInstance());
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Runs the main looper for a second, for answers no view waits for. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor("settle", () -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity the given one started last, brought up as the system would. */
    protected static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), intent != null);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null);
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
