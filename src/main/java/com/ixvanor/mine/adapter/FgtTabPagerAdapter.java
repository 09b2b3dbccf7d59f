/*
 * Fragment pager adapter that supplies tab titles from a given string array, and defers to the
 * parent adapter when the array is null.
 */
package com.ixvanor.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FgtTabPagerAdapter extends FgtPagerAdapter {
    String[] titles;
    public FgtTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments, titles, true);
    }
    public FgtTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, boolean show) {
        super(fm, fragments, show);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must be at least as long as the page count, or titles[position] throws.
        if (titles != null)
            return titles[position];
        else
            return super.getPageTitle(position);
    }
}
