/*
 * Connects a WebActivity to its layout: the constructor finds the progress bar, the SimpleWebView
 * and the bottom button under the given root, stores them in the activity's fields, and sends
 * clicks on the button to onViewClicked. unbind clears those fields and the button's listener, and
 * it may run only once per instance.
 */
package com.torrato.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.foundation.utils.webview.SimpleWebView;
import com.torrato.weather.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View webBottomButtonView;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // The decor view serves as the search root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        // Looks up the view and casts it to the field's type in a single step.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", SimpleWebView.class);
        view = Utils.findRequiredView(source, R.id.web_bottom_button, "field 'mWebBottomBtn' and method 'onViewClicked'");
        target.mWebBottomBtn = Utils.castView(view, R.id.web_bottom_button, "field 'mWebBottomBtn'", Button.class);
        webBottomButtonView = view;
        // Clicks that arrive while an earlier click is still being handled are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // Calling unbind again after the bindings are cleared throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mWebView = null;
        target.mWebBottomBtn = null;

        // Removing the listener drops its reference to the activity.
        webBottomButtonView.setOnClickListener(null);
        webBottomButtonView = null;
    }
}
