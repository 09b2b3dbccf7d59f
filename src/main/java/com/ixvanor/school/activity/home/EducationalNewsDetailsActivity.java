/*
 * Shows one educational news article: the id from the launching intent is sent to
 * lookEducationalNewsDetails, and the reply fills the title, date and WebView before the content
 * container is made visible.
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

public class EducationalNewsDetailsActivity extends BaseActivity {

    public static void start(Activity activity, int id) {
        IntentUtils.startActivity(activity, EducationalNewsDetailsActivity.class,
                new BundleBuilder().putId(id).build());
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
        setTitleText(R.string.str_educational_news_detail);

        // getIntExtra returns 0 when the "id" extra is absent, and that 0 is still sent in the
        // request.
        mId = getIntent().getIntExtra("id", 0);
        requestNewsDetails();
    }

    private void requestNewsDetails() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookEducationalNewsDetails(mId),
                new ProgressSubscriber<NewDetailModel>(this) {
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

    private void bindData(NewDetailModel data) {
        // The content container is made visible only once article data has arrived.
        llContent.setVisibility(View.VISIBLE);
        tvTitle.setText(data.getTitle());
        tvDate.setText(data.getAdd_time());
        // The article's content string is rendered into the WebView through CommUtils.showWebView.
        CommUtils.showWebView(webview, data.getContent());
    }
}
