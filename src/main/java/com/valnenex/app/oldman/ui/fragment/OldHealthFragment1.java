/*
 * Hosts the health section: a tab strip above a view pager whose pages are built only after the
 * presenter returns the tab list. initData asks the presenter for the tabs, and getTabsName parses
 * the JSON reply and puts a fixed home tab in front. It then calls initChannelFragments, which
 * creates one page per tab: the health index for the first tab and a news list keyed by the tab's
 * id for each of the others. Clicking the message button opens the message center, and
 * updataMsgState shows or hides the red dot based on an unread count.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.HealthTabInfo;
import com.valnenex.app.oldman.presenter.OldHealthPresenter1;
import com.valnenex.app.oldman.presenter.view.OldIHealthView1;
import com.valnenex.app.oldman.ui.activity.OldMessageCenterActivity;
import com.valnenex.app.oldman.ui.adapter.OldHealthChannelPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康
 */
public class OldHealthFragment1 extends BaseFragment<OldHealthPresenter1> implements OldIHealthView1 {
    // 横向滚动ViewPager
    ViewPager mVpContent;
    // Tab栏
    SlidingTabLayout stTabChannel;
    RelativeLayout rlMsg;
    ImageView ivMsgRedPoint;


    // 顶部导航栏标题
    private List<HealthTabInfo> mChannels = new ArrayList<>();
    // 顶部导航栏标题对应的整体页面内容
    private List<BaseFragment> mChannelFragments = new ArrayList<>();
    private OldHealthChannelPagerAdapter mChannelPagerAdapter;
    private OldHealthIndexFragment oldHealthIndexFragment;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_health_old1;
    }

    @Override
    protected OldHealthPresenter1 createPresenter() {
        return new OldHealthPresenter1(this);
    }

    @Override
    public void initData() {
        // 初始化顶部导航条
        initChannelData();
    }

    @Override
    public void loadData() {

    }

    // 初始化顶部导航条
    private void initChannelData() {
        mPresenter.getHealthTab();

    }

    // 实例化整体页面内容
    private void initChannelFragments() {
        Log.e("健康", mChannels.size() + "++++++++++++++++");
        // 实例化每个标题对应的整体页面内容
        for (int i = 0; i < mChannels.size(); i++) {
            // Index 0 is always the home tab inserted by getTabsName, so it gets the index page
            // instead of a news list.
            if (i == 0) {
                oldHealthIndexFragment = new OldHealthIndexFragment();
                mChannelFragments.add(oldHealthIndexFragment);
            } else {
                OldHealthNewsFragment1 fragment = new OldHealthNewsFragment1();
                Bundle bundle = new Bundle();
                // Each news page learns its channel from the tab id passed to it as an argument.
                bundle.putString("channelId", mChannels.get(i).getId());
                fragment.setArguments(bundle);
                mChannelFragments.add(fragment);
            }

        }
        // 适配器绑定
        mChannelPagerAdapter = new OldHealthChannelPagerAdapter(mChannelFragments, mChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // A limit equal to the tab count keeps every page created while the user switches tabs, so
        // no page is rebuilt.
        mVpContent.setOffscreenPageLimit(mChannels.size());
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class has torn down the view.
        ButterKnife.unbind(this);
    }


    @Override
    public void getTabsName(String tabsName) {
        List<HealthTabInfo> tempLists = JSON.parseArray(tabsName, HealthTabInfo.class);
        mChannels.addAll(tempLists);
        HealthTabInfo tabInfo = new HealthTabInfo();
        tabInfo.setId("-100");
        tabInfo.setLabel("健康首页");
        // Inserting at 0 shifts the server's tabs right by one, which matches the rule in
        // initChannelFragments that index 0 is the index page.
        mChannels.add(0, tabInfo);
        initChannelFragments();
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), OldMessageCenterActivity.class));
    }

    public void setPagePosition(int position) {
        // Call this only after getTabsName has set the adapter; before that the pager has no pages
        // to select.
        mVpContent.setCurrentItem(position);
    }

    public void updataMsgState(int count) {
        if (count > 0) {
            ivMsgRedPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the layout around it does not
            // shift.
            ivMsgRedPoint.setVisibility(View.INVISIBLE);
        }
    }
}
