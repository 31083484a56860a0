/*
 * Feeds a ViewPager with one NewsListFragment per page and uses the channel at the same index for
 * the tab title. The lists passed in are kept as given, with null replaced by an empty list. The
 * two lists must line up, and the channel list must be at least as long as the fragment list.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnenex.app.oldman.model.entity.Channel;
import com.valnenex.app.oldman.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class OldChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsListFragment> mFragments;
    private List<Channel> mChannels;

    public OldChannelPagerAdapter(List<NewsListFragment> fragments, List<Channel> channels, @NonNull FragmentManager fm) {
        super(fm);
        mFragments = fragments == null ? new ArrayList<NewsListFragment>() : fragments;
        mChannels = channels == null ? new ArrayList<Channel>() : channels;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).title;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager drop and recreate its pages on each
        // notifyDataSetChanged, so a changed fragment list shows up.
        return POSITION_NONE;
    }
}
