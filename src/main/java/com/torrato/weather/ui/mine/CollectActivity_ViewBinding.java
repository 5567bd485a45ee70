/*
 * Looks up the views of a CollectActivity layout inside a root view, stores them in the activity's
 * fields, and wires three of them to the activity's onViewClicked handler. The constructor does
 * all of the binding at once. unbind reverses it by nulling the activity fields and detaching the
 * listeners, and it can succeed only once per binding.
 */
package com.torrato.weather.ui.mine;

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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Holds the clickable view itself, so unbind can still remove its listener after the activity's
   * own field has been nulled.
   */
  private View editClearView;

  private View editDeleteView;

  private View imgLoadView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Searching from the decor view means the activity's content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // The text is used only in the error raised when the id is missing, and it names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.edit_clear, "field 'editClear' and method 'onViewClicked'");
    target.editClear = Utils.castView(view, R.id.edit_clear, "field 'editClear'", TextView.class);
    editClearView = view;
    // All three clickable views share onViewClicked, which tells them apart by view id. Rapid
    // repeated taps are suppressed by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onViewClicked'");
    target.editDelete = Utils.castView(view, R.id.edit_delete, "field 'editDelete'", TextView.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_load, "field 'imgLoad' and method 'onViewClicked'");
    target.imgLoad = Utils.castView(view, R.id.img_load, "field 'imgLoad'", ImageView.class);
    imgLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swiperefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // Clearing target first makes a second unbind fail here, instead of calling methods on view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.editClear = null;
    target.editDelete = null;
    target.edit = null;
    target.imgLoad = null;
    target.swiperefresh = null;

    editClearView.setOnClickListener(null);
    editClearView = null;
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    imgLoadView.setOnClickListener(null);
    imgLoadView = null;
  }
}
