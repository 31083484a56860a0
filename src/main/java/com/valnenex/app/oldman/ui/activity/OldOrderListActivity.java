/*
 * Shows the user's orders in a tabbed list filtered by one of four order-state codes, and lets
 * each row pay, cancel, confirm receipt, check shipping or buy again. initData reads the stored
 * user id and token and the tab passed in the starting Intent; setOrderStateType highlights that
 * tab and asks the presenter for the list, whose JSON is handled by showOrderListData, which fills
 * the adapter or shows the empty view. The activity is the adapter's listener, so row actions
 * arrive through the methods it implements. Cancel and confirm go through a popup or dialog, and
 * when cancleSuccess or receiveSuccess is called the list reloads with the current orderType.
 */
package com.valnenex.app.oldman.ui.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.listener.OnOrderListBtnClickListener;
import com.valnenex.app.oldman.model.entity.OldOrderInfo;
import com.valnenex.app.oldman.presenter.OldOrderListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderListView;
import com.valnenex.app.oldman.ui.adapter.OldOrderListAdapter;
import com.valnenex.app.oldman.ui.widget.CustomDialog;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldOrderListActivity extends BaseActivity<OldOrderListPresenter> implements OldIOrderListView,OnOrderListBtnClickListener {

    /**
     * Package-private and not final because the binder in this package assigns and later clears
     * these fields directly.
     */
    ImageView ivBack;
    TextView tvOrderAll;
    View vUnderLineAll;
    RelativeLayout rlOrderAll;
    TextView tvOrderNoPay;
    View vUnderLineNoPay;
    RelativeLayout rlOrderNoPay;
    TextView tvOrderNoReceive;
    View vUnderLineNoReceive;
    RelativeLayout rlOrderNoReceive;
    TextView tvOrderReceive;
    View vUnderLineReceive;
    RelativeLayout rlOrderReceive;

    RecyclerView mRecycleView;
    RelativeLayout rlEmpty;
    private OldOrderListAdapter mAdapter;
    private PopupWindow mPopWindow;
    /**
     * uid and token are read once in initData and sent with list and cancel requests; they are
     * empty strings when nothing is stored.
     */
    private String uid;
    private String token;
    /**
     * Current tab code, "1" to "4"; null or empty becomes "1" when loading, and every reload
     * reuses whatever value is held here.
     */
    private String orderType;

    private List<OldOrderInfo> listData = new ArrayList<>();

    @Override
    protected OldOrderListPresenter createPresenter() {
        return new OldOrderListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_list_old;
    }

    @Override
    public void initView() {
        //设置Recycleview布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mAdapter = new OldOrderListAdapter(this);
        // Passes this activity as the adapter's listener, so the row buttons call toPay,
        // toCancleOrder, toConfirmReceive, checkLogistics and toBuyMore below.
        mAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");

        // A missing extra gives null, which setOrderStateType and loadingListData treat as the
        // all-orders tab.
        String orderStateType = getIntent().getStringExtra("orderType");
        //返回设置订单类型
        setOrderStateType(orderStateType);
    }

    private void setOrderStateType(String orderStateType) {
        orderType = orderStateType;
        // All four tabs go back to the unselected color and every underline is hidden first, so at
        // most one tab ends up highlighted by the branch below.
        tvOrderAll.setTextColor(getResources().getColor(R.color.color_393d46));
        tvOrderNoPay.setTextColor(getResources().getColor(R.color.color_393d46));
        tvOrderNoReceive.setTextColor(getResources().getColor(R.color.color_393d46));
        tvOrderReceive.setTextColor(getResources().getColor(R.color.color_393d46));
        vUnderLineAll.setVisibility(View.INVISIBLE);
        vUnderLineNoPay.setVisibility(View.INVISIBLE);
        vUnderLineNoReceive.setVisibility(View.INVISIBLE);
        vUnderLineReceive.setVisibility(View.INVISIBLE);
        //1代表全部，2代表待付款，3代表待收货，4代表已收货
        if (orderType != null && !orderType.equals("") && !orderType.equals("1")) {
            if (orderType.equals("2")) {
                tvOrderNoPay.setTextColor(getResources().getColor(R.color.color_A384FF));
                vUnderLineNoPay.setVisibility(View.VISIBLE);
            } else if (orderType.equals("3")) {
                tvOrderNoReceive.setTextColor(getResources().getColor(R.color.color_A384FF));
                vUnderLineNoReceive.setVisibility(View.VISIBLE);
            } else if (orderType.equals("4")) {
                tvOrderReceive.setTextColor(getResources().getColor(R.color.color_A384FF));
                vUnderLineReceive.setVisibility(View.VISIBLE);
            }
        } else {
            tvOrderAll.setTextColor(getResources().getColor(R.color.color_A384FF));
            vUnderLineAll.setVisibility(View.VISIBLE);
        }
        //请求网络加载列表数据
        loadingListData();

    }

    private void loadingListData() {
        // The default is written into the field itself, so later reloads after a cancel or receipt
        // also ask for all orders.
        if (orderType == null || orderType.equals("")) {
            orderType = "1";
        }
        Log.e("test789",orderType);
        // This only sends the request; the list on screen changes when showOrderListData is called
        // with the result.
        mPresenter.getOrderlistData(uid, token, orderType);

    }

    /**
     * Click handler wired by the binder for the back button and the four tabs; a tab reloads its
     * list even when it is already selected.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_order_all:
                setOrderStateType("1");
                break;
            case R.id.rl_order_no_pay:
                setOrderStateType("2");
                break;
            case R.id.rl_order_no_receive:
                setOrderStateType("3");
                break;
            case R.id.rl_order_receive:
                setOrderStateType("4");
                break;
        }
    }

    @Override
    public void showOrderListData(String data) {
        Log.e("test989","订单数据"+data);
        // An empty string or a literal "[]" skips parsing and clears the adapter before showing
        // the empty view, so rows from the previous tab do not linger.
        if(!TextUtils.isEmpty(data)&&!data.equals("[]")){
            List<OldOrderInfo> list = JSON.parseArray(data, OldOrderInfo.class);
            Log.e("test34",list.size()+"+++++++++++++++++");
            // A parsed list with no entries is handled the same way as empty input.
            if(list!=null&&list.size()!=0){
                rlEmpty.setVisibility(View.GONE);
                mAdapter.setmList(list);
            }else{
                mAdapter.setmList(new ArrayList<>());
                rlEmpty.setVisibility(View.VISIBLE);
            }

        }else{
            mAdapter.setmList(new ArrayList<>());
            rlEmpty.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Refreshes the current tab from the server instead of changing the row in place.
     */
    @Override
    public void receiveSuccess() {
        //在此处重新加载列表信息
        loadingListData();

    }

    @Override
    public void cancleSuccess() {
        ToastUtils.showShort("取消成功！");
        //在此处重新加载列表信息
        loadingListData();
    }

    @Override
    public void toConfirmReceive(String orderId) {
        // The listener captures orderId; the presenter is called only on confirm, and the dialog
        // is dismissed either way.
        new CustomDialog(this, R.style.dialog1, "是否确认收货?", new CustomDialog.OnMyClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.confirmReceive(orderId);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public void checkLogistics(OldOrderInfo orderInfo) {
        String orderId = orderInfo.getOrderId();
        String productType = orderInfo.getProductType();
        // This local orderType is the order's own value and hides the tab field of the same name,
        // which stays unchanged.
        String orderType = orderInfo.getOrderType();
        String productPicture = orderInfo.getProductPicture();
        String picUrl = "";
        // productType "1" joins the picture path to OldApiConstant.HOST; any other value joins it
        // to a fixed external image prefix.
        if (productType.equals("1")) {
            picUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST+productPicture;
        } else {
            picUrl = "http://img13.360buyimg.com/n12/"+productPicture;
        }
        String productName = orderInfo.getProductName();
        // The shipping screen gets the id, name, full picture URL and the order's own type as
        // string extras.
        Intent intent=new Intent(OldOrderListActivity.this, OldShipInfoListActivity1.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("productName", productName);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("orderType", orderType);
        startActivity(intent);

    }
    @Override
    public void toPay(OldOrderInfo orderinfo) {
        Intent intent = new Intent(OldOrderListActivity.this, OldOrderPayActivity2.class);
        // The whole order is passed as one extra, which putExtra only accepts if OldOrderInfo is
        // Serializable or Parcelable.
        intent.putExtra("orderInfo", orderinfo);
        startActivity(intent);

    }

    @Override
    public void toCancleOrder(OldOrderInfo orderinfo) {
        String orderId = orderinfo.getOrderId();
        showCanclePop(orderId);
    }

    @Override
    public void toBuyMore(OldOrderInfo orderinfo) {
        String productId = orderinfo.getProductId();
        Intent intent = new Intent(OldOrderListActivity.this, OldGoodsDetailActivity.class);
        // The detail screen is opened by product id under the key goodsId.
        intent.putExtra("goodsId", productId);
        startActivity(intent);
    }

    private void showCanclePop(String orderid) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_cancle_order, null);
        // MATCH_PARENT in both directions makes the popup cover the window, and the final true
        // makes it focusable so it takes touches and the back key.
        mPopWindow = new PopupWindow(popView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(popView);
        TextView tvCancle = (TextView) popView.findViewById(R.id.tv_cancle);
        TextView tvThink = (TextView) popView.findViewById(R.id.tv_think);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request is sent; the list reloads only when
                // cancleSuccess is called.
                mPopWindow.dismiss();
                //取消订单
                mPresenter.cancleOrder(uid, token, orderid);
            }
        });
        tvThink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Repeats the focusable flag already given to the constructor.
        mPopWindow.setFocusable(true);
        View typeParent = getWindow().getDecorView();
        // Anchored to the window's decor view with bottom gravity and no offset.
        mPopWindow.showAtLocation(typeParent, Gravity.BOTTOM, 0, 0);
    }

}
