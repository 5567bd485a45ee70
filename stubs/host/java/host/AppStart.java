// Stand-in host for a device: starts the app in Robolectric the way a user would, from the launcher.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.weather.R;
import com.torrato.weather.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.net.Socket;

import stubserver.StandInServer;

/**
 * Starts the stand-in server unless one answers, launches the activity the manifest marks
 * MAIN/LAUNCHER, agrees to the privacy popup, passes the first-launch guide and prints the texts
 * the main screen shows once its data has arrived.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = com.torrato.weather.AppContext.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String server = System.getProperty("weather.server", "http://127.0.0.1:8808/");
        int port = java.net.URI.create(server).getPort();
        StandInServer own = null;
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            System.out.println("stand-in server already running on port " + port);
        } catch (java.io.IOException notRunning) {
            own = StandInServer.start(port);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (int step = 0; step < 10 && !(activity instanceof MainActivity); step++) {
            idle(activity, 500);
            View agree = activity.getWindow().getDecorView().getRootView().findViewById(R.id.i_agree);
            if (agree == null) agree = findInDialogs(R.id.i_agree);
            if (agree != null && agree.isShown()) {
                System.out.println("privacy popup shown: agreeing");
                agree.performClick();
                idle(activity, 300);
            }
            // Robolectric only records the started intent and, unlike a device, does not open that
            // activity, so the loop builds the next activity itself.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                View enter = activity.findViewById(R.id.welcome_enter);
                if (enter != null) {
                    System.out.println("first-launch guide: entering");
                    enter.performClick();
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                }
            }
            if (next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("screen: " + activity.getClass().getSimpleName());
        idle(activity, 4000);
        print(activity.getWindow().getDecorView(), "");
        if (own != null) own.stop();
    }

    private static View findInDialogs(int id) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** Runs the main looper while background requests complete. */
    private static void idle(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Under the paused looper mode, Robolectric runs queued main-thread tasks only when
            // idle() is called, unlike a device, whose main looper runs on its own. The sleeps
            // give OkHttp's background threads time to post their replies.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
