/*
 * Binds HomeWebActivity's mLinearLayout to the view with id container when constructed, throwing
 * if that view is missing. unbind sets the field back to null.
 */
package com.torrato.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.weather.R;

public class HomeWebActivity_ViewBinding implements Unbinder {
  private HomeWebActivity target;

  @UiThread
  public HomeWebActivity_ViewBinding(HomeWebActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWebActivity_ViewBinding(HomeWebActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
