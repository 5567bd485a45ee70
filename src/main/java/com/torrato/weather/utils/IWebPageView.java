package com.torrato.weather.utils;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * What MyWebViewClient and MyWebChromeClient call back into (NewsDetailWebActivity,
 * GreenhouseWebViewHolder). An Activity gets setRequestedOrientation from Activity itself.
 */
public interface IWebPageView {

    void showWebView();

    void hideWebView();

    void startProgress(int newProgress);

    /** Adds the page's fullscreen (video) view to the screen. */
    void fullViewAddView(View view);

    void showVideoFullView();

    void hideVideoFullView();

    /** May return null. */
    FrameLayout getVideoFullView();

    void onReceivedTitle(WebView view, String title);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /** True when the url was handled outside this WebView, which then does not load it. */
    boolean isOpenThirdApp(String url);

    void onPageFinished(WebView view, String url);

    void startFileChooserForResult(Intent intent, int requestCode);

    /** May return null; the WebView's default is used then. */
    View getVideoLoadingProgressView();

    void setRequestedOrientation(int requestedOrientation);
}
