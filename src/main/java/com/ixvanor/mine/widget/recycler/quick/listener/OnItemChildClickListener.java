/*
 * Takes a tap that RowTapListener has already matched to a data row and tests it against that
 * row's registered child ids. It reports the first visible child whose bounds contain the tap
 * point.
 */
package com.ixvanor.mine.widget.recycler.quick.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;

/**
 * 列表行内子控件点击，用 RecyclerView.addOnItemTouchListener 添加。
 * <p>
 * 只旁听触摸事件、从不拦截：一次轻触落在数据行里用 BaseViewHolder.addOnClickListener 登记过的
 * 可见子控件上时回调 onSimpleItemChildClick。点击来自真实的触摸，对子控件 performClick()
 * 只会触发适配器的 BaseQuickAdapter.OnItemChildClickListener，不会触发本类。
 */
public abstract class OnItemChildClickListener extends RowTapListener {

    /**
     * One scratch rectangle, reused by every hit test on the UI thread.
     */
    private final Rect mRect = new Rect();

    /**
     * @param adapter  列表的适配器
     * @param view     被点击的子控件（按 view.getId() 区分）
     * @param position 行位置，即数据下标
     */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    boolean onRowTap(RecyclerView rv, BaseQuickAdapter adapter, View row, int position, MotionEvent e) {
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
        // Ids are tried in registration order and the first hit wins, so where children overlap,
        // the one registered earlier is reported.
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            // isShown also fails when an ancestor is hidden, so a child inside a GONE container is
            // skipped.
            if (child == null || !child.isShown()) {
                continue;
            }
            // 子控件在 RecyclerView 坐标系中的区域，与事件坐标比较
            mRect.set(0, 0, child.getWidth(), child.getHeight());
            // Moves the child-local rectangle (0,0,width,height) into RecyclerView coordinates,
            // the same space as the event's getX/getY. For example, a 40x40 child at offset
            // (100,20) becomes (100,20)-(140,60).
            rv.offsetDescendantRectToMyCoords(child, mRect);
            if (mRect.contains((int) e.getX(), (int) e.getY())) {
                onSimpleItemChildClick(adapter, child, position);
                return true;
            }
        }
        return false;
    }
}
