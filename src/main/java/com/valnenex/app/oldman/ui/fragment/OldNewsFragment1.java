/*
 * Shows one news category as a paged list in an XRecyclerView. `initData` takes the category from
 * the `channelId` argument and the user token and id from stored preferences. `loadData` asks the
 * presenter for page `pageNo`. The presenter answers through `showNewsList`, `refreshDataList` and
 * `loadMoreDataList`. These append to or replace `listData` and update `pageNo` and `totalCount`
 * from each response. They then either mark the footer as finished or reopen it for the next
 * `onLoadMore`. `initView` must run before any response arrives, because every callback uses
 * `mAdapter`.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.OldNewsInfo;
import com.valnenex.app.oldman.presenter.OldNewsPresenter1;
import com.valnenex.app.oldman.presenter.view.OldINewsFragmentView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.adapter.OldNewsAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OldNewsFragment1 extends BaseFragment<OldNewsPresenter1>implements OldINewsFragmentView {

    XRecyclerView mXrecyclerView;
    FrameLayout flContent;
    private  OldNewsAdapter mAdapter;
    private  String mCategory;
    /**
     * Page counter: `onLoadMore` raises it before asking, and a successful response overwrites it
     * with the server's `pageNo`.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * The server's `count` of items. Once `listData` holds at least this many, the footer is
     * switched to no-more.
     */
    private int totalCount;
    /**
     * The list given to the adapter in `initView`. The callbacks add to it or clear it and then
     * call `notifyDataSetChanged`.
     */
    private ArrayList<OldNewsInfo>listData = new ArrayList<>();
    private String userToken;
    private String userId;

    @Override
    protected OldNewsPresenter1 createPresenter() {
        return new OldNewsPresenter1(this);
    }

    @Override
    public void initView(View view) {

        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mXrecyclerView.setLayoutManager(layoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        // A hint of only spaces, so the footer shows no visible text once the list is exhausted.
        mXrecyclerView.getDefaultFootView().setNoMoreHint("    ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, whatever `pageNo` holds. `refreshDataList`
                // then sets `pageNo` from the response.
                mPresenter.refreshData(mCategory,userToken,userId,1,pageSize);
            }

            @Override
            public void onLoadMore() {
                // The counter is raised first so the request names the next page. For example, 1
                // becomes 2. `loadMoreDataList` lowers it again when the code is not 200, so the
                // same page is asked for next time.
                pageNo++;
                mPresenter.loadMoreData(mCategory,userToken,userId,pageNo,pageSize);
            }

        });
        // The adapter is created here and receives `listData`. The response callbacks notify it
        // after changing that list.
        mAdapter = new OldNewsAdapter(getActivity());
        mAdapter.setmList(listData);
        mXrecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The fragment needs arguments carrying `channelId`; it is the category sent with every
        // request.
        mCategory = bundle.getString("channelId");
        // Token and id are read once here with empty-string defaults. Every later request reuses
        // them.
        userToken = (String) SPUtils.get(getActivity(),"user_token","");
        userId = (String) SPUtils.get(getActivity(),"user_id","");
    }

    @Override
    protected void loadData() {
        // The first load uses the current `pageNo`, which starts at 1.
        mPresenter.getNewsList(mCategory,userToken,userId,pageNo,pageSize);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news_old1;
    }

    @Override
    public void showNewsList(String result) {
        // Unlike the other two callbacks, this one expects `pageNo`, `count` and `list` at the top
        // level, with no `code` or `result` wrapper.
        JSONObject jsonObject = JSON.parseObject(result);
        pageNo = jsonObject.getInteger("pageNo");
        totalCount = jsonObject.getInteger("count");
        List<OldNewsInfo> oldNewsInfos = JSON.parseArray(jsonObject.getString("list"),OldNewsInfo.class);
        // Pages accumulate. With `count` 25 and `pageSize` 10, sizes 10 and 20 keep load-more
        // open, and 25 turns it off.
        listData.addAll(oldNewsInfos);
        if (listData.size() >= totalCount) {
            if (mXrecyclerView != null) {
                // `setNoMore(true)` stops further load-more calls and shows the no-more footer.
                mXrecyclerView.setNoMore(true);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Ends the footer's loading state so a further scroll can trigger `onLoadMore` again.
            mXrecyclerView.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshDataList(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        // Any code other than 200, or none, leaves the list as it was and only ends the refresh.
        int code = jsonObject.getIntValue("code");
        if (code == 200){
            // The payload sits under `result` as its own JSON text, so it is parsed a second time.
            JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
            pageNo = jsonObject1.getInteger("pageNo");
            totalCount = jsonObject1.getInteger("count");
            List<OldNewsInfo> oldNewsInfos = JSON.parseArray(jsonObject1.getString("list"),OldNewsInfo.class);
            // The list is cleared before adding, so a refresh replaces every loaded page with page
            // 1's items.
            listData.clear();
            listData.addAll(oldNewsInfos);
            mXrecyclerView.refreshComplete();
            mAdapter.notifyDataSetChanged();
        } else {
            // Stops the refresh header even on failure; the list is not touched.
            mXrecyclerView.refreshComplete();
        }
    }

    @Override
    public void loadMoreDataList(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        int code = jsonObject.getIntValue("code");
        if (code == 200){
            JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
            // The server's `pageNo` replaces the locally raised counter.
            pageNo = jsonObject1.getInteger("pageNo");
            totalCount = jsonObject1.getInteger("count");
            List<OldNewsInfo> oldNewsInfos = JSON.parseArray(jsonObject1.getString("list"),OldNewsInfo.class);
            listData.addAll(oldNewsInfos);
            // Same end-of-list test as in `showNewsList`, applied after appending the new page.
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
            // Undoes the raise made in `onLoadMore`. For example, a failed request for page 3
            // leaves `pageNo` at 2.
            pageNo--;
            mXrecyclerView.loadMoreComplete();
        }
    }
}
