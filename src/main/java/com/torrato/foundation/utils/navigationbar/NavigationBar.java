/*
 * Setters only record values; builder inflates the bar, applies them and inserts it, so builder
 * must run after the activity's setContentView and after all setters, and setText only after
 * builder. A zero resource id means unset for icons and colours.
 */
package com.torrato.foundation.utils.navigationbar;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.weather.R;

/**
 * Builds a title bar (R.layout.navigation_bar) and puts it first in the activity's layout root,
 * which should be a vertical LinearLayout. Without a left icon the left side shows text ("返回"
 * unless set); a left tap finishes the activity unless a listener is set. Colours are resource ids.
 */
public class NavigationBar {

    private final Activity mActivity;
    /**
     * Set only by builder; setText reads it.
     */
    private View mBar;
    private String mTitle;
    private String mLeftText;
    private int mLeftIcon;
    private int mRightIcon;
    private int mBackgroundColor;
    private int mTitleTextColor;
    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;

    private NavigationBar(Activity activity) {
        this.mActivity = activity;
        // Default left action, captured at construction; setLeftClickListener replaces it.
        this.mLeftClickListener = v -> activity.finish();
    }

    /**
     * A new bar for activity on every call.
     */
    public static NavigationBar getInstance(Activity activity) {
        return new NavigationBar(activity);
    }

    public NavigationBar setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public NavigationBar setLefText(String leftText) {
        this.mLeftText = leftText;
        return this;
    }

    public NavigationBar setLeftIcon(@DrawableRes int leftIcon) {
        this.mLeftIcon = leftIcon;
        return this;
    }

    public NavigationBar setRightIcon(@DrawableRes int rightIcon) {
        this.mRightIcon = rightIcon;
        return this;
    }

    public NavigationBar setLeftClickListener(View.OnClickListener listener) {
        this.mLeftClickListener = listener;
        return this;
    }

    public NavigationBar setRightClickListener(View.OnClickListener listener) {
        this.mRightClickListener = listener;
        return this;
    }

    public NavigationBar setBackgroundColor(@ColorRes int color) {
        this.mBackgroundColor = color;
        return this;
    }

    public NavigationBar setTitleTextColor(@ColorRes int color) {
        this.mTitleTextColor = color;
        return this;
    }

    public NavigationBar builder() {
        // The first child of the content frame is the root of the layout passed to setContentView,
        // so that call must come first.
        ViewGroup root = (ViewGroup) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        // Passing root with attachToRoot false gives the bar layout params suited to root's type
        // without adding it yet.
        mBar = LayoutInflater.from(mActivity).inflate(R.layout.navigation_bar, root, false);
        ImageView leftImage = mBar.findViewById(R.id.left_image);
        TextView leftText = mBar.findViewById(R.id.left_text);
        TextView title = mBar.findViewById(R.id.center_title);
        ImageView rightImage = mBar.findViewById(R.id.right_image);

        title.setText(mTitle);
        if (mLeftIcon != 0) {
            leftImage.setImageResource(mLeftIcon);
            leftImage.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.GONE);
        } else {
            // Without a left icon only the text is set; the image's visibility is not touched
            // here.
            leftText.setText(mLeftText != null ? mLeftText : "返回");
        }
        // Both left views share one listener, so it fires whichever of them is shown.
        leftImage.setOnClickListener(mLeftClickListener);
        leftText.setOnClickListener(mLeftClickListener);
        if (mRightIcon != 0) {
            rightImage.setImageResource(mRightIcon);
            rightImage.setVisibility(View.VISIBLE);
            // The right listener is attached only together with a right icon.
            rightImage.setOnClickListener(mRightClickListener);
        }
        if (mBackgroundColor != 0) {
            // Colour ids are resolved here, so setters called after builder do not change this
            // bar.
            mBar.setBackgroundColor(ContextCompat.getColor(mActivity, mBackgroundColor));
        }
        if (mTitleTextColor != 0) {
            int color = ContextCompat.getColor(mActivity, mTitleTextColor);
            title.setTextColor(color);
            leftText.setTextColor(color);
        }
        // Index 0 puts the bar above the existing content; each further builder call inserts
        // another bar.
        root.addView(mBar, 0);
        return this;
    }

    /**
     * Sets the text of a TextView in the built bar, e.g. R.id.center_title.
     */
    public void setText(@IdRes int viewId, String text) {
        ((TextView) mBar.findViewById(viewId)).setText(text);
    }
}
