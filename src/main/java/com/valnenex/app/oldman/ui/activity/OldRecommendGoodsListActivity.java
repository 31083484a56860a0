/*
 * Shows a two-column grid of recommended goods for a category type passed in the intent, fetched
 * page by page from the presenter. initData reads the type, user id and token and requests page
 * one with the current sort; showGoodsList replaces the grid with that page. The adapter's
 * load-more callback requests further pages, which arrive through showMoreGoodsList, until the
 * loaded count reaches the total reported by the server. The recommend label and the price row
 * restart at page one with a new sort, and tapping a tile opens its detail screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.GoodsListInfo;
import com.valnenex.app.oldman.presenter.OldRecommentGoodsListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIRecommentGoodsListView;
import com.valnenex.app.oldman.ui.adapter.GoodsListRecycleAdapter;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 老人端推荐商品列表
 */
public class OldRecommendGoodsListActivity extends BaseActivity<OldRecommentGoodsListPresenter> implements OldIRecommentGoodsListView, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener {

    ImageView ivBack;
    LinearLayout llSearch;
    TextView tvRecommand;
    LinearLayout llOrderPrice;
    RecyclerView recyclerView;
    ImageView ivPriceOrder;

    /**
     * Total number of goods reported by the latest response; onLoadMoreRequested compares the
     * adapter's size against it to decide whether another page exists.
     */
    private int count;
    private String userId;
    private String token;
    private GoodsListRecycleAdapter adapter;
    /**
     * One-based page number sent to the presenter; reset to 1 on every new sort and raised by one
     * before each load-more request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Category type from the intent's "type" extra, sent unchanged with every list request.
     */
    private String TYPE = "";
    private String SORT = "0";//排序类型 0：综合 1：价格升序 2：价格降序
    private List<GoodsListInfo.ListBean> productList = new ArrayList<>();
    private String goodsId;

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected OldRecommentGoodsListPresenter createPresenter() {
        return new OldRecommentGoodsListPresenter(this);
    }


    @Override
    public void initView() {
        GridLayoutManager glayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(glayoutManager);
        adapter = new GoodsListRecycleAdapter(this, R.layout.item_mall_goods_list, productList);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("test777", "点击位置++++++++++++++++" + position);
                // Reads the id from the adapter's own data rather than productList, since
                // productList is reassigned to the latest page on each load.
                String id = ((List<GoodsListInfo.ListBean>) adapter.getData()).get(position).getId();
                Intent intent = new Intent(OldRecommendGoodsListActivity.this, OldGoodsDetailActivity.class);
                intent.putExtra("goodsId", id);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        TYPE = getIntent().getStringExtra("type");
        userId = (String) SPUtils.get(OldRecommendGoodsListActivity.this, "user_id", "");
        token = (String) SPUtils.get(OldRecommendGoodsListActivity.this, "user_token", "");
        //显示加载数据动画
        LoadingUtils.showDialog(OldRecommendGoodsListActivity.this);
        mPresenter.getGoodsListData(userId, token, TYPE, pageNo, pageSize, SORT);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, OldSearchActivity.class));
                // Closing here means that going back from search does not return to this list.
                finish();
                break;
            case R.id.tv_recommand: //默认
                // Starts again from page one with the default comprehensive order.
                SORT = "0";
                pageNo = 1;
                //显示加载数据动画
                LoadingUtils.showDialog(OldRecommendGoodsListActivity.this);
                mPresenter.getGoodsListData(userId, token, TYPE, pageNo, pageSize, SORT);
                break;
            case R.id.ll_order_price: //价格排序
                /**  第一次点击后在 1 和 2 之间来回切换 **/
                if (SORT.equals("0")) { //第一次点击 升序
                    SORT = "1";
                    ivPriceOrder.setImageResource(R.mipmap.icon_price_up);
                } else if (SORT.equals("1")) {//升序过了  降序
                    SORT = "2";
                    ivPriceOrder.setImageResource(R.mipmap.icon_price_down);
                } else if (SORT.equals("2")) {//降序过了  升序
                    SORT = "1";
                    ivPriceOrder.setImageResource(R.mipmap.icon_price_up);
                }

                // Example: the first tap sends sort 1 with the up arrow, the second sends 2 with
                // the down arrow and the third sends 1 again; each restarts at page one.
                pageNo = 1;
                //显示加载数据动画
                LoadingUtils.showDialog(OldRecommendGoodsListActivity.this);
                mPresenter.getGoodsListData(userId, token, TYPE, pageNo, pageSize, SORT);
                break;
        }
    }

    @Override
    public void showGoodsList(String data) {
        LoadingUtils.stop();

        if (!TextUtils.isEmpty(data)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(data, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            // Clearing first and then setting the new data replaces the list rather than appending
            // to it, which a new sort or a first page needs.
            adapter.getData().clear();
            adapter.setNewData(productList);
        }
    }

    @Override
    public void showMoreGoodsList(String listData) {
        if (!TextUtils.isEmpty(listData)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(listData, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            // New items are appended to the adapter's data; loadMoreComplete lets the adapter ask
            // for the next page again.
            adapter.getData().addAll(productList);
            adapter.loadMoreComplete();
        } else {
            // An empty reply is treated as the end of the list.
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting the check moves it out of the adapter's callback to a later turn of the main
        // thread's message queue.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with count 23 and page size 10: after pages one and two there are 20
                // items, so page 3 is requested; with 23 items loaded, the next call ends loading.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);

                } else {
                    pageNo++;
                    mPresenter.loadMoreListData(userId, token, TYPE, pageNo, pageSize, SORT);
                }
            }
        }, 0);
    }


    @Override
    public void currentPosition(int position) {

    }
}
