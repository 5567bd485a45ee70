package com.torrato.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.torrato.weather.utils.system.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture off the main thread and saves it to the device's pictures (MediaStore),
 * then toasts the outcome on the main thread.
 */
public class DownloadSaveImg {

    public static void downloadImg(Context context, String url) {
        if (url == null) {
            ToastUtils.show("图片保存失败");
            return;
        }
        Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean saved = false;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                Bitmap bitmap;
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
                // insertImage puts the picture into the shared Pictures collection and returns
                // its uri, or null when the insert failed.
                saved = bitmap != null && MediaStore.Images.Media.insertImage(app.getContentResolver(),
                        bitmap, "weather_" + System.currentTimeMillis(), null) != null;
            } catch (IOException e) {
                e.printStackTrace();
            }
            boolean ok = saved;
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(ok ? "图片保存成功" : "图片保存失败"));
        }).start();
    }
}
