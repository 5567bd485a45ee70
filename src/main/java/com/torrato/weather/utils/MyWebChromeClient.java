/*
 * Routes a WebView's chrome events to one IWebPageView: progress and title pass straight through,
 * while fullscreen video is held as state in customView and customViewCallback. onShowCustomView
 * turns the screen to landscape, swaps the WebView for the fullscreen view and keeps its callback;
 * onHideCustomView undoes those steps and returns to portrait.
 */
package com.torrato.weather.utils;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Progress, title, fullscreen video and file chooser of a WebView, forwarded to its IWebPageView.
 */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * The request code the page view receives with the chooser intent; this class never reads a
     * result for it.
     */
    private static final int FILE_CHOOSER_REQUEST = 1;

    private final IWebPageView pageView;
    private View customView;
    private CustomViewCallback customViewCallback;

    public MyWebChromeClient(IWebPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        pageView.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        pageView.onReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one fullscreen view at a time.
        if (customView != null) {
            // The second request is declined by reporting its view as hidden at once.
            callback.onCustomViewHidden();
            return;
        }
        pageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        pageView.hideWebView();
        pageView.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        pageView.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        // A hide without a matching show returns here, before the null callback would be used.
        if (customView == null) {
            return;
        }
        pageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        FrameLayout fullView = pageView.getVideoFullView();
        if (fullView != null) {
            fullView.removeView(customView);
        }
        // Cleared before the callback runs, so a show request made from inside it is not refused
        // as a duplicate.
        customView = null;
        pageView.hideVideoFullView();
        customViewCallback.onCustomViewHidden();
        pageView.showWebView();
    }

    @Override
    public View getVideoLoadingProgressView() {
        View view = pageView.getVideoLoadingProgressView();
        return view != null ? view : super.getVideoLoadingProgressView();
    }

    /**
     * Hands the chooser intent to the page view. Returns false, so the page's request is cancelled
     * at once: no page view hands a picked file back to this client.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        pageView.startFileChooserForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST);
        return false;
    }
}
