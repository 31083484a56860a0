/*
 * Lists the user's favourited goods and lets them remove an entry or open its goods page. initData
 * reads the stored user id and token and asks for up to number entries, and showCollectListData
 * passes the parsed reply to the adapter or shows the empty view. Each remove tap gets a sequence
 * number that is stored in pendingDel with the tapped item and sent with the request.
 * delCollectResult uses that number to find the item to drop once the presenter answers.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.listener.OnCollectItemClickListener;
import com.valnenex.app.oldman.model.entity.CollectGoodsInfo;
import com.valnenex.app.oldman.presenter.OldCollectGoodsPresenter;
import com.valnenex.app.oldman.presenter.view.OldICollectGoodsView;
import com.valnenex.app.oldman.ui.adapter.OldCollectGoodsAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏
 */
public class OldCollectGoodsActivity extends BaseActivity<OldCollectGoodsPresenter> implements OldICollectGoodsView {

    ImageView ivBack;
    XRecyclerView mRecycleView;
    FrameLayout flContent;
    RelativeLayout rlEmpty;
    private OldCollectGoodsAdapter mAdapter;
    private List<CollectGoodsInfo> listData = new ArrayList<>();
    // 待取消收藏的条目，按每次请求的编号记录
    private Map<Integer, CollectGoodsInfo> pendingDel = new HashMap<>();
    /**
     * Increased before each use, so the first request gets key 1 and no two pending requests share
     * a key.
     */
    private int delSeq;
    private String uid;
    private String token;
    /**
     * Passed unchanged to the presenter as the list request's count.
     */
    private String number = "100"; // 默认100个


    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collect_goods_old;
    }

    @Override
    protected OldCollectGoodsPresenter createPresenter() {
        return new OldCollectGoodsPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        // 设置Recyclerview 是否可下拉刷新
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.getDefaultFootView().setNoMoreHint("    ");
        mAdapter = new OldCollectGoodsAdapter(this);
        mAdapter.setOnItemClickListener(new OnCollectItemClickListener() {
            @Override
            public void onDelClick(int position, String collectionId) {
                // 取消收藏
                pendingDel.put(++delSeq, listData.get(position));
                mPresenter.delCollect(delSeq, uid, token, collectionId);
            }

            @Override
            public void onBuyClick(String goodsId) {
                // 跳转商品详情
                Intent intent = new Intent(OldCollectGoodsActivity.this, OldGoodsDetailActivity.class);
                intent.putExtra("goodsId",goodsId);
                startActivity(intent);
            }
        });
        // The adapter gets listData, the same list that remove taps index and delCollectResult
        // removes from.
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(OldCollectGoodsActivity.this, "user_id", "");
        token = (String) SPUtils.get(OldCollectGoodsActivity.this, "user_token", "");
        // number：查询收藏数量
        mPresenter.getUserCollectGoodsList(uid, token, number);
    }

    /**
     * Back arrow handler: it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * 获取收藏列表
     *
     * @param json
     */
    @Override
    public void showCollectListData(String json) {
        // An empty or null reply changes nothing on screen, while a parsed but empty list shows
        // rlEmpty.
        if (!TextUtils.isEmpty(json)) {
            List<CollectGoodsInfo> httpData = JSON.parseArray(json, CollectGoodsInfo.class);
            if (httpData != null && httpData.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mAdapter.addDatas(httpData);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 取消收藏结果
     *
     * @param position
     */
    @Override
    public void delCollectResult(int position, Integer resultCode) {
        // position carries the sequence number given to delCollect, and the entry leaves
        // pendingDel whatever the result, so a failed reply leaves no key behind.
        CollectGoodsInfo item = pendingDel.remove(position);
        // Only 0 counts as success, and any other code leaves the list as it was.
        if (resultCode == 0) {
            Toast.makeText(this, "取消收藏！", Toast.LENGTH_SHORT).show();
            Log.e("test", "position+++++++++++++++++" + position + "+++++++++++++++++" + "listsizze" + listData.size());

            // The item recorded at click time is removed by reference, so earlier removals do not
            // shift it.
            if (item != null) {
                listData.remove(item);
            }
            Log.e("test", "position+++++++++++++++++" + position + "+++++++++++++++++" + "listsizze" + listData.size());
            mAdapter.notifyDataSetChanged();
        }
    }
}
