/*
 * Maps a list onto RecyclerView rows: one data layout, plus at most one trailing row whose kind is
 * worked out from the data, the empty layout id, the load-more listener and the flags each time it
 * is asked for. mLoadMoreStatus works as a small state machine. DEFAULT becomes LOADING when the
 * footer binds and the listener fires; complete, end or fail then set it again. A click on a
 * failed footer returns it to DEFAULT and rebinds. Every change that moves the trailing row
 * notifies at position mData.size().
 */
package com.ixvanor.mine.widget.recycler.quick;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单一行布局的列表适配器，子类只实现 convert。
 * <p>
 * 行位置与数据下标一致；数据之后最多再有一行：数据为空且设置了空布局时显示空布局，
 * 否则在开启加载更多时显示加载更多的底部行。底部行被绑定（滑到底部）时请求下一页，
 * 之后由 loadMoreComplete / loadMoreEnd / loadMoreFail 结束本次加载。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Only TYPE_DATA inflates mLayoutResId; the other two types are the single trailing row.
     */
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_LOAD_MORE = 2;

    /** 可以加载下一页 */
    private static final int STATUS_DEFAULT = 0;
    /**
     * LOADING blocks repeat requests while a page is being fetched. FAIL shows the retry text and
     * is the only status a click acts on.
     */
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FAIL = 2;
    /** 没有更多数据 */
    private static final int STATUS_END = 3;

    private final int mLayoutResId;
    /**
     * Held by reference and never copied, so addData and remove change the caller's list.
     */
    private List<T> mData;
    protected Context mContext;
    /**
     * Used only by getViewByPosition. It is set on attach, by setOnLoadMoreListener or by
     * setRecyclerView.
     */
    private RecyclerView mRecyclerView;

    /**
     * 0 means no empty layout, which keeps isEmptyShown false.
     */
    private int mEmptyLayoutResId;
    /** 数据至少设置过一次，之前（首次加载中）不显示空布局 */
    private boolean mDataLoaded;

    private boolean mLoadMoreEnable;
    /**
     * Only shown while the footer is visible; setNewData resets it to DEFAULT when a listener is
     * set.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private RequestLoadMoreListener mLoadMoreListener;

    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        // A null list becomes a new ArrayList, so mData is never null.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * 当前数据（就是适配器使用的列表本身，修改后需自行 notify）
     */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 替换全部数据；已设置加载更多监听时，重新开启加载更多并回到可加载状态
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mDataLoaded = true;
        // Without a listener, the enable flag and the status keep their previous values.
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        // A full refresh is used because the row count, the footer and the empty row can all
        // change at once.
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        mDataLoaded = true;
        if (oldSize == 0) {
            // 空布局/底部行可能随之出现或消失
            notifyDataSetChanged();
        } else {
            // With data already present, the footer moves down by the inserted count, so only the
            // range is announced. For example, 20 rows plus 10 inserts positions 20 to 29.
            notifyItemRangeInserted(oldSize, newData.size());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        // Removing the last item can swap the footer for the empty row or drop it, so a full
        // refresh is used. Otherwise only that one row goes.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * 数据为空时显示的布局（数据设置过之后才显示）
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        // Footer visibility is sampled before and after the change, so updateLoadMoreRow sends one
        // insert, one remove or nothing.
        boolean wasShown = isLoadMoreShown();
        mLoadMoreEnable = enable;
        updateLoadMoreRow(wasShown);
    }

    /**
     * 设置加载更多监听，滑到底部时回调 onLoadMoreRequested
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean wasShown = isLoadMoreShown();
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        updateLoadMoreRow(wasShown);
    }

    /**
     * 本页加载完成，还有下一页
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /**
     * 没有更多数据了
     */
    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    /**
     * 加载失败，点击底部行重试
     */
    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * 取正在显示的某一行里的子控件；该行不在屏幕上（或未设置 RecyclerView）时返回 null
     */
    @Nullable
    public View getViewByPosition(int position, @IdRes int viewId) {
        // Only rows that are currently laid out have a holder, so off-screen positions return null
        // even when a RecyclerView is set.
        if (mRecyclerView == null) {
            return null;
        }
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.getView(viewId);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeping the RecyclerView here lets getViewByPosition work without a call to
        // setRecyclerView.
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // With 5 items and load more on, the count is 6. With no items, an empty layout set and
        // data loaded, it is 1. Before the first setNewData or addData on an empty list, it is 0.
        return mData.size() + (isEmptyShown() || isLoadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return TYPE_DATA;
        }
        // The empty row needs no data and the footer needs data, so they never appear together,
        // and the last row is whichever one is on.
        return isEmptyShown() ? TYPE_EMPTY : TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent, so createLoadMoreView has one even when the
        // adapter was never attached.
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_DATA) {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        } else if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(mContext).inflate(mEmptyLayoutResId, parent, false);
        } else {
            view = createLoadMoreView();
        }
        // Only a plain BaseViewHolder is created, so K must be BaseViewHolder itself for the
        // unchecked cast to hold when convert receives it.
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_DATA) {
            convert(holder, mData.get(position));
        } else if (viewType == TYPE_LOAD_MORE) {
            if (mLoadMoreStatus == STATUS_DEFAULT) {
                // 底部行出现：请求下一页，直到 complete/end/fail 前不再请求
                mLoadMoreStatus = STATUS_LOADING;
                // The listener is non-null here, because a footer row only exists while
                // isLoadMoreShown, which requires a listener.
                mLoadMoreListener.onLoadMoreRequested();
            }
            ((TextView) holder.itemView).setText(getLoadMoreText());
        }
    }

    private TextView createLoadMoreView() {
        TextView view = new TextView(mContext);
        // 12dp converted to pixels with rounding: density 2.0 gives 24.5, which becomes 24, and
        // 1.5 gives 18.5, which becomes 18.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Opaque grey: alpha FF, then 99 for each colour channel.
        view.setTextColor(0xFF999999);
        view.setOnClickListener(v -> {
            if (mLoadMoreStatus == STATUS_FAIL) {
                // 重新绑定底部行即再次请求
                mLoadMoreStatus = STATUS_DEFAULT;
                // The footer sits at index mData.size(), just after the last data row.
                notifyItemChanged(mData.size());
            }
        });
        return view;
    }

    private String getLoadMoreText() {
        switch (mLoadMoreStatus) {
            case STATUS_END:
                return "没有更多了";
            case STATUS_FAIL:
                return "加载失败,点击重试";
            default:
                return "加载中...";
        }
    }

    /**
     * The status is stored even while the footer is hidden, so it shows when the footer next
     * appears. Only a visible footer is rebound.
     */
    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (isLoadMoreShown()) {
            notifyItemChanged(mData.size());
        }
    }

    private boolean isEmptyShown() {
        // mDataLoaded keeps the empty layout hidden during the first load, before any setNewData
        // or addData.
        return mData.isEmpty() && mEmptyLayoutResId != 0 && mDataLoaded;
    }

    private boolean isLoadMoreShown() {
        // There is no footer on an empty list, so an empty list never triggers
        // onLoadMoreRequested.
        return mLoadMoreEnable && mLoadMoreListener != null && !mData.isEmpty();
    }

    /**
     * The data is unchanged in both states, so the footer's position is mData.size() whether it is
     * being inserted or removed.
     */
    private void updateLoadMoreRow(boolean wasShown) {
        boolean shown = isLoadMoreShown();
        if (wasShown && !shown) {
            notifyItemRemoved(mData.size());
        } else if (!wasShown && shown) {
            notifyItemInserted(mData.size());
        }
    }

    /**
     * 加载更多回调
     */
    public interface RequestLoadMoreListener {
        /**
         * Called on the main thread while the footer binds. The caller must answer with
         * loadMoreComplete, loadMoreEnd or loadMoreFail, or the footer stays in LOADING and
         * requests no more pages.
         */
        void onLoadMoreRequested();
    }

    /**
     * 子控件点击回调，子控件需在 convert 中用 BaseViewHolder.addOnClickListener 登记
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
