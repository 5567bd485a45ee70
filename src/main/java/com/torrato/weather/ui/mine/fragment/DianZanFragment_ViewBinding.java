/*
 * Looks up each view the fragment's layout needs, stores it in the matching field, and routes
 * clicks on edit_clear, edit_delete and img_load to onViewClicked. unbind reverses this by nulling
 * those fields and detaching the click listeners.
 */
package com.torrato.weather.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.weather.R;

public class DianZanFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a second unbind call fail.
     */
    private DianZanFragment target;

    /**
     * These click-bound views are kept here so unbind can still detach their listeners after the
     * fragment's fields are nulled.
     */
    private View view7f08009d;
    private View view7f08009e;
    private View view7f0800e6;

    @UiThread
    public DianZanFragment_ViewBinding(final DianZanFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView* throws IllegalStateException, naming the quoted field, if the layout
        // lacks the id.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.edit_clear, "field 'editClear' and method 'onViewClicked'");
        target.editClear = Utils.castView(view, R.id.edit_clear, "field 'editClear'", TextView.class);
        view7f08009d = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onViewClicked'");
        target.editDelete = Utils.castView(view, R.id.edit_delete, "field 'editDelete'", TextView.class);
        view7f08009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_load, "field 'imgLoad' and method 'onViewClicked'");
        target.imgLoad = Utils.castView(view, R.id.img_load, "field 'imgLoad'", ImageView.class);
        view7f0800e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swiperefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DianZanFragment target = this.target;
        // unbind may run once per binding; a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a call that reaches this point
        // cannot run the nulling twice.
        this.target = null;

        // The fragment's callbacks test these fields for null to learn that its views are gone.
        target.recyclerview = null;
        target.editClear = null;
        target.editDelete = null;
        target.edit = null;
        target.imgLoad = null;
        target.swiperefresh = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the click callbacks.
        view7f08009d.setOnClickListener(null);
        view7f08009d = null;
        view7f08009e.setOnClickListener(null);
        view7f08009e = null;
        view7f0800e6.setOnClickListener(null);
        view7f0800e6 = null;
    }
}
