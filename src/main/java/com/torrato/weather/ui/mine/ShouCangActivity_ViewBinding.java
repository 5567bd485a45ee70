/*
 * Wires ShouCangActivity's views once its layout exists. The constructor looks up four required
 * views by id, stores them in the activity's fields, and puts debounced click listeners on the
 * left image and the right title. unbind later nulls those fields and detaches both listeners. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. unbind may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.torrato.weather.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.weather.R;

/**
 * Binds ShouCangActivity's own title bar, tab strip and pager. Both title bar clicks go to
 * onViewClicked, which switches on the view id.
 */
public class ShouCangActivity_ViewBinding implements Unbinder {
  private ShouCangActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own leftImage field is cleared
   * separately.
   */
  private View leftImageView;

  private View rightTitleView;

  @UiThread
  public ShouCangActivity_ViewBinding(ShouCangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouCangActivity_ViewBinding(final ShouCangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_image, "field 'leftImage' and method 'onViewClicked'");
    target.leftImage = Utils.castView(view, R.id.left_image, "field 'leftImage'", ImageView.class);
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so findRequiredViewAsType finds and casts each in one
    // step.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.shoucang_tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shoucang_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouCangActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.rightTitle = null;
    target.tablayout = null;
    target.viewPager = null;

    leftImageView.setOnClickListener(null);
    leftImageView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
