/*
 * Finds ChangePWActivity's three password fields and submit button in a root view, assigns them to
 * its fields, and routes taps on the button to onViewClicked through a debouncing listener. unbind
 * clears the fields, removes the listener and throws if called a second time.
 */
package com.torrato.weather.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.foundation.utils.customtext.edit.MaterialClearEditText;
import com.torrato.weather.R;

/**
 * Binds ChangePWActivity's three password fields and its submit button.
 */
public class ChangePWActivity_ViewBinding implements Unbinder {
    private ChangePWActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View submitView;

    @UiThread
    public ChangePWActivity_ViewBinding(ChangePWActivity target) {
        // Without a given root, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePWActivity_ViewBinding(final ChangePWActivity target, View source) {
        this.target = target;

        View view;
        target.changepwOld = Utils.findRequiredViewAsType(source, R.id.changepw_old, "field 'changepwOld'", MaterialClearEditText.class);
        target.changepwNew = Utils.findRequiredViewAsType(source, R.id.changepw_new, "field 'changepwNew'", MaterialClearEditText.class);
        target.changepwConfirm = Utils.findRequiredViewAsType(source, R.id.changepw_confirm, "field 'changepwConfirm'", MaterialClearEditText.class);
        // The button is found once, stored in the activity field and given the listener, so both
        // refer to the same view.
        view = Utils.findRequiredView(source, R.id.changepw_submit, "field 'changepwSubmit' and method 'onViewClicked'");
        target.changepwSubmit = Utils.castView(view, R.id.changepw_submit, "field 'changepwSubmit'", Button.class);
        submitView = view;
        // The debouncing listener ignores taps that come before the previous one has been handled,
        // so a fast double tap calls onViewClicked once and sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePWActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        this.target = null;

        target.changepwOld = null;
        target.changepwNew = null;
        target.changepwConfirm = null;
        target.changepwSubmit = null;

        // Removing the listener stops a late tap from reaching an activity whose fields are
        // already null.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
