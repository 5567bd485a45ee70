/*
 * Shows a web page in a SimpleWebView. setTitleBar reads the URL, type and title from the
 * launching intent and builds the navigation bar. initView configures the WebView's settings and
 * client. initData then loads the URL that setTitleBar stored, so setTitleBar must run before it.
 * Both the bar's left button and the hardware back key step back through the WebView history
 * before the activity closes. A tapped http or https link opens a new WebActivity, and other
 * schemes are left to the WebView.
 */
package com.torrato.weather.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.foundation.utils.WebViewLifecycleUtils;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.foundation.utils.webview.SimpleWebView;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;

public class WebActivity extends UiActivity {
    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_web_view)
    SimpleWebView mWebView;
    @BindView(R.id.web_bottom_button)
    Button mWebBottomBtn;
    private String url;
    private WebType type;
    private NavigationBar mNavigationBar;
    private String mWebTitle;
    public static int WEB_REQUEST_CODE = 2;
    public static int WEB_RESULT_CODE = 1;

    public enum WebType {
        NORMAL,  // 普通类型网页
        OTHER,  // 其他
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void setTitleBar() {
        // "WebUrl" doubles as the default value, and initData treats it the same as an empty URL.
        url = getIntent().getExtras().getString("WebUrl", "WebUrl");
        type = (WebType) getIntent().getExtras().get("WebType");
        // An empty title makes onPageFinished fill the bar with the loaded page's own title.
        mWebTitle = getIntent().getExtras().getString("WebTitle", "");
        mNavigationBar = NavigationBar.getInstance(this)
                .setLeftClickListener(view -> {
                    // Moves back through page history first, and closes the screen only when there
                    // is nothing to go back to.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                })
                .setTitle(mWebTitle)
                .builder();
    }

    @Override
    protected void initView() {
        initDetailsH5();
    }

    /**
     * 初始化Web
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initDetailsH5() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setLoadWithOverviewMode(false);
        mWebSettings.setSaveFormData(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setUseWideViewPort(true);
        // Together with setTextZoom(100), this keeps the page at 100 percent scale and text size,
        // while the zoom settings still allow pinch zoom without on-screen buttons.
        mWebView.setInitialScale(100);
        // 如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        // 支持Dom存储
        mWebSettings.setDomStorageEnabled(true);
        // 设置窄屏
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the WebView blocks mixed content by default, and compatibility
            // mode lets an https page load some http subresources.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setTextZoom(100);
        mWebView.setWebViewClient(new SimpleWebView.SimpleWebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mProgressBar.setVisibility(View.GONE);
                // Runs only when no title was passed in, so a caller's title is never overwritten.
                if (TextUtils.isEmpty(mWebTitle)) {
                    mNavigationBar.setText(R.id.center_title, webView.getTitle());
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用自带webview中打开相应链接，返回true
                String scheme = Uri.parse(url).getScheme();
                if (scheme != null) scheme = scheme.toLowerCase();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    // Passes an empty title, so the new screen takes its title from the page it
                    // loads. Each link tapped adds another WebActivity to the back stack.
                    WebActivity.startActivity(WebActivity.this, "", url, WebType.NORMAL);
                    return true;
                } else {
                    return false;
                }
            }

            // This overload handles API 21 and later, and the string overload above applies the
            // same scheme rule on older versions.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String scheme = request.getUrl().getScheme();
                if (scheme != null) scheme = scheme.toLowerCase();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    WebActivity.startActivity(WebActivity.this, "", url, WebType.NORMAL);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    @Override
    protected void initData() {
        // With no usable URL the WebView stays blank, but the screen still opens.
        if (TextUtils.isEmpty(url) || "WebUrl".equals(url)) {
            return;
        }
        mWebView.loadUrl(url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键优先让网页后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Resumes the WebView before the base activity's onResume runs.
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
        // Tears down the WebView before the base class destroys the activity.
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }

    @OnClick(R.id.web_bottom_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_bottom_button:
                finish();
                break;
        }
    }

    /**
     * 启动Activity
     */
    public static void startActivity(Activity activity, String title, String url, WebType type) {
        // These extra keys must match the ones setTitleBar reads. The WebType enum travels as a
        // Serializable extra.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WebType", type);
        intent.putExtra("WebTitle", title);
        intent.putExtra("WebUrl", url);
        // Starts for a result, so the caller's onActivityResult receives WEB_REQUEST_CODE when
        // this screen closes.
        activity.startActivityForResult(intent, WEB_REQUEST_CODE);
    }
}
