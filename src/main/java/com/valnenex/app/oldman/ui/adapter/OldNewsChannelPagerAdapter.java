/*
 * Supplies a ViewPager with a prepared list of OldHealthNewsFragment pages, titling each page from
 * the Channel at the same index. A null list for either argument is replaced by an empty one, so
 * the count is 0 when no fragments are given.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnenex.app.oldman.model.entity.Channel;
import com.valnenex.app.oldman.ui.fragment.OldHealthNewsFragment;

import java.util.ArrayList;
import java.util.List;

public class OldNewsChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<OldHealthNewsFragment> mFragments;
    private List<Channel> mChannels;

    public OldNewsChannelPagerAdapter(List<OldHealthNewsFragment> fragments, List<Channel> channels, FragmentManager fm) {
        super(fm);
        mFragments = fragments == null ? new ArrayList<>() : fragments;
        mChannels = channels == null ? new ArrayList<>() : channels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mChannels must be at least as long as mFragments, or titling a page past its end throws.
        return mChannels.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so replaced fragments appear.
        return POSITION_NONE;
    }
}
