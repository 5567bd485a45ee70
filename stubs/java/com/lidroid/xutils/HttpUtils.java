// Stand-in for xUtils 2 (com.lidroid.xutils) HTTP client: real requests through OkHttp on its
// background threads; every request ends in exactly one callback, posted to the main Looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The flag of the one caller (MemberModel) has no known meaning; the request is sent as usual. */
    public void send(boolean flag, HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        send(method, url, params, callBack);
    }

    /**
     * POST sends params as a form body (multipart when a file is among them; empty when params is
     * null). GET sends no body, so body params are not sent with it. A reply with a non-2xx status
     * counts as a failure.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        Request.Builder b = new Request.Builder().url(url);
        if (method == HttpRequest.HttpMethod.POST) {
            b.post(params == null ? new FormBody.Builder().build() : params.toBody());
        }
        CLIENT.newCall(b.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response r) {
                String body;
                try {
                    body = r.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    r.close();
                }
                if (r.isSuccessful()) {
                    MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>(body)));
                } else {
                    String msg = r.code() + " " + r.message();
                    MAIN.post(() -> callBack.onFailure(new HttpException(msg), msg));
                }
            }
        });
    }
}
