/*
 * Shows one school news item. start passes only the item id, and onCreate reads it and requests
 * the details. On success, bindData shows the content container and fills in the title, the date
 * and the WebView body. The screen title comes from a fixed string resource, not from the caller.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.NewDetailModel;
import com.ixvanor.school.utils.CommUtils;

/**
 * 学校新闻详情
 */
public class SchoolNewsDetailsActivity extends BaseActivity {

    public static void start(Activity activity, int itemId) {
        IntentUtils.startActivity(activity,
                SchoolNewsDetailsActivity.class,
                new BundleBuilder().putId(itemId).build());
    }

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.webview)
    WebView webview;

    int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText(R.string.str_school_news_detail);
        // A missing id extra gives 0, and 0 is still requested.
        mId = getIntent().getIntExtra("id", 0);
        requestNewsDetails();
    }

    private void requestNewsDetails() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSchoolNewsDetails(mId), new ProgressSubscriber<NewDetailModel>(this) {
            @Override
            public void onNext(NewDetailModel model) {
                bindData(model);
            }

            @Override
            public void onFail(Throwable e) {
                // Nothing here changes the views on failure, so llContent keeps the visibility it
                // has in the layout.
                super.onFail(e);

            }
        });
    }

    private void bindData(NewDetailModel model) {
        // Visibility is changed only here, so the container is explicitly shown only after a
        // successful load.
        llContent.setVisibility(View.VISIBLE);
        tvTitle.setText(model.getTitle());
        // add_time is shown exactly as received, with no formatting.
        tvDate.setText(model.getAdd_time());
        CommUtils.showWebView(webview, model.getContent());
    }

}
