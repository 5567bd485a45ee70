/*
 * Shows short messages through one shared Toast created on first use with the application context.
 * Later calls reuse it through setText, so a new message replaces the shown one instead of
 * queuing. Null or empty text is ignored.
 */
package com.torrato.weather.utils.system;

import android.widget.Toast;

import com.torrato.weather.AppContext;

// 复用同一个Toast实例显示提示
public class ToastUtils {

    private static volatile Toast toast = null;

    public static void show(String message) {

        if (message == null || message.equals("")) {
            return;
        }

        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    toast = Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT);
                }
            }
        } else {
            toast.setText(message);
        }
        // Text longer than 15 characters is shown for LENGTH_LONG; for example, 16 characters
        // gives the long duration and exactly 15 gives the short one.
        if (message.length() > 15) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void debugShow(String message) {
    }
}
