/*
 * Builds AlertDialogs and shows them at once; the three short overloads all forward to the full
 * creat with an empty title, and only the full one returns the shown dialog.
 */
package com.ixvanor.school.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class DialogUtils {
    public static final String TITLE_REMINDER = "温馨提示";
    public static final String TITLE_MSG = "消息提示";


    /**
     * One-button form with cancelable false, so neither back nor an outside tap dismisses it.
     */
    public static void creat(Context context, String message, String positiveStr, DialogInterface.OnClickListener positiveBtn) {
        creat(context, "", message, positiveStr, null, positiveBtn, null, false);
    }

    /**
     * Two-button form whose negative button gets no listener; the dialog stays cancelable.
     */
    public static void creat(Context context, String message, String positiveStr, String negativeStr, DialogInterface.OnClickListener positiveBtn) {
        creat(context, "", message, positiveStr, negativeStr, positiveBtn, null, true);
    }

    public static void creat(Context context, String message, String positiveStr, String negativeStr, DialogInterface.OnClickListener positiveBtn, DialogInterface.OnClickListener negativeBtn) {
        creat(context, "", message, positiveStr, negativeStr, positiveBtn, negativeBtn, true);
    }

    /**
     * Each text part is added only when non-empty, so an empty label drops that button along with
     * its listener. Because show() runs before the return, callers always get a visible dialog.
     */
    public static AlertDialog creat(Context context, String title, String message, String positiveStr, String negativeStr, DialogInterface.OnClickListener positiveBtn, DialogInterface.OnClickListener negativeBtn, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveStr)) {
            builder.setPositiveButton(positiveStr, positiveBtn);
        }
        if (!TextUtils.isEmpty(negativeStr)) {
            builder.setNegativeButton(negativeStr, negativeBtn);
        }
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
