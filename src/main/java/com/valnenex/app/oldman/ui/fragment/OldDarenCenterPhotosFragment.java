/*
 * Shows a circle owner's photo album as a three-column grid that loads more photos as the user
 * scrolls. initData reads the ids and token and requests the first page at once; loadData does
 * nothing. Replies arrive as JSON in showPhotos and showMorePhotos, which append to the shown data
 * and record the server's total in count. onLoadMoreRequested compares the loaded size with count,
 * then either ends paging or asks for the next page. showLogin opens the elder-mode login screen.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.UserPhotosInfo;
import com.valnenex.app.oldman.presenter.OldDarenPhotosPresenter;
import com.valnenex.app.oldman.presenter.view.OldIDarenPhotosView;
import com.valnenex.app.oldman.ui.activity.OldLoginActivity2;
import com.valnenex.app.oldman.ui.adapter.PhotoListRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

//老人模式 -- 其他圈主 -- 相册
public class OldDarenCenterPhotosFragment extends BaseFragment<OldDarenPhotosPresenter> implements
    OldIDarenPhotosView, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener, BaseQuickAdapter.OnItemClickListener {
    RelativeLayout rlEmpty;
    RecyclerView recyclerView;
    private String userToken;
    private String userId; //用户id
    private String id; //圈主id
    private ArrayList<UserPhotosInfo.ListBean> photoList = new ArrayList<>();//相册照片列表
    private PhotoListRecycleAdapter adapter;
    /**
     * Incremented just before each load-more request, not when its reply arrives.
     */
    private int pageNo = 1;
    /**
     * 21 photos fill seven full rows of the three-column grid.
     */
    private int pageSize = 21;
    /**
     * Total photos the server reports; paging ends once the adapter holds this many.
     */
    private int count;

    @Override
    protected OldDarenPhotosPresenter createPresenter() {
        return new OldDarenPhotosPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_user_center_photos_old;
    }

    @Override
    public void initView(View view) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PhotoListRecycleAdapter(getActivity(), R.layout.item_photo, photoList);
        // Load-more callbacks from the adapter go to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        id = bundle.getString("id");
        userId = bundle.getString("userId");
        userToken = bundle.getString("userToken");
        Log.e("test563", "buserID++++++" + id);
        Log.e("test563", "userId++++++" + userId);
        Log.e("test563", "buserID++++++" + id);
        // loadData is empty, so this is the only first-page request, sent with pageNo 1.
        mPresenter.getPhotoListData(id, userId, userToken, pageNo, pageSize);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showPhotos(String jsonStr) {
        Log.e("test356", jsonStr);
        if (!TextUtils.isEmpty(jsonStr)) {
            UserPhotosInfo userPhotosInfo = JSON.parseObject(jsonStr, UserPhotosInfo.class);
            count = userPhotosInfo.getCount();
            Log.e("test236", count + "++++++++++");
            // A count of 0 shows rlEmpty and adds nothing. Otherwise rows are appended to
            // photoList and handed to the adapter with setNewData.
            if (count == 0) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                List<UserPhotosInfo.ListBean> list = userPhotosInfo.getList();
                photoList.addAll(list);
                adapter.setNewData(photoList);
            }
        }
    }

    @Override
    public void showMorePhotos(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            UserPhotosInfo userPhotosInfo = JSON.parseObject(jsonStr, UserPhotosInfo.class);
            count = userPhotosInfo.getCount();
            List<UserPhotosInfo.ListBean> list = userPhotosInfo.getList();
            // Rows are added directly to the adapter's data list, and then loadMoreComplete ends
            // the current load-more.
            adapter.getData().addAll(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(getActivity(), OldLoginActivity2.class);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay runs the check on a later pass of the main thread rather than inside the
        // adapter's callback.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with count 50, pages 1 and 2 give 42 photos, which is below 50, so page
                // 3 is requested. After that the adapter holds 50, and loadMoreEnd(false) stops
                // paging.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo++;
                    mPresenter.loadMoreListData(userId, userToken, pageNo, pageSize);
                }
            }
        }, 0);
    }

    @Override
    public void currentPosition(int position) {

    }
}
