/*
 * Lists educational news in a paged, pull-to-refresh list and opens the detail screen for a tapped
 * item. The RecyclerView and SwipeRefreshLayout go to the refresh base class through setView;
 * initView and requestData override its hooks for building the adapter and fetching a page. Each
 * page's result or error goes back through requestSuccess or requestFail with the same isRefresh
 * flag. The search bar forwards to NewsSearchActivity.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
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

public class EducationalNewsActivity extends BaseRefreshActivity {

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, EducationalNewsActivity.class);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText(R.string.str_educational_news);

        // Hands both bound views to the refresh base class; ButterKnife.bind above must come first
        // so they are not null.
        setView(recyclerView, srhLayout);
        start();
    }

    @OnClick({R.id.ll_search})
    public void onClick(View clickView) {
        int id = clickView.getId();
        switch (id) {
            case R.id.ll_search:
                // Opens search with the same type this list requests.
                NewsSearchActivity.start(this, Constans.TYPE_EDUCATIONAL_NEWS);
                break;
        }
    }

    @Override
    public void initView() {
        // The adapter starts with no items; rows come only from request results.
        adapter = new NewsAdapter(R.layout.item_news, null);
        initRecyclerView(adapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through this activity's adapter field, because the listener's
                // adapter parameter shadows that name.
                NewsModel item = EducationalNewsActivity.this.adapter.getItem(position);
                EducationalNewsDetailsActivity.start(EducationalNewsActivity.this, item.getId());
            }
        });
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Educational news with an empty keyword; the page index depends on whether this call is a
        // refresh.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookEducationalNews(SysInfo.getId(), Constans.TYPE_EDUCATIONAL_NEWS, "",
                getPageIndex(isRefresh), getPageSize()),
                new ProgressSubscriber<List<NewsModel>>(this, false) {
                    @Override
                    public void onNext(List<NewsModel> data) {
                        // isRefresh goes back unchanged, pairing each response with the kind of
                        // request that produced it.
                        requestSuccess(data, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // super.onFail keeps the subscriber's default failure handling before the
                        // list's own failure state is updated.
                        super.onFail(e);
                        requestFail(isRefresh, e);
                    }
                });
    }
}
