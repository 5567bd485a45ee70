/*
 * Makes a Glide bitmap transformation that center-crops the image to the requested size and then
 * rounds its corners, keeping some corners square when asked. transform crops first and hands the
 * result to roundCrop, which paints the rounded shape and then paints square patches back over the
 * chosen corners. getId builds one string from the class name, the radius and the four corner
 * flags. updateDiskCacheKey, equals and hashCode all use that string, so two instances with the
 * same settings count as the same transformation for caching.
 */
package com.torrato.weather.ui.main;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CenterCropRoundCornerTransform extends CenterCrop {
    /**
     * Radius in pixels. It is used both as the corner radius and as the side of each square patch
     * that restores a sharp corner.
     */
    private float radius = 0f;

    /**
     * True keeps the corner rounded. False makes roundCrop paint a radius-sized square over that
     * corner so it comes out sharp. All four corners are rounded by default.
     */
    private boolean exceptLeftTop = true;
    private boolean exceptRightTop = true;
    private boolean exceptLeftBottom = true;
    private boolean exceptRightBottom = true;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }
    public CenterCropRoundCornerTransform(int radius, boolean exceptLeftTop, boolean exceptRightTop,
                                          boolean exceptLeftBottom, boolean exceptRightBottom) {
        this.radius = radius;
        this.exceptLeftTop    = exceptLeftTop;
        this.exceptRightTop   = exceptRightTop;
        this.exceptLeftBottom = exceptLeftBottom;
        this.exceptRightBottom= exceptRightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Corners are computed on the cropped outWidth by outHeight bitmap, not on the source, so
        // the radius is the same whatever the source size is.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when the pool has one, and allocates a new one
        // only when it does not. Both paths use ARGB_4444.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader samples the source at the same coordinates it draws to, so every shape
        // drawn with this paint copies the matching source pixels instead of a flat colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //先绘制圆角矩形，再把不需要圆角的角补成直角
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        if(!exceptLeftTop)
        canvas.drawRect(0f, 0f, radius, radius, paint);
        if(!exceptRightTop)
        canvas.drawRect(canvas.getWidth()-radius, 0f, canvas.getWidth(), radius, paint);
        if(!exceptLeftBottom)
        canvas.drawRect(0f, canvas.getHeight()-radius, radius, canvas.getHeight(), paint);
        if(!exceptRightBottom)
        canvas.drawRect(canvas.getWidth() -radius, canvas.getHeight()-radius, canvas.getWidth(), canvas.getHeight(), paint);
        return  result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key includes the radius and all four flags, so images with different
        // corner settings are cached apart.
        messageDigest.update(getId().getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && getId().equals(((CenterCropRoundCornerTransform) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public String getId(){
        // Radius and corners both go into the cache keys.
        return getClass().getName() + Math.round(radius) + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;

    }
}
