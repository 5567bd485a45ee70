/*
 * One watcher instance listens on every added field, and each text change rechecks all fields,
 * enabling the button only when none is empty.
 */
package com.torrato.foundation.utils.customtext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a button enabled only while every added field holds some text.
 */
public class EditTextInputHelper implements TextWatcher {

    private final View mButton;
    private final List<EditText> mViews = new ArrayList<>();

    public EditTextInputHelper(View button) {
        this.mButton = button;
    }

    public void addViews(EditText... views) {
        for (EditText view : views) {
            mViews.add(view);
            view.addTextChangedListener(this);
        }
        // Sets the button at once for the texts already present; the Editable argument is never
        // read, so null is fine.
        afterTextChanged(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (EditText view : mViews) {
            // Only length is tested, so a field holding spaces counts as filled; with no fields
            // added the button is enabled.
            if (view.getText().length() == 0) {
                mButton.setEnabled(false);
                return;
            }
        }
        mButton.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
