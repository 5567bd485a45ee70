package com.torrato.weather.utils.system;

import android.os.Build;

public class SystemUtil {

    /**
     * The device brand, Build.BRAND.
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * The device model, Build.MODEL.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
