/*
 * Base activity that pairs a TabLayout with a ViewPager of fragments. setView stores the two
 * views. initViewPager then refills the fragment list through addFragments, wraps it with the
 * titles from getPageTitle in an FgtTabPagerAdapter, and links the tabs to the pager. Because
 * initViewPager uses both stored views, setView must be called first.
 */
package com.ixvanor.school.common.base;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ixvanor.mine.adapter.FgtTabPagerAdapter;
import com.ixvanor.mine.base.tab.ITabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout + ViewPager 的页面基类:
 * 子类先 setView, 再 initViewPager (页面由 addFragments 提供, 标题由 getPageTitle 提供)
 */
public abstract class BaseTabPageActivity extends BaseActivity implements ITabPage {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    protected List<Fragment> mFragments = new ArrayList<>();
    protected FgtTabPagerAdapter mPagerAdapter;

    @Override
    public void setView(TabLayout tab, ViewPager viewpager) {
        checkNullException(tab);
        checkNullException(viewpager);
        mTabLayout = tab;
        mViewPager = viewpager;
    }

    @Override
    public void initViewPager() {
        // Clearing first means a second call to initViewPager does not add the same pages twice.
        mFragments.clear();
        addFragments(mFragments);
        mPagerAdapter = new FgtTabPagerAdapter(getSupportFragmentManager(), mFragments, getPageTitle());
        mViewPager.setAdapter(mPagerAdapter);
        // Runs after setAdapter, so the tabs are built from the adapter that now holds the pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public abstract void addFragments(List<Fragment> fragments);

    @Override
    public abstract String[] getPageTitle();
}
