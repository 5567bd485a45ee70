package com.torrato.weather.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards page finish and load errors to the IWebPageView, and lets it decide which urls leave the
 * WebView.
 */
public class MyWebViewClient extends WebViewClient {
    private final IWebPageView pageView;

    /** The WebView argument is the one this client is set on; the callbacks get it anyway. */
    public MyWebViewClient(IWebPageView pageView, WebView webView) {
        this.pageView = pageView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return pageView.isOpenThirdApp(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageView.onPageFinished(view, url);
    }

    // The 4-argument form is the one WebView still calls for main-frame errors on every version.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        pageView.onReceivedError(view, errorCode, description, failingUrl);
    }
}
