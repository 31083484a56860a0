/*
 * Hands a caller-built fragment list to a ViewPager through FragmentPagerAdapter, page i being the
 * list's element i.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnenex.app.oldman.base.BaseFragment;

import java.util.List;

/**
 * The main screen's five tabs, one fragment a page.
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so getItem and getCount read the caller's list; an empty list
     * gives no pages.
     */
    private List<BaseFragment> mFragments;

    public MainTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
