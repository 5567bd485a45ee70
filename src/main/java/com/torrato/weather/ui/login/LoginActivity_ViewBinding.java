/*
 * Wires LoginActivity's views and clicks from a view tree and undoes this in unbind. Plain fields
 * are looked up by id with a type check. Each clickable view is looked up once, cast into its
 * field when it has one, kept in a private field, and given a debouncing listener that calls
 * onViewClicked. unbind nulls the activity's fields and removes each stored listener, so one
 * binding serves one bind and one unbind.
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

/**
 * Binds LoginActivity. All five clickable views forward to onViewClicked(View), which branches on
 * the id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These five View fields keep the clickable views so that unbind can remove their listeners
     * after the activity's own fields are nulled.
     */
    private View loginButtonView;

    private View codeView;

    private View registerButtonView;

    private View switchView;

    private View forgetView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without a source, the lookups run over the window's decor view, so the content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the message names the field.
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
        target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", MaterialClearEditText.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", MaterialClearEditText.class);
        // The description names both the field and the handler, so a missing view reports which of
        // them needs it.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
        // castView checks the type of the view already found, so a single lookup serves both the
        // field and the listener.
        target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
        loginButtonView = view;
        // The debouncing wrapper ignores a click that follows another before its reset runs on the
        // main thread, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerLayout = Utils.findRequiredViewAsType(source, R.id.register_layout, "field 'registerLayout'", LinearLayout.class);
        target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", MaterialClearEditText.class);
        target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", MaterialClearEditText.class);
        view = Utils.findRequiredView(source, R.id.register_code_view, "field 'registerCodeView' and method 'onViewClicked'");
        target.registerCodeView = Utils.castView(view, R.id.register_code_view, "field 'registerCodeView'", CountdownView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", MaterialClearEditText.class);
        view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onViewClicked'");
        target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", Button.class);
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_switch, "field 'loginSwitch' and method 'onViewClicked'");
        target.loginSwitch = Utils.castView(view, R.id.login_switch, "field 'loginSwitch'", TextView.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // login_forget has a click handler but no field, so only the View is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.login_forget, "method 'onViewClicked'");
        forgetView = view;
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
        LoginActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so code that runs later in the
        // activity must not use them.
        target.loginLayout = null;
        target.loginAccount = null;
        target.loginPassword = null;
        target.loginButton = null;
        target.registerLayout = null;
        target.registerPhone = null;
        target.registerCode = null;
        target.registerCodeView = null;
        target.registerPassword = null;
        target.registerButton = null;
        target.loginSwitch = null;

        // The listeners hold the activity as their target, so they are removed from the kept
        // views, and the View references are then dropped too.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
    }
}
