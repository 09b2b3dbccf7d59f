/*
 * Contract for a screen that pairs a TabLayout with a ViewPager of fragments, plus shared type and
 * state codes.
 */
package com.ixvanor.mine.base.tab;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.List;

public interface ITabPage {
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_CUSTOM = 2;
    /**
     * STATE_PAGE_SWITCH is the argument PageStateChangeListener passes to observers while a page
     * scrolls.
     */
    public static final int STATE_BACK = 1;
    public static final int STATE_PAGE_SWITCH = 2;
    public static final int STATE_CHANGE = 3;
    public static final int STATE_OTHER = 4;
    public static final int STATE_OTHER2 = 5;
    public void initViewPager();
    public void setView(TabLayout tab, ViewPager viewpager);
    public String[] getPageTitle();
    public void addFragments(List<Fragment> fragments);

}
