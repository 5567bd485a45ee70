/*
 * Compresses images and videos on an executor and reports results through a Handler tied to the
 * calling activity. The shared instance holds one Handler, the latest single and multiple
 * callbacks, the output folder and the finished paths, so overlapping calls overwrite each other's
 * callbacks. Single-image and video jobs post code 1 or -1. The multi-image job compresses one
 * path per executor task, chaining tasks until the list is empty, then posts 2 or -2. Static
 * helpers also read a file's size and a local video's duration.
 */
package com.torrato.weather.utils.oss;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Created on the first compress call and reused after that, so it keeps a weak reference to
     * that first activity.
     */
    private MyHandler myHandler;
    private File file;

    /**
     * Shared by compressSingleImage and compressVideo. A later call replaces it, so results still
     * pending from an earlier call reach the newer callback.
     */
    private CompressSingleBack mCompressSingleBack;
    private CompressMultipleCallBack mMultipleCallBack;
    private static FileUtils instance;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Output paths of the current multi-image job, in input order; each compressMultipleImage call
     * resets it.
     */
    private ArrayList<String> newUrls;


    public static FileUtils getFileUtils() {
        if (instance == null) {
            // The double-checked creation locks on OssUploadManager.class, not on this class.
            synchronized (OssUploadManager.class) {
                if (instance == null) {
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取文件大小
     *
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        long size = 0;
        FileChannel fc = null;
        try {
            // Returns 0 for a missing path, a directory or any I/O failure, so 0 does not prove
            // the file is empty.
            if (file.exists() && file.isFile()) {
                fc = new FileInputStream(file).getChannel();
                size = fc.size();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (null != fc) {
                try {
                    fc.close();
                } catch (IOException e) {}
            }
        }
        return size;
    }

    /**
     * 获取视频的时长
     * @param url
     * @return
     */
    public static int getLocalVideoDuration(String url) {
        int duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(url);
            // The duration comes back in milliseconds. Any failure, including missing metadata
            // that makes parseInt throw, gives 0.
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return duration;
    }


    public void compressMultipleImage(Activity context, List<String> urls, CompressMultipleCallBack callBack) {
        mMultipleCallBack = callBack;
        if (myHandler == null)
            myHandler = new MyHandler(context);
        // If the folder cannot be created, the callback's error runs directly on the calling
        // thread instead of through the handler.
        file = createSDCardDirFile();
        if (null == file) {
            callBack.error("创建压缩文件夹失败");
            return;
        }
        newUrls = new ArrayList<>();
        upload(context, urls);

    }

    /**
     * Compresses urls.get(0), removes it from the caller's list and recurses for the rest, so the
     * list must be mutable and ends up empty on success. With [a, b], the first task yields a' and
     * newUrls is [a']; the second yields b', newUrls is [a', b'], and code 2 is sent. An empty
     * list makes get(0) throw, which is reported as -2.
     */
    private void upload(Activity context, List<String> urls) {
        if (file == null)
            file = createSDCardDirFile();
        if (file == null) {
            // handleMessage is called directly, so this error runs on the current thread, which is
            // an executor thread for recursive calls.
            myHandler.handleMessage(myHandler.obtainMessage(-2, "创建压缩文件夹失败"));
            return;
        }
        ExecutorUtil.executor(() -> {
            String url = null;
            try {
                // Compression repeats, 100 ms apart, while it returns an empty path or one already
                // produced in this job. If the activity is finishing, the task returns without any
                // callback.
                while (TextUtils.isEmpty(url) || newUrls.contains(url)) {
                    url = SiliCompressor.with(context).compress(urls.get(0), file);
                    if (context.isFinishing()) {
                        return;
                    }

                    sleep();
                }
                urls.remove(0);
                if (null == newUrls) {
                    newUrls = new ArrayList<>();
                }
                newUrls.add(url);
                if (urls.size() == 0) {
                    // Sent to the handler, so callbacks run on its looper, not on the executor
                    // thread.
                    myHandler.sendMessage(myHandler.obtainMessage(2, newUrls));
                } else {
                    upload(context, urls);
                }

            } catch (Exception e) {
                myHandler.sendMessage(myHandler.obtainMessage(-2, "文件压缩失败!"));
                e.printStackTrace();
            }
        });

    }

    /**
     * 压缩单张图片
     * */
    public void compressSingleImage(Activity context, String url, CompressSingleBack callBack) {
        mCompressSingleBack = callBack;
        if (myHandler == null)
            myHandler = new MyHandler(context);
        final File dirFile = createSDCardDirFile();
        if (null == dirFile) {
            // Reported synchronously on the caller's thread through a direct handleMessage call.
            myHandler.handleMessage(myHandler.obtainMessage(-1, "创建压缩文件夹失败"));
            return;
        }
        ExecutorUtil.executor(() -> {
            try {
                String compressPath = SiliCompressor.with(context).compress(url, dirFile);
                // An empty result sends no message, so the callback is never called.
                if (!TextUtils.isEmpty(compressPath))
                    myHandler.sendMessage(myHandler.obtainMessage(1, compressPath));
                // This check and the pause run after the result is posted, so they only delay
                // freeing the executor thread.
                if (context.isFinishing()) {
                    return;
                }
                sleep();
            } catch (Exception e) {
                myHandler.sendMessage(myHandler.obtainMessage(-1, "文件压缩失败!"));
                e.printStackTrace();
            }
        });

    }

    /**
     * Interruption is printed and swallowed, so the thread's interrupt flag stays cleared.
     */
    private static void sleep() {
        try {
            Thread.yield();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 压缩视频
     * @param context
     * @param videoPath 文件地址
     * @param callBack
     */
    public void compressVideo(Activity context, final String videoPath, CompressSingleBack callBack) {
        mCompressSingleBack = callBack;
        if (myHandler == null)
            myHandler = new MyHandler(context);
        // Output goes to the public Downloads folder, and the trailing separator is part of the
        // folder path passed to the compressor.
        String folderName = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
        ExecutorUtil.executor(() -> {
            try {
                // Only URISyntaxException is caught, so any other exception from the compressor
                // ends the task with no callback.
                String compressPath = SiliCompressor.with(context).compressVideo(videoPath, folderName);
                if (!TextUtils.isEmpty(compressPath))
                    myHandler.sendMessage(myHandler.obtainMessage(1, compressPath));
                if (context.isFinishing()) {
                    return;
                }
                sleep();
            } catch (URISyntaxException e) {
                myHandler.sendMessage(myHandler.obtainMessage(-1, "文件压缩失败!"));
                e.printStackTrace();
            }
        });
    }



    public File createSDCardDirFile() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Uses a cardImages folder under the external storage root. The result of mkdirs is
            // ignored, so the returned folder may not exist.
            File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/cardImages");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return dirFile;
        }
        return null;
    }

    /**
     * An inner class, so it reads the outer instance's current callback fields. Codes 1 and -1 go
     * to the single callback, and 2 and -2 go to the multiple one.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        /**
         * Handler's no-argument constructor binds to the looper of the thread that creates it, so
         * the first compress call must come from a thread that has one.
         */
        public MyHandler(Activity context) {
            reference = new WeakReference<>(context);

        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, every result is dropped silently.
            if (reference.get() == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    if (null != mCompressSingleBack) {
                        mCompressSingleBack.error((String) msg.obj);
                    }

                    break;
                case 1:
                    if (null != mCompressSingleBack)
                        mCompressSingleBack.success((String) msg.obj);
                    break;
                case 2:
                    if (null != mMultipleCallBack)
                        mMultipleCallBack.successList((ArrayList<String>) msg.obj);
                    break;
                case -2:
                    if (null != mMultipleCallBack) {
                        mMultipleCallBack.error((String) msg.obj);
                    }
                    break;
            }
        }
    }

    public interface CompressSingleBack {

         void success(String url);

         void error(String error);
    }
    public interface CompressMultipleCallBack {

         void successList(ArrayList<String> urls);

         void error(String error);
    }

}
