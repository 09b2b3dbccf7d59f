/*
 * Presents getRealCount real pages as a long repeating run by multiplying the count and mapping
 * every pager position back with modulo, so subclasses build pages only for real indexes. The page
 * View itself is the item key, and the item is added to and removed from the container here.
 */
package com.ixvanor.mine.widget.roll.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixvanor.mine.widget.roll.RollPagerView;

/**
 * 循环轮播适配器：多于一页时把真实页重复很多遍，左右都能一直翻；子类只按真实位置创建页面。
 * 数据变化后调用 notifyDataSetChanged，页面全部重建，RollPagerView 随之回到第一页并更新指示。
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /**
     * 每个真实页重复的次数。取偶数，getCount() / 2 正好对应第一个真实页，RollPagerView 从那里开始
     */
    private static final int LOOP_TIMES = 1000;

    /**
     * @param rollPagerView 显示本适配器的轮播图；它在 setAdapter 之后自己监听数据变化，这里不需要保存
     */
    public LoopPagerAdapter(RollPagerView rollPagerView) {
    }

    /**
     * 创建一页（不要加到 container 里，适配器会加）
     *
     * @param position 真实位置，0 到 getRealCount() - 1
     */
    public abstract View getView(ViewGroup container, int position);

    /**
     * 真实页数
     */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // Zero or one page is shown as it is, so a single page cannot be swiped; 4 real pages give
        // 4000 positions.
        return realCount <= 1 ? realCount : realCount * LOOP_TIMES;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps a repeated position to its real page: with 3 pages, position 2001 = 667 × 3 gives
        // page 0. The pager asks only for positions below getCount, so a count of 0 never reaches
        // this modulo.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page View, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * POSITION_NONE for every item makes notifyDataSetChanged destroy and re-instantiate all
     * pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // notifyDataSetChanged 后旧页面都重建，显示新数据
        return POSITION_NONE;
    }
}
