package com.ixvanor.mine.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts on the application context given to register.
 */
public class ToastUtils {

    private static Context sContext;

    /**
     * 在 Application.onCreate 中注册
     * @param appContext
     */
    public static void register(Context appContext) {
        sContext = appContext;
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        Toast.makeText(sContext, resId, Toast.LENGTH_SHORT).show();
    }
}
