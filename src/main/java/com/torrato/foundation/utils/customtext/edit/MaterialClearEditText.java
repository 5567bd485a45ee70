/*
 * Shows the clear icon as the right compound drawable only while the field has text, rechecking on
 * every text change, and treats an ACTION_UP over the icon's strip at the right edge as a tap on
 * it.
 */
package com.torrato.foundation.utils.customtext.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon at its right end while it holds text; a tap on the icon empties
 * the field.
 */
public class MaterialClearEditText extends AppCompatEditText {

    private Drawable mClear;

    public MaterialClearEditText(Context context) {
        this(context, null);
    }

    public MaterialClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here a 20 dp square.
        mClear.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before mClear exists.
        if (mClear != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            // Emptying the text calls onTextChanged, which removes the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClear : null, drawables[3]);
    }
}
