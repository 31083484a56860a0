/*
 * Shows a paged list of health articles for one channel id, loaded through OldHealthNewsPresenter1
 * with a user token and id read from stored preferences. loadData asks for page pageNo, pull-down
 * asks for page 1, and load-more increments pageNo before asking. The presenter replies with JSON
 * strings through showHealthNewsList, refreshDataList and loadMoreDataList. Each reply resets
 * pageNo and totalCount from the server, and the list stops offering more once listData holds at
 * least totalCount items.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.HealthArticleInfo;
import com.valnenex.app.oldman.presenter.OldHealthNewsPresenter1;
import com.valnenex.app.oldman.presenter.view.OldIHealthNewsFragmentView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.adapter.OldHealthNewsAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯
 */
public class OldHealthNewsFragment1 extends BaseFragment<OldHealthNewsPresenter1> implements OldIHealthNewsFragmentView {

    FrameLayout flContent;
    XRecyclerView mXrecyclerView;
    private String mHealthId;
    /**
     * Starts at 1, is overwritten by each reply's pageNo, and drops back by one when a load-more
     * reply fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String userToken;
    private String userId;
    /**
     * The server's "count", compared against listData's size to decide when there is no more to
     * load.
     */
    private int totalCount;
    private OldHealthNewsAdapter mAdapter;
    /**
     * The list passed to the adapter; every reply handler changes it and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<HealthArticleInfo> listData = new ArrayList<>();

    @Override
    protected OldHealthNewsPresenter1 createPresenter() {
        return new OldHealthNewsPresenter1(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_health_news_old;
    }


    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(layoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        // The no-more hint is only spaces, so the footer shows blank text once paging ends.
        mXrecyclerView.getDefaultFootView().setNoMoreHint("    ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1 and leaves pageNo alone until the reply sets it.
                mPresenter.refreshData(mHealthId, userToken, userId, 1, pageSize);
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request; loadMoreDataList either takes the
                // server's page number or undoes it.
                pageNo++;
                mPresenter.loadMoreData(mHealthId, userToken, userId, pageNo, pageSize);
            }
        });

        mAdapter = new OldHealthNewsAdapter(getActivity());
        mAdapter.setmList(listData);
        mXrecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mHealthId = getArguments().getString("channelId");
        // Both values default to an empty string when nothing is stored.
        userToken = (String) SPUtils.get(getActivity(), "user_token", "");
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
    }

    @Override
    protected void loadData() {
        mPresenter.getNewsList(mHealthId, userToken, userId, pageNo, pageSize);
    }

    @Override
    public void showHealthNewsList(String msg) {
        // Reads pageNo, count and list at the top level, with no code check, unlike the two
        // handlers below, which read them under "result" after checking for 200. For example, with
        // count 25 and pages of 10, pages 1 to 3 bring listData to 25 and set no-more.
        JSONObject object = JSON.parseObject(msg);
        pageNo = object.getInteger("pageNo");
        totalCount = object.getInteger("count");
        String array = object.getString("list");
        List<HealthArticleInfo> list = JSON.parseArray(array, HealthArticleInfo.class);
        listData.addAll(list);
        if (listData.size() >= totalCount) {
            if (mXrecyclerView != null) {
                mXrecyclerView.setNoMore(true);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mXrecyclerView.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshDataList(String msg) {
        JSONObject object = JSON.parseObject(msg);
        int code = object.getIntValue("code");
        // Any code but 200 leaves the list unchanged and only ends the refresh.
        if (code == 200) {
            JSONObject result = JSON.parseObject(object.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            String array = result.getString("list");
            List<HealthArticleInfo> list = JSON.parseArray(array, HealthArticleInfo.class);
            // A refresh replaces the list instead of appending to it.
            listData.clear();
            listData.addAll(list);
            mXrecyclerView.refreshComplete();
            mAdapter.notifyDataSetChanged();
        } else {
            mXrecyclerView.refreshComplete();
        }
    }

    @Override
    public void loadMoreDataList(String msg) {
        JSONObject object = JSON.parseObject(msg);
        int code = object.getIntValue("code");
        if (code == 200) {
            JSONObject result = JSON.parseObject(object.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            String array = result.getString("list");
            List<HealthArticleInfo> list = JSON.parseArray(array, HealthArticleInfo.class);
            listData.addAll(list);
            if (listData.size() >= totalCount) {
                if (mXrecyclerView != null) {
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the increment from onLoadMore so the next scroll asks for the same page
            // again. For example, pageNo 2 becomes 3 for the request and returns to 2 on failure.
            pageNo--;
            mXrecyclerView.loadMoreComplete();
        }
    }
}
