/*
 * Connects AlarmActivity's annotated fields and click handler to its layout. The constructor looks
 * up each id and assigns the three fields. It also installs listeners on the image and share views
 * that forward to onViewClicked. unbind undoes all of this. The one-argument constructor searches
 * from the window's decor view, so the content view must be set first, or the required lookups
 * throw.
 */
package com.torrato.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.weather.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  /**
   * Kept so that unbind can clear the image view's listener.
   */
  private View view2131230776;

  /**
   * Kept so that unbind can clear the share view's listener.
   */
  private View view2131230777;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    target.alarmPublishTime = Utils.findRequiredViewAsType(source, R.id.alarm_publish_time, "field 'alarmPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_news_image, "field 'alarmNewsImage' and method 'onViewClicked'");
    target.alarmNewsImage = Utils.castView(view, R.id.alarm_news_image, "field 'alarmNewsImage'", ImageView.class);
    view2131230776 = view;
    // DebouncingOnClickListener ignores a second click on any of these listeners until the main
    // loop has run again, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmNewsContent = Utils.findRequiredViewAsType(source, R.id.alarm_news_content, "field 'alarmNewsContent'", TextView.class);
    // The share view is bound only for its click, so no field receives it.
    view = Utils.findRequiredView(source, R.id.alarm_news_share, "method 'onViewClicked'");
    view2131230777 = view;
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
    AlarmActivity target = this.target;
    // A second unbind throws, because the first call clears target before releasing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmPublishTime = null;
    target.alarmNewsImage = null;
    target.alarmNewsContent = null;

    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
