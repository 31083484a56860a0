/*
 * Serves a fragment list built by the caller to a ViewPager through FragmentPagerAdapter; page i
 * is element i and the page count is the list's size.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnenex.app.oldman.base.BaseFragment;

import java.util.ArrayList;

/**
 * 圈子页的关注、推荐、同城三个页面
 */
public class OldCircleContentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so getItem and getCount read the caller's list as it is when called.
     */
    private ArrayList<BaseFragment> mFragments;

    public OldCircleContentPagerAdapter(ArrayList<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        this.mFragments = fragments;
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
