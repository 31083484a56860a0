/*
 * Lists the current user's videos in a three-column grid with paged loading and opens a player
 * when one is tapped. loadData reads the user id and token through SPUtils and requests the
 * current page. showVideos parses the reply, shows the empty view when the total is zero, and
 * otherwise fills the adapter. onLoadMoreRequested compares the loaded size with that total and
 * either ends loading or asks for the next page, which showMoreVideos appends.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.model.entity.UserVideosInfo;
import com.valnenex.app.oldman.presenter.OldUserVideosPresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserVideosView;
import com.valnenex.app.oldman.ui.activity.OldVideoViewActivity;
import com.valnenex.app.oldman.ui.adapter.VideoListRecycleAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldUserCenterVideosFragment extends BaseFragment<OldUserVideosPresenter> implements OldIUserVideosView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    RelativeLayout rlEmpty;

    private VideoListRecycleAdapter adapter;
    private String userId;
    private String token;
    /**
     * The page index is 1-based and only grows, once for each load-more request.
     */
    private int pageNo = 1;
    /**
     * Twenty-one items make seven full rows of three.
     */
    private int pageSize = 21;
    /**
     * This holds the total reported by the server; the load-more check measures against it.
     */
    private int count;
    /**
     * The same list is given to the adapter in initView and later filled by showVideos.
     */
    private ArrayList<UserVideosInfo.ListBean> videoList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_user_center_videos_old;
    }

    @Override
    protected OldUserVideosPresenter createPresenter() {
        return new OldUserVideosPresenter(this);
    }

    @Override
    public void initView(View view) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoListRecycleAdapter(getActivity(), R.layout.item_video, videoList);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        token = (String) SPUtils.get(getActivity(), "user_token", "");
        // userId and token are stored so that later page requests reuse them.
        mPresenter.getVideoListData(userId, token, pageNo, pageSize);

    }

    @Override
    public void showVideos(String data) {
        // An empty or null reply leaves the screen as it was.
        if (!TextUtils.isEmpty(data)) {
            UserVideosInfo videosInfo = JSON.parseObject(data, UserVideosInfo.class);
            count = videosInfo.getCount();
            // When the total is zero, only the empty-state container is shown.
            if (count == 0) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                List<UserVideosInfo.ListBean> list = videosInfo.getList();
                videoList.addAll(list);
                // Handing the appended list back to the adapter makes it redraw.
                adapter.setNewData(videoList);
            }
        }
    }

    @Override
    public void showMoreVideos(String data) {
        if (!TextUtils.isEmpty(data)) {
            UserVideosInfo bean = JSON.parseObject(data, UserVideosInfo.class);
            count = bean.getCount();
            // New items go straight into the adapter's data, and loadMoreComplete then lets the
            // adapter ask for the next page.
            adapter.getData().addAll(bean.getList());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with no delay defers the check until the adapter's callback has returned.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with count 30 the first page holds 21 items, so page 2 is fetched;
                // 30 items then end the loading.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo++;
                    mPresenter.loadMoreListData(userId, token, pageNo, pageSize);
                }
            }
        }, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which also holds the pages that
        // showMoreVideos appended.
        String video = ((UserVideosInfo.ListBean) (adapter.getData().get(position))).getVideo();
        Intent intent = new Intent(getActivity(), OldVideoViewActivity.class);
        // OldVideoViewActivity receives the video string under the "url" key.
        intent.putExtra("url", video);
        startActivity(intent);
    }
}
