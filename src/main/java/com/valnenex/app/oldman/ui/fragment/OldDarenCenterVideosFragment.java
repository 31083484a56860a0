/*
 * Shows one user's videos in a three-column grid that loads page by page through a presenter.
 * initData reads the id and user credentials from the fragment arguments and asks the presenter
 * for page 1. The presenter answers through showVideos, which fills the grid, or shows the empty
 * layout when the total count is zero. Scrolling to the end calls onLoadMoreRequested, which
 * compares the loaded size with that total and either ends loading or fetches the next page, which
 * arrives in showMoreVideos. Tapping an item opens the video player with that item's video URL.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.model.entity.UserVideosInfo;
import com.valnenex.app.oldman.presenter.OldDarenVideosPresenter;
import com.valnenex.app.oldman.presenter.view.OldIDarenVideosView;
import com.valnenex.app.oldman.ui.activity.OldVideoViewActivity;
import com.valnenex.app.oldman.ui.adapter.VideoListRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class OldDarenCenterVideosFragment extends BaseFragment<OldDarenVideosPresenter> implements OldIDarenVideosView, BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener {
    RelativeLayout rlEmpty;
    RecyclerView recyclerView;
    private String id;
    private String labelid;
    private int pageNo=1;
    /**
     * 21 is a multiple of the three grid columns, so each full page fills seven rows.
     */
    private int pageSize=21;
    /**
     * This list is handed to the adapter in initView, and showVideos appends the first page's
     * items to it.
     */
    private ArrayList<UserVideosInfo.ListBean> videoList=new ArrayList<>();
    private VideoListRecycleAdapter adapter;
    private String userId;
    private String userToken;
    /**
     * Total video count reported by the server; onLoadMoreRequested stops paging once the number
     * of loaded items reaches it.
     */
    private int count;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_user_center_videos_old;
    }

    @Override
    protected OldDarenVideosPresenter createPresenter() {
        return new OldDarenVideosPresenter(this);
    }

    @Override
    public void initView(View view) {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter=new VideoListRecycleAdapter(getActivity(),R.layout.item_video,videoList);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        Bundle arguments=getArguments();
        // Arguments must have been set before this runs; without them getArguments returns null
        // and this line throws.
        id=arguments.getString("id");
        labelid = arguments.getString("labelid");
        userId = arguments.getString("userId");
        userToken = arguments.getString("userToken");
        mPresenter.getVideoListData(id,userId,userToken,pageNo,pageSize);
    }

    @Override
    public void showVideos(String videosInfo) {
        if (!TextUtils.isEmpty(videosInfo)){
            UserVideosInfo bean=JSON.parseObject(videosInfo,UserVideosInfo.class);
            count = bean.getCount();
            // A count of zero only reveals the empty layout and leaves the grid as it was.
            if (count==0){
                rlEmpty.setVisibility(View.VISIBLE);
            }else {
                rlEmpty.setVisibility(View.GONE);
                List<UserVideosInfo.ListBean> list = bean.getList();
                videoList.addAll(list);
                adapter.setNewData(videoList);
            }
        }
    }

    @Override
    public void showMoreVideos(String moreVideos) {
        if (!TextUtils.isEmpty(moreVideos)) {
            UserVideosInfo bean = JSON.parseObject(moreVideos, UserVideosInfo.class);
            // The count is refreshed from every page, so the end check always uses the latest
            // total.
            count = bean.getCount();
            // The new page is appended to the adapter's own data, and loadMoreComplete then lets
            // the adapter request the following page.
            adapter.getData().addAll(bean.getList());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with count 50 and pageSize 21: after two pages 42 < 50, so page 3 is
                // requested; after it, 50 >= 50 ends loading.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);//true is gone,false is visible
                } else {
                    // pageNo is advanced before the request, so it always names the page being
                    // fetched.
                    pageNo++;
                    mPresenter.loadMoreListData(id, userId, userToken, pageNo, pageSize);
                }
            }
        }, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter passed in, so the position indexes the same data the
        // grid shows.
        String video = ((UserVideosInfo.ListBean) (adapter.getData().get(position))).getVideo();
        Intent intent = new Intent(getActivity(), OldVideoViewActivity.class);
        intent.putExtra("url", video);
        startActivity(intent);
    }
}
