/*
 * Shows a tabbed page: initData fills a fixed array of 21 titles, creates one child fragment per
 * title in a ViewPager, links the ColorTrackTabLayout to it and opens on the fifth tab. Views are
 * bound by ButterKnife in onCreateView and released in onDestroyView, and this page creates no
 * presenter.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.BasePresenter;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

/**
 * 文件描述：商场页面
 */
public class MallFragment extends BaseFragment {

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_today_news_test;
    }

    @Override
    public void initView(View view) {
        KLog.i("initView");
    }


    /**
     * Set in initData, and must be set before initTab, which sizes the pager from it.
     */
    protected String[] titles;


    /**
     * One MyFragment is created per title, and the pager returns them by position, so the list and
     * titles must keep the same length.
     */
    protected void initTab() {

        List<MyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(MyFragment.newInstance());
        }

        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab layout builds its tabs from the pager's count and page titles.
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        KLog.i("initData");
        titles = new String[]{
                "推荐",
                "视频",
                "热点是个长标题",
                "社会",
                "娱乐",
                "科技",
                "汽车",
                "体育",
                "财经",
                "军事",
                "国际",
                "时尚",
                "游戏",
                "旅游",
                "历史",
                "探索",
                "美食",
                "育儿",
                "养生",
                "故事",
                "美文"
        };
        mTab.setTabPaddingLeftAndRight(20, 20);
        // A zero height hides the tab indicator.
        mTab.setSelectedTabIndicatorHeight(0);
        //初始化viewpager
        initTab();
        // Index 4 of titles is "娱乐", so the page opens on that tab.
        mTab.setLastSelectedTabPosition(4);
        mTab.setCurrentItem(4);
        // A limit equal to the title count keeps all 21 pages alive instead of recreating them on
        // swipe.
        mViewPager.setOffscreenPageLimit(titles.length);
    }


    @Override
    public void initListener() {
        KLog.i("initListener");
    }

    @Override
    public void loadData() {
        KLog.i("loadData");
    }


    ColorTrackTabLayout mTab;
    ViewPager mViewPager;
    LinearLayout activityTodayNewsAcitivty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding after super.onCreateView means the view returned by the base class is the one
        // searched for mTab and mViewPager.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed nulls the three view fields.
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page has no presenter.
        return null;
    }
}
