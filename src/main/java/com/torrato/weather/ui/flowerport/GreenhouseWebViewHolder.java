/*
 * Embeds a WebView card that loads Constants.FLOWER_PORT. Each bind looks up the card's views and
 * runs init, which sets up the WebSettings, the chrome and view clients, the "injectedObject"
 * JavaScript bridge and a long-press handler, then loads the page. The clients call back into this
 * class through IWebPageView for progress, page-finished and fullscreen video. After each page
 * finishes, scripts route img and li clicks to the bridge. The activity calls onDestroy to tear
 * down the last bound WebView.
 */
package com.torrato.weather.ui.flowerport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torrato.foundation.widget.adapter.viewholder.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.config.Constants;
import com.torrato.weather.utils.CheckNetwork;
import com.torrato.weather.utils.FullscreenHolder;
import com.torrato.weather.utils.IWebPageView;
import com.torrato.weather.utils.MyJavascriptInterface;
import com.torrato.weather.utils.MyWebChromeClient;
import com.torrato.weather.utils.MyWebViewClient;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One instance serves the single String item. It keeps the last bound WebView in a field, so the
 * page callbacks and onDestroy act on that one view.
 */
public class GreenhouseWebViewHolder extends ItemViewBinder<String, BaseViewHolder> implements IWebPageView {

    /**
     * Both fields are overwritten on every bind, and every callback below acts on the views bound
     * last.
     */
    WebView webView;
    ProgressBar mProgressBar;
    //视频全屏参数
    private FrameLayout videoFullView;
    /**
     * videoFullView is created only in fullViewAddView, so showVideoFullView and hideVideoFullView
     * need that call to have run first.
     */
    private MyWebChromeClient mWebChromeClient;

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.activity_flower_multi_item_greenhouse_webview, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull String s) {
        webView=holder.findViewById(R.id.webview_detail);
        mProgressBar = holder.findViewById(R.id.pb_progress);

        // init runs on every bind, so a card that is bound again is set up again and starts
        // loading the page again.
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // The bar stays visible until startProgress reports 100.
        mProgressBar.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();

        //设置不显示竖直滚动条
        webView.setVerticalScrollBarEnabled(false);

        settings.setLoadWithOverviewMode(false);

        settings.setSaveFormData(true);

        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);

        settings.setDisplayZoomControls(false);

        settings.setAppCacheEnabled(true);

        // LOAD_DEFAULT serves cached content when its HTTP cache headers allow it, and loads from
        // the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUseWideViewPort(true);

        //更改网页的显示大小
        webView.setInitialScale(100);

        // JavaScript must be on for the bridge and for the click scripts injected after each page
        // finishes.
        settings.setJavaScriptEnabled(true);

        //设置网络图片加载
        settings.setBlockNetworkImage(false);

        //设置当DOM Storage 功能打开
        settings.setDomStorageEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21. Compatibility mode lets an HTTPS page
            // load some HTTP content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Text zoom is fixed at 100 percent together with the initial scale of 100, so the page
        // text keeps its own size.
        settings.setTextZoom(100);   //文本缩放

        // The clients receive this object as IWebPageView, so their progress, page-finished and
        // fullscreen events come back to the methods below.
        mWebChromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);
        //public方法会遍历对象的所有的public方法,添加对象  暴露自定义的对象
        webView.addJavascriptInterface(new MyJavascriptInterface(webView.getContext()), "injectedObject");
        webView.setWebViewClient(new MyWebViewClient(this, webView));
        //长按事件监听
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true uses up the long press only for images. For any other hit it
                // returns false, and the WebView's default handling runs.
                return handleLongImage();
            }
        });

        webView.loadUrl(Constants.FLOWER_PORT);
    }

    /**
     * 长按图片时弹出查看大图、保存图片的选项
     */
    private boolean handleLongImage() {
        // The hit test describes what is under the press. Only plain images and image links open
        // the two-item dialog.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        //如果是图片类型或者是带有图片链接的类型
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 弹出保存图片的对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            String[] items = {"查看大图", "保存图片到相册"};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //获取图片的路径
                    String saveImgUrl = hitTestResult.getExtra();
                    Log.e("picUrl", saveImgUrl);
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * 进度条
     */
    @Override
    public void startProgress(int newProgress) {
        // Each update shows the bar and sets its value, and only exactly 100 hides it. For
        // example, 40 shows the bar at 40 and 100 hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void fullViewAddView(View view) {
        // The WebView's context must be an Activity for this cast. A FullscreenHolder containing
        // the video view is added to the window's decor view, so the video covers the whole
        // window.
        FrameLayout decor = (FrameLayout) ((Activity) webView.getContext()).getWindow()
                .getDecorView();
        videoFullView = new FullscreenHolder(webView.getContext());
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public FrameLayout getVideoFullView() {
        return null;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean isOpenThirdApp(String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // With no network the bar is also hidden here. Otherwise hiding it is left to
        // startProgress.
        if (!CheckNetwork.isNetworkConnected(webView.getContext())) {
            mProgressBar.setVisibility(View.GONE);
        }

        // The scripts run after every page finish. They attach handlers only to img and li
        // elements that exist at that moment, and elements added later get none.
        loadImageClickJS();
        loadTextClickJS();
        loadCallJS();
    }

    @Override
    public void startFileChooserForResult(Intent intent, int requestCode) {

    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

//=====================================================================JS调用代码==============================================================================================

    private void loadImageClickJS() {
        // Gives every img an onclick that passes its src attribute to injectedObject.imageClick.
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"));" +
                "}}})()";
        webView.loadUrl(js);
    }

    private void loadTextClickJS() {
        // Gives every li an onclick that passes its type and item_pk attributes to
        // injectedObject.textClick.
        String js = "javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"li\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}" +
                "}" +
                "})()";
        webView.loadUrl(js);
    }


    private void loadCallJS() {
        // Calls two functions by name in the loaded page, one with no arguments and one with a
        // string argument.
        webView.loadUrl("javascript:javacalljs()");
        webView.loadUrl("javascript:javacalljswithargs('android传入到网页里的数据，有参')");
    }

    public void onDestroy() {
        // The null check makes this do nothing if no view was ever bound, or if it was already
        // destroyed. The view is detached from its parent first. It is then blanked, stopped and
        // cleared of its clients, and only then destroyed. Nulling the field makes a second call
        // do nothing.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }
}
