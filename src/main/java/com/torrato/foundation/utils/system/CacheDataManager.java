/*
 * Sizes come from recursive walks of both cache directories, summed and scaled by 1024 into a
 * unit; clearing recurses the same way, emptying each subdirectory before deleting it.
 */
package com.torrato.foundation.utils.system;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's internal and external cache directories.
 */
public class CacheDataManager {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Total size as text with one decimal: "0.0B", "12.3KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null, which getFolderSize counts as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double value = size;
        int unit = 0;
        // For 1,300,000 bytes: 1269.5 KB, then 1.24 MB, shown as "1.2MB"; the unit never goes past
        // TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A plain file lists as null, so the recursion stops at files.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // File.delete removes only empty directories, so the contents go first.
            deleteContents(child);
            child.delete();
        }
    }
}
