package com.ixvanor.mine.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starting other apps.
 */
public class StartUtils {

    /**
     * 用系统浏览器打开链接
     * @param activity
     * @param url
     */
    public static void startBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
