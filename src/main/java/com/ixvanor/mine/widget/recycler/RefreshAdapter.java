/*
 * Both data entry points call super first, which replaces or appends the rows, and then
 * onPageLoaded ends this load-more round from the size of the page just received. The screen
 * therefore never calls loadMoreComplete or loadMoreEnd itself.
 */
package com.ixvanor.mine.widget.recycler;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * 分页列表适配器（配合 BaseRefreshActivity）：每来一页数据就自行结束本次加载更多，
 * 满页为“还有下一页”，不满一页为“没有更多了”。
 */
public abstract class RefreshAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * 每页条数：至少 10（BaseRefreshActivity 的默认值），出现过更大的一页时取最大的那页。
     * 页面调用方不告诉适配器每页条数，这样按 20 条分页的页面在第一个满页后也能判断正确；
     * 估小了最多多请求一次空页。
     */
    private int mPageSize = 10;

    public RefreshAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        // A null list counts as an empty page, which ends load more.
        onPageLoaded(data == null ? 0 : data.size());
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        super.addData(newData);
        onPageLoaded(newData.size());
    }

    private void onPageLoaded(int size) {
        // Pages of 20, 20 and 7 raise mPageSize to 20 on the first page and end on the third,
        // since 7 < 20. A first page of 5 ends at once, since 5 < 10.
        mPageSize = Math.max(mPageSize, size);
        if (size < mPageSize) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}
