/*
 * Binds ForgetPasswordVerifySettingActivity's eight view fields by id under a root view, failing
 * if a required view is absent or of another type. The next button and the countdown code view are
 * the two clickable views. Each is found as a plain View, cast into its field and kept here, and
 * given a debouncing listener that passes the clicked view to onViewClicked. unbind nulls all
 * eight fields, removes both listeners and refuses to run twice.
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

public class ForgetPasswordVerifySettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as its already-run flag.
     */
    private ForgetPasswordVerifySettingActivity target;

    /**
     * The next button, kept so unbind can detach its listener.
     */
    private View view2131230913;

    /**
     * The countdown code view, kept for the same reason.
     */
    private View view2131230908;

    @UiThread
    public ForgetPasswordVerifySettingActivity_ViewBinding(ForgetPasswordVerifySettingActivity target) {
        // Takes the window's decor view as the root, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordVerifySettingActivity_ViewBinding(final ForgetPasswordVerifySettingActivity target, View source) {
        this.target = target;

        View view;
        target.forgetNewPassword = Utils.findRequiredViewAsType(source, R.id.forget_new_password, "field 'forgetNewPassword'", MaterialClearEditText.class);
        target.forgetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.forget_confirm_password, "field 'forgetConfirmPassword'", MaterialClearEditText.class);
        target.forgetHintText = Utils.findRequiredViewAsType(source, R.id.forget_hint_text, "field 'forgetHintText'", TextView.class);
        target.forgetHintError = Utils.findRequiredViewAsType(source, R.id.forget_hint_error, "field 'forgetHintError'", LinearLayout.class);
        // The same View reference fills the field and receives the listener, so both point at one
        // widget.
        view = Utils.findRequiredView(source, R.id.forget_next, "field 'forgetNext' and method 'onViewClicked'");
        target.forgetNext = Utils.castView(view, R.id.forget_next, "field 'forgetNext'", Button.class);
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", MaterialClearEditText.class);
        // Lookups run in a different order from the field declarations, which is fine because each
        // field is assigned on its own.
        view = Utils.findRequiredView(source, R.id.forget_code_view, "field 'forgetCodeView' and method 'onViewClicked'");
        target.forgetCodeView = Utils.castView(view, R.id.forget_code_view, "field 'forgetCodeView'", CountdownView.class);
        view2131230908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view on lets the activity's switch choose between the
                // send-code and next branches.
                target.onViewClicked(p0);
            }
        });
        target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", MaterialClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordVerifySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared so they no longer point at this layout's widgets.
        target.forgetNewPassword = null;
        target.forgetConfirmPassword = null;
        target.forgetHintText = null;
        target.forgetHintError = null;
        target.forgetNext = null;
        target.forgetPhone = null;
        target.forgetCodeView = null;
        target.forgetCode = null;

        view2131230913.setOnClickListener(null);
        view2131230913 = null;
        view2131230908.setOnClickListener(null);
        view2131230908 = null;
    }
}
