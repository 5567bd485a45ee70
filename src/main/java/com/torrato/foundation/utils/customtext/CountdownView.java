/*
 * Turns the view into a one-minute resend timer: startCountDown saves the current text, disables
 * the view and counts its text down once a second, and onFinish restores the saved text and
 * enables it again.
 */
package com.torrato.foundation.utils.customtext;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "get code" button: startCountDown shows "60s", "59s", … and disables it; after 60 s its
 * own text comes back and it is enabled again.
 */
public class CountdownView extends AppCompatTextView {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private CharSequence mText;
    private CountDownTimer mTimer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void startCountDown() {
        // While a countdown runs, further calls do nothing until onFinish clears mTimer.
        if (mTimer != null) {
            return;
        }
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive just under whole seconds, so rounding shows 59,987 ms as "60s"
                // rather than "59s".
                setText(Math.round(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText(mText);
                setEnabled(true);
            }
        }.start();
    }
}
