/*
 * Binds UserInfoActivity's views from a root view. Avatar, sex and birthday are both fields and
 * click targets, the name field is only a field, and save is only a click target. Each click
 * target gets its own DebouncingOnClickListener that forwards the clicked view, and that View is
 * kept so unbind can detach it. unbind nulls the four activity fields and removes the four
 * listeners. It throws IllegalStateException if run a second time.
 */
package com.torrato.weather.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.weather.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UserInfoActivity. The four clickable views all forward to onViewClicked(View), which
 * branches on the id.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * These View fields are kept for unbind; saveView in particular has no activity field through
     * which it could be reached.
     */
    private View avatarView;

    private View sexView;

    private View birthdayView;

    private View saveView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.userinfo_avatar, "field 'userinfoAvatar' and method 'onViewClicked'");
        // castView throws if the view at this id is not a CircleImageView, naming 'userinfoAvatar'
        // in the message.
        target.userinfoAvatar = Utils.castView(view, R.id.userinfo_avatar, "field 'userinfoAvatar'", CircleImageView.class);
        avatarView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread's next pass
        // after the last one, so a double tap does not open two pickers or send save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name field has no click handler, so findRequiredViewAsType finds and casts it in one
        // step.
        target.userinfoTruename = Utils.findRequiredViewAsType(source, R.id.userinfo_truename, "field 'userinfoTruename'", EditText.class);
        view = Utils.findRequiredView(source, R.id.userinfo_sex, "field 'userinfoSex' and method 'onViewClicked'");
        target.userinfoSex = Utils.castView(view, R.id.userinfo_sex, "field 'userinfoSex'", TextView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_birthday, "field 'userinfoBirthday' and method 'onViewClicked'");
        target.userinfoBirthday = Utils.castView(view, R.id.userinfo_birthday, "field 'userinfoBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // userinfo_save has a click handler but no field, so only the View is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.userinfo_save, "method 'onViewClicked'");
        saveView = view;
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
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, so a repeated call fails at the
        // check above.
        this.target = null;

        target.userinfoAvatar = null;
        target.userinfoTruename = null;
        target.userinfoSex = null;
        target.userinfoBirthday = null;

        // Each anonymous listener holds the activity, so removing them stops the views from
        // keeping it reachable after unbind.
        avatarView.setOnClickListener(null);
        avatarView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
