package com.torrato.weather.utils.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * The app's entry to the media picker library: starts a selection from an activity and reads the
 * local file paths out of the result intent.
 */
public class Matisse {

    public static com.zhihu.matisse.Matisse from(Activity activity) {
        return com.zhihu.matisse.Matisse.from(activity);
    }

    public static List<String> obtainPathResult(Intent data) {
        return com.zhihu.matisse.Matisse.obtainPathResult(data);
    }
}
