/*
 * Base activity that gives subclasses title-bar setup, navigation, a progress dialog and helper
 * checks. Title methods look up a view by id and hand it to TitleManager, navigation goes through
 * IntentUtils, and the utility methods pass straight to Utils. The dialog is driven by messages
 * sent to a ProgressDialogHandler held in one field, which show replaces and dismiss clears, and
 * onStop dismisses any dialog still showing.
 */
package com.ixvanor.mine.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.common.http.ProgressDialogHandler;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.Utils;

public class ToolActivity extends AppCompatActivity{
    /**
     * Handler for the dialog currently shown, or null when none is; at most one exists at a time.
     */
    ProgressDialogHandler mProgressDialogHandler;
    ///页面生命周期管理

    @Override
    public void onStop() {
        super.onStop();
        // Hides a dialog left open when the activity stops, and does nothing if none is shown.
        dismissProgressDialog();
    }
    ////控件设置

    /**
     * 设置返回键
     * @param id
     * @param onClickListener
     */
    protected void setBack(int id, View.OnClickListener onClickListener) {
        // Must run after the layout is set, and the id must name an ImageView or the cast throws
        // ClassCastException.
        ImageView v = (ImageView) findViewById(id);
        TitleManager.setBack(v, onClickListener);
    }

    /**
     * 设置标题
     * @param textId
     * @param title
     */
    protected void setTitleText(int textId, CharSequence title) {
        TextView textView = (TextView) findViewById(textId);
        TitleManager.setTitleText(textView, title);
    }

    /**
     * 设置右文件
     * @param textId
     * @param title
     * @param onClickListener
     */
    protected void setTitleRightText(int textId, String title, View.OnClickListener onClickListener) {
        TextView textView = (TextView) findViewById(textId);
        TitleManager.setTitleRightText(textView, title, onClickListener);
    }

    /**
     * 设置右图标位置
     * @param id
     * @param resId
     * @param onClickListener
     */
    protected void setTitleRightIcon(int id, @DrawableRes int resId, View.OnClickListener onClickListener) {
        ImageView v = (ImageView)findViewById(id);
        TitleManager.setTitleRightIcon(v, resId, onClickListener);
    }

    /**
     * 设置次右图标位置
     * @param id
     * @param resId
     * @param onClickListener
     */
    protected void setTitleSecondRightIcon(int id, @DrawableRes int resId, View.OnClickListener onClickListener) {
        ImageView v = (ImageView)findViewById(id);
        TitleManager.setTitleSecondRightIcon(v, resId, onClickListener);
    }

    ///跳转页面
    protected void startActivity(Class<? extends Activity> clazz) {
        // Same as the two-argument form with a null bundle.
        startActivity(clazz, null);
    }
    protected void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        IntentUtils.startActivity(this, clazz, bundle);
    }

    protected void setResultActivity(Bundle bundle) {
        IntentUtils.setResultBundleActivity(this, bundle);
    }

    ///加载dialog
    public void showProgressDialog() {
        if(mProgressDialogHandler != null) {
            // Dismissing first sends the old handler its dismiss message before the field is
            // overwritten; otherwise that dialog would have no handler left to close it.
            dismissProgressDialog();
        }
        mProgressDialogHandler = new ProgressDialogHandler(this);

        // The dialog appears when the handler processes this message, not during this call.
        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    public void dismissProgressDialog() {
        if(mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the field makes a second dismiss call do nothing.
            mProgressDialogHandler = null;
        }
    }

    /////资源方法
    public String[] getResArray(@ArrayRes int id) {
        // Resources.getStringArray throws Resources.NotFoundException when the id does not name a
        // string array.
        return getResources().getStringArray(id);
    }


    ///工具方法
    /**
     * 获取控件textView值
     * @return
     */
    public String getTextViewText(TextView v) {
        // This method and the ones below add no logic of their own; each passes its arguments to
        // the matching Utils method.
        return Utils.getTextViewText(v);
    }

    /**
     * 设置占位符
     * @param text
     * @return
     */
    public String setEmptyPlaceholder(String text, String placeholder) {
        return Utils.setEmptyPlaceholder(text, placeholder);
    }

    /**
     * 检查对象是否为空
     * @param obj
     * @param <T>
     * @return
     */
    public <T> boolean isNull(T obj) {
        return Utils.isNull(obj);
    }

    /**
     * 检查多个对象是否为空
     * @param obj
     * @param <T>
     * @return
     */
    public <T> boolean isNulls(T...obj) {
        return Utils.isNulls(obj);
    }

    /**
     * 检查null实抛出异常
     * @param obj
     * @param <T>
     */
    public <T> void checkNullException(T obj) {
        Utils.checkNullException(obj);
    }

    /**
     * 判断control值为空并提示
     * @return
     */
    public boolean toastTextEmpty(CharSequence value, CharSequence msg) {
        return Utils.toastTextEmpty(value, msg);
    }

    public boolean toastTextEmpty(TextView v, CharSequence msg) {
        return Utils.toastTextEmpty(v, msg);
    }

    public <T> boolean toastNull(T t, CharSequence msg) {
        return Utils.toastNull(t, msg);
    }

}
