/*
 * Connects ForgetPasswordVerifyMemberActivity to its layout. Each bound field is looked up by id
 * under a root view and cast to its declared type, and clicks on the next button are sent to
 * onViewClicked. unbind undoes this by nulling the activity's fields and removing the listener,
 * and it may be called only once.
 */
package com.torrato.weather.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.foundation.utils.customtext.edit.MaterialClearEditText;
import com.torrato.weather.R;

public class ForgetPasswordVerifyMemberActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ForgetPasswordVerifyMemberActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's fields are cleared.
     */
    private View view2131230913;

    @UiThread
    public ForgetPasswordVerifyMemberActivity_ViewBinding(ForgetPasswordVerifyMemberActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordVerifyMemberActivity_ViewBinding(final ForgetPasswordVerifyMemberActivity target, View source) {
        this.target = target;

        View view;
        target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", MaterialClearEditText.class);
        target.forgetVerify = Utils.findRequiredViewAsType(source, R.id.forget_verify, "field 'forgetVerify'", MaterialClearEditText.class);
        target.forgetVerificationCode = Utils.findRequiredViewAsType(source, R.id.forget_verification_code, "field 'forgetVerificationCode'", ImageView.class);
        target.forgetHintError = Utils.findRequiredViewAsType(source, R.id.forget_hint_error, "field 'forgetHintError'", LinearLayout.class);
        // The button is fetched as a plain View first because the same reference is stored below
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.forget_next, "field 'forgetNext' and method 'onViewClicked'");
        target.forgetNext = Utils.castView(view, R.id.forget_next, "field 'forgetNext'", Button.class);
        view2131230913 = view;
        // The debouncing listener drops clicks that arrive before it has re-enabled itself after a
        // click, so a quick double tap runs the check once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.forgetHintText = Utils.findRequiredViewAsType(source, R.id.forget_hint_text, "field 'forgetHintText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordVerifyMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgetPhone = null;
        target.forgetVerify = null;
        target.forgetVerificationCode = null;
        target.forgetHintError = null;
        target.forgetNext = null;
        target.forgetHintText = null;

        view2131230913.setOnClickListener(null);
        view2131230913 = null;
    }
}
