/*
 * ButterKnife view binding for ZaiQingActivity: the constructor finds the input, grid, submit and
 * count views by id, stores them in the activity's fields and routes submit clicks to
 * onViewClicked, while unbind reverses all of it.
 */
package com.torrato.weather.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.weather.R;

public class ZaiQingActivity_ViewBinding implements Unbinder {
  private ZaiQingActivity target;

  private View zaiqingSubmitView;

  @UiThread
  public ZaiQingActivity_ViewBinding(ZaiQingActivity target) {
    // Binds against the whole window, so it has to run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZaiQingActivity_ViewBinding(final ZaiQingActivity target, View source) {
    this.target = target;

    View view;
    target.zaiqingInput = Utils.findRequiredViewAsType(source, R.id.zaiqing_input, "field 'zaiqingInput'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.zaiqing_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zaiqing_submit, "field 'zaiqingSubmit' and method 'onViewClicked'");
    target.zaiqingSubmit = Utils.castView(view, R.id.zaiqing_submit, "field 'zaiqingSubmit'", TextView.class);
    zaiqingSubmitView = view;
    // ButterKnife's debouncing listener ignores further clicks until the frame after one is
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zaiqingCount = Utils.findRequiredViewAsType(source, R.id.zaiqing_count, "field 'zaiqingCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZaiQingActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zaiqingInput = null;
    target.recyclerview = null;
    target.zaiqingSubmit = null;
    target.zaiqingCount = null;

    // Removing the listener drops its reference to the activity.
    zaiqingSubmitView.setOnClickListener(null);
    zaiqingSubmitView = null;
  }
}
