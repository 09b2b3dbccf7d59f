/*
 * ViewPager listener that forwards scroll events to a PageStateChangeObservable, notifying the
 * observer whose index matches the last stored page.
 */
package com.ixvanor.mine.base.tab;

import android.support.v4.view.ViewPager;

import com.ixvanor.mine.utils.Utils;

public class PageStateChangeListener implements ViewPager.OnPageChangeListener {
    PageStateChangeObservable mPageStateChangeObservable;
    int mCurrentPosition;

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public PageStateChangeListener(PageStateChangeObservable ob) {
        mPageStateChangeObservable = ob;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Uses the position stored by the previous scroll and then records the new one, so
        // dragging from page 0 toward 1 keeps notifying observer 0 until a callback reports
        // position 1.
        if(!Utils.isNull(mPageStateChangeObservable))
            mPageStateChangeObservable.notifyObserver(mCurrentPosition, ITabPage.STATE_PAGE_SWITCH);
        mCurrentPosition = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
