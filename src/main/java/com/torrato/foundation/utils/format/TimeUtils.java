package com.torrato.foundation.utils.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch-second timestamps in the device's time zone.
 */
public class TimeUtils {

    /**
     * Formats epochSeconds (text such as "1494901800") with pattern. Null, blank or non-numeric
     * text gives "".
     */
    public static String transferStringToDate(String pattern, String epochSeconds) {
        if (epochSeconds == null || epochSeconds.trim().isEmpty()) {
            return "";
        }
        try {
            return format(pattern, Long.parseLong(epochSeconds.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatTimeToDate(String epochSeconds) {
        return transferStringToDate("yyyy-MM-dd", epochSeconds);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTimeToSecond(long epochSeconds) {
        return format("yyyy-MM-dd HH:mm:ss", epochSeconds);
    }

    private static String format(String pattern, long epochSeconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(epochSeconds * 1000));
    }
}
