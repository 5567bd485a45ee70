package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Asks before deleting the chosen rows. It deletes nothing itself: confirming posts "删除", and the
 * list screens listening for it delete their chosen rows.
 */
public class DetelePopup extends ClearPopup {

    public DetelePopup(@NonNull Context context, String message) {
        super(context, message, "删除");
    }
}
