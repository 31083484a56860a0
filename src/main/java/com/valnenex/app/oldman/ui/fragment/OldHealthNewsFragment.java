/*
 * Shows one channel's news or video feed in a pull-to-refresh list: cached items appear first, and
 * newer ones are fetched through NewsListPresenter. loadData reads the channel's last saved
 * NewsRecord. When there is none it fetches from the network; otherwise it shows the cached items
 * and starts a refresh once the record is a minute old. Fetched items go to the top of mNewsList
 * and are saved as a new record, while scrolling to the end walks back through earlier saved
 * records. EventBus events, received only between onStart and onStop, start tab-driven refreshes
 * and copy comment counts and video progress back from detail screens.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarItem;
import com.google.gson.Gson;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.News;
import com.valnenex.app.oldman.model.entity.NewsRecord;
import com.valnenex.app.oldman.model.entity.VideoEntity;
import com.valnenex.app.oldman.model.event.DetailCloseEvent;
import com.valnenex.app.oldman.model.event.TabRefreshCompletedEvent;
import com.valnenex.app.oldman.model.event.TabRefreshEvent;
import com.valnenex.app.oldman.presenter.NewsListPresenter;
import com.valnenex.app.oldman.presenter.view.lNewsListView;
import com.valnenex.app.oldman.ui.activity.NewsDetailActivity;
import com.valnenex.app.oldman.ui.activity.VideoDetailActivity;
import com.valnenex.app.oldman.ui.activity.WebViewActivity;
import com.valnenex.app.oldman.ui.adapter.NewsListAdapter;
import com.valnenex.app.oldman.ui.adapter.VideoListAdapter;
import com.valnenex.app.oldman.ui.uikit.TipView;
import com.valnenex.app.oldman.ui.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.valnenex.app.oldman.ui.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.valnenex.app.oldman.ui.uikit.refreshlayout.BGARefreshLayout;
import com.valnenex.app.oldman.utils.ListUtils;
import com.valnenex.app.oldman.utils.MyJZVideoPlayerStandard;
import com.valnenex.app.oldman.utils.NetWorkUtils;
import com.valnenex.app.oldman.utils.NewsRecordHelper;
import com.valnenex.app.oldman.utils.UIUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldHealthNewsFragment extends BaseFragment<NewsListPresenter> implements lNewsListView,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = OldHealthNewsFragment.class.getSimpleName();
    TipView mTipView;
    BGARefreshLayout mRefreshLayout;
    FrameLayout mFlContent;
    PowerfulRecyclerView mRvNews;
    /**
     * Backing list for the adapter. Fresh batches are inserted at index 0 and older cached pages
     * are appended at the end, and click and detail-close positions index straight into it.
     */
    private List<News> mNewsList = new ArrayList<>();
    protected BaseQuickAdapter mNewsAdapter;
    /**
     * The saved record reached so far. It starts as the latest record, or a new NewsRecord when
     * nothing is stored, and steps to older records as load-more reads them, so its page number
     * decides whether more can be loaded.
     */
    private NewsRecord mNewsRecord;
    private String mChannelCode;
    private Gson mGson = new Gson();
    /**
     * 是否是 视频流
     */
    private boolean isVideoList;
    /**
     * 当前是否是推荐频道
     */
    private boolean isRecommendChannel;
    /**
     * 点击 底部 刷新
     */
    private boolean isHomeTabRefresh;
    /**
     * Built on the first home-tab refresh and reused afterwards: one full turn about the icon's
     * centre every 800 ms, repeated without end.
     */
    private RotateAnimation mRotateAnimation;
    /**
     * 是否是 点击tab的刷新或者自动刷新(1minute)
     */
    private boolean isClickTabRefreshing;

    @Override
    protected NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setDelegate(this);
        // A grid with span count 1 lays the items out as a single column.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_F3F5F4);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Load-more itself is left to the adapter, because onBGARefreshLayoutBeginLoadingMore
        // returns false.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    }

    @Override
    public void initData() {
        // The fragment needs a "channelCode" argument, since the comparison below calls equals on
        // it; "isVideoList" falls back to false when absent.
        mChannelCode = getArguments().getString("channelCode");
        isVideoList = getArguments().getBoolean("isVideoList", false);
        // The first entry of the channel_code array marks the recommend channel, which gets the
        // extra first-item removal in dealRepeat and onLoadMoreRequested.
        String[] channels = UIUtils.getStringArr(R.array.channel_code);
        // 推荐
        isRecommendChannel = mChannelCode.equals(channels[0]);
    }

    @Override
    public void initListener() {
        // Relies on isVideoList and mChannelCode from initData, so initData has to have run before
        // this method.
        if (isVideoList) {
            mNewsAdapter = new VideoListAdapter(mNewsList);
        } else {
            mNewsAdapter = new NewsListAdapter(mChannelCode, mNewsList);
        }
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News news = mNewsList.get(position);
                String itemId = news.item_id;
                //m.toutiao.com/i6678190005923660292/info/
                StringBuffer buffer = new StringBuffer("http://m.toutiao.com/i").append(itemId).append("/info/");
                String detailUrl = buffer.toString();
                Intent intent;
                // Video items go to VideoDetailActivity, items with article_type 1 open
                // article_url in WebViewActivity and return early without the shared extras below,
                // and all others go to NewsDetailActivity.
                if (news.has_video) {
                    intent = new Intent(mActivity, VideoDetailActivity.class);
                    // The playback position (left out when it is 0) and the parsed video URL are
                    // added only while a player is active. The URL is an empty string when the
                    // item has no parse_video_url.
                    if (JZMediaManager.instance() != null && JzvdMgr.getCurrentJzvd() != null) {
                        long currentPosition = JZMediaManager.getCurrentPosition();
                        if (currentPosition != 0) {
                            intent.putExtra("progress", currentPosition);
                        }
                        VideoEntity videoDetailInfo = news.video_detail_info;
                        String videoUrl = videoDetailInfo != null && !TextUtils.isEmpty(videoDetailInfo.parse_video_url)
                                ? videoDetailInfo.parse_video_url : "";
                        intent.putExtra("videoUrl", videoUrl);
                    }
                } else if (news.article_type == 1) {
                    Intent start = new Intent(mActivity, WebViewActivity.class);
                    start.putExtra("url", news.article_url);
                    startActivity(start);

                    return;
                } else {
                    intent = new Intent(mActivity, NewsDetailActivity.class);
                }

                intent.putExtra("channelCode", mChannelCode);
                intent.putExtra("position", position);
                intent.putExtra("detailUrl", detailUrl);
                intent.putExtra("groupId", news.group_id);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
            }
        });
        // The adapter calls onLoadMoreRequested when mRvNews scrolls to its end.
        mNewsAdapter.setEnableLoadMore(true);
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
        if (isVideoList) {
            // Only video lists get this. When a row leaves the window and its player holds the URL
            // now playing, all videos are released, unless the current player's currentScreen
            // equals 2.
            mRvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    //释放
                    MyJZVideoPlayerStandard jzVideoPlayerStandard = view.findViewById(R.id.video_player);
                    if (jzVideoPlayerStandard != null && jzVideoPlayerStandard.jzDataSource != null && jzVideoPlayerStandard.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                        if (jzvd != null && jzvd.currentScreen != 2) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // On the network path the loading state stays until onGetNewsListSuccess or onError
        // replaces it.
        mStateView.showLoading();
        mNewsRecord = NewsRecordHelper.getLastNewsRecord(mChannelCode);

        // The new NewsRecord gives onLoadMoreRequested a record to read before any page has been
        // loaded from storage.
        if (mNewsRecord == null) {
            mNewsRecord = new NewsRecord();
            mPresenter.getNewsList(mChannelCode);
            return;
        }
        List<News> newsList = NewsRecordHelper.convertToNewsList(mNewsRecord.getJson());
        mNewsList.addAll(newsList);
        mNewsAdapter.notifyDataSetChanged();
        mStateView.showContent();
        // 距上次记录超过一分钟则自动刷新
        if (System.currentTimeMillis() - mNewsRecord.getTime() >= 1000 * 60) {
            mRefreshLayout.beginRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, the fragment shows the tip, stops any visible spinner and never calls the
        // presenter, so neither result callback follows.
        if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        mPresenter.getNewsList(mChannelCode);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false leaves paging to the adapter's onLoadMoreRequested.
        return false;
    }


    @Override
    public void onGetNewsListSuccess(List<News> list, String msg) {
        // The spinner is ended and the home-tab completion is posted before any early return
        // below, so both happen even when nothing new arrives.
        mRefreshLayout.endRefreshing();
        if (isHomeTabRefresh) {
            postRefreshCompletedEvent();
        }
        //第一次加载就为null
        if (ListUtils.isEmpty(mNewsList)) {
            if (ListUtils.isEmpty(list)) {
                mStateView.showEmpty();
                return;
            }
            mStateView.showContent();
        }
        // On later fetches an empty result only shows a toast: the list stays as it is and nothing
        // is saved.
        if (ListUtils.isEmpty(list)) {
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
            return;
        }

        // An untitled first item is dropped; a batch holding just that item then adds nothing, but
        // it is still saved.
        if (TextUtils.isEmpty(list.get(0).title)) {
            list.remove(0);
        }
        dealRepeat(list);

        // The batch is inserted at the top in its own order, ahead of the items already shown.
        mNewsList.addAll(0, list);
        mNewsAdapter.notifyDataSetChanged();
        mTipView.show(msg);

        // Saves only this batch, not the whole list, as the channel's newest record, which
        // loadData reads next time.
        NewsRecordHelper.save(mChannelCode, mGson.toJson(list));
    }

    /**
     * Applies only to the recommend channel with items already shown. It removes the item
     * currently shown first and, when the batch has at least four items, removes the one at index
     * 3 if its tag is "ad". For example, a 10-item batch with "ad" at index 3 leaves 9.
     */
    private void dealRepeat(List<News> list) {
        //第一位去重
        if (isRecommendChannel && !ListUtils.isEmpty(mNewsList)) {
            mNewsList.remove(0);
            if (list.size() >= 4) {
                News pos_3 = list.get(3);
                if (pos_3.tag.equals("ad")) {
                    list.remove(pos_3);
                }
            }
        }
    }

    @Override
    public void onError() {
        mTipView.show();
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        postRefreshCompletedEvent();
    }

    private void postRefreshCompletedEvent() {
        if (isClickTabRefreshing) {
            EventBus.getDefault().post(new TabRefreshCompletedEvent());
            isClickTabRefreshing = false;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages 0 and 1 have no earlier record, so load-more ends there.
        if (mNewsRecord.getPage() == 0 || mNewsRecord.getPage() == 1) {
            mNewsAdapter.loadMoreEnd();
            return;
        }
        NewsRecord preNewsRecord = NewsRecordHelper.getPreNewsRecord(mChannelCode, mNewsRecord.getPage());
        if (preNewsRecord == null) {
            mNewsAdapter.loadMoreEnd();
            return;
        }
        // Moving mNewsRecord back makes the next load-more step back one more page.
        mNewsRecord = preNewsRecord;
        long pre_time = System.currentTimeMillis();
        final List<News> newsList = NewsRecordHelper.convertToNewsList(mNewsRecord.getJson());
        // On the recommend channel the first item of each cached page is dropped before it is
        // appended.
        if (isRecommendChannel) {
            newsList.remove(0);
        }
        KLog.e(newsList);

        // The interval covers only the decode. Results are held until at least 1000 ms after it
        // began, so the load-more footer shows for about a second. For example, 150 ms of decoding
        // delays them by 850 ms, while 1200 ms applies them at once.
        long cur_time = System.currentTimeMillis();
        long interval = cur_time - pre_time;
        // 是否完成动画
        if (interval <= 1000) {
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    mNewsAdapter.loadMoreComplete();
                    mNewsList.addAll(newsList);
                    mNewsAdapter.notifyDataSetChanged();
                }
            }, (int) (1000 - interval));
        } else {
            mNewsAdapter.loadMoreComplete();
            mNewsList.addAll(newsList);
            mNewsAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Acts only for this channel and only when no refresh is running. The home tab's icon is
     * swapped and set spinning; then the list scrolls to the top and a refresh begins. onError
     * posts completion for any tab, while onGetNewsListSuccess posts it only when isHomeTabRefresh
     * is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent tabRefreshEvent) {
        if (tabRefreshEvent.getChannelCode().equals(mChannelCode) && mRefreshLayout.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING) {
            if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
                mTipView.show();
                return;
            }
            isClickTabRefreshing = true;
            //动画
            if (tabRefreshEvent.isHomeTab()) {
                //设置图片
                BottomBarItem bottomBarItem = tabRefreshEvent.getBottomBarItem();
                bottomBarItem.setIconSelectedResourceId(R.mipmap.tab_loading);
                bottomBarItem.setStatus(true);
                if (mRotateAnimation == null) {
                    mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    mRotateAnimation.setDuration(800);
                    mRotateAnimation.setRepeatCount(Animation.INFINITE);
                }
                ImageView imageView = bottomBarItem.getImageView();
                imageView.setAnimation(mRotateAnimation);
                imageView.startAnimation(mRotateAnimation);

            }
            isHomeTabRefresh = tabRefreshEvent.isHomeTab();
            mRvNews.scrollToPosition(0);
            mRefreshLayout.beginRefreshing();
        }
    }

    /**
     * Because the event is sticky, one posted while this fragment was unregistered arrives when
     * onStart registers it again. Other channels ignore it, and the matching fragment removes it
     * so it is handled once. Its position must still index mNewsList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDetailCloseEvent(DetailCloseEvent detailCloseEvent) {
        if (!detailCloseEvent.getChannelCode().equals(mChannelCode)) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(detailCloseEvent);
        int position = detailCloseEvent.getPosition();
        int commentCount = detailCloseEvent.getCommentCount();
        News news = mNewsList.get(position);
        news.comment_count = commentCount;

        if (news.video_detail_info != null) {
            news.video_detail_info.progress = detailCloseEvent.getProgress();
        }
        mNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach this fragment only between onStart and onStop.
        registerEventBus(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.e("onDestroy" + mChannelCode);
    }
}
