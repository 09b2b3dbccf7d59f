/*
 * Row holder that caches child views by id and offers chainable setters that each return the
 * holder. addOnClickListener records an id in an ordered set and wires a click on that child. The
 * click is forwarded to the adapter's child-click listener, and that adapter is read only when the
 * click happens, so setAdapter may run before or after registration. The touch-based child click
 * listener reads the recorded ids back to hit-test taps.
 */
package com.ixvanor.mine.widget.recycler.quick;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * BaseQuickAdapter 的行持有者：按 id 缓存子控件，提供常用的设置方法，并登记子控件点击。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Lookup cache keyed by view id. An id missing from the row is stored as null, so a later
     * getView searches the row again.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Insertion-ordered and free of duplicates: registering the same id twice keeps one entry, and
     * hit-testing visits ids in registration order.
     */
    private final Set<Integer> mChildClickViewIds = new LinkedHashSet<>();
    /**
     * 创建本持有者的适配器，子控件点击时用它找 OnItemChildClickListener
     */
    private BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * true 显示，false 隐藏但保留位置（INVISIBLE）
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 查找子控件，找到后缓存；行内没有该 id 时返回 null
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * 登记子控件点击。点击该控件时回调适配器的 BaseQuickAdapter.OnItemChildClickListener（已设置时），
     * 登记的 id 也供 listener.OnItemChildClickListener 判断轻触落在哪个子控件上。
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        mChildClickViewIds.add(viewId);
        View view = getView(viewId);
        // Replaces any earlier click listener on that child. The adapter and its listener are
        // looked up on each click, not captured at registration.
        view.setOnClickListener(v -> {
            if (mAdapter == null || mAdapter.getOnItemChildClickListener() == null) {
                return;
            }
            // getAdapterPosition gives NO_POSITION while the row is removed or an adapter change
            // awaits layout, and then the click is dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, position);
            }
        });
        return this;
    }

    /**
     * addOnClickListener 登记过的子控件 id
     */
    public Set<Integer> getChildClickViewIds() {
        // Returns the field itself rather than a copy, so callers see ids registered later.
        return mChildClickViewIds;
    }
}
