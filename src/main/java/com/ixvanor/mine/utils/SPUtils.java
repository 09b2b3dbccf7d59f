/*
 * Stores and reads strings and booleans under keys chosen by the caller. Writes use apply(), which
 * updates the in-memory copy at once and saves to disk in the background, so a read right after a
 * put sees the new value.
 */
package com.ixvanor.mine.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All keys live in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    public static void putSharePre(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putSharePre(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 没有保存时返回 ""
     */
    public static String getSharePreStr(Context context, String key) {
        // A missing key returns "" rather than null, so callers can't tell an empty stored string
        // from an absent one.
        return getSharedPreferences(context).getString(key, "");
    }

    public static boolean getSharePreBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void removeSharePre(Context context, String key) {
        // Removing a key that is absent does nothing.
        getSharedPreferences(context).edit().remove(key).apply();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
