/*
 * Shows the user's saved addresses, or an empty-state layout when there are none. initData reads a
 * caller flag and the stored credentials, and initView attaches an adapter that reports item taps
 * back here. onResume asks the presenter for the list each time the screen is shown, so an address
 * added on another screen appears on return. It needs the credentials from initData to be set
 * first. When opened with addressFlag "1", tapping an address sends its fields back to the caller
 * and closes the screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.listener.OnAddressListItemClickListener;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.presenter.OldAddressListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIAddressListView;
import com.valnenex.app.oldman.ui.adapter.OldAddressListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldAddressListActivity extends BaseActivity<OldAddressListPresenter> implements OldIAddressListView,
        OnAddressListItemClickListener {
    ImageView ivBack;
    RecyclerView mRecycleView;
    Button btnAddNewAddress;
    RelativeLayout rlEmpty;

    private OldAddressListAdapter mAdapter;
    /**
     * Empty at creation and handed to the adapter, so the recycler has a list before any data
     * arrives.
     */
    private List<OldAddressInfo> listData = new ArrayList<>();
    private String newName;
    private String userName;
    private String userId, userToken;
    private String addressFlag;//"1" means an address is being picked for order confirmation



    @Override
    protected OldAddressListPresenter createPresenter() {
        return new OldAddressListPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new OldAddressListAdapter(this);
        // Item taps come back to onClick in this class.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        addressFlag = getIntent().getStringExtra("addressFlag");
        userId = (String)SPUtils.get(this,"user_id","");
        userToken = (String)SPUtils.get(this,"user_token","");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the add screen.
        mPresenter.getAddressList(userId,userToken);
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }else if (i == R.id.btn_add_new_address) {
            Intent addAddressIntent = new Intent(this, OldAddAddressActivity.class);
            // Passes addWay 1 to the add screen, which reads it.
            addAddressIntent.putExtra("addWay",1);
            startActivity(addAddressIntent);
        }
    }

    @Override
    public void showAddressListData(String data) {
        // An empty string, "[]" and "null" all count as no addresses and show the empty-state
        // layout; any other text is parsed as a JSON array.
        if (!TextUtils.isEmpty(data)&&!data.equals("[]")&&!data.equals("null")) {
            rlEmpty.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            List<OldAddressInfo> dataList = JSON.parseArray(data, OldAddressInfo.class);
            // The cached address JSON follows the list, as the add and edit screens keep it.
            SPUtils.put(OldAddressListActivity.this, "userAddressData", data);
            mAdapter.setmList(dataList);
        } else {
            mRecycleView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address_list_old;
    }

    @Override
    public void onClick(OldAddressInfo info) {
        // Without the flag "1", or with a null item, a tap does nothing here.
        if (!TextUtils.isEmpty(addressFlag) && addressFlag.equals("1")) {
            if (info != null) {
                Intent intent = new Intent(OldAddressListActivity.this, OldOrderConfirmActivity.class);
                intent.putExtra("address_id", info.getId());
                intent.putExtra("name", info.getName());
                intent.putExtra("phone", info.getPhone());
                intent.putExtra("province", info.getProvince());
                intent.putExtra("city", info.getCity());
                intent.putExtra("county", info.getCounty());
                intent.putExtra("district", info.getDistrict());
                intent.putExtra("detail", info.getAddressDetail());
                // The result code is 1, not RESULT_OK (which is -1), so the caller must test for 1
                // to read these extras.
                setResult(1, intent);
                finish();
            }
        }
    }
}
