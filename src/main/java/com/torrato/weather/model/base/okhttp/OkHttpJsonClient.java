/*
 * Sends a POST whose body is the params map serialised by Gson as one JSON object, and runs it
 * asynchronously. Every outcome is posted back to the main looper. A transport error or an
 * unreadable body reports -1 with the exception text. A 2xx status reports the body, and any other
 * status reports its code and reason phrase.
 */
package com.torrato.weather.model.base.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts parameters as one JSON object and reports the answer to an IResponseHandler on the main
 * thread.
 */
public class OkHttpJsonClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by all instances, so connections and threads are pooled across
     * requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void send(String url, Map<String, String> params, final IResponseHandler handler) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, new Gson().toJson(params)))
                .build();
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> handler.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String body;
                // try-with-resources closes the body even when reading fails, and the body is read
                // here on the OkHttp thread because it cannot be read after it is closed.
                try (ResponseBody b = response.body()) {
                    body = b == null ? "" : b.string();
                } catch (IOException e) {
                    main.post(() -> handler.onFailure(-1, e.getMessage()));
                    return;
                }
                final String data = body;
                if (response.isSuccessful()) {
                    main.post(() -> handler.onSuccess(code, data));
                } else {
                    main.post(() -> handler.onFailure(code, response.message()));
                }
            }
        });
    }
}
