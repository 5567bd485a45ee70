/*
 * Binds ForgetPasswordVerifyPhoneActivity's six view fields by id. Clicks on both the code view
 * and the next button go to the same onViewClicked, which receives the clicked view and tells the
 * two apart by id. Each clickable view is found once, cast to its field type and kept in its own
 * field so unbind can detach its listener. unbind nulls the activity's fields, clears both
 * listeners and throws if it has already run.
 */
package com.torrato.weather.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.foundation.utils.customtext.CountdownView;
import com.torrato.foundation.utils.customtext.edit.MaterialClearEditText;
import com.torrato.weather.R;

public class ForgetPasswordVerifyPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is the check for a repeated unbind.
     */
    private ForgetPasswordVerifyPhoneActivity target;

    /**
     * Holds the countdown code view so its listener can be removed in unbind.
     */
    private View view2131230915;

    /**
     * Same role for the next button.
     */
    private View view2131230913;

    @UiThread
    public ForgetPasswordVerifyPhoneActivity_ViewBinding(ForgetPasswordVerifyPhoneActivity target) {
        // The root is the window's decor view, so the layout must be in place before this call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordVerifyPhoneActivity_ViewBinding(final ForgetPasswordVerifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", MaterialClearEditText.class);
        target.forgetVerify = Utils.findRequiredViewAsType(source, R.id.forget_verify, "field 'forgetVerify'", MaterialClearEditText.class);
        view = Utils.findRequiredView(source, R.id.forget_verification_code, "field 'forgetVerificationCode' and method 'onViewClicked'");
        target.forgetVerificationCode = Utils.castView(view, R.id.forget_verification_code, "field 'forgetVerificationCode'", CountdownView.class);
        view2131230915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, which is what lets onViewClicked switch on its
                // id.
                target.onViewClicked(p0);
            }
        });
        target.forgetHintText = Utils.findRequiredViewAsType(source, R.id.forget_hint_text, "field 'forgetHintText'", TextView.class);
        target.forgetHintError = Utils.findRequiredViewAsType(source, R.id.forget_hint_error, "field 'forgetHintError'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.forget_next, "field 'forgetNext' and method 'onViewClicked'");
        target.forgetNext = Utils.castView(view, R.id.forget_next, "field 'forgetNext'", Button.class);
        view2131230913 = view;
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
        ForgetPasswordVerifyPhoneActivity target = this.target;
        // Guards against a second unbind, after which the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgetPhone = null;
        target.forgetVerify = null;
        target.forgetVerificationCode = null;
        target.forgetHintText = null;
        target.forgetHintError = null;
        target.forgetNext = null;

        view2131230915.setOnClickListener(null);
        view2131230915 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
    }
}
