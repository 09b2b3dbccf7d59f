/*
 * Lists class assignments page by page with pull-to-refresh, deletes items after a confirmation
 * dialog, and lets teachers open the screen that publishes a new one. BaseRefreshActivity drives
 * the paging: setView hands over the list and the refresh layout, and start begins loading.
 * requestData fetches one page and reports back through requestSuccess or requestFail. A delete
 * removes the row locally only after the server accepts it. Coming back from the release screen
 * with RESULT_OK refreshes the list, so the new assignment shows up.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemChildClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.ClassAssignmentAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseRefreshActivity;
import com.ixvanor.school.model.ClassAssignmentModel;
import com.ixvanor.school.utils.DialogUtils;

import java.util.List;

public class ClassAssignmentActivity extends BaseRefreshActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    /**
     * Created empty in initView; its rows are filled through requestSuccess and removed one at a
     * time by requestDelete.
     */
    ClassAssignmentAdapter adapter;
    /**
     * Request code that ties the release screen's result back to onActivityResult.
     */
    public static final int REUQEST_RELEASE = 1;

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, ClassAssignmentActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_srl);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText(R.string.str_class_assignment);

        // Only teachers get the 发布作业 title button, which opens the release screen for a result.
        if (SysInfo.isTeacher()) {
            setTitleRightText("发布作业", view -> {
                ClassAssignmentReleaseActivity.startResult(this, REUQEST_RELEASE);
            });
        }
        // Both views are assigned by ButterKnife.bind above, so this call must stay after it or
        // null views would reach the base class.
        setView(recyclerView, srhLayout);
        start();
    }

    @Override
    public void initView() {
        adapter = new ClassAssignmentAdapter(R.layout.item_class_assignment, null);
        initRecyclerView(adapter);
        // Child clicks are caught through a touch listener on the RecyclerView. Only the tv_delete
        // button reacts, and it asks for confirmation first.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    DialogUtils.creat(ClassAssignmentActivity.this, "是否删除这条作业?", "删除", "取消"
                            , (dialog, which) -> {
                                // The outer field is named in full as
                                // ClassAssignmentActivity.this.adapter because the callback
                                // parameter, also called adapter, hides it.
                                int id = ClassAssignmentActivity.this.adapter.getItem(position).getId();
                                requestDelete(id, position);
                            });
                }
            }
        });
    }

    /**
     * Sends the current user id with homework_id. On success, the row at position is removed from
     * the adapter without reloading the list.
     */
    final void requestDelete(int homework_id, int position) {
        HttpUtils.toSubscribe(HttpUtils.getApi().deleteClassAssignment(SysInfo.getId(), homework_id)
                , new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object object) {
                        adapter.remove(position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // The literal 2 is passed as-is to lookClassAssignment. The page index comes from
        // getPageIndex(isRefresh) and the size from getPageSize, so a refresh and a load-more ask
        // for different pages.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookClassAssignment(SysInfo.getId(), 2, getPageIndex(isRefresh), getPageSize())
                , new ProgressSubscriber<List<ClassAssignmentModel>>(this, false) {
                    @Override
                    public void onNext(List<ClassAssignmentModel> list) {
                        requestSuccess(list, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The default failure handling runs first. requestFail then lets the base
                        // class finish the refresh or load-more state for the same isRefresh.
                        super.onFail(e);
                        requestFail(isRefresh, e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a release that returns RESULT_OK with this request code reloads the list; a
        // cancelled release leaves it as it is.
        if (requestCode == REUQEST_RELEASE && resultCode == Activity.RESULT_OK) {
            requestRefreshing();
        }
    }


}
