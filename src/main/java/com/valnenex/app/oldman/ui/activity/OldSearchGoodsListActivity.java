/*
 * Shows the products matching a search keyword in a two-column grid, with paging and a price sort
 * toggle. initData reads the keyword and the saved user id and token, then asks the presenter for
 * page one. The presenter answers through showGoodsList, which replaces the grid contents, or
 * through showMoreGoodsList, which appends a page. The adapter asks for more through
 * onLoadMoreRequested, which compares the rows it holds with the server's total count. pageNo,
 * SORT and count are shared by these callbacks and the click handler.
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
import com.valnenex.app.oldman.presenter.OldSearchGoodsListPresenter;
import com.valnenex.app.oldman.presenter.view.OldISearchGoodsListView;
import com.valnenex.app.oldman.ui.adapter.GoodsListRecycleAdapter;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldSearchGoodsListActivity extends BaseActivity<OldSearchGoodsListPresenter> implements OldISearchGoodsListView, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener {
    ImageView ivBack;
    LinearLayout llSearch;
    TextView tvRecommand;
    LinearLayout llOrderPrice;
    RecyclerView recyclerView;
    ImageView ivPriceOrder;
    private String keyword;
    private String token;
    private String userId;
    /**
     * Page last requested, counted from 1; it is reset to 1 whenever the sort changes.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String TYPE = "1";
    /**
     * Sent with every request, including load-more, so later pages keep the same order as the
     * first.
     */
    private String SORT = "0";
    private GoodsListRecycleAdapter adapter;
    /**
     * Total the server reports for the current query; load-more stops once the adapter holds this
     * many rows.
     */
    private int count;
    private List<GoodsListInfo.ListBean> productList = new ArrayList<>();

    @Override
    protected OldSearchGoodsListPresenter createPresenter() {
        return new OldSearchGoodsListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GoodsListRecycleAdapter(this, R.layout.item_mall_goods_list, productList);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("test777","点击位置++++++++++++++++"+position);
                // The id comes from the adapter's data rather than productList, because
                // productList is reassigned to each newly loaded page and does not hold every row.
                String goodsId = ((GoodsListInfo.ListBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(OldSearchGoodsListActivity.this, OldGoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        keyword = getIntent().getStringExtra("keyword");
        userId = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        LoadingUtils.showDialog(this);
        mPresenter.getGoodsListData(userId, token, TYPE, keyword, pageNo, pageSize, SORT);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, OldSearchActivity.class));
                finish();
                break;
            case R.id.ll_order_price:
                // Example: the first tap turns "0" into "1" with the up icon, the second gives "2"
                // with the down icon, and the third goes back to "1"; "0" is never reached again.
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
                // Starts again from the first page, and the reply arrives in showGoodsList, which
                // replaces the rows instead of appending them.
                pageNo = 1;
                LoadingUtils.showDialog(this);
                mPresenter.getGoodsListData(userId, token, TYPE, keyword, pageNo, pageSize, SORT);
                break;
        }
    }

    @Override
    public void showGoodsList(String json) {
        LoadingUtils.stop();
        if (!TextUtils.isEmpty(json)) {
            GoodsListInfo info = JSON.parseObject(json, GoodsListInfo.class);
            count = info.getCount();
            productList = info.getList();
            // Empties the adapter's current list before handing it the new one, so a new sort
            // never keeps rows from earlier pages.
            adapter.getData().clear();
            adapter.setNewData(productList);
        }
    }

    @Override
    public void showMoreGoodsList(String json) {
        if (!TextUtils.isEmpty(json)) {
            GoodsListInfo info = JSON.parseObject(json, GoodsListInfo.class);
            count = info.getCount();
            productList = info.getList();
            // Appends the page to the adapter's list, then tells the adapter that loading finished
            // so it can request again.
            adapter.getData().addAll(productList);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with zero delay runs the check on a later main-thread pass instead of inside the
        // adapter's own callback.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with count 25 and pageSize 10, pages 2 and 3 are fetched, and at 25
                // rows loadMoreEnd stops further requests.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo+=1;
                    mPresenter.loadMoreListData(userId, token, TYPE, keyword, pageNo, pageSize, SORT);
                }

            }
        }, 0);
    }

    @Override
    public void currentPosition(int position) {

    }
}
