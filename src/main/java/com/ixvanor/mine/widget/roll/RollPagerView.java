/*
 * Wraps a ViewPager and an optional hint view in a FrameLayout and drives auto-advance with a
 * main-looper Handler that reposts a single Runnable. startPlay always clears the pending post
 * first, then posts only when a delay is set, there are at least two real pages and the view is
 * attached. Because of this, touches, attach and detach, data changes and setPlayDelay can all
 * call it freely. A DataSetObserver on the current adapter runs onDataChanged, and page selection
 * updates the hint with the current item modulo the real count.
 */
package com.ixvanor.mine.widget.roll;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvanor.mine.widget.roll.adapter.LoopPagerAdapter;

/**
 * 轮播图：ViewPager 加底部的页码指示（HintView）。
 * <p>
 * setPlayDelay 设置自动翻页间隔（毫秒）；多于一页且显示在窗口上时自动翻页，手指按住时暂停，
 * 离开窗口时停止。使用 LoopPagerAdapter 时从中间的第一个真实页开始，指示按真实页数显示。
 * 三个设置方法（setPlayDelay / setAdapter / setHintView）的调用顺序不限，数据也可以之后再到。
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager mViewPager;
    private HintView mHintView;
    private int mPlayDelay;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Moves forward one page with animation; past the last item it jumps to item 0 without
     * animation. It then schedules itself again, so it keeps running until stopPlay removes it.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            // The adapter is non-null here because startPlay posts only when getRealCount is above
            // 1.
            if (next < mViewPager.getAdapter().getCount()) {
                mViewPager.setCurrentItem(next);
            } else {
                mViewPager.setCurrentItem(0, false);
            }
            mHandler.postDelayed(this, mPlayDelay);
        }
    };
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the hint in step with both user swipes and auto-advance.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrentHint();
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 自动翻页间隔（毫秒），0 不自动翻页
     */
    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        startPlay();
    }

    public void setAdapter(PagerAdapter adapter) {
        // Unregistering the old adapter stops its later data changes from resetting this view.
        PagerAdapter old = mViewPager.getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(mDataSetObserver);
        }
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(mDataSetObserver);
        onDataChanged();
    }

    /**
     * 设置底部的页码指示（一个实现了 HintView 的 View）
     */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        addView((View) hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        initHint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled here, before children see the event, so the timer pauses for any touch,
        // including one the ViewPager consumes; ACTION_CANCEL restarts it when a parent takes the
        // gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending post before detaching stops the main-looper Handler from running
        // mPlayTask for a view no longer on screen.
        stopPlay();
        super.onDetachedFromWindow();
    }

    /**
     * 数据变化：回到第一个真实页，重建指示，重新计时
     */
    private void onDataChanged() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // Only a looping adapter with two or more real pages is recentered. For example, 3 real
        // pages give a count of 3000, so item 1500 is chosen, and 1500 % 3 = 0.
        if (adapter instanceof LoopPagerAdapter && getRealCount() > 1) {
            // 中间位置对应第一个真实页
            mViewPager.setCurrentItem(adapter.getCount() / 2, false);
        }
        initHint();
        startPlay();
    }

    private int getRealCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    private void initHint() {
        if (mHintView != null) {
            mHintView.initView(getRealCount(), Gravity.CENTER);
            showCurrentHint();
        }
    }

    private void showCurrentHint() {
        int realCount = getRealCount();
        if (mHintView != null && realCount > 0) {
            // Maps the pager item to a real page. For example, with 3 real pages, item 1504 marks
            // dot 1504 % 3 = 1; for a plain adapter the item is already below realCount.
            mHintView.setCurrent(mViewPager.getCurrentItem() % realCount);
        }
    }

    private void startPlay() {
        stopPlay();
        if (mPlayDelay > 0 && getRealCount() > 1 && ViewCompat.isAttachedToWindow(this)) {
            mHandler.postDelayed(mPlayTask, mPlayDelay);
        }
    }

    private void stopPlay() {
        mHandler.removeCallbacks(mPlayTask);
    }
}
