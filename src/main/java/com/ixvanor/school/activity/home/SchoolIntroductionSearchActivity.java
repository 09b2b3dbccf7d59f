/*
 * Searches school introductions by keyword and shows the results in a paged, pull-to-refresh list
 * built on BaseRefreshActivity. onCreate binds the views and passes the RecyclerView and
 * SwipeRefreshLayout to the base class through setView. requestData, called with an isRefresh
 * flag, fetches one page of results for the current text in the search box. Tapping the search
 * text starts a refresh with that keyword. Tapping a result opens
 * SchoolIntroductionDetailsActivity with the item's id and name.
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
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.SchoolIntroductionAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.base.BaseRefreshActivity;
import com.ixvanor.school.model.SchoolIntroductionModel;

import java.util.List;

/**
 * 搜索学校的介绍
 */
public class SchoolIntroductionSearchActivity extends BaseRefreshActivity {

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, SchoolIntroductionSearchActivity.class);
    }

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    SchoolIntroductionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_introduction_search);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setView(recyclerView, srhLayout);
        start(false);
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch(View view) {
        if (view.getId() == R.id.tv_search) {
            // An empty keyword is rejected with a toast and sends no request. Otherwise
            // requestRefreshing reloads through the base class's refresh path.
            if (TextUtils.isEmpty(getSearchContent())) {
                ToastUtils.showShort(R.string.str_search_no_empty);
                return;
            }
            requestRefreshing();
        }
    }

    @Override
    public void initView() {
        // The adapter starts with no data (a null list). Rows arrive later through requestSuccess.
        adapter = new SchoolIntroductionAdapter(R.layout.item_school_introducation, null);
        initRecyclerView(adapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the activity's own adapter field rather than the
                // listener's parameter, because that field is typed to return
                // SchoolIntroductionModel.
                SchoolIntroductionModel item = SchoolIntroductionSearchActivity.this.adapter.getItem(position);
                SchoolIntroductionDetailsActivity.start(SchoolIntroductionSearchActivity.this, item.getId(), item.getName());
            }
        });
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // The first four arguments are always empty strings. Only the keyword and the page index
        // and size vary between calls.
        HttpUtils.toSubscribe(
                HttpUtils.getApi().lookSchoolIntroduction("", "", "", "", getSearchContent(), getPageIndex(isRefresh), getPageSize()),
                new ProgressSubscriber<List<SchoolIntroductionModel>>(this, false) {
                    @Override
                    public void onNext(List<SchoolIntroductionModel> list) {
                        // A null or empty result switches the adapter's empty view to the
                        // list-empty layout before the list is passed on. Nothing here resets that
                        // view, so it stays in place for later requests.
                        if (Utils.isEmptyList(list)) {
                            adapter.setEmptyView(R.layout.layout_list_empty);
                        }
                        requestSuccess(list, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Runs after the superclass failure handling and passes on the same
                        // isRefresh flag the request was made with.
                        requestFail(isRefresh, e);
                    }
                });
    }

    /**
     * The text is read fresh on each call, so a later page load uses whatever is in the box at
     * that moment, even if it was edited after the last search tap.
     */
    private String getSearchContent() {
        return getTextViewText(etSearch);
    }
}
