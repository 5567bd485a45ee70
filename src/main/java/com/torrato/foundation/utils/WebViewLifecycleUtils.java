package com.torrato.foundation.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Passes an activity's lifecycle to its WebView.
 */
public class WebViewLifecycleUtils {

    public static void onResume(WebView webView) {
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * pauseTimers pauses JavaScript timers of every WebView in the process; the next onResume
     * restarts them.
     */
    public static void onPause(WebView webView) {
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * The WebView is detached from its parent first, since a WebView must not be destroyed while
     * attached.
     */
    public static void onDestroy(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
