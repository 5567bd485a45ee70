/*
 * Binds MainActivity's views and click handling through ButterKnife. The two-argument constructor
 * looks up each required view under the given root, stores it in the activity's fields and sends
 * clicks on four views to the activity's onViewClicked. unbind reverses this: it clears the
 * activity fields and detaches the listeners. It may run only once per binding.
 */
package com.torrato.weather.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.weather.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These references are kept only so unbind can detach each click listener; the activity's own
   * fields are nulled separately.
   */
  private View addressView;
  private View messageView;
  private View mainTopView;
  private View mineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.main_address, "field 'address'", TextView.class);
    addressView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked. All
    // four clickable views share that one handler, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.main_message, "field 'message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Type-checked lookup with no click handler attached.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.main_refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top, "field 'mainTop' and method 'onViewClicked'");
    target.mainTop = Utils.castView(view, R.id.main_top, "field 'mainTop'", ImageView.class);
    mainTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'scrollview'", NestedScrollView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // main_mine gets a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.main_mine, "method 'onViewClicked'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.address = null;
    target.message = null;
    target.refreshlayout = null;
    target.mainTop = null;
    target.scrollview = null;
    target.mainTitle = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous handlers, which hold the activity as target.
    addressView.setOnClickListener(null);
    addressView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    mainTopView.setOnClickListener(null);
    mainTopView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
