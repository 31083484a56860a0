/*
 * Feeds a ViewPager with fragment pages and tab titles held in two lists read at the same index,
 * so page i shows fragment i under title i, and the channel list must be at least as long as the
 * fragment list. A null list is swapped for an empty one, giving zero pages.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnenex.app.oldman.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OldNewsChannelPagerAdapter1 extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragments;
    private List<String> mChannels;

    //viewpager绑定fragment，viewpager标题
    public OldNewsChannelPagerAdapter1(@Nullable List<BaseFragment> fragments, @Nullable List<String> channels, @NonNull FragmentManager fm) {
        super(fm);
        mFragments = fragments == null ? new ArrayList<>() : fragments;
        mChannels = channels == null ? new ArrayList<>() : channels;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page after each data set change.
        return POSITION_NONE;
    }

}
