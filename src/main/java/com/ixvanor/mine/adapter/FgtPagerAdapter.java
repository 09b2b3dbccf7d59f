package com.ixvanor.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment pager over a fixed list of fragments. With show = true every page stays attached once
 * it was created (destroyItem does nothing); with false pages are detached as usual when they
 * leave the offscreen limit.
 */
public class FgtPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    boolean show;

    public FgtPagerAdapter(FragmentManager fm, List<Fragment> fragments, boolean show) {
        super(fm);
        this.fragments = fragments;
        this.show = show;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 保留页面时不销毁
        if (!show) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * 默认没有标题，子类可覆盖
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
