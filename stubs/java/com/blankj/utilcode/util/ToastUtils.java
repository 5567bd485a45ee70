// Stand-in for AndroidUtilCode (com.blankj.utilcode): ToastUtils.showShort, a short toast with the app context.
package com.blankj.utilcode.util;

import android.widget.Toast;

import com.torrato.weather.AppContext;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
