/*
 * Looks up AboutUsActivity's two required text views in a root view and stores them in its fields;
 * unbind clears them and may be called only once.
 */
package com.torrato.weather.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.weather.R;

/**
 * Binds AboutUsActivity's two text views. There is no click.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // The single-argument form uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // A view missing from the layout, or of another type, makes this throw rather than leave
        // the field null.
        target.aboutName = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'aboutName'", TextView.class);
        target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutName = null;
        target.aboutVersion = null;
    }
}
