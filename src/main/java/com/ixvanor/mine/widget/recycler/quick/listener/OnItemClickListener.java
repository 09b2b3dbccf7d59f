package com.ixvanor.mine.widget.recycler.quick.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;

/**
 * 列表行点击，用 RecyclerView.addOnItemTouchListener 添加。
 * <p>
 * 只旁听触摸事件、从不拦截（行内控件照常收到事件）：一次轻触（按下后在原处抬起）落在某个数据行上时
 * 回调 onSimpleItemClick；空布局行和加载更多行不回调。点击来自真实的触摸，
 * 对行 performClick() 不会触发。
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    /**
     * @param adapter  列表的适配器
     * @param view     被点击的行
     * @param position 行位置，即数据下标
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull MotionEvent e) {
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
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean onTap(RecyclerView rv, MotionEvent e) {
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = rv.getChildAdapterPosition(row);
        if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getData().size()) {
            return false;
        }
        onSimpleItemClick(adapter, row, position);
        return true;
    }
}
