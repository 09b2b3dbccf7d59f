package com.ixvanor.mine.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;

import java.util.List;

/**
 * 设置状态和UI更新的回调接口：
 *     setView         设置视图
 *     requestSuccess  设置网络加载成功数据处理
 *     requestFail     设置网路加载失败回调
 */
public interface IRefresh<T, K extends BaseViewHolder> extends
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * 初始化视图
     */
    public void initView();

    /**
     * 设置布局参数
     * @param rv
     * @param swipeRefreshLayout
     */
    public void setView(RecyclerView rv, SwipeRefreshLayout swipeRefreshLayout);

    /**
     * 设置初始化
     */
    public void initRecyclerView(RefreshAdapter<T, K> mAdapter, RecyclerView.ItemDecoration decoration,
                                 RecyclerView.OnItemTouchListener... onItemTouchListeners);

    /**
     * 设置开始进入页面时是否自动刷新
     */
    public void start(boolean refresh);

    /**
     * 请求数据
     */
    public void requestData(boolean refresh);

    /**
     * 请求数据成功--子类继承实现
     */
    public void requestSuccess(List<T> data, boolean refresh);

    /**
     * 请求数据失败--子类继承实现
     */
    public void requestFail(boolean refresh, Throwable throwable);

}
