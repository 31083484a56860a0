/*
 * Shows news as swipeable channel tabs. initData turns the channel names into a list and builds
 * one fragment per name, then wires a pager adapter, the tab strip and the pager together. The
 * fragment list and the channel list share positions, so tab i shows fragment i. The back icon
 * ends the activity through onViewClicked.
 */
package com.valnenex.app.oldman.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.app.OldApiConstant;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.presenter.OldNewsListPresenter1;
import com.valnenex.app.oldman.presenter.view.OldINewsListView1;
import com.valnenex.app.oldman.ui.adapter.OldNewsChannelPagerAdapter1;
import com.valnenex.app.oldman.ui.fragment.OldCCTVLiveFragment;
import com.valnenex.app.oldman.ui.fragment.OldIndexNewsFragment1;
import com.valnenex.app.oldman.ui.fragment.OldNewsFragment1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻列表界面
 */
public class OldNewsListActivity1 extends BaseActivity<OldNewsListPresenter1> implements OldINewsListView1 {

    /**
     * Set by the view binder. initChannelFragments dereferences all three, so binding must happen
     * before initData runs.
     */
    ImageView ivBack;
    SlidingTabLayout stTabChannel;
    ViewPager mVpContent;

    /**
     * Fragment们
     */
    private List<BaseFragment> mChannelFragments = new ArrayList<>();
    /**
     * 新闻频道
     */
    private List<String> mChannels;
    /**
     * Channel Adapter
     */
    private OldNewsChannelPagerAdapter1 mChannelPagerAdapter;
    private OldIndexNewsFragment1 oldIndexNewsFragment;
    private OldCCTVLiveFragment oldCctvLiveFragment;


    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected OldNewsListPresenter1 createPresenter() {
        return new OldNewsListPresenter1(this);
    }

    @Override
    public void initData() {
        // Arrays.asList gives a fixed-size list backed by the array, so channels cannot be added
        // or removed through it.
        mChannels = Arrays.asList(OldApiConstant.NEWS_TAB);
        initChannelFragments();
    }

    private void initChannelFragments() {
        //适配ViewPager
        for (int i = 0; i < mChannels.size(); i++) {
            // Position 0 gets the index news fragment with channelId "1", and position 1 gets the
            // live fragment with no arguments. Every later position gets a generic news fragment
            // whose channelId is its own index; for example, position 3 gets "3".
            if (i == 0) {
                oldIndexNewsFragment = new OldIndexNewsFragment1();
                Bundle bundle = new Bundle();
                bundle.putString("channelId", "" + (i + 1));
                oldIndexNewsFragment.setArguments(bundle);
                mChannelFragments.add(oldIndexNewsFragment);
            } else if (i == 1) {
                oldCctvLiveFragment = new OldCCTVLiveFragment();
                mChannelFragments.add(oldCctvLiveFragment);
            } else {
                OldNewsFragment1 newsFragment = new OldNewsFragment1();
                Bundle bundle = new Bundle();
                bundle.putString("channelId", "" + (i));
                newsFragment.setArguments(bundle);
                mChannelFragments.add(newsFragment);
            }
        }
        mChannelPagerAdapter = new OldNewsChannelPagerAdapter1(mChannelFragments, mChannels,
                getSupportFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // A limit equal to the channel count keeps every page's fragment alive off screen, so
        // switching tabs does not rebuild them.
        mVpContent.setOffscreenPageLimit(mChannels.size());
        // Must come after setAdapter, because setViewPager needs the adapter already in place to
        // read the tab titles.
        stTabChannel.setViewPager(mVpContent);
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_list_old1;
    }

    public void onViewClicked() {
        finish();
    }

}
