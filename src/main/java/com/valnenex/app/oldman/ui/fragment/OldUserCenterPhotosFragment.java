/*
 * Shows the current user's photos in a three-column grid that loads one page at a time. loadData
 * reads the user id and token through SPUtils and asks the presenter for the current page. The
 * presenter replies through showPhotos, which parses the JSON, uses the total count to pick
 * between the empty view and the grid, and fills the adapter. Later pages come through
 * onLoadMoreRequested and showMorePhotos. initView must run first because every later step uses
 * the adapter.
 */
package com.valnenex.app.oldman.ui.fragment;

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
import com.valnenex.app.oldman.presenter.OldUserPhotosPresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserPhotosView;
import com.valnenex.app.oldman.ui.adapter.PhotoListRecycleAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldUserCenterPhotosFragment extends BaseFragment<OldUserPhotosPresenter> implements OldIUserPhotosView, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    RelativeLayout rlEmpty;

    private PhotoListRecycleAdapter adapter;
    private String userId;
    private String token;
    /**
     * This page index starts at 1 and is only ever increased here, in onLoadMoreRequested.
     */
    private int pageNo = 1;
    /**
     * Twenty-one items make seven full rows in the three-column grid.
     */
    private int pageSize = 21;
    /**
     * This is the server's total from the latest response, not the size of one page.
     */
    private int count;

    /**
     * This list is shared with the adapter from initView on, and showPhotos appends the first page
     * to it.
     */
    private ArrayList<UserPhotosInfo.ListBean> photoList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_user_center_photos_old;
    }

    @Override
    protected OldUserPhotosPresenter createPresenter() {
        return new OldUserPhotosPresenter(this);
    }

    @Override
    public void initView(View view) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new PhotoListRecycleAdapter(getActivity(), R.layout.item_photo, photoList);
        // With this fragment set as the listener, the adapter calls onLoadMoreRequested when the
        // list nears its end.
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {

        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        token = (String) SPUtils.get(getActivity(), "user_token", "");
        // The id and token are kept in fields because onLoadMoreRequested sends them again for
        // every later page.
        mPresenter.getPhotoListData(userId, token, pageNo, pageSize);

    }

    @Override
    public void showPhotos(String data) {
        Log.e("test356", data);
        // An empty or null response changes nothing on screen.
        if (!TextUtils.isEmpty(data)) {
            UserPhotosInfo userPhotosInfo = JSON.parseObject(data, UserPhotosInfo.class);
            count = userPhotosInfo.getCount();
            Log.e("test236", count + "++++++++++");
            // A total of zero shows the empty-state container and leaves the list as it is.
            if (count == 0) {

                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                List<UserPhotosInfo.ListBean> list = userPhotosInfo.getList();
                // The page is appended, then the same list is handed back so the adapter redraws
                // it.
                photoList.addAll(list);
                adapter.setNewData(photoList);
            }
        }

    }

    @Override
    public void showMorePhotos(String data) {
        if (!TextUtils.isEmpty(data)) {
            UserPhotosInfo userPhotosInfo = JSON.parseObject(data, UserPhotosInfo.class);
            count = userPhotosInfo.getCount();
            List<UserPhotosInfo.ListBean> list = userPhotosInfo.getList();
            // The count is refreshed before this, so the next size check in onLoadMoreRequested
            // compares against the newest total.
            adapter.getData().addAll(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay moves the check out of the adapter's callback and onto the next pass of the
        // view's message queue.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with count 50 two pages give 42 items, so page 3 is requested;
                // after it the size is 50 and loading ends.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo++;
                    mPresenter.loadMoreListData(userId, token, pageNo, pageSize);

                }
            }
        }, 0);
    }

    /**
     * Position updates from the adapter are ignored here.
     */
    @Override
    public void currentPosition(int currentPosition) {

    }

    /**
     * Tapping a photo does nothing in this fragment.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
