/*
 * Drives the cloud-storage model against the test server with real files written into the app's
 * cache directory, then checks what the server stored and what it serves back. Each test starts
 * the report screen so the model has an activity, then passes the shared record callback to an
 * upload method. All but the last test log in first. Both callback branches write into the
 * one-element outcome array, so a test waits for that slot to be non-null and then reads either
 * the URL list or the error message from it.
 */
package com.torrato.weather.oss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.torrato.weather.AppContext;
import com.torrato.weather.AppTest;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.method.OssInfoModel;
import com.torrato.weather.report.ZaiQingActivityTest;
import com.torrato.weather.ui.home.ZaiQingActivity;
import com.torrato.weather.utils.oss.FileUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Pictures and videos through the cloud-storage model. */
public class OssInfoModelTest extends AppTest {
    /**
     * Shared result slot that waits poll for non-null. JUnit builds a new test instance for each
     * test method, so the slot starts null in every test.
     */
    private final Object[] outcome = {null};
    /**
     * Both branches store into the same slot, so a test tells success from failure only by the
     * value's type: a List of URLs or a String message.
     */
    private final BaseModel.BaseModelIB record = new BaseModel.BaseModelIB() {
        @Override
        public void successful(Object o) {
            outcome[0] = o;
        }

        @Override
        public void failed(ResultsModel r) {
            outcome[0] = r.getErrorMsg();
        }
    };

    /**
     * Writes a blank RGB PNG of the given size into the cache directory and returns its path. The
     * distinct sizes let the first test match each served picture to its source.
     */
    private static String png(String name, int w, int h) throws Exception {
        File f = new File(AppContext.getInstance().getCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /**
     * Reads the whole body of the URL in 8 KB chunks until end of stream, so the served bytes can
     * be compared with the stored file.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void twoPicturesEndInTwoUrlsThatServeThem() throws Exception {
        // The upload path needs a logged-in member, which the shared login helper stores.
        ZaiQingActivityTest.login("13800000000", "123456");
        // A phone's storage, where the compressor writes its copies.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ZaiQingActivity activity = start(ZaiQingActivity.class);
        OssInfoModel model = new OssInfoModel(activity);
        // Two pictures of different sizes, 40x30 and 20x50, go up as one batch.
        model.UpLoadImage(new ArrayList<>(Arrays.asList(png("a.png", 40, 30), png("b.png", 20, 50))), record);
        // The upload starts 3 s after the credentials arrive; the main thread runs on meanwhile.
        waitFor("the upload", () -> {
            // Each poll advances the main looper's clock by 100 ms, so delayed work posted there
            // comes due over repeated polls.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return outcome[0] != null;
        });
        // The slot holds the URL list, in the order the paths were given, which the size table
        // below relies on.
        List<?> urls = (List<?>) outcome[0];
        assertEquals(2, urls.size());
        int[][] sizes = {{40, 30}, {20, 50}};
        for (int i = 0; i < 2; i++) {
            byte[] served = fetch((String) urls.get(i));
            // The bytes fetched over HTTP must equal the file the server stored under that URL.
            assertArrayEquals(Files.readAllBytes(server.storedFile((String) urls.get(i))), served);
            // Decoding the served bytes ties each URL to its source picture: index 0 must be 40
            // wide and 30 high, index 1 20 wide and 50 high.
            Bitmap b = BitmapFactory.decodeByteArray(served, 0, served.length);
            assertEquals(sizes[i][0], b.getWidth());
            assertEquals(sizes[i][1], b.getHeight());
        }

        // The compressor answers on the main thread, where its callers may touch views.
        Thread[] compressedOn = {null};
        // Both callbacks record the current thread, so the thread check holds whether compression
        // succeeds or fails.
        FileUtils.getFileUtils().compressSingleImage(activity, png("d.png", 8, 8), new FileUtils.CompressSingleBack() {
            @Override
            public void success(String url) {
                compressedOn[0] = Thread.currentThread();
            }

            @Override
            public void error(String error) {
                compressedOn[0] = Thread.currentThread();
            }
        });
        waitFor("the compression", () -> compressedOn[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), compressedOn[0]);
    }

    /** A file the compressor can't read goes up as it is, under a key without suffix if its name has no dot. */
    @Test
    public void aFileWithoutSuffixGoesUpAsItIs() throws Exception {
        ZaiQingActivityTest.login("13800000000", "123456");
        // The file holds UTF-8 text with no image header, and its name has no dot.
        File note = new File(AppContext.getInstance().getCacheDir(), "note");
        Files.write(note.toPath(), "灾情记录".getBytes("UTF-8"));
        OssInfoModel model = new OssInfoModel(start(ZaiQingActivity.class));
        // First the single-path overload, whose result is still a list. Its one URL must serve the
        // file's bytes unchanged.
        model.UpLoadImage(note.getPath(), record);
        waitFor("the single upload", () -> outcome[0] != null);
        assertArrayEquals(Files.readAllBytes(note.toPath()), fetch((String) ((List<?>) outcome[0]).get(0)));

        // Cleared so the next wait does not pass at once on the first upload's result.
        outcome[0] = null;
        // Then the batch overload with a one-element list, which needs the looper advanced like
        // the two-picture batch.
        model.UpLoadImage(new ArrayList<>(Arrays.asList(note.getPath())), record);
        waitFor("the batch upload", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return outcome[0] != null;
        });
        assertArrayEquals(Files.readAllBytes(note.toPath()), fetch((String) ((List<?>) outcome[0]).get(0)));
    }

    @Test
    public void aVideoOver30MbIsRefused() throws Exception {
        ZaiQingActivityTest.login("13800000000", "123456");
        File video = new File(AppContext.getInstance().getCacheDir(), "big.mp4");
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            // Sizes the file to 31 × 1024 × 1024 = 32,505,856 bytes without writing content, which
            // puts it above 30 MB.
            f.setLength(31L * 1024 * 1024);
        }
        new OssInfoModel(start(ZaiQingActivity.class)).UpLoadVideo(video.getPath(), record);
        waitFor("the refusal", () -> outcome[0] != null);
        // The refusal arrives through failed, so the slot holds the message text.
        assertEquals("请上传30M以内的视频", outcome[0]);
    }

    @Test
    public void withoutKeyTheServerRefuses() throws Exception {
        // This test does not log in. The expected failure text is what the callback stores.
        new OssInfoModel(start(ZaiQingActivity.class)).UpLoadImage(png("c.png", 4, 4), record);
        waitFor("the refusal", () -> outcome[0] != null);
        assertEquals("请求失败,请稍后重试", outcome[0]);
    }
}
