// Stand-in for XPopup BasePopupView: a dimmed full-window layer added to the activity's decor
// view, holding the subclass layout; a tap on the dim area dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The back key is not handled here, so it does not dismiss the popup, unlike XPopup, which
 * dismisses on back press by default.
 */
public abstract class BasePopupView extends FrameLayout {
    public boolean autoOpenSoftInput;
    int gravity = Gravity.CENTER;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout has been inflated into the popup. */
    protected void onCreate() {
    }

    /**
     * The popup appears at once and dismiss() removes it at once; XPopup animates the shadow and
     * the content in and out.
     */
    public BasePopupView show() {
        if (isShow()) return this;
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = gravity;
            content.setClickable(true); // taps inside the content must not reach the dim layer
            addView(content);
            created = true;
            onCreate();
        }
        Context c = getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        ((ViewGroup) ((Activity) c).getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        EditText edit = autoOpenSoftInput ? firstEditText(this) : null;
        if (edit != null) {
            edit.requestFocus();
            edit.post(() -> ((InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(edit, 0));
        }
        return this;
    }

    public void dismiss() {
        if (!isShow()) return;
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
