/*
 * Runs an update in order. update() compares version codes and shows a prompt; its positive button
 * calls download(), which enqueues an OkHttp request. The request's callback runs on a background
 * thread, streams the body into a file named after the version through writeFile, and then posts
 * the install callback to the UI thread. Every failure path goes through downloadFail, which shows
 * its toast on the UI thread. Instances are created only through Builder, whose fields are copied
 * once in the private constructor.
 */
package com.ixvanor.mine.common.update;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.ixvanor.mine.utils.AppUtils;
import com.ixvanor.mine.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update: when the server version code is newer than the installed one, asks the user, downloads
 * the package in the background and hands the file to InstallAppCallback on the main thread.
 * A forced update has no "later" button and cannot be cancelled.
 */
public class UpdateApp {

    /**
     * 下载完成后安装回调
     */
    public interface InstallAppCallback {
        void installApp(Activity activity, String apkDownloadPath);
    }

    private Activity mActivity;
    private boolean mForce;
    private String mServerPath;
    private String mUpdateMessage;
    private int mServerVersionCode;
    private InstallAppCallback mCallback;

    private UpdateApp(Builder builder) {
        mActivity = builder.activity;
        mForce = builder.force;
        mServerPath = builder.serverPath;
        mUpdateMessage = builder.updateMessage;
        mServerVersionCode = builder.serverVersionCode;
        mCallback = builder.callback;
    }

    /**
     * 检查版本，有新版本时提示更新
     */
    public void update() {
        // Equal or older server codes end here: server 12 against installed 12 returns, and 13
        // against 12 shows the dialog. When package info can't be read the installed code is 0, so
        // any positive server code prompts.
        if (mServerVersionCode <= AppUtils.getVersionCode(mActivity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage(mUpdateMessage)
                .setCancelable(!mForce)
                .setPositiveButton("立即更新", (dialog, which) -> download());
        // Forced updates get no negative button, and setCancelable(false) stops back or outside
        // taps from closing the dialog, so updating is the only way out.
        if (!mForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * 后台下载安装包，完成后在主线程回调安装
     */
    private void download() {
        // App-specific external storage is used when it is available. When getExternalFilesDir
        // returns null, for example with storage unmounted, the internal files directory is used
        // instead.
        File dir = mActivity.getExternalFilesDir(null);
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        // Naming by version code, e.g. update_13.apk, means a second download of the same version
        // overwrites the earlier file instead of adding a copy.
        final File apk = new File(dir, "update_" + mServerVersionCode + ".apk");
        Request request;
        try {
            // OkHttp's url() throws an IllegalArgumentException for a string it can't parse and a
            // NullPointerException for null; both are caught here.
            request = new Request.Builder().url(mServerPath).build();
        } catch (RuntimeException e) {
            // 地址为空或不是 http(s) 地址
            downloadFail();
            return;
        }
        // enqueue calls back on an OkHttp worker thread, which is why all UI work below goes
        // through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx responses count as failures before any file is opened.
                    if (!response.isSuccessful()) {
                        downloadFail();
                        return;
                    }
                    writeFile(response, apk);
                    // Install is handed off only after writeFile has copied the whole body and
                    // closed both streams.
                    mActivity.runOnUiThread(() -> mCallback.installApp(mActivity, apk.getAbsolutePath()));
                } catch (IOException e) {
                    downloadFail();
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return for a non-success status.
                    response.close();
                }
            }
        });
    }

    /**
     * Copies in 8 KB chunks. Try-with-resources closes both streams even when a read or write
     * throws, and the IOException then reaches onResponse's catch.
     */
    private void writeFile(Response response, File file) throws IOException {
        try (InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    private void downloadFail() {
        mActivity.runOnUiThread(() -> ToastUtils.showShort("下载失败"));
    }

    /**
     * Unset fields stay false, null or 0. An unset serverVersionCode of 0 is never greater than
     * the installed code, which is 0 at the least, so update() returns without a dialog.
     */
    public static class Builder {
        Activity activity;
        boolean force;
        String serverPath;
        String updateMessage;
        int serverVersionCode;
        InstallAppCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 是否强制更新
         */
        public Builder isForce(boolean force) {
            this.force = force;
            return this;
        }

        /**
         * 安装包下载地址
         */
        public Builder serverPath(String serverPath) {
            this.serverPath = serverPath;
            return this;
        }

        /**
         * 更新说明
         */
        public Builder updateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
            return this;
        }

        /**
         * 服务器版本号，大于本地 versionCode 时提示更新
         */
        public Builder serverVersionCode(int serverVersionCode) {
            this.serverVersionCode = serverVersionCode;
            return this;
        }

        public Builder setInstallAppCallback(InstallAppCallback callback) {
            this.callback = callback;
            return this;
        }

        public UpdateApp build() {
            return new UpdateApp(this);
        }
    }
}
