/*
 * Looks up each required view by id under the source root, stores it in MessageActivity's fields,
 * and routes clicks on the load view to onViewClicked. unbind clears those fields and the click
 * listener, which is why the activity's network callbacks check for null.
 */
package com.torrato.weather.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.weather.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;
    private View loadView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the window's decor view as root, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swiperefresh'", SmartRefreshLayout.class);
        // Kept in a field because this view is both loadImg and the click source, and unbind must
        // detach its listener.
        loadView = Utils.findRequiredView(source, R.id.message_load, "field 'loadImg' and method 'onViewClicked'");
        target.loadImg = Utils.castView(loadView, R.id.message_load, "field 'loadImg'", LinearLayout.class);
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap
        // starts one retry.
        loadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.loadTv = Utils.findRequiredViewAsType(source, R.id.message_load_tv, "field 'loadTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.swiperefresh = null;
        target.loadImg = null;
        target.loadTv = null;

        loadView.setOnClickListener(null);
        loadView = null;
    }
}
