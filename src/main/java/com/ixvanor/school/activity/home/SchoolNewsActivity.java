/*
 * Lists school news in a paged, pull-to-refresh list built on BaseRefreshActivity. onCreate binds
 * the views, passes them to the base class with setView, and calls start. requestData then loads
 * pages from lookSchoolNews, always with SysInfo.getId() and the school-news type. Tapping the
 * search bar opens NewsSearchActivity for that same type. Tapping a row opens
 * SchoolNewsDetailsActivity with the item's id.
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

/**
 * 学校新闻
 */
public class SchoolNewsActivity extends BaseRefreshActivity {

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, SchoolNewsActivity.class);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    NewsAdapter adapter;

    @OnClick(R.id.ll_search)
    public void onClick(View view) {
        // This repeats the check the annotation already makes, so the handler does nothing for any
        // other view that might be routed here.
        if (view.getId() == R.id.ll_search) {
            // Passes the same type that requestData sends to lookSchoolNews.
            NewsSearchActivity.start(this, Constans.TYPE_SCHOOL_NEWS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText(R.string.str_school_news);
        setView(recyclerView, srhLayout);
        start();
    }

    @Override
    public void initView() {
        // The adapter starts empty. requestSuccess fills it with each page.
        adapter = new NewsAdapter(R.layout.item_news, null);
        initRecyclerView(adapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the activity's NewsAdapter field, which returns
                // NewsModel, not from the listener's raw adapter parameter.
                NewsModel item = SchoolNewsActivity.this.adapter.getItem(position);
                SchoolNewsDetailsActivity.start(SchoolNewsActivity.this, item.getId());
            }
        });
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // The third argument is an empty string. Every page uses the same id and type, so refresh
        // and load-more query the same set. Unlike the search screen, an empty result sets no
        // empty view here.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSchoolNews(SysInfo.getId(), Constans.TYPE_SCHOOL_NEWS, "", getPageIndex(isRefresh), getPageSize()), new ProgressSubscriber<List<NewsModel>>(this, false) {
            @Override
            public void onNext(List<NewsModel> list) {
                requestSuccess(list, isRefresh);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // The failure goes to the base class with the same isRefresh flag the request
                // used.
                requestFail(isRefresh, e);
            }
        });
    }
}
