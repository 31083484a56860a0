/*
 * Shows shipping entries for one order, fetched through the presenter. initData takes the order
 * id, product name, picture URL and orderType from intent extras, shows the picture and name, and
 * builds the list. It then asks the presenter for that order's shipping data. The presenter
 * answers through showShipInfoData, whose JSON decides the list order and whether the empty text
 * shows.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.OldShipInfo;
import com.valnenex.app.oldman.presenter.OldShipInfoList1Presenter;
import com.valnenex.app.oldman.presenter.view.OldIShipInfoListView;
import com.valnenex.app.oldman.ui.adapter.OldShipInfoListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流信息列表
 * 该布局和上一个公用同一个布局
 */
public class OldShipInfoListActivity1 extends BaseActivity<OldShipInfoList1Presenter> implements OldIShipInfoListView {
    ImageView ivBack;
    ImageView ivGoodsPic;
    TextView tvEmpty;
    RecyclerView mRecycleView;
    TextView tvGoodsName;
    private List<OldShipInfo> listData=new ArrayList<>();
    private OldShipInfoListAdapter mAdapter;

    @Override
    protected OldShipInfoList1Presenter createPresenter() {
        return new OldShipInfoList1Presenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ship_info_list_old;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        String productName = intent.getStringExtra("productName");
        String picUrl = intent.getStringExtra("picUrl");
        String productType = intent.getStringExtra("productType");
        String orderType = intent.getStringExtra("orderType");
        Log.e("test231",orderType+"++++++++++++ORDERtYPE");

        // picUrl is loaded exactly as passed, with no host or base URL added here.
        Glide.with(this).load(picUrl).into(ivGoodsPic);
        tvGoodsName.setText(productName);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        // The orderType extra must be a decimal integer string. A null or non-numeric value makes
        // Integer.valueOf throw before the request is sent.
        mAdapter = new OldShipInfoListAdapter(this,Integer.valueOf(orderType));
        mRecycleView.setAdapter(mAdapter);
        // The request goes out only after mAdapter is set, because showShipInfoData writes its
        // rows into mAdapter.
        mPresenter.getShipInfoData(orderId);


    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showShipInfoData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // This orderType comes from the response, not from the intent extra used for the
            // adapter.
            int orderType = jsonObject.getInt("orderType");
            String wlData = jsonObject.getString("wlData");


            // An empty wlData shows tvEmpty. Otherwise the empty text is hidden, which also clears
            // an empty state left by an earlier response.
            if (TextUtils.isEmpty(wlData)){
               tvEmpty.setVisibility(View.VISIBLE);
            }else {
                listData.clear();
                tvEmpty.setVisibility(View.GONE);
                List<OldShipInfo> oldShipInfos = com.alibaba.fastjson.JSON.parseArray(wlData, OldShipInfo.class);
                // For orderType 3 the list is filled back to front, so 4 entries arrive as indices
                // 3, 2, 1, 0. Other types keep the received order.
                if (orderType==3){
                    for (int i=0;i<oldShipInfos.size();i++){
                        listData.add(oldShipInfos.get(oldShipInfos.size()-1-i));
                    }
                }else {
                    listData.addAll(oldShipInfos);
                }

                mAdapter.setmList(listData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
