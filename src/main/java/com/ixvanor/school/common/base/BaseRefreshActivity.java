package com.ixvanor.school.common.base;

import android.support.annotation.DrawableRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvanor.mine.base.IRefresh;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;

import java.util.List;

/**
 * 如有特殊需求，请复写 setLoadMoreEnable
 */
public abstract class BaseRefreshActivity<T, K extends BaseViewHolder> extends BaseActivity
        implements IRefresh {

    private SwipeRefreshLayout mSrhLayout;
    private RecyclerView mRecyclerView;

    private int pageIndex;
    private int pageSize = 10;

    public RefreshAdapter mRefreshAdapter;
    public boolean mLoadMoreEnable = true;
    boolean mHasItemDecoration = true;
    public int colorSchemeResId = R.color.cl_main;

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    /**
     * Changes state on each call: a refresh resets to 1 and a load-more increments first, so
     * refresh then two loads give 1, 2, 3. Call it once per request or a page is skipped.
     */
    public int getPageIndex(boolean isRefresh) {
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

    public RefreshAdapter<T, K> getRefreshAdapter(){
        return mRefreshAdapter;
    }
    @Override
    public void setView(RecyclerView recyclerView, SwipeRefreshLayout mSrhLayout) {
        checkNullException(recyclerView);
        checkNullException(mSrhLayout);
        this.mRecyclerView = recyclerView;
        this.mSrhLayout = mSrhLayout;
    }

    @Override
    public void onRefresh() {
        // Requires an adapter to be set already.
        mRefreshAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        requestData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more stops any running refresh and disables swipe until requestSuccess or
        // requestFail with refresh false re-enables it.
        if (mSrhLayout.isRefreshing()) {
            mSrhLayout.setRefreshing(false);
        }
        mSrhLayout.setEnabled(false);
        requestData(false);
    }

    //调用此方法自动下拉刷新
    public void requestRefreshing() {
        // Only starts the spinner if it is not already showing; the refresh request is sent either
        // way.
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
        checkNullException(mRecyclerView);
        checkNullException(mSrhLayout);

        mSrhLayout.setColorSchemeResources(colorSchemeResId);
        //进行下拉刷新
        mSrhLayout.setOnRefreshListener(this);
        mSrhLayout.setOnRefreshListener(this);

        // The first refresh is only requested after initView has run.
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
        // Either the passed adapter or one set earlier is required; with neither, this throws
        // IllegalArgumentException.
        if (refreshAdapter != null || mRefreshAdapter != null) {
            // 未传入适配器时沿用已设置的适配器
            if (refreshAdapter != null) {
                setRefreshAdapter(refreshAdapter);
            }
            setLinearLayoutManager();

            // RecyclerView keeps every added decoration, so calling this again adds another
            // divider.
            if (itemDecoration != null && isHasItemDecoration()) {
                addItemDecoration(itemDecoration);
            }

            if (isLoadMoreEnable()) {
                mRefreshAdapter.setEnableLoadMore(true);
                // Binds to mRecyclerView, so setView must come first.
                mRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
            } else {
                mRefreshAdapter.setEnableLoadMore(false);
            }

            mRecyclerView.setAdapter(mRefreshAdapter);
            // Null or empty listener arrays add nothing.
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
        // A refresh replaces the data and scrolls to the top; load-more appends and re-enables the
        // swipe disabled in onLoadMoreRequested.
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
        if (refresh) {
            mSrhLayout.setRefreshing(false);
            // Only the refresh branch allows a null adapter; the load-more branch needs one.
            if (mRefreshAdapter != null) {
                mRefreshAdapter.setEnableLoadMore(true);
            }
        } else {
            // The failed page is asked for again on retry.
            pageIndex--;
            mRefreshAdapter.loadMoreFail();
            mSrhLayout.setEnabled(true);
        }
    }

    protected final void setLinearLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected final void addItemDecoration() {
        addItemDecoration(getDefaultItemDecoration());
    }

    protected final void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public RecyclerView.ItemDecoration getDefaultItemDecoration() {
        // Returns a new instance on each call.
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    public void setBackgroundResource(@DrawableRes int resid){
        mRecyclerView.setBackgroundResource(resid);
    }
}
