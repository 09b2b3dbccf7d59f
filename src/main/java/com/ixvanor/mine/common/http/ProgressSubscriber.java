package com.ixvanor.mine.common.http;

import android.content.Context;

import com.ixvanor.mine.utils.ToastUtils;

import rx.Subscriber;

/**
 * Subscriber for one request: shows a progress dialog from subscribe until the request ends
 * (unless built with showProgress = false) and toasts the error message on failure. Subclasses
 * implement onNext and may override onFail.
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber(Context context) {
        this(context, true);
    }

    public ProgressSubscriber(Context context, boolean showProgress) {
        if (showProgress) {
            mProgressDialogHandler = new ProgressDialogHandler(context);
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        onFail(e);
    }

    @Override
    public abstract void onNext(T t);

    /**
     * 请求失败，默认提示错误信息
     * @param e
     */
    public void onFail(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }
}
