/*
 * Shows a paged, pull-to-refresh list of notices for the current user and lets a notice be deleted
 * through its row's delete control. Teachers also get a title button that opens the release screen
 * for a result. onCreate binds the views, hands the list and refresh layout to the base class
 * through setView, then calls start. requestData fetches one page per call and passes the page to
 * requestSuccess or the error to requestFail. When the release screen returns RESULT_OK, the list
 * is refreshed.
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
import com.ixvanor.school.adapter.NoticeAnnouncementAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseRefreshActivity;
import com.ixvanor.school.model.NoticeAnnouncementModel;
import com.ixvanor.school.utils.DialogUtils;

import java.util.List;

/**
 * 通知公告
 */
public class NoticeAnnouncementActivity extends BaseRefreshActivity {

    public static void start(Activity activity){
        IntentUtils.startActivity(activity,NoticeAnnouncementActivity.class);
    }

    /**
     * Request code for the release screen. onActivityResult refreshes the list only when this code
     * comes back together with RESULT_OK.
     */
    public static final int REUQEST_RELEASE = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;
    NoticeAnnouncementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_srl);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText(R.string.str_notice_announcement);
        // Only teachers get the title button that opens the release screen.
        if(SysInfo.isTeacher()){
            setTitleRightText("发布公告",view -> {
                NoticeAnnouncementReleaseActivity.startResult(NoticeAnnouncementActivity.this,REUQEST_RELEASE);
            });
        }
        // This call must come after ButterKnife.bind, because the fields passed here stay null
        // until binding fills them.
        setView(recyclerView,srhLayout);
        start();
    }

    @Override
    public void initView() {
        adapter = new NoticeAnnouncementAdapter(R.layout.item_notice_announcement,null);
        initRecyclerView(adapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener(){
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_delete){
                    // Deletion waits for confirmation. The notice id is read from the adapter at
                    // the clicked position only when the confirm button is pressed.
                    DialogUtils.creat(NoticeAnnouncementActivity.this, "是否删除这条通告?", "删除", "取消", (dialog, which) -> {
                        int id = NoticeAnnouncementActivity.this.adapter.getItem(position).getId();
                        requestDelete(id,position);
                    });
                }
            }
        });
    }

    /**
     * The row is removed locally only after the server call succeeds, so a failed delete leaves
     * the list as it was. position is the index captured when the row was clicked.
     */
    final void requestDelete(int id,final int position){
        HttpUtils.toSubscribe(HttpUtils.getApi().deleteNoticeAnnouncement(SysInfo.getId(),id),
                new ProgressSubscriber<Object>(NoticeAnnouncementActivity.this){
                    @Override
                    public void onNext(Object o) {
                        adapter.remove(position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void requestData(boolean isRefresh) {
        // The page index comes from the base class using isRefresh, and the size comes from
        // getPageSize. The second argument is fixed at 1.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookNoticeAnnouncement(SysInfo.getId(),1,getPageIndex(isRefresh),getPageSize()),
                new ProgressSubscriber<List<NoticeAnnouncementModel>>(this,false) {
                    @Override
                    public void onNext(List<NoticeAnnouncementModel> list) {
                        requestSuccess(list,isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // requestFail is also told whether the failed call was a refresh or a
                        // later page.
                        requestFail(isRefresh,e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REUQEST_RELEASE && resultCode == Activity.RESULT_OK){
            requestRefreshing();
        }
    }
}
