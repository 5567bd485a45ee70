/*
 * Builder collects a layout id, a cancel flag and texts keyed by view id; show builds a fresh
 * untitled dialog from them, fills each TextView and shows it. Click listeners go on the returned
 * dialog, since its views exist only once show has set the content.
 */
package com.torrato.foundation.utils.alertdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog showing a layout of the caller's, built by {@link Builder}.
 */
public class MyAlertDialog extends Dialog {

    private MyAlertDialog(Context context) {
        super(context);
        // This has to run before setContentView, which is why it sits in the constructor rather
        // than in show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private final Activity mActivity;
        private int mLayoutId;
        private boolean mCancelable = true;
        /**
         * Keyed by view id, so a second setText for the same id replaces the first text.
         */
        private final SparseArray<CharSequence> mTexts = new SparseArray<>();

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder setContentView(@LayoutRes int layoutId) {
            this.mLayoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        /**
         * Text for a TextView of the layout, set when the dialog is shown.
         */
        public Builder setText(@IdRes int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        public MyAlertDialog show() {
            // Each call builds a new dialog, so calling show twice yields two separate dialogs.
            MyAlertDialog dialog = new MyAlertDialog(mActivity);
            dialog.setContentView(mLayoutId);
            dialog.setCancelable(mCancelable);
            // Each key must be the id of a TextView in the layout, or the cast fails.
            for (int i = 0; i < mTexts.size(); i++) {
                ((TextView) dialog.findViewById(mTexts.keyAt(i))).setText(mTexts.valueAt(i));
            }
            dialog.show();
            return dialog;
        }
    }
}
