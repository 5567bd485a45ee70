/*
 * Binds the fragment's views by id and sends clicks on the clear, delete and load views to
 * onViewClicked, while unbind undoes all of it. The constructor fills the target's view fields and
 * keeps the three clickable views so that unbind can remove their listeners. Once unbound, the
 * fragment's view fields are null, which its network callbacks check before touching views.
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

public class ShouCangFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ShouCangFragment target;

  private View editClearClickView;
  private View editDeleteClickView;
  private View imgLoadClickView;

  @UiThread
  public ShouCangFragment_ViewBinding(ShouCangFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the source view, so every id bound here
    // must exist in the fragment's layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_clear, "field 'editClear' and method 'onViewClicked'");
    target.editClear = Utils.castView(view, R.id.edit_clear, "field 'editClear'", TextView.class);
    editClearClickView = view;
    // The debounced listener passes the click to onViewClicked, which chooses its action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onViewClicked'");
    target.editDelete = Utils.castView(view, R.id.edit_delete, "field 'editDelete'", TextView.class);
    editDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_load, "field 'imgLoad' and method 'onViewClicked'");
    target.imgLoad = Utils.castView(view, R.id.img_load, "field 'imgLoad'", ImageView.class);
    imgLoadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swiperefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouCangFragment target = this.target;
    // Rejects a second unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ShouCangFragment's callbacks test these null fields to drop replies that arrive after the
    // view is gone.
    target.recyclerview = null;
    target.editClear = null;
    target.editDelete = null;
    target.edit = null;
    target.imgLoad = null;
    target.swiperefresh = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    editClearClickView.setOnClickListener(null);
    editClearClickView = null;
    editDeleteClickView.setOnClickListener(null);
    editDeleteClickView = null;
    imgLoadClickView.setOnClickListener(null);
    imgLoadClickView = null;
  }
}
