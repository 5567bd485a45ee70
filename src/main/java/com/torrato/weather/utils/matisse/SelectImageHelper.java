/*
 * Opens the Matisse media picker from an activity with preset options, each variant differing in
 * media type, camera capture, theme and orientation lock. Every variant starts it with the same
 * request code, so the activity's result handler cannot tell which picker returned.
 */
package com.torrato.weather.utils.matisse;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.torrato.weather.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public  class SelectImageHelper {

    // 选择结果的请求码
    public static final int REQUEST_CODE_CHOOSE = 1;

    /**
     * Adds a camera-capture entry, the dark theme and a portrait lock. The capture authority is
     * authorities plus ".fileProvider", so "my.app" becomes "my.app.fileProvider".
     */
    public static void selectImage(Activity context, int maxSelectable,String authorities) {
        // 选择图片
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .captureStrategy(new CaptureStrategy(true, authorities+".fileProvider"))
                .capture(true)
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Shows only videos, offers no camera capture, and lets the picker rotate freely.
     */
    public static void selectVideo(Activity context, int maxSelectable) {
        Matisse.from(context)
                .choose(MimeType.ofVideo())
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Same image picker, but with no camera capture, no custom theme and no orientation lock.
     */
    public static void selectImage(Activity context, int maxSelectable) {
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE_CHOOSE);

    }
}
