/*
 * Shows a two-column grid of the goods for the id in the "goodsId" extra and pages through them
 * with the presenter. initData asks for page 1 in the current sort. The presenter answers through
 * showGoodsList, which replaces the grid, or showMoreGoodsList, which adds a page to it.
 * onLoadMoreRequested compares the rows shown with the server's total in count to decide whether
 * to ask for the next page. The sort buttons reset pageNo to 1 and reload, and each request sends
 * the shared userId, token, TYPE, goodsId, pageNo, pageSize and SORT fields.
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
import com.valnenex.app.oldman.presenter.OldGoodsListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIGoodsListView;
import com.valnenex.app.oldman.ui.adapter.GoodsListRecycleAdapter;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column grid of the goods of one third-level category (the "goodsId" extra), loaded 10 per
 * page, with a price-order toggle.
 */
public class OldGoodsListActivity extends BaseActivity<OldGoodsListPresenter> implements OldIGoodsListView, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener {

    /**
     * The server's total number of goods, updated on every reply; load-more stops once the adapter
     * holds this many rows.
     */
    private int count;
    ImageView ivBack;
    LinearLayout llSearch;
    LinearLayout llOrderPrice;
    RecyclerView recyclerView;
    ImageView ivPriceOrder;
    TextView tvRecommand;
    private GoodsListRecycleAdapter adapter;
    /**
     * The last page requested, starting at 1. It goes up before each load-more request and goes
     * back to 1 whenever the sort changes.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String goodsId;
    private String userId, token;
    private String TYPE = "2";
    private String SORT = "0";
    private List<GoodsListInfo.ListBean> productList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected OldGoodsListPresenter createPresenter() {
        return new OldGoodsListPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        // The view fields are filled by the view binder, so binding has to happen before initView,
        // or recyclerView is null here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GoodsListRecycleAdapter(this, R.layout.item_mall_goods_list, productList);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("test777", "点击位置++++++++++++++++" + position);
                // This local goodsId shadows the field: it holds the tapped goods' own id, which
                // goes to the detail screen, not the category id.
                String goodsId = ((GoodsListInfo.ListBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(OldGoodsListActivity.this, OldGoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra("goodsId");
        userId = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");

        LoadingUtils.showDialog(this);
        mPresenter.getGoodsListData(userId, token, TYPE, goodsId, pageNo, pageSize, SORT);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(OldGoodsListActivity.this, OldSearchActivity.class));
                break;
            case R.id.ll_order_price:
                // "0" = default order, "1" = price ascending, "2" = price descending
                if (SORT.equals("0")) {
                    SORT = "1";
                    ivPriceOrder.setImageResource(R.mipmap.icon_price_up);
                } else if (SORT.equals("1")) {
                    SORT = "2";
                    ivPriceOrder.setImageResource(R.mipmap.icon_price_down);
                } else if (SORT.equals("2")) {
                    SORT = "1";
                    ivPriceOrder.setImageResource(R.mipmap.icon_price_up);
                }

                // The button cycles 0 → 1 → 2 → 1 → 2, and only the recommend button sets it back
                // to 0. Reloading from page 1 lets showGoodsList replace the grid, so pages in the
                // old order do not mix with the new one.
                pageNo = 1;
                LoadingUtils.showDialog(this);
                mPresenter.getGoodsListData(userId, token, TYPE, goodsId, pageNo, pageSize, SORT);
                break;
            case R.id.tv_recommand:
                Log.e("test", "点击推荐");
                pageNo = 1;
                LoadingUtils.showDialog(this);
                // Switches back to the default order "0", so later load-more requests use it too.
                SORT = "0";
                ivPriceOrder.setImageResource(R.mipmap.icon_price_up);
                mPresenter.getGoodsListData(userId, token, TYPE, goodsId, pageNo, pageSize, SORT);
                break;
        }
    }

    @Override
    public void showGoodsList(String goodsList) {
        // The loading dialog closes even on an empty reply, and the grid then stays as it was.
        LoadingUtils.stop();
        if (!TextUtils.isEmpty(goodsList)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(goodsList, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            // Clearing first and then handing over the new page means a reload shows only page 1.
            adapter.getData().clear();
            adapter.setNewData(productList);
        }
    }

    @Override
    public void showMoreGoodsList(String goodsList) {
        if (!TextUtils.isEmpty(goodsList)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(goodsList, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            // New rows go onto the adapter's own list, so adapter.getData().size() grows page by
            // page; onLoadMoreRequested compares that size with count.
            adapter.getData().addAll(productList);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Even with a zero delay, the check runs on a later turn of the main thread, after the
        // adapter's load-more callback has returned.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with count 23 and pageSize 10, the adapter holds 23 rows after pages 1,
                // 2 and 3. Since 23 >= 23, load-more ends without asking for page 4.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo=pageNo+1;
                    mPresenter.loadMoreListData(userId, token, TYPE, goodsId, pageNo, pageSize, SORT);
                }
            }
        }, 0);

    }

    public void onViewClicked() {
            Log.e("test", "点击推荐");

    }

    @Override
    public void currentPosition(int position) {

    }
}
