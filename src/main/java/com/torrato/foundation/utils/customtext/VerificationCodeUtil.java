/*
 * The constructor hooks the ImageView's click to refresh and draws the first code, so mCode is set
 * before isVerifyTrue or getCode can run. Each refresh picks new characters, paints them into a
 * new bitmap and replaces the image, and checks compare against the latest code only.
 */
package com.torrato.foundation.utils.customtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * Draws a random 4-character code, with noise lines, into the ImageView; a tap on it draws a new
 * one. isVerifyTrue checks typed text against the code shown, ignoring case.
 */
public class VerificationCodeUtil {

    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;

    private final ImageView mImageView;
    private final Random mRandom = new Random();
    private String mCode;

    public VerificationCodeUtil(ImageView imageView) {
        this.mImageView = imageView;
        imageView.setOnClickListener(v -> refresh());
        refresh();
    }

    public boolean isVerifyTrue(String typed) {
        // A null typed value gives false, as equalsIgnoreCase does.
        return mCode.equalsIgnoreCase(typed);
    }

    /**
     * The code now shown, for tests that have to type it.
     */
    public String getCode() {
        return mCode;
    }

    private void refresh() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        mCode = code.toString();

        float density = mImageView.getResources().getDisplayMetrics().density;
        int width = (int) (100 * density);
        int height = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFEEEEEE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(24 * density);
        paint.setFakeBoldText(true);
        // Each character gets an equal cell: at density 2 the bitmap is 200 × 80 px, a cell is 50,
        // and character 1 is drawn at x = 60, y = 56.
        int cell = width / LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.save();
            float x = i * cell + cell * 0.2f;
            float y = height * 0.7f;
            // Tilts the character by -15 to 15 degrees around its own drawing point; save and
            // restore keep the tilt off the next character.
            canvas.rotate(mRandom.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(mCode.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(density);
        for (int i = 0; i < 3; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(width), mRandom.nextInt(height),
                    mRandom.nextInt(width), mRandom.nextInt(height), paint);
        }
        mImageView.setImageBitmap(bitmap);
    }

    private int randomColor() {
        // Channels stay below 160, so text and lines come out darker than the 0xEEEEEE background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
