/*
 * Feeds every touch event the RecyclerView sees into a GestureDetector without consuming it. On a
 * single tap it finds the row under the finger and checks that it maps to a data index, then hands
 * it to the subclass's onRowTap.
 */
package com.ixvanor.mine.widget.recycler.quick.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;

/**
 * 两种点击监听的共同部分: 只旁听触摸事件、从不拦截; 一次轻触(按下后在原处抬起)落在某个数据行上时
 * 交给 onRowTap, 空布局行和加载更多行不回调。
 */
abstract class RowTapListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    /**
     * @return 是否处理了这次轻触
     */
    abstract boolean onRowTap(RecyclerView rv, BaseQuickAdapter adapter, View row, int position, MotionEvent e);

    @Override
    public boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull MotionEvent e) {
        // Created on the first event because it needs a Context, which comes from the
        // RecyclerView; the callback keeps that first RecyclerView.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return onTap(rv, event);
                }
            });
            // 和普通的 View 点击一样：长按、连点也都算单击
            mGestureDetector.setIsLongpressEnabled(false);
            mGestureDetector.setOnDoubleTapListener(null);
        }
        mGestureDetector.onTouchEvent(e);
        // Always false, so the RecyclerView keeps handling the gesture and onTouchEvent below is
        // never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean onTap(RecyclerView rv, MotionEvent e) {
        // The event's coordinates are relative to the RecyclerView, as findChildViewUnder expects;
        // a tap in a gap between rows gives null.
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = rv.getChildAdapterPosition(row);
        // Only data indexes pass: with 5 items, positions 0 to 4 reach onRowTap, and position 5 or
        // later is rejected.
        if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getData().size()) {
            return false;
        }
        return onRowTap(rv, adapter, row, position, e);
    }
}
