/*
 * Supplies a ViewPager with one pre-built news list fragment per page and takes each tab title
 * from the channel at the same index. If either list is null, an empty list is used instead.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.valnenex.app.oldman.model.entity.Channel;
import com.valnenex.app.oldman.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<NewsListFragment> mFragments;
    private List<Channel> mChannels;


    public ChannelPagerAdapter(List<NewsListFragment> fragments, List<Channel> channels,
                             FragmentManager fm) {
        super(fm);
        // Both lists are kept by reference. mChannels must hold at least as many entries as
        // mFragments, or getPageTitle throws for the extra pages.
        this.mFragments = fragments != null ? fragments : new ArrayList<>();
        this.mChannels = channels != null ? channels : new ArrayList<>();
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
        return mChannels.get(position).title;
    }



    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages rather than
        // keep the current ones.
        return PagerAdapter.POSITION_NONE;
    }
}
