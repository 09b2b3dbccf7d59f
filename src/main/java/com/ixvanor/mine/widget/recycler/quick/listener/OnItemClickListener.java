package com.ixvanor.mine.widget.recycler.quick.listener;

import android.support.v7.widget.RecyclerView;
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
public abstract class OnItemClickListener extends RowTapListener {

    /**
     * @param adapter  列表的适配器
     * @param view     被点击的行
     * @param position 行位置，即数据下标
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    boolean onRowTap(RecyclerView rv, BaseQuickAdapter adapter, View row, int position, MotionEvent e) {
        onSimpleItemClick(adapter, row, position);
        return true;
    }
}
