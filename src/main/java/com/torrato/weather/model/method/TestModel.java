/*
 * Sends one JSON POST to the URL built from "118100", with a fixed vehicleId as the only
 * parameter, and logs the outcome. A success only logs the returned data. A failure also reports
 * -999 with the server's message to bIB.
 */
package com.torrato.weather.model.method;

import com.torrato.foundation.utils.LogUtil;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.base.okhttp.IResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class TestModel extends BaseModel {

    public void httpTest(String deviceLat, String deviceLng, final BaseModelIB bIB) {
        String url = buildPostJsonUrl("118100");
        Map<String, String> params = new HashMap<>();
        params.put("vehicleId", "AP_4028808818a792ec0118ac751ab200d8");
        getHttpJson().send(url, params, new IResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String data) {
                LogUtil.i(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtil.i(errorCode + ":" + msg);
                // The errorCode is logged here, but the result carries -999 instead of it.
                BIBFailed(bIB, new ResultsModel(-999, msg));
            }
        });
    }
}
