/*
 * Connects MineActivity to its layout. Each profile view is looked up by id in a root view and
 * stored in the activity's matching field. Ten clickable views get a listener that forwards to
 * onViewClicked. unbind undoes both halves and can run only once per binding. The root is either a
 * view passed in or the activity's decor view.
 */
package com.torrato.weather.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.weather.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * One field per clickable view keeps the view itself, so unbind can detach its listener after
   * the activity's fields are nulled. editView has no activity field at all.
   */
  private View avatarView;

  private View shoucangView;

  private View changepasswordView;

  private View aboutappView;

  private View clearView;

  private View suggestView;

  private View shareView;

  private View callusView;

  private View loginoutView;

  private View editView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searching from the decor view means the content view must be set before this constructor
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout and uses this text to name the
    // field and method that asked for it. castView then checks the view's type in the same way.
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mineAvatar' and method 'onViewClicked'");
    target.mineAvatar = Utils.castView(view, R.id.mine_avatar, "field 'mineAvatar'", CircleImageView.class);
    avatarView = view;
    // The listener passes the clicked view on, so onViewClicked can switch on its id. Rapid
    // repeated taps are suppressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineSex = Utils.findRequiredViewAsType(source, R.id.mine_sex, "field 'mineSex'", TextView.class);
    target.mineAge = Utils.findRequiredViewAsType(source, R.id.mine_age, "field 'mineAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_shoucang, "field 'mineShoucang' and method 'onViewClicked'");
    target.mineShoucang = Utils.castView(view, R.id.mine_shoucang, "field 'mineShoucang'", LinearLayout.class);
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_changepassword, "field 'mineChangepassword' and method 'onViewClicked'");
    target.mineChangepassword = Utils.castView(view, R.id.mine_changepassword, "field 'mineChangepassword'", LinearLayout.class);
    changepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_aboutapp, "field 'mineAboutapp' and method 'onViewClicked'");
    target.mineAboutapp = Utils.castView(view, R.id.mine_aboutapp, "field 'mineAboutapp'", LinearLayout.class);
    aboutappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clear, "field 'mineClear' and method 'onViewClicked'");
    target.mineClear = Utils.castView(view, R.id.mine_clear, "field 'mineClear'", LinearLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_suggest, "field 'mineSuggest' and method 'onViewClicked'");
    target.mineSuggest = Utils.castView(view, R.id.mine_suggest, "field 'mineSuggest'", LinearLayout.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onViewClicked'");
    target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_callus, "field 'mineCallus' and method 'onViewClicked'");
    target.mineCallus = Utils.castView(view, R.id.mine_callus, "field 'mineCallus'", LinearLayout.class);
    callusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_loginout, "field 'mineLoginout' and method 'onViewClicked'");
    target.mineLoginout = Utils.castView(view, R.id.mine_loginout, "field 'mineLoginout'", TextView.class);
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineCache = Utils.findRequiredViewAsType(source, R.id.mine_cache, "field 'mineCache'", TextView.class);
    target.mineVersionname = Utils.findRequiredViewAsType(source, R.id.mine_versionname, "field 'mineVersionname'", TextView.class);
    target.mPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.privacy_protocol_mine, "field 'mPrivacyProtocol'", TextView.class);
    // mine_edit has only a click binding: the description names the method alone, and no activity
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.mine_edit, "method 'onViewClicked'");
    editView = view;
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
    MineActivity target = this.target;
    // Nulling target before anything else makes a second call fail here, rather than reach the
    // listener views that were already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields means the activity no longer holds these views after unbinding.
    target.mineAvatar = null;
    target.mineName = null;
    target.mineSex = null;
    target.mineAge = null;
    target.mineShoucang = null;
    target.mineChangepassword = null;
    target.mineAboutapp = null;
    target.mineClear = null;
    target.mineSuggest = null;
    target.mineShare = null;
    target.mineCallus = null;
    target.mineLoginout = null;
    target.mineCache = null;
    target.mineVersionname = null;
    target.mPrivacyProtocol = null;

    // Each anonymous listener captures target. Removing it before releasing the view reference
    // breaks the link from the view back to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    changepasswordView.setOnClickListener(null);
    changepasswordView = null;
    aboutappView.setOnClickListener(null);
    aboutappView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    callusView.setOnClickListener(null);
    callusView = null;
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
