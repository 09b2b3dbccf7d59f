/*
 * Shows the details of one fixed news item in a WebView. onCreate inflates the layout, looks up
 * the WebView, sets the id to 126 and starts the request. On success the returned content is
 * rendered into the WebView. On failure only the subscriber's default handling runs.
 */
package com.ixvanor.school.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.NewDetailModel;
import com.ixvanor.school.utils.CommUtils;

public class TestActivity extends BaseActivity {
    int mId;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
         // initView runs before the request so that webview is already assigned when bindData is
         // called.
         mId = 126;
            requestNewsDetails();
    }

    private void initView() {
        webview = findViewById(R.id.webview);
    }

    private void requestNewsDetails() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookEducationalNewsDetails(mId), new ProgressSubscriber<NewDetailModel>(this) {
            @Override
            public void onNext(NewDetailModel data) {
                bindData(data);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Passes the model's HTML content straight to CommUtils.showWebView; no null check is made on
     * detail.
     */
    private void bindData(NewDetailModel detail) {

     CommUtils.showWebView(webview, detail.getContent());
    }
}
