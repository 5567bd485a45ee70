package com.torrato.weather.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.torrato.weather.ui.LargerPictureActivity;

/**
 * Registered as "injectedObject"; the page's injected click handlers call it.
 */
public class MyJavascriptInterface {
    private final Context context;

    /** context must be an Activity (it starts LargerPictureActivity). */
    public MyJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void imageClick(String src) {
        LargerPictureActivity.startActivity((Activity) context, src);
    }

    @JavascriptInterface
    public void textClick(String type, String itemPk) {
        Log.i("MyJavascriptInterface", "textClick type=" + type + " item_pk=" + itemPk);
    }
}
