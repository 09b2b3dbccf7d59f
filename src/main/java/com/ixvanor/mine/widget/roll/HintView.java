package com.ixvanor.mine.widget.roll;

/**
 * 轮播图的页码指示，由 RollPagerView 放在底部。
 */
public interface HintView {

    /**
     * 按页数重建指示
     *
     * @param length  页数（真实页数，不是循环后的页数）
     * @param gravity 指示在底部栏里的对齐方式，如 Gravity.CENTER
     */
    void initView(int length, int gravity);

    /**
     * 标出当前页
     *
     * @param current 当前页，0 到 length - 1
     */
    void setCurrent(int current);
}
