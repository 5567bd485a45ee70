package com.torrato.weather.model.base.okhttp;

/**
 * Outcome of an OkHttpJsonClient request, delivered on the main thread.
 */
public interface IResponseHandler {
    void onSuccess(int statusCode, String data);

    /**
     * errorCode is the HTTP status, or -1 when no answer arrived.
     */
    void onFailure(int errorCode, String msg);
}
