/*
 * Base activity that sets up the shared title bar through ToolActivity helpers, using the
 * common_title view ids, and colors the status bar. Both status-bar methods go through
 * setStatusBarColor. It clears translucency and enables system-bar background drawing before it
 * applies the color resource.
 */
package com.ixvanor.school.common.base;

import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixvanor.mine.base.ToolActivity;
import com.ixvanor.school.R;

/**
 * 页面基类: 公共标题栏 (common_title) 与状态栏
 */
public class BaseActivity extends ToolActivity {

    /**
     * 标题栏返回键: 关闭页面
     */
    public void setBack() {
        // Works only if the layout contains the common title bar with id iv_common_back.
        setBack(R.id.iv_common_back, v -> finish());
    }

    public void setTitleText(@StringRes int resId) {
        setTitleText(R.id.tv_common_title, getString(resId));
    }

    public void setTitleText(CharSequence title) {
        setTitleText(R.id.tv_common_title, title);
    }

    /**
     * 标题栏右侧文字及点击事件
     */
    public void setTitleRightText(String text, View.OnClickListener onClickListener) {
        setTitleRightText(R.id.tv_common_right, text, onClickListener);
    }

    /**
     * 白色状态栏 (6.0 及以上状态栏文字为深色)
     */
    public void setStatusBar() {
        // The white bar is applied only on API 23 and above, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // darkens the status icons. On older devices this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(R.color.cl_white);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 蓝色状态栏
     */
    public void setBlueStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(R.color.cl_main);
            // Resetting the flags to VISIBLE drops a light-status-bar flag set earlier by
            // setStatusBar, so the icons turn light again over the blue bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private void setStatusBarColor(@ColorRes int colorId) {
        Window window = getWindow();
        // Window.setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so both flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorId));
    }
}
