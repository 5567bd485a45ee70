/*
 * Logs when the app moves between foreground and background, using only the started and stopped
 * callbacks of the activity lifecycle. Each start raises a shared counter and each stop lowers it,
 * so the log lines mark the first start and the last stop. The other five callbacks do nothing,
 * and the constructor does not keep its context.
 */
package com.torrato.weather.utils.system;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.torrato.foundation.utils.LogUtil;

/**
 * Counts started activities: the app is in the foreground while at least one is started, and
 * each switch is logged.
 */
public class AppRunningStatusCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; it is zero while no
     * activity is visible.
     */
    private int mStartedCount;

    public AppRunningStatusCallbacks(Context context) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the step from 0 to 1 logs.
        if (mStartedCount++ == 0) {
            LogUtil.i("app to foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only the step from 1 to 0 logs.
        if (--mStartedCount == 0) {
            LogUtil.i("app to background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
