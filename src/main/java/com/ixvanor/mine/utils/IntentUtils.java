/*
 * Wraps activity starts and results. Every start overload funnels into getIntent, which copies the
 * bundle's extras only when the bundle is non-null. Every result helper sets RESULT_OK before
 * finishing, so the caller's onActivityResult receives that code.
 */
package com.ixvanor.mine.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Page start and page result helpers.
 */
public class IntentUtils {

    /**
     * 跳转页面
     */
    public static void startActivity(Activity activity, Class<? extends Activity> clazz) {
        startActivity(activity, clazz, null);
    }

    /**
     * 跳转页面，bundle 可为 null
     */
    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Bundle bundle) {
        activity.startActivity(getIntent(activity, clazz, bundle));
    }

    /**
     * 跳转页面，isFinish 为 true 时关闭当前页面
     */
    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Bundle bundle, boolean isFinish) {
        // The new page starts before finish(), so the current one closes only after the launch.
        // With isFinish false it stays on the back stack.
        startActivity(activity, clazz, bundle);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 跳转页面并等待返回结果
     */
    public static void startResultActivity(Activity activity, Class<? extends Activity> clazz, int requestCode) {
        startResultActivity(activity, clazz, null, requestCode);
    }

    /**
     * requestCode comes back in the caller's onActivityResult. A negative value means no result is
     * delivered.
     */
    public static void startResultActivity(Activity activity, Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        activity.startActivityForResult(getIntent(activity, clazz, bundle), requestCode);
    }

    /**
     * 返回 RESULT_OK(无数据)并关闭页面
     */
    public static void setResultNullActivity(Activity activity) {
        // setResult has to come before finish() for the caller to receive the result.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * 返回 RESULT_OK，数据放在 "result" 下，并关闭页面
     */
    public static void setResultParcelableActivity(Activity activity, Parcelable parcelable) {
        Intent intent = new Intent();
        // The caller reads it back with getParcelableExtra("result").
        intent.putExtra("result", parcelable);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 返回 RESULT_OK，bundle 作为 extras，并关闭页面
     */
    public static void setResultBundleActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle still sends an empty Intent together with RESULT_OK.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private static Intent getIntent(Activity activity, Class<? extends Activity> clazz, Bundle bundle) {
        // An explicit intent to clazz, so the target activity must be declared in the manifest.
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
