/*
 * Static setters for title-bar views, each returning silently when the view is null, so a screen
 * whose layout lacks one of the ids can still make every call. The right-side setters also switch
 * their view to VISIBLE, while setBack and setTitleText leave visibility alone. Both icon setters
 * go through setIcon, so the right and second-right icons differ only in which view the caller
 * passes.
 */
package com.ixvanor.mine.base;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title-bar helpers shared by ToolActivity and ToolFragment. A null view (id not in the layout)
 * is ignored.
 */
public class TitleManager {

    /**
     * 设置返回键
     */
    public static void setBack(ImageView v, View.OnClickListener onClickListener) {
        if (v == null) return;
        v.setOnClickListener(onClickListener);
    }

    /**
     * 设置标题
     */
    public static void setTitleText(TextView tv, CharSequence title) {
        if (tv == null) return;
        tv.setText(title);
    }

    /**
     * 设置右文字，并显示
     */
    public static void setTitleRightText(TextView tv, String title, View.OnClickListener onClickListener) {
        if (tv == null) return;
        // Made visible before text and listener are set, so a right slot that is hidden in the
        // layout appears once it is configured.
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
        tv.setOnClickListener(onClickListener);
    }

    /**
     * 设置右图标，并显示
     */
    public static void setTitleRightIcon(ImageView v, @DrawableRes int resId, View.OnClickListener onClickListener) {
        setIcon(v, resId, onClickListener);
    }

    /**
     * 设置次右图标，并显示
     */
    public static void setTitleSecondRightIcon(ImageView v, @DrawableRes int resId, View.OnClickListener onClickListener) {
        setIcon(v, resId, onClickListener);
    }

    /**
     * Shared by both icon setters: same null check, visibility change, image and listener.
     */
    private static void setIcon(ImageView v, @DrawableRes int resId, View.OnClickListener onClickListener) {
        if (v == null) return;
        v.setVisibility(View.VISIBLE);
        v.setImageResource(resId);
        v.setOnClickListener(onClickListener);
    }
}
