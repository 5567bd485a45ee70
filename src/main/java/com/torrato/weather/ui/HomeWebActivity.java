/*
 * Opens a screen that loads the url extra into a WebView built in code and placed in the layout's
 * container, titled by the title extra. mWebView is set in initView and read by initData,
 * onBackPressed and the lifecycle hooks, which therefore assume initView has already run. Back,
 * from either the system key or the bar's left button, first steps through the page history.
 */
package com.torrato.weather.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrato.foundation.utils.WebViewLifecycleUtils;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;

/**
 * Shows one url in a WebView put into the container, under the given title. Links open in the
 * same WebView, and back steps through its history before closing the screen.
 */
public class HomeWebActivity extends UiActivity {
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_web;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setLeftClickListener(view -> onBackPressed())
                .setTitle(getIntent().getStringExtra("title"))
                .builder();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient makes links load inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // MATCH_PARENT in both directions makes the page fill the container.
        mLinearLayout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // The WebView is resumed and paused through the helper before the activity's own step, and
        // on destroy it is handed to the helper as well.
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    @Override
    protected void onPause() {
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }

    /**
     * The title and url go as extras under the keys that setTitleBar and initData read back, and
     * the url reaches loadUrl unchanged.
     */
    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, HomeWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
