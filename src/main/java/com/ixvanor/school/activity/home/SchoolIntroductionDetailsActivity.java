/*
 * Shows the details of one school introduction. start puts the item's id and name into the
 * launching intent, and onCreate reads them back as the id and the screen title.
 * requestSchoolIntroductionDetails fetches the record for that id, and bindData renders its
 * introduction markup in the WebView.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.SchoolIntroductionDetailsModel;
import com.ixvanor.school.utils.CommUtils;

/**
 * 学校介绍详情
 */
public class SchoolIntroductionDetailsActivity extends BaseActivity {

    /**
     * Callers pass the list item's id and name, so the title is already on screen before the
     * request returns.
     */
    public static void start(Activity activity, int itemId, String itemName) {
        IntentUtils.startActivity(activity,
                SchoolIntroductionDetailsActivity.class,
                new BundleBuilder()
                        .putId(itemId)
                        .putTitle(itemName)
                        .build());
    }

    @BindView(R.id.webview)
    WebView webview;

    int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_web);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        // If the id extra is missing this gives 0, and 0 is still sent in the request.
        mId = getIntent().getIntExtra("id", 0);
        setTitleText(getIntent().getStringExtra("title"));
        // This must come after ButterKnife.bind, because bindData writes to the bound webview.
        requestSchoolIntroductionDetails();
    }

    private void requestSchoolIntroductionDetails() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSchoolIntroductionDetails(mId), new ProgressSubscriber<SchoolIntroductionDetailsModel>(this) {
            @Override
            public void onNext(SchoolIntroductionDetailsModel model) {
                bindData(model);
            }

            @Override
            public void onFail(Throwable e) {
                // On failure only the superclass handling runs, so the WebView stays blank.
                super.onFail(e);
            }
        });
    }

    private void bindData(SchoolIntroductionDetailsModel model) {
        CommUtils.showWebView(webview, model.getIntroduction());
    }
}
