/*
 * Shows news as one swipeable page per selected channel under a sliding tab strip. initData first
 * loads the channel lists, either from saved JSON in PreUtils or from the channel and channel_code
 * resource arrays, then builds one NewsListFragment per selected channel. initListener puts those
 * fragments and channels into the pager adapter and ties the tab strip to the pager. It also stops
 * all video playback whenever another page is selected.
 */
package com.valnenex.app.oldman.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.Channel;
import com.valnenex.app.oldman.presenter.OldNewsListPresenter;
import com.valnenex.app.oldman.presenter.view.OldINewsListView;
import com.valnenex.app.oldman.ui.adapter.OldChannelPagerAdapter;
import com.valnenex.app.oldman.ui.fragment.NewsListFragment;
import com.valnenex.app.oldman.utils.PreUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class OldNewsListActivity extends BaseActivity<OldNewsListPresenter> implements OldINewsListView {
    ImageView ivBack;
    SlidingTabLayout stTabChannel;
    ViewPager mVpContent;
    private List<Channel> mSelectedChannels = new ArrayList<>();
    private List<Channel> mUnSelectedChannels = new ArrayList<>();
    private OldChannelPagerAdapter mChannelPagerAdapter;

    private String[] mChannelCodes;
    private List<NewsListFragment> mChannelFragments = new ArrayList<>();
    private Gson mGson = new Gson();

    @Override
    protected OldNewsListPresenter createPresenter() {
        return new OldNewsListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_list_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initData() {
        initChannelData();
        initChannelFragments();
    }

    public void onViewClicked() {
        finish();
    }

    private void initChannelData() {
        String selectedJson = PreUtils.getString("selectedChannelJson", "");
        String unSelectedJson = PreUtils.getString("unselectChannelJson", "");
        // The saved lists are used only when both JSON strings are non-empty; otherwise the
        // defaults below are built.
        if (!TextUtils.isEmpty(selectedJson) && !TextUtils.isEmpty(unSelectedJson)) {
            List<Channel> selectedChannels = mGson.fromJson(selectedJson, new TypeToken<List<Channel>>() {
            }.getType());
            List<Channel> unSelectedChannels = mGson.fromJson(unSelectedJson, new TypeToken<List<Channel>>() {
            }.getType());
            mSelectedChannels.addAll(selectedChannels);
            mUnSelectedChannels.addAll(unSelectedChannels);
        } else {
            String[] channels = getResources().getStringArray(R.array.channel);
            String[] channelCodes = getResources().getStringArray(R.array.channel_code);
            // Names and codes pair by index, so channels must have at least as many entries as
            // channel_code; for example, index 0 builds Channel(channels[0], channelCodes[0]).
            for (int i = 0; i < channelCodes.length; i++) {
                String channel = channels[i];
                String channelCode = channelCodes[i];
                mSelectedChannels.add(new Channel(channel, channelCode));
            }
            String selectedChannelJson = mGson.toJson(mSelectedChannels);
            KLog.i("selectedChannelJson:" + selectedChannelJson);
            // Only the selected list is saved here, so the restore branch above also needs
            // unselectChannelJson to be stored before it can run.
            PreUtils.putString("selectedChannelJson", selectedChannelJson);
        }
    }

    private void initChannelFragments() {
        KLog.e("initChannelFragments");
        mChannelCodes = getResources().getStringArray(R.array.channel_code);
        for (Channel channel : mSelectedChannels) {
            NewsListFragment newsListFragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelCode", channel.channelCode);
            // A channel counts as the video list when its code equals the second entry of
            // channel_code, so that array needs at least two entries.
            bundle.putBoolean("isVideoList", channel.channelCode.equals(mChannelCodes[1]));
            newsListFragment.setArguments(bundle);
            mChannelFragments.add(newsListFragment);
        }
    }

    @Override
    public void initListener() {
        // Needs mSelectedChannels and mChannelFragments already filled by initData; both lists are
        // in the same order because the fragments were built by walking the channels.
        mChannelPagerAdapter = new OldChannelPagerAdapter(mChannelFragments, mSelectedChannels, getSupportFragmentManager());

        mVpContent.setAdapter(mChannelPagerAdapter);
        // The limit equals the channel count, so the pager keeps every channel page alive instead
        // of recreating pages when swiping back.
        mVpContent.setOffscreenPageLimit(mSelectedChannels.size());
        // Bound after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        stTabChannel.setViewPager(mVpContent);

        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any video still playing on the page that was left.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
