package com.ixvanor.mine.utils;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class WindowUtils {

    /**
     * dp 转 px
     * @param context
     * @param dp
     * @return
     */
    public static int Dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
