/*
 * Fills FlowerPortActivity's two view fields from a view tree and clears them again, and a binding
 * can be unbound only once.
 */
package com.torrato.weather.ui.flowerport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.weather.R;

/**
 * Binds FlowerPortActivity's refresh container and list. unbind nulls them.
 */
public class FlowerPortActivity_ViewBinding implements Unbinder {
    private FlowerPortActivity target;

    @UiThread
    public FlowerPortActivity_ViewBinding(FlowerPortActivity target) {
        // With no source given, the views are searched for in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlowerPortActivity_ViewBinding(FlowerPortActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlowerPortActivity target = this.target;
        // A second unbind throws, because target is cleared right after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
