/*
 * Pages a caller-made fragment list through FragmentPagerAdapter; getItem returns the element at
 * position and getCount the list's size.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnenex.app.oldman.base.BaseFragment;

import java.util.List;

/**
 * 个人中心的资料、动态、相册、视频四个页面
 */
public class OldUserCenterTabAdapter extends FragmentPagerAdapter {

    /**
     * Stored as given, not copied, and read again on every getItem and getCount call.
     */
    private List<BaseFragment> mFragments;

    public OldUserCenterTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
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
