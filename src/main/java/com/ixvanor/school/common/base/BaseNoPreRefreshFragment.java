/*
 * Base fragment for a SwipeRefreshLayout plus RecyclerView list with pull-to-refresh and paged
 * load-more, loaded lazily. lazyLoad acts only when the view is prepared, visible to the user and
 * not yet loaded. The first time, it calls start, which hooks up the refresh listener, calls
 * initView and requests page 1; later calls only refresh again. Subclasses implement requestData
 * and report back through requestSuccess or requestFail, which update the spinner, the adapter
 * data and pageIndex. onDestroyView clears the prepared, loaded and started flags, so a recreated
 * view goes through the same sequence.
 */
package com.ixvanor.school.common.base;

import android.support.annotation.DrawableRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvanor.mine.base.IRefresh;
import com.ixvanor.mine.base.NoPreload;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;

import java.util.List;

/**
 * 下拉刷新/上拉加载的 Fragment (BaseRefreshActivity 的 Fragment 版本), 懒加载:
 * 视图准备好 (prepared) 且对用户可见时才初始化并请求第一页, 加载成功 (loadSuccess) 后不再重复加载。
 * 子类在 onCreateView 中依次调用 setView、prepared()、lazyLoad()。
 * 如有特殊需求，请复写 setLoadMoreEnable
 */
public abstract class BaseNoPreRefreshFragment<T, K extends BaseViewHolder> extends BaseFragment
        implements IRefresh, NoPreload {

    private SwipeRefreshLayout mSrhLayout;
    private RecyclerView mRecyclerView;

    /**
     * Current page number. It stays 0 until the first request, is set to 1 by getPageIndex(true),
     * and rises by one with each load-more call.
     */
    private int pageIndex;
    private int pageSize = 10;

    public RefreshAdapter mRefreshAdapter;
    public boolean mLoadMoreEnable = true;
    boolean mHasItemDecoration = true;
    public int colorSchemeResId = R.color.cl_main;

    //视图是否准备就绪
    private boolean mPrepared;
    //数据是否加载成功
    private boolean mLoadSuccess;
    //当前视图是否已初始化 (start 已执行)
    private boolean mStarted;

    ///懒加载

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. Then isCanLoad fails because the view is not
        // prepared yet, and the subclass's own lazyLoad call in onCreateView does the first load
        // instead.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onVisible() {
        lazyLoad();
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public boolean isCanLoad() {
        // Example: a tab swiped back to after a successful load has isLoadSuccess true, so nothing
        // reloads. After a failed load the flag stays false, so becoming visible again retries.
        return isPrepared() && getUserVisibleHint() && !isLoadSuccess();
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void setPrepared(boolean prepared) {
        mPrepared = prepared;
    }

    @Override
    public void prepared() {
        setPrepared(true);
    }

    @Override
    public boolean isLoadSuccess() {
        return mLoadSuccess;
    }

    @Override
    public void loadSuccess() {
        setLoadSuccess(true);
    }

    @Override
    public void setLoadSuccess(boolean loadSuccess) {
        mLoadSuccess = loadSuccess;
    }

    /**
     * 可加载时: 第一次初始化视图并刷新, 之前加载失败的再次刷新
     */
    @Override
    public void lazyLoad() {
        if (!isCanLoad()) return;
        // mStarted separates the first load, which must create the adapter through start, from a
        // retry, which only needs a new page-1 request.
        if (mStarted) {
            requestRefreshing();
        } else {
            mStarted = true;
            start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁后重新创建时需要重新初始化和加载
        setPrepared(false);
        setLoadSuccess(false);
        mStarted = false;
    }

    ///刷新

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    /**
     * 刷新时为 1, 加载更多时加 1 (每次请求调用一次)
     */
    public int getPageIndex(boolean isRefresh) {
        // The method changes state on every call, so call it once per request. Example: a refresh
        // returns 1, then two load-mores return 2 and 3. A failed load-more is undone by the
        // decrement in requestFail.
        if (!isRefresh) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshAdapter(RefreshAdapter<T, K> refreshAdapter) {
        this.mRefreshAdapter = refreshAdapter;
    }

    public RefreshAdapter<T, K> getRefreshAdapter() {
        return mRefreshAdapter;
    }

    @Override
    public void setView(RecyclerView recyclerView, SwipeRefreshLayout mSrhLayout) {
        Utils.checkNullException(recyclerView);
        Utils.checkNullException(mSrhLayout);
        this.mRecyclerView = recyclerView;
        this.mSrhLayout = mSrhLayout;
    }

    @Override
    public void onRefresh() {
        mRefreshAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        requestData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // A running refresh spinner is stopped and pull-to-refresh is disabled while a page loads,
        // so the two requests don't overlap. requestSuccess or requestFail for the load-more
        // enables it again.
        if (mSrhLayout.isRefreshing()) {
            mSrhLayout.setRefreshing(false);
        }
        mSrhLayout.setEnabled(false);
        requestData(false);
    }

    //调用此方法自动下拉刷新
    public void requestRefreshing() {
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so page 1 is
        // requested directly. Unlike onRefresh, this path leaves load-more enabled.
        if (!mSrhLayout.isRefreshing()) {
            mSrhLayout.setRefreshing(true);
        }
        requestData(true);
    }

    public void start() {
        start(true);
    }

    public boolean isHasItemDecoration() {
        return mHasItemDecoration;
    }

    public void setHasItemDecoration(boolean hasItemDecoration) {
        mHasItemDecoration = hasItemDecoration;
    }

    @Override
    public void start(boolean initRefresh) {
        // setView must run before start.
        Utils.checkNullException(mRecyclerView);
        Utils.checkNullException(mSrhLayout);

        mSrhLayout.setColorSchemeResources(colorSchemeResId);
        //进行下拉刷新
        mSrhLayout.setOnRefreshListener(this);

        // initView is where subclasses create their adapter and call initRecyclerView, which needs
        // the views stored by setView.
        initView();
        if (initRefresh) {
            requestRefreshing();
        }
    }

    public void initRecyclerView(RefreshAdapter<T, K> refreshAdapter) {
        initRecyclerView(refreshAdapter, getDefaultItemDecoration());
    }

    public void initRecyclerView(RefreshAdapter<T, K> refreshAdapter, RecyclerView.OnItemTouchListener... onItemTouchListeners) {
        initRecyclerView(refreshAdapter, getDefaultItemDecoration(), onItemTouchListeners);
    }

    @Override
    public void initRecyclerView(RefreshAdapter refreshAdapter, RecyclerView.ItemDecoration itemDecoration, RecyclerView.OnItemTouchListener... onItemTouchListeners) {
        // A null argument is accepted only when an adapter was set earlier through
        // setRefreshAdapter. With neither, an IllegalArgumentException is thrown.
        if (refreshAdapter != null || mRefreshAdapter != null) {
            // 未传入适配器时沿用已设置的适配器
            if (refreshAdapter != null) {
                setRefreshAdapter(refreshAdapter);
            }
            setLinearLayoutManager();

            if (itemDecoration != null && isHasItemDecoration()) {
                addItemDecoration(itemDecoration);
            }

            // mLoadMoreEnable is read here, so setLoadMoreEnable must be called before
            // initRecyclerView for the change to take effect.
            if (isLoadMoreEnable()) {
                mRefreshAdapter.setEnableLoadMore(true);
                mRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
            } else {
                mRefreshAdapter.setEnableLoadMore(false);
            }

            mRecyclerView.setAdapter(mRefreshAdapter);
            if (onItemTouchListeners != null && onItemTouchListeners.length != 0) {
                for (RecyclerView.OnItemTouchListener onItemTouchListener : onItemTouchListeners) {
                    mRecyclerView.addOnItemTouchListener(onItemTouchListener);
                }
            }

        } else {
            throw new IllegalArgumentException("refreshAdapter  is not  null");
        }
    }

    @Override
    public void requestSuccess(List datas, boolean refresh) {
        // A refresh replaces the data, stops the spinner and scrolls to the top. A load-more
        // appends the data and re-enables the pull-to-refresh that onLoadMoreRequested turned off.
        if (refresh) {
            mRefreshAdapter.setNewData(datas);
            mSrhLayout.setRefreshing(false);
            mRecyclerView.scrollToPosition(0);
        } else {
            mRefreshAdapter.addData(datas);
            mSrhLayout.setEnabled(true);//本身可以上拉加载 没有停止下拉刷新事件
        }
    }

    @Override
    public void requestFail(boolean refresh, Throwable error) {
        // A failed refresh stops the spinner and enables load-more again, which onRefresh had
        // turned off.
        if (refresh) {
            mSrhLayout.setRefreshing(false);
            if (mRefreshAdapter != null) {
                mRefreshAdapter.setEnableLoadMore(true);
            }
        } else {
            // The failed page is asked again on retry.
            pageIndex--;
            mRefreshAdapter.loadMoreFail();
            mSrhLayout.setEnabled(true);
        }
    }

    protected final void setLinearLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected final void addItemDecoration() {
        addItemDecoration(getDefaultItemDecoration());
    }

    protected final void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public RecyclerView.ItemDecoration getDefaultItemDecoration() {
        // Each call creates a new vertical divider.
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    public void setBackgroundResource(@DrawableRes int resid) {
        mRecyclerView.setBackgroundResource(resid);
    }
}
