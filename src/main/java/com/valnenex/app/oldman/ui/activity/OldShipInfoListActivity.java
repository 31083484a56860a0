/*
 * Shows shipping details built entirely from the "orderInfo" extra, with no presenter and no
 * request of its own. initData reads the product picture and name, sets up a vertical list whose
 * adapter is keyed by orderType, and fills it from the "wlData" JSON array. Any JSON error stops
 * the setup part way and reveals the empty-state text.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.model.entity.OldShipInfo;
import com.valnenex.app.oldman.ui.adapter.OldShipInfoListAdapter;
import com.valnenex.app.oldman.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版物流详情界面
 */
public class OldShipInfoListActivity extends BaseActivity {
    ImageView ivBack;
    ImageView ivGoodsPic;
    TextView tvEmpty;
    RecyclerView mRecycleView;
    TextView tvGoodsName;
    /**
     * Backing list given to the adapter; it is cleared before each refill so entries are not
     * appended twice.
     */
    private List<OldShipInfo> listData=new ArrayList<>();
    private OldShipInfoListAdapter mAdapter;




    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ship_info_list_old;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        //获取返回的订单信息
        String orderInfo = getIntent().getStringExtra("orderInfo");
        // getJSONObject, getInt and getString throw on a missing key. Any such failure jumps to
        // the catch, which shows tvEmpty, while the steps already done, such as the image load,
        // stay on screen.
        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            JSONObject orderData = jsonObject.getJSONObject("orderData");
            int orderStatus = orderData.getInt("orderStatus");
            int orderType = orderData.getInt("orderType");
            String productName = jsonObject.getString("productName");


            String productPicture = jsonObject.getString("productPicture");
            String productType = jsonObject.getString("productType");
            // A productType of "1" means the picture path is relative to the API host. Any other
            // value gets the fixed external image base URL prepended, so "p.jpg" with type "2"
            // becomes that base + "p.jpg".
            if (productType.equals("1")){//本地的
                productPicture=com.valnenex.app.oldman.app.OldApiConstant.HOST+productPicture;
            }else {//京东网络的
                productPicture= "http://img13.360buyimg.com/n12/"+productPicture;
            }
            GlideUtils.load(this,productPicture,ivGoodsPic);

            tvGoodsName.setText(productName);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            mRecycleView.setLayoutManager(manager);
            mAdapter = new OldShipInfoListAdapter(this,orderType);
            mRecycleView.setAdapter(mAdapter);
            // A missing "wlData" key throws into the catch. An empty string skips the block, which
            // leaves the list empty and does not reveal tvEmpty.
            String wlData = jsonObject.getString("wlData");
            if (!TextUtils.isEmpty(wlData)){
                listData.clear();
                List<OldShipInfo> oldShipInfos = com.alibaba.fastjson.JSON.parseArray(wlData, OldShipInfo.class);
                // For orderType 3 the entries are copied in reverse: i = 0 takes the last element,
                // so [a, b, c] becomes [c, b, a]. Every other type keeps the order as received.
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

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, since every value on this screen comes from the intent.
        return null;
    }

    public void onViewClicked() {
        finish();
    }

}
