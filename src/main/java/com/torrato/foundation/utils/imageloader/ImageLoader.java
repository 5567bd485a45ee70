package com.torrato.foundation.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images by URL through Glide. A null URL clears the ImageView.
 */
public class ImageLoader {

    /**
     * Sets Glide up with the application context, so the first load does not pay for it.
     */
    public static void init(Context context) {
        Glide.get(context);
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Ties the request to context (an Activity ends it with its lifecycle).
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
