/*
 * Uploads images and videos to an OSS bucket and reports the outcome to a caller-supplied
 * OssInfoModel.MyHandler as messages carrying the what codes declared below. Each public entry
 * point clears the shared URL list, rebuilds the OSS client from the STS credentials in an
 * OssConfigBean, may compress through FileUtils, and then hands one path or a list to one of the
 * two private upload methods. The single-file path sends one success message holding a one-element
 * URL list. The batch path uploads one file at a time, starting the next only from the previous
 * success callback, and collects URLs in the shared list. The client and the list are fields of
 * one shared instance, so overlapping uploads replace each other's client and share the list.
 */
package com.torrato.weather.utils.oss;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.torrato.weather.model.method.OssInfoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OssUploadManager {

    /**
     * Every object key built below starts with one of the folder prefixes and is written into this
     * one bucket.
     */
    private static final String BUCKET_NAME = "lorcoso";
    //访问域名
    private static final String ENDPOINT = com.torrato.weather.config.Constants.OSS_ENDPOINT;
    //上传图片文件夹名
    private static final String UPLOAD_IMAGE = "lorcoso/image/";
    //上传的视频文件夹名
    private static final String UPLOAD_VIDEO = "lorcoso/video/";
    //提示
    public static final int UPLOAD_NULL = 1;
    /**
     * UPLOAD_NULL and UPLOAD_LARGE are also sent by uploadVideo and the batch upload.
     */
    public static final int UPLOAD_LARGE = 2;
    /**
     * Progress payload type differs by path: the single upload sends a Double percentage, the
     * batch upload sends the same value as a String.
     */
    public static final int UPLOAD_PROGRESS = 3;
    public static final int UPLOAD_SUCCESS = 4;
    public static final int UPLOAD_ERROR = 5;
    /**
     * Collects presigned URLs across the recursive batch upload; every public upload call clears
     * it, so starting a new upload while a batch is running empties the URLs gathered so far.
     */
    private ArrayList<String> list = new ArrayList<>();
    //上传文件不存在
    private final static String FILE_NULL = "文件不存在";
    //上传文件太大
    private final static String FILE_LARGE = "文件大小不超过30M";
    /**
     * Lazily created by getOssUploadManager and shared by every caller, which is why oss and list
     * are shared state.
     */
    private static OssUploadManager instance;
    /**
     * Replaced on every initOSSClient call; upload and getUrl use whichever client was set last,
     * so a client must be built before either runs.
     */
    private OSS oss;

    private OssUploadManager() {

    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the inner
     * check stops two threads that both saw null from creating two instances.
     */
    public static OssUploadManager getOssUploadManager() {
        if (instance == null) {
            synchronized (OssUploadManager.class) {
                if (instance == null) {
                    instance = new OssUploadManager();

                }
            }
        }
        return instance;
    }

    /**
     * 上传一张图片
     *
     * @param activity
     * @param path
     * @param ossBean
     * @param handler
     */
    public void uploadImage(final Activity activity, final String path, OssConfigBean ossBean, OssInfoModel.MyHandler handler) {
        if (list != null) {
            list.clear();
        }

        // The client is built before compression starts, so both compression callbacks can upload
        // straight away.
        initOSSClient(activity, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());

        FileUtils.getFileUtils().compressSingleImage(activity, path, new FileUtils.CompressSingleBack() {
            @Override
            public void success(String path) {
                upload(path, UPLOAD_IMAGE, handler);
            }

            @Override
            public void error(String error) {
                // On a compression error the original path is uploaded instead, so a failed
                // compression does not stop the upload.
                upload(path, UPLOAD_IMAGE, handler);
            }
        });

    }


    /**
     * 上传多张图片
     *
     * @param activity
     * @param path
     * @param ossBean
     * @param handler
     */
    public void uploadImage(Activity activity, final List<String> path, OssConfigBean ossBean, OssInfoModel.MyHandler handler) {
        if (list != null) {
            list.clear();
        }

        // Same order as the single-image overload: credentials first, then compression, then
        // upload from the callback.
        initOSSClient(activity, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        FileUtils.getFileUtils().compressMultipleImage(activity, path, new FileUtils.CompressMultipleCallBack() {
            @Override
            public void successList(ArrayList<String> imagePaths) {
                upload(imagePaths, UPLOAD_IMAGE, handler);
            }

            @Override
            public void error(String error) {
                // The batch upload removes entries from whichever list it receives, so on this
                // fallback the caller's own list is emptied as files go up.
                upload(path, UPLOAD_IMAGE, handler);
            }
        });

    }

    /**
     * 上传一个视频
     *
     * @param activity
     * @param path
     * @param ossBean
     * @param myHandler
     */
    public void uploadVideo(final Activity activity, final String path, final OssConfigBean ossBean, final OssInfoModel.MyHandler myHandler) {

        if (list != null) {
            list.clear();
        }

        long size = FileUtils.getFileSize(new File(path));

        // The limit is 1024 * 1024 * 30 = 31,457,280 bytes; a file of exactly that size passes and
        // one byte more is rejected.
        if (size > 1024 * 1024 * 30) {
            // handleMessage runs the handler's code at once on the calling thread, while
            // sendMessage, used in the upload callbacks, queues the message to the handler's
            // looper.
            myHandler.handleMessage(myHandler.obtainMessage(UPLOAD_LARGE, FILE_LARGE));
            return;
        }

        // An empty file is rejected before compression, so a zero-byte video never reaches OSS.
        if (size == 0) {
            myHandler.handleMessage(myHandler.obtainMessage(UPLOAD_NULL, FILE_NULL));
            return;
        }

        FileUtils.getFileUtils().compressVideo(activity, path, new FileUtils.CompressSingleBack() {
            @Override
            public void success(String videoPath) {
                // Unlike the image overloads, the client is built only after compression ends,
                // inside each callback.
                initOSSClient(activity, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
                upload(videoPath, UPLOAD_VIDEO, myHandler);
            }

            @Override
            public void error(String error) {
                initOSSClient(activity, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
                upload(path, UPLOAD_VIDEO, myHandler);

            }
        });

    }


    /**
     * 上传多个视频
     *
     * @param context
     * @param objectKeys
     * @param ossBean
     * @param handler
     */
    public void uploadVideo(Context context, final List<String> objectKeys, final OssConfigBean ossBean, final OssInfoModel.MyHandler handler) {
        if (list != null) {
            list.clear();
        }
        initOSSClient(context, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        // No size check and no compression on this path; the list goes straight to the recursive
        // batch upload.
        upload(objectKeys, UPLOAD_VIDEO, handler);
    }

    /**
     * 上传一个文件
     *
     * @param path
     * @param type
     * @param myHandler
     */
    private void upload(String path, final String type, final OssInfoModel.MyHandler myHandler) {
        //file : 需要上传的文件

        final File file = new File(path);
        // A missing file is reported at once through handleMessage and no request is made.
        if (!file.exists()) {
            myHandler.handleMessage(myHandler.obtainMessage(UPLOAD_NULL, FILE_NULL));
            return;
        }

        String fileName = "";
        if (file.isFile() && file.getName().contains(".")) {
            // The suffix keeps the dot, so "clip.mp4" gives ".mp4". A directory or a name without
            // a dot gets no suffix.
            fileName = file.getName().substring(file.getName().lastIndexOf("."));
        }
        // For example, type "lorcoso/image/", a clock of 12345 ms and the file "a.jpg" give the
        // key "lorcoso/image/alioss_12345.jpg".
        final String objectKey = type + "alioss_" + System.currentTimeMillis() + fileName;

        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, path);
        if (path != null && !path.equals("")) {
            // The percentage is currentSize / totalSize * 100, multiplied by 1.0 first so the
            // division is done in floating point; 512 of 2048 bytes gives 25.0.
            put.setProgressCallback((request, currentSize, totalSize) -> {
                //进度
                myHandler.sendMessage(myHandler.obtainMessage(UPLOAD_PROGRESS, (currentSize * 1.0 / totalSize) * 100));


            });
            //异步上传，可以设置进度回调
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                // The URL is sent with sendMessage so the handler processes it on its own looper;
                // the payload is an ArrayList so it matches the type of the batch success payload.
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    //获取上传后的路径
                    String url = getUrl(request.getObjectKey());
                    //回传上传结果
                    myHandler.sendMessage(myHandler.obtainMessage(UPLOAD_SUCCESS, getStringList(new String[]{url})));

                }

                // If both exceptions are set, two UPLOAD_ERROR messages are sent, the service one
                // first; the batch path sends them in the opposite order.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (serviceException != null) {
                        // A service-side error is reported with its error code as the payload,
                        // a client-side one below with its message.
                        myHandler.sendMessage(myHandler.obtainMessage(UPLOAD_ERROR, serviceException.getErrorCode()));
                        Log.i("love", "UploadFailure：表示在OSS服务端发生错误");
                        Log.i("love", "ErrorCode:" + serviceException.getErrorCode());
                        Log.i("love", "RequestId:" + serviceException.getRequestId());
                        Log.i("love", "HostId:" + serviceException.getHostId());
                        Log.i("love", "RawMessage:" + serviceException.getRawMessage());
                    }
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        myHandler.sendMessage(myHandler.obtainMessage(UPLOAD_ERROR, clientException.getMessage()));
                    }
                }


            });
        }

    }

    /**
     * 上传多个文件
     *
     * @param objectKeys
     * @param type
     * @param handler
     */
    private void upload(final List<String> objectKeys, final String type, final OssInfoModel.MyHandler handler) {

        String fileName = "";
        //先判断上传文件集合中是否有数据

        if (objectKeys.size() <= 0) {
            handler.handleMessage(handler.obtainMessage(UPLOAD_NULL, FILE_NULL));
            return;
        }
        // The list is consumed from the front: each call works only on element 0 and recursion
        // handles the rest.
        final String path = objectKeys.get(0);

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                // A missing file is dropped without any message and the next entry is tried in the
                // same call stack.
                objectKeys.remove(0);
                upload(objectKeys, type, handler);
                return;
            }
            if (file.isFile() && file.getName().contains(".")) {
                fileName = file.getName().substring(file.getName().lastIndexOf("."));
            }
            final String objectKey = type + "alioss_" + System.currentTimeMillis() + fileName;

            //构造上传请求
            PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, path);
            put.setProgressCallback((request, currentSize, totalSize) -> {
                //进度
                handler.sendMessage(handler.obtainMessage(UPLOAD_PROGRESS, (currentSize * 1.0 / totalSize) * 100 + ""));
            });

            //异步上传，可以设置进度回调
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // The head is removed only after a successful put, so after a failure the
                    // failed file stays at the front of the list.
                    objectKeys.remove(0);

                    //完成告知上传的oss存储路径
                    String url = getUrl(request.getObjectKey());

                    //加入list中
                    if (list == null) {
                        list = new ArrayList<String>();
                    } else {
                        list.add(url);
                    }

                    // The collected URL list is sent once the input is empty; otherwise the next
                    // file starts from this callback, so files go up strictly one after another.
                    if (objectKeys.size() == 0) {
                        //全部上传成功了  回显
                        handler.sendMessage(handler.obtainMessage(UPLOAD_SUCCESS, list));
                    } else {
                        upload(objectKeys, type, handler);
                    }

                }

                // A failure ends the chain: no later file in the list is uploaded and no
                // UPLOAD_SUCCESS is sent.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(UPLOAD_ERROR, clientException.getMessage()));
                    }

                    if (serviceException != null) {
                        handler.sendMessage(handler.obtainMessage(UPLOAD_ERROR, serviceException.getErrorCode()));
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }


            });

        } else {
            // A null or empty path is skipped in the same way as a missing file.
            objectKeys.remove(0);
            upload(objectKeys, type, handler);
        }

    }

    /**
     * 设置oss
     *
     * @param context
     * @param accessKeyId
     * @param accessKeySecret
     * @param token
     */
    private void initOSSClient(Context context, String accessKeyId, String accessKeySecret, String token) {
        // 初始化获取到的 参数
        OSSStsTokenCredentialProvider credentialProvider = null;
        // 使用STS Token凭证
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are 15 * 1000 = 15,000 ms each; up to 5 requests may run
        // together and a failed request is retried at most 2 times.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // SDK logging is switched on each time a client is built.
        OSSLog.enableLog();
        // Temporary STS credentials: the key id, the secret and the security token must all come
        // from the same token grant in the OssConfigBean.
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
        conf.setMaxErrorRetry(2);
        // A new client is built on every call and replaces the previous one in oss.
        oss = new OSSClient(context, ENDPOINT, credentialProvider, conf);
    }

    /**
     * 获取上传成功oss上面的路径
     *
     * @param objectKey
     * @return
     */
    private String getUrl(String objectKey) {
        // Builds the object's public URL from the bucket and object key using the client set by
        // the last initOSSClient call.
        String url = oss.presignPublicObjectURL(BUCKET_NAME, objectKey);
        if (null != url) {
            return url;
        } else {
            return null;
        }
    }
    /**
     * Copies the array into a new ArrayList in the same order; used to wrap the single uploaded
     * URL as a list.
     */
    public ArrayList<String> getStringList(String[] urls){
        ArrayList<String> list=new ArrayList<String>();
        for(int i=0;i<urls.length;i++){
            list.add(urls[i]);
        }
        return list;
    }
}
