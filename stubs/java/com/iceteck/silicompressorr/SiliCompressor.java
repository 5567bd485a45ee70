// Stand-in for SiliCompressor: images are scaled down and saved as JPEG, videos are copied; each
// result goes to a new file with a unique name.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.atomic.AtomicInteger;

public class SiliCompressor {
    private static final int MAX_SIDE = 1280;
    private static final AtomicInteger counter = new AtomicInteger();

    /** The file work needs no context. */
    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    private static String uniqueName(String prefix, String ext) {
        return prefix + System.currentTimeMillis() + "_" + counter.incrementAndGet() + ext;
    }

    /** Decodes the image so its long side is at most 1280 px and writes it as JPEG (quality 80). */
    public String compress(String srcImagePath, File destinationDir) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcImagePath, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcImagePath, o);
        if (bitmap == null) throw new IOException("cannot decode " + srcImagePath);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) { // the power-of-two sampling left it larger: scale the rest of the way
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
                    bitmap.getHeight() * MAX_SIDE / side, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        destinationDir.mkdirs();
        File out = new File(destinationDir, uniqueName("IMG_", ".jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /** Copies the video (a path or a file: uri) into destDirPath; null if the copy fails. */
    public String compressVideo(String srcVideoPath, String destDirPath) throws URISyntaxException {
        File src = srcVideoPath.startsWith("file:") ? new File(new URI(srcVideoPath)) : new File(srcVideoPath);
        String name = src.getName();
        File dir = new File(destDirPath);
        dir.mkdirs();
        File out = new File(dir, uniqueName("VID_", name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp4"));
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } catch (IOException e) {
            Log.e("SiliCompressor", "video copy failed", e);
            return null;
        }
        return out.getAbsolutePath();
    }
}
