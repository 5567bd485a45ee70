/*
 * Binds the activity's annotated fields to views found by id under a root view, and sends taps on
 * seven of them to onViewClicked through DebouncingOnClickListener. The one-argument constructor
 * uses the window's decor view as that root. Each clickable view is also kept in a field of its
 * own, so unbind can remove its listener after it has nulled the activity's view fields. A second
 * unbind throws.
 */
package com.torrato.weather.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.weather.R;

public class NewsDetailWebActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects that it
   * has already run.
   */
  private NewsDetailWebActivity target;

  /**
   * These view fields keep the clickable views so their listeners can be removed even after the
   * matching fields on the target are nulled.
   */
  private View view2131296601;

  private View view2131296616;

  private View view2131296617;

  private View view2131296414;

  private View view2131296618;

  private View view2131296619;

  private View view2131296612;

  @UiThread
  public NewsDetailWebActivity_ViewBinding(NewsDetailWebActivity target) {
    // Uses the decor view, so every id is looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailWebActivity_ViewBinding(final NewsDetailWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.wvContentLayout = Utils.findRequiredViewAsType(source, R.id.wv_content_layout, "field 'wvContentLayout'", NestedScrollView.class);
    target.wvPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.wv_placeholder_layout, "field 'wvPlaceHolderLayout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.ww_placeholder_text, "field 'textView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.newsdetail_webview, "field 'webView'", WebView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.newsdetail_recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The view is needed both as a field and as a click source, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.newsdetail_bianji, "field 'newsdetailBianji' and method 'onViewClicked'");
    target.newsdetailBianji = Utils.castView(view, R.id.newsdetail_bianji, "field 'newsdetailBianji'", LinearLayout.class);
    view2131296601 = view;
    // Each listener captures the final target and calls its onViewClicked with the tapped view,
    // which then switches on the view id; the debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsdetail_pinglun, "field 'newsdetailPinglun' and method 'onViewClicked'");
    target.newsdetailPinglun = Utils.castView(view, R.id.newsdetail_pinglun, "field 'newsdetailPinglun'", RelativeLayout.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsdetail_shoucang, "field 'newsdetailShoucang' and method 'onViewClicked'");
    target.newsdetailShoucang = Utils.castView(view, R.id.newsdetail_shoucang, "field 'newsdetailShoucang'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsdetail_dianzan, "field 'newsdetailDianzan' and method 'onViewClicked'");
    target.newsdetailDianzan = Utils.castView(view, R.id.newsdetail_dianzan, "field 'newsdetailDianzan'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsdetail_share, "field 'newsdetailShare' and method 'onViewClicked'");
    target.newsdetailShare = Utils.castView(view, R.id.newsdetail_share, "field 'newsdetailShare'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are bound as fields only, with no click listener.
    target.pinglunNum = Utils.findRequiredViewAsType(source, R.id.newsdetail_pinglun_num, "field 'pinglunNum'", TextView.class);
    target.allpinglun = Utils.findRequiredViewAsType(source, R.id.newsdetail_allpinglun, "field 'allpinglun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_un_collect, "field 'linearUnCollect' and method 'onViewClicked'");
    target.linearUnCollect = Utils.castView(view, R.id.linear_un_collect, "field 'linearUnCollect'", LinearLayout.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_collect, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.linear_collect, "field 'linearLayout'", LinearLayout.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first so that a second call throws. The view fields are then nulled and
   * each stored view's listener removed, because those listeners hold the activity through the
   * captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsDetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContentLayout = null;
    target.wvPlaceHolderLayout = null;
    target.textView = null;
    target.webView = null;
    target.recyclerview = null;
    target.newsdetailBianji = null;
    target.newsdetailPinglun = null;
    target.newsdetailShoucang = null;
    target.newsdetailDianzan = null;
    target.newsdetailShare = null;
    target.pinglunNum = null;
    target.allpinglun = null;
    target.linearUnCollect = null;
    target.linearLayout = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
  }
}
