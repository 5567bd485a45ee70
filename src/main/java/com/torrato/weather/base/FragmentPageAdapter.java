/*
 * Hands a ViewPager a fixed set of pages, where each position takes its fragment and its tab title
 * from the same index of two lists the caller owns.
 */
package com.torrato.weather.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a tab title each; titles.get(i) names fragments.get(i).
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments alone, so titles must hold at least as many entries,
        // or getPageTitle throws for the last pages.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
