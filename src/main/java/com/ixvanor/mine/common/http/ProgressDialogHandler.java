/*
 * Keeps at most one ProgressDialog, built lazily by the first show message and dropped on dismiss,
 * so the next show builds a fresh one. Show and dismiss arrive as messages, so they run in the
 * order they were sent.
 */
package com.ixvanor.mine.common.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) one progress dialog. Messages are handled on the
 * main looper, whatever thread sends them.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context mContext;
    private ProgressDialog mDialog;

    public ProgressDialogHandler(Context context) {
        super(Looper.getMainLooper());
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                showProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCancelable(false);
        }
        // A second show while the dialog is already visible does nothing, so no dialog is stacked
        // on another.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Cleared so the next show creates a new dialog; a dismiss with no dialog is ignored.
            mDialog = null;
        }
    }
}
