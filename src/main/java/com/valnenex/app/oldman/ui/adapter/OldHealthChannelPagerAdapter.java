/*
 * Feeds a ViewPager with one fragment per health channel, taking each page title from the
 * HealthTabInfo label at the same index. Null lists are replaced with empty ones, so the pager
 * then shows no pages.
 */
package com.valnenex.app.oldman.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.HealthTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康分类下的健康科目内容适配器
 */
public class OldHealthChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragments;
    private List<HealthTabInfo> mChannels;

    public OldHealthChannelPagerAdapter(List<BaseFragment> mFragments, List<HealthTabInfo> mChannels,
                                      FragmentManager fm) {
        super(fm);
        this.mFragments = mFragments == null ? new ArrayList<BaseFragment>() : mFragments;
        this.mChannels = mChannels == null ? new ArrayList<HealthTabInfo>() : mChannels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments alone, so mChannels needs an entry for every
        // fragment index or getPageTitle fails.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getLabel();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages from
        // the current lists.
        return POSITION_NONE;
    }

}
