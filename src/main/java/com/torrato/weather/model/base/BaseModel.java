package com.torrato.weather.model.base;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.torrato.foundation.utils.LogUtil;
import com.torrato.weather.config.Constants;
import com.torrato.weather.model.base.okhttp.OkHttpJsonClient;

import java.io.Serializable;

/**
 * Base of every model and bean. It holds no instance state, because subclasses are serialised by
 * Gson and passed as Serializable extras. Results reach the callback on the main thread.
 */
public class BaseModel implements Serializable {

    public interface BaseModelIB {
        void successful(Object data);

        void failed(ResultsModel error);
    }

    /**
     * Plain concatenation: paths may start with "/" or contain "//" and a query, the server copes.
     */
    protected String buildGetUrl(String path) {
        return Constants.SERVER_URL + path;
    }

    protected String buildPostJsonUrl(String code) {
        return Constants.SERVER_URL + "json/" + code;
    }

    protected HttpUtils genHttpUtils() {
        return new HttpUtils();
    }

    protected OkHttpJsonClient getHttpJson() {
        return new OkHttpJsonClient();
    }

    protected void BIBSuccessful(final BaseModelIB bib, final Object data) {
        if (bib == null) {
            LogUtil.e("BIBSuccessful: callback is null");
            return;
        }
        onMainThread(() -> bib.successful(data));
    }

    protected void BIBFailed(final BaseModelIB bib, final ResultsModel error) {
        if (bib == null) {
            LogUtil.e("BIBFailed: callback is null, " + (error == null ? null : error.getErrorMsg()));
            return;
        }
        onMainThread(() -> bib.failed(error));
    }

    /**
     * A transport failure: the library's message is only logged, the user sees the timeout text.
     */
    protected ResultsModel getErrorModel(String libraryMessage) {
        LogUtil.e("request failed: " + libraryMessage);
        return new ResultsModel(-999, "网络超时");
    }

    /**
     * Runs at once on the main thread, otherwise posts there (upload handlers call from workers).
     */
    private static void onMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
