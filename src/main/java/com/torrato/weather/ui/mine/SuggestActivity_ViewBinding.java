/*
 * Looks up the feedback field and submit button in the given root and stores the field in the
 * activity. Debounced submit clicks go to onViewClicked(), which takes no view argument. unbind
 * clears the field and the listener, and throws if called a second time.
 */
package com.torrato.weather.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.weather.R;

/**
 * Binds SuggestActivity's text field and its submit click.
 */
public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity target;

    /**
     * Held only so unbind can detach its listener, since the activity keeps no field for this
     * button.
     */
    private View submitView;

    @UiThread
    public SuggestActivity_ViewBinding(SuggestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
        this.target = target;

        View view;
        target.suggestInput = Utils.findRequiredViewAsType(source, R.id.suggest_input, "field 'suggestInput'", EditText.class);
        // suggest_submit has a click handler but no field, so only the View is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.suggest_submit, "method 'onViewClicked'");
        submitView = view;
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
        SuggestActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suggestInput = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
