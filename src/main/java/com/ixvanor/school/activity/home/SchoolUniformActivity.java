/*
 * Lists school uniforms in a two-column, paged, pull-to-refresh grid built on BaseRefreshActivity.
 * onCreate binds the views, passes them to the base class with setView, and calls start. Unlike
 * the other list screens, initView sets up the grid, adapter and click listener by hand.
 * requestData fetches each page with SysInfo.getId(). Tapping a cell opens
 * SchoolUniformDetailsActivity with the item's id.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.WindowUtils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.SchoolUniformAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseRefreshActivity;
import com.ixvanor.school.model.SchoolUniformModel;

import java.util.List;

/**
 * 学校校服
 */
public class SchoolUniformActivity extends BaseRefreshActivity {

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, SchoolUniformActivity.class);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    SchoolUniformAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_srl);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText(R.string.str_school_uniform);
        setView(recyclerView, srhLayout);
        start();
    }

    @Override
    public void initView() {
        // 6 dp is converted to pixels and applied only to the left and right edges, so the grid's
        // sides are inset and its top and bottom are not.
        final int padding = WindowUtils.Dp2Px(this, 6.0f);
        recyclerView.setPadding(padding, 0, padding, 0);
        adapter = new SchoolUniformAdapter(R.layout.item_school_uniform, null);
        // initRecyclerView is not used here, so the adapter is handed to the base class separately
        // with setRefreshAdapter.
        setRefreshAdapter(adapter);
        // The second argument fixes the span count at 2, so uniforms are laid out two per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The click listener is attached directly as an item touch listener on the RecyclerView.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the typed SchoolUniformAdapter field rather than the
                // listener's raw adapter parameter.
                SchoolUniformModel item = SchoolUniformActivity.this.adapter.getItem(position);
                SchoolUniformDetailsActivity.start(SchoolUniformActivity.this, item.getId());
            }
        });
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // Every page sends the same SysInfo.getId(). Only the page index changes between refresh
        // and load-more. An empty result sets no empty view.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSchoolUniform(SysInfo.getId(), getPageIndex(isRefresh), getPageSize()), new ProgressSubscriber<List<SchoolUniformModel>>(this, false) {
            @Override
            public void onNext(List<SchoolUniformModel> list) {
                requestSuccess(list, isRefresh);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Runs after the superclass handling and passes the request's isRefresh flag to
                // the base class.
                requestFail(isRefresh, e);
            }
        });
    }
}
