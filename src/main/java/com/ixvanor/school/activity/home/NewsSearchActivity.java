/*
 * Searches news by keyword within one type and lists the matches in the same paged,
 * pull-to-refresh form as the news list. The type comes from the intent; each page request sends
 * it together with the current text of etSearch, and tapping search reloads the list through
 * requestRefreshing. An empty result installs an empty-state view before the page is passed on,
 * and tapping a match opens the educational news detail screen with its id.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.NewsAdapter;
import com.ixvanor.school.common.Constans;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseRefreshActivity;
import com.ixvanor.school.model.NewsModel;

import java.util.List;

public class NewsSearchActivity extends BaseRefreshActivity {

    public static void start(Activity activity, int type) {
        IntentUtils.startActivity(activity, NewsSearchActivity.class,
                new BundleBuilder().putType(type).build());
    }

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    NewsAdapter adapter;
    /**
     * News type sent with every search request; set once in onCreate.
     */
    int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();

        setView(recyclerView, srhLayout);

        // The type falls back to educational news when the caller passed none.
        mType = getIntent().getIntExtra("type", Constans.TYPE_EDUCATIONAL_NEWS);

        start(false);
    }

    @OnClick({R.id.tv_search})
    public void onClick(View clickView) {
        int id = clickView.getId();
        switch (id) {
            case R.id.tv_search:
                // TextUtils.isEmpty treats null and zero-length text alike, so an empty box shows
                // a toast and no request is made.
                if (TextUtils.isEmpty(getSearchContent())) {
                    ToastUtils.showShort(R.string.str_search_no_empty);
                    return;
                }
                requestRefreshing();
                break;
        }
    }

    @Override
    public void initView() {
        adapter = new NewsAdapter(R.layout.item_news, null);
        initRecyclerView(adapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through this activity's adapter field, because the listener's
                // adapter parameter shadows that name.
                NewsModel item = NewsSearchActivity.this.adapter.getItem(position);
                EducationalNewsDetailsActivity.start(NewsSearchActivity.this, item.getId());
            }
        });
    }

    @Override
    public void requestData(boolean isRefresh) {
        // The keyword is read at request time, so later pages use whatever text the box holds
        // then.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookEducationalNews(SysInfo.getId(), mType, getSearchContent(),
                getPageIndex(isRefresh), getPageSize()),
                new ProgressSubscriber<List<NewsModel>>(this, false) {
                    @Override
                    public void onNext(List<NewsModel> data) {
                        // The empty-state view is set before requestSuccess so an empty search
                        // shows a message rather than a bare list.
                        if (Utils.isEmptyList(data)) {
                            adapter.setEmptyView(R.layout.layout_list_empty);
                        }
                        requestSuccess(data, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        requestFail(isRefresh, e);
                    }
                });
    }

    /**
     * Single source of the query text for both the empty check and the request.
     */
    private String getSearchContent() {
        return getTextViewText(etSearch);
    }
}
