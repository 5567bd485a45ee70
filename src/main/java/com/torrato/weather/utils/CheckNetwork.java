package com.torrato.weather.utils;

import android.content.Context;

import com.torrato.weather.utils.net.NetUtils;

public class CheckNetwork {

    /**
     * True while the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        return NetUtils.isNetworkAvailable(context);
    }
}
