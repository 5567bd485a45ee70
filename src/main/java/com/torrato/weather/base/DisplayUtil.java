/*
 * Rescales display density so the screen width always spans 360dp. On a 1080 px wide screen this
 * gives a density of 1080/360 = 3.0 and a densityDpi of 480. Text density keeps the user's font
 * scale: with an original density of 2.75 and a scaledDensity of 3.025 (ratio 1.1), the target
 * text density is 3.0 × 1.1 = 3.3. The first call records the untouched system values and keeps
 * them updated when the font scale changes.
 */
package com.torrato.weather.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

/**
 * 屏幕密度适配
 */
public class DisplayUtil {

    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    /**
     * 根据宽度进行适配
     */
    public static void setCustomDensity(@NonNull final Activity activity,
                                        @NonNull final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // Zero means the originals are not captured yet. They can only be captured once, because
        // later calls would read metrics this method has already overwritten.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        // Refreshes only the text density baseline; the change applies at the next
                        // setCustomDensity call.
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // 如：ui图尺寸是：720 * 1280 ,那么适配后 360 * 640 那么dp来说就是360dp * 640dp;意味着布局的最大宽度为360dp<br>
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        // 160 is the baseline dpi for density 1.0; the cast truncates, so a density of 2.999 gives
        // 479.
        final int targetDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDpi;

        // Application and activity metrics are both overwritten, since resources can be resolved
        // through either one.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDpi;

    }

}
