/*
 * Shows a two-column grid of goods for the id passed in the fragment arguments, fetched page by
 * page through the presenter. loadData reads that id plus the stored user id and token, then
 * requests page 1. The presenter answers through showGoodsList, which either replaces the adapter
 * data or shows the empty label. Pull-to-refresh repeats the page-1 request, and reaching the list
 * end requests the next page through loadMoreListData, whose reply showMoreGoodsList appends.
 * Refresh and load-more reuse the userId, token and thirdId set in loadData, and the shared count
 * field decides when paging stops.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.GoodsListInfo;
import com.valnenex.app.oldman.presenter.OldMallListFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMallListFragmentView;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.adapter.GoodsListRecycleAdapter;
import com.valnenex.app.oldman.ui.widget.headerview.JDHeaderView;
import com.valnenex.app.oldman.ui.widget.headerview.PtrFrameLayout;
import com.valnenex.app.oldman.ui.widget.headerview.PtrHandler;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.List;

public class OldMallListFragment extends BaseFragment<OldMallListFragmentPresenter> implements OldIMallListFragmentView, JDHeaderView.RefreshDistanceListener, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener {
    RecyclerView recyclerView;
    JDHeaderView jdHeader;
    TextView tvEmpty;

    private GoodsListRecycleAdapter adapter;
    private List<GoodsListInfo.ListBean> productList;

    /**
     * Page numbers start at 1; refresh resets the value to 1, and load-more increments it before
     * each request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String thirdId;
    /**
     * TYPE and SORT never change and are sent unchanged with every request.
     */
    private String TYPE = "2";
    private String userId, token;
    /**
     * Total item count from the latest response, compared with the adapter's size to decide
     * whether another page exists.
     */
    private int count;
    private String SORT = "0";

    @Override
    protected OldMallListFragmentPresenter createPresenter() {
        return new OldMallListFragmentPresenter(this);
    }

    @Override
    public void initView(View view) {
        initPtrFrame();
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsListRecycleAdapter(getActivity(), R.layout.item_mall_goods_list, productList);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("test777", "点击位置++++++++++++++++"+position);
                // The id is read from the adapter's current data at the clicked position and
                // passed to the detail screen as the "goodsId" extra.
                String goodsId = ((GoodsListInfo.ListBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(getActivity(), OldGoodsDetailActivity.class);
                intent.putExtra("goodsId",goodsId);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        thirdId = arguments.getString("thirdId");
        // Missing stored values fall back to empty strings, which are still sent to the presenter.
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        token = (String) SPUtils.get(getActivity(), "user_token", "");
        // The loading dialog is shown only for this first load; showGoodsList stops it.
        LoadingUtils.showDialog(getActivity());
        mPresenter.getMallListData(userId, token, TYPE, thirdId, pageNo, pageSize, SORT);
    }

    @Override
    public void showGoodsList(String result) {
        // The dialog is stopped before the empty-result check, so it closes even when no data
        // arrives.
        LoadingUtils.stop();
        if (!TextUtils.isEmpty(result)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(result, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            // A zero count shows the empty label but leaves any items already in the adapter in
            // place.
            if (count == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                jdHeader.refreshComplete();
            } else {
                tvEmpty.setVisibility(View.GONE);
                productList = goodsListInfo.getList();
                // Clearing and then calling setNewData makes page 1 replace, not extend, the
                // previous list.
                adapter.getData().clear();
                adapter.setNewData(productList);
                jdHeader.refreshComplete();
            }
        }
    }

    private void initPtrFrame() {
        jdHeader.setOnRefreshDistanceListener(this);
        jdHeader.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                updateData();
            }

        });
    }

    private void updateData() {
        // A zero delay still defers the request to a later pass of the message loop instead of
        // running it inside the header's callback.
        jdHeader.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                mPresenter.getMallListData(userId, token, TYPE, thirdId, pageNo, pageSize, SORT);
            }
        }, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: count 25 with pageSize 10; after pages 1 to 3 the adapter holds 25
                // items, so 25 >= 25 ends loading instead of asking for page 4.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo++;
                    mPresenter.loadMoreListData(userId, token, TYPE, thirdId, pageNo, pageSize, SORT);
                }
            }
        }, 0);
    }

    @Override
    public void showMoreGoodsList(String result) {
        if (!TextUtils.isEmpty(result)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(result, GoodsListInfo.class);
            // count is refreshed from each page, and only that page's items are appended to the
            // adapter's data.
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            adapter.getData().addAll(productList);
            // Marks this load finished so the adapter can request the next page when the end is
            // reached again.
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_jingxuan1;
    }

    /**
     * Position callbacks from the adapter are accepted but do nothing here.
     */
    @Override
    public void currentPosition(int adapterPosition) {
    }

    @Override
    public void onPositionChange(int adapterPosition) {

    }
}
