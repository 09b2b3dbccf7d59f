/*
 * Reads the running app's version from its PackageInfo, falling back to "" or 0 when it can't be
 * found. installApp launches the system installer for a package file, choosing the URI scheme by
 * API level.
 */
package com.ixvanor.mine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * App version and package installation.
 */
public class AppUtils {

    /**
     * FileProvider authority declared in the app manifest
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.ixvanor.school.fileprovider";

    /**
     * 获取版本名称，取不到时返回 ""
     * @param context
     * @return
     */
    public static String getVerssionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 获取版本号，取不到时返回 0
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 安装 apk
     * @param activity
     * @param apkPath
     */
    public static void installApp(Activity activity, String apkPath) {
        File file = new File(apkPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Flags 0 asks for no extra data. NameNotFoundException becomes null, which both getters turn
     * into their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
