/*
 * Connects PingLunFragment's layout views to its fields. The constructor finds each view by id,
 * casts it to the field's type, and stores it on the fragment. It routes clicks on the clear
 * button, the delete button and the empty image to onViewClicked through
 * DebouncingOnClickListener. unbind undoes all of this exactly once.
 */
package com.torrato.weather.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PingLunFragment_ViewBinding implements Unbinder {
  private PingLunFragment target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View editClearView;
  private View editDeleteView;
  private View imgLoadView;

  @UiThread
  public PingLunFragment_ViewBinding(final PingLunFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field and method given here.
    view = Utils.findRequiredView(source, R.id.edit_clear, "field 'editClear' and method 'onViewClicked'");
    target.editClear = Utils.castView(view, R.id.edit_clear, "field 'editClear'", TextView.class);
    editClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onViewClicked'");
    target.editDelete = Utils.castView(view, R.id.edit_delete, "field 'editDelete'", TextView.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_load, "field 'imgLoad' and method 'onViewClicked'");
    target.imgLoad = Utils.castView(view, R.id.img_load, "field 'imgLoad'", ImageView.class);
    imgLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swiperefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunFragment target = this.target;
    // A second unbind throws; target is cleared first so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's callbacks detect that the view is gone by
    // testing swiperefresh for null.
    target.recyclerview = null;
    target.editClear = null;
    target.editDelete = null;
    target.edit = null;
    target.imgLoad = null;
    target.swiperefresh = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    editClearView.setOnClickListener(null);
    editClearView = null;
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    imgLoadView.setOnClickListener(null);
    imgLoadView = null;
  }
}
