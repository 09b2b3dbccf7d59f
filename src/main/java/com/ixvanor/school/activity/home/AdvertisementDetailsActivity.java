/*
 * Shows the detail of one advertisement as HTML in a WebView. start puts the advertisement id into
 * the intent, and onCreate reads it back into mId. onCreate then requests the detail from the
 * server straight away. On success, bindData makes the WebView visible and loads the returned
 * string through CommUtils.showWebView. A failed request gets only ProgressSubscriber's default
 * handling, and the WebView keeps the visibility set by the layout.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.utils.CommUtils;

/**
 * @description 广告详情
 */
public class AdvertisementDetailsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;


    /**
     * Advertisement id from the "id" extra. It is 0 when the extra is missing, and that 0 is still
     * sent to lookAdvertisementDetails.
     */
    int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_web);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText("详情");
        mId = getIntent().getIntExtra("id", 0);
        requestAdvertisementDetails();
    }

    public static void start(Activity activity, int id) {
        IntentUtils.startActivity(activity, AdvertisementDetailsActivity.class,
                new BundleBuilder().putId(id).build());
    }

    /**
     * Subscribes to lookAdvertisementDetails through HttpUtils.toSubscribe with a
     * ProgressSubscriber tied to this activity. The response string reaches bindData through
     * onNext.
     */
    private void requestAdvertisementDetails() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookAdvertisementDetails(mId)
                , new ProgressSubscriber<String>(this) {
                    @Override
                    public void onNext(String s) {
                        bindData(s);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void bindData(String content) {
        // The WebView is made visible only after content has arrived, just before the HTML string
        // is loaded.
        webview.setVisibility(View.VISIBLE);
        CommUtils.showWebView(webview, content);
    }

}
