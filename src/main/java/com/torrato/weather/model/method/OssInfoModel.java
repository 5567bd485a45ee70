/*
 * Three public upload entry points share one flow. Each posts the current member's key to
 * /Osstest/index and parses the reply as an OssConfigBean. On status 200 it shows the loading
 * dialog and hands the path or paths, the bean and myHandler to OssUploadManager. Any other
 * status, or a network failure, reports code -999 to the caller's callback and uploads nothing.
 * Upload results come back as messages to MyHandler, which reads the bib field, so they always go
 * to the callback stored by the most recent call.
 */
package com.torrato.weather.model.method;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.foundation.utils.LogUtil;
import com.torrato.foundation.utils.format.NumUtils;
import com.torrato.weather.AppContext;
import com.torrato.weather.R;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.utils.adapter.ThtGson;
import com.torrato.weather.utils.oss.OssConfigBean;
import com.torrato.weather.utils.oss.OssUploadManager;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.LoadingUtils;
import com.torrato.weather.utils.system.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Asks the server for upload configuration, then hands the file to OssUploadManager. Progress and
 * results return through MyHandler and are reported to the BaseModelIB stored in bib.
 */
public class OssInfoModel extends BaseModel {

    /**
     * Passed to OssUploadManager. It is also used to rebuild the loading dialog and to post
     * progress text onto the UI thread.
     */
    private Activity mActivity;
    /**
     * One dialog shared by all uploads. The success paths recreate it if it is null, and MyHandler
     * dismisses it on every final status.
     */
    private LoadingUtils loading;
    /**
     * Created once and passed to every upload, so status messages from all uploads arrive in the
     * same handler.
     */
    private MyHandler myHandler;
    /**
     * The last callback stored by an upload method. The HTTP callbacks use the method parameter of
     * the same name, while MyHandler reads this field.
     */
    private BaseModelIB bib;

    public OssInfoModel(Activity activity) {
        mActivity = activity;
        loading = new LoadingUtils(activity);
        // MyHandler calls the no-argument Handler constructor, which binds to the calling thread's
        // Looper. This model must therefore be built on a thread that has one, such as the UI
        // thread, and messages are handled on that thread.
        myHandler = new MyHandler(activity);
    }

    /**
     * A null bib returns at once, so no request is sent and no dialog appears.
     */
    public void UpLoadImage(final String path, final BaseModelIB bib) {
        if (bib == null)
            return;

        // Stored before the request so that MyHandler can reach the callback once the upload
        // reports back.
        this.bib = bib;
        String url = buildGetUrl("/Osstest/index");
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                OssConfigBean bean = ThtGson.genGson().fromJson(responseInfo.result, OssConfigBean.class);
                // Only status 200 starts the upload. The parsed bean, holding the server's
                // settings, goes to OssUploadManager unchanged.
                if (bean.getStatus() == 200) {
                    if (loading == null)
                        loading = new LoadingUtils(mActivity);

                    // The dialog opens before the upload starts. Later UPLOAD_PROGRESS messages
                    // replace its text.
                    loading.show("图片上传中,请稍等...");
                    OssUploadManager.getOssUploadManager().uploadImage(mActivity, path, bean, myHandler);
                } else {
                    // Every failure in this class uses code -999, and only the message tells the
                    // causes apart.
                    BIBFailed(bib, new ResultsModel(-999, "请求失败,请稍后重试"));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The HttpException and its text are not passed on; the callback gets only the
                // timeout string resource.
                BIBFailed(bib, new ResultsModel(-999, AppContext.getInstance().getString(R.string.net_work_timeout)));
            }
        });
    }

    /**
     * Same flow as the single-image upload. Only the dialog text differs, and the work goes to
     * uploadVideo, whose size rejection arrives as UPLOAD_LARGE.
     */
    public void UpLoadVideo(final String path, final BaseModelIB bib) {
        if (bib == null)
            return;

        this.bib = bib;
        String url = buildGetUrl("/Osstest/index");
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                OssConfigBean bean = ThtGson.genGson().fromJson(responseInfo.result, OssConfigBean.class);
                if (bean.getStatus() == 200) {
                    if (loading == null)
                        loading = new LoadingUtils(mActivity);

                    loading.show("视频处理中,请稍等...");
                    OssUploadManager.getOssUploadManager().uploadVideo(mActivity, path, bean, myHandler);
                } else {
                    BIBFailed(bib, new ResultsModel(-999, "请求失败,请稍后重试"));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, AppContext.getInstance().getString(R.string.net_work_timeout)));
            }
        });
    }

    /**
     * Overload for several paths. It differs from the single-path version only in the blank dialog
     * and the delayed start described below.
     */
    public void UpLoadImage(final List<String> paths, final BaseModelIB bib) {
        if (bib == null)
            return;

        this.bib = bib;
        String url = buildGetUrl("/Osstest/index");
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                OssConfigBean bean = ThtGson.genGson().fromJson(responseInfo.result, OssConfigBean.class);
                if (bean.getStatus() == 200) {
                    if (loading == null)
                        loading = new LoadingUtils(mActivity);

                    // Dialog is shown without text. The upload starts 3000 ms later, without
                    // blocking this callback's thread.
                    loading.show();
                    myHandler.postDelayed(() -> OssUploadManager.getOssUploadManager().uploadImage(mActivity, paths, bean, myHandler), 3000);
                } else {
                    BIBFailed(bib, new ResultsModel(-999, "请求失败,请稍后重试"));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, AppContext.getInstance().getString(R.string.net_work_timeout)));
            }
        });
    }

    /**
     * Turns upload status codes into dialog changes and callback calls. Each final status calls
     * bib exactly once.
     */
    public class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the weakly held activity has been collected, the message is dropped, so neither
            // the dialog nor bib is touched.
            if (reference.get() != null) {
                // Codes outside these five cases match nothing and have no effect.
                switch (msg.what) {
                    // Each final case logs msg.obj, dismisses the dialog if there is one, then
                    // reports to bib. Only UPLOAD_SUCCESS also shows a toast.
                    case OssUploadManager.UPLOAD_NULL:
                        LogUtil.i(msg.obj);
                        if (loading != null)
                            loading.dismiss();
                        BIBFailed(bib, new ResultsModel(-999, "上传失败,选择文件不为空"));
                        break;
                    case OssUploadManager.UPLOAD_LARGE:
                        LogUtil.i(msg.obj);
                        if (loading != null)
                            loading.dismiss();
                        BIBFailed(bib, new ResultsModel(-999, "请上传30M以内的视频"));
                        break;
                    // Progress only changes the dialog text. bib is not called and the dialog
                    // stays open. runOnUiThread runs the update at once when already on the UI
                    // thread and otherwise queues it there.
                    case OssUploadManager.UPLOAD_PROGRESS:
                        try {
                            mActivity.runOnUiThread(() -> {
                                loading.show("已上传" + NumUtils.round(String.valueOf(msg.obj), 2) + "%,请稍等");
                            });
                        } catch (Exception e) {
                            LogUtil.i("显示异常");
                        }
                        break;
                    case OssUploadManager.UPLOAD_SUCCESS:
                        if (loading != null)
                            loading.dismiss();
                        // msg.obj must be a List for UPLOAD_SUCCESS, otherwise the cast throws
                        // ClassCastException.
                        BIBSuccessful(bib, (List) msg.obj);
                        LogUtil.i(msg.obj);
                        // The toast comes after the callback has already received the list.
                        ToastUtils.show("上传成功");
                        break;
                    case OssUploadManager.UPLOAD_ERROR:
                        LogUtil.i(msg.obj);
                        if (loading != null)
                            loading.dismiss();
                        BIBFailed(bib, new ResultsModel(-999, "上传失败,请稍后重试"));
                        break;
                }
            }
        }
    }
}
