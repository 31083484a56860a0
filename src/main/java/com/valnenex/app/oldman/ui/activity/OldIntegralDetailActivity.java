/*
 * Shows the signed-in user's integral detail records in a vertical list. initView builds the
 * RecyclerView and its adapter. initData reads the stored user id and token and asks the presenter
 * for the list. The presenter answers through showIntegralDetailListData with a JSON array, which
 * is parsed and handed to the adapter. The back button bound by the view binder just closes the
 * screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.IntegralDetailInfo;
import com.valnenex.app.oldman.presenter.OldIntegralDetailPresenter;
import com.valnenex.app.oldman.presenter.view.OldIIntegralDetailView;
import com.valnenex.app.oldman.ui.adapter.OldIntegralDetailListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldIntegralDetailActivity extends BaseActivity<OldIntegralDetailPresenter> implements OldIIntegralDetailView{

    ImageView ivBack;
    RecyclerView mRecycleView;
    FrameLayout flContent;
    private OldIntegralDetailListAdapter mAdapter;
    private List<IntegralDetailInfo> listData = new ArrayList<>();
    private String uid;
    private String token;

    @Override
    protected OldIntegralDetailPresenter createPresenter() {
        return new OldIntegralDetailPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_integral_detail_old;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new OldIntegralDetailListAdapter(this);
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        // The result arrives later through showIntegralDetailListData rather than as a return
        // value.
        mPresenter.getIntegralDetailList(uid,token);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showIntegralDetailListData(String data) {
        // An empty or null response leaves the adapter's current list untouched. Otherwise the
        // parsed list replaces what the adapter shows, and listData itself is left as it was.
        if(!TextUtils.isEmpty(data)){
            List<IntegralDetailInfo> list = JSON.parseArray(data,IntegralDetailInfo.class);
            mAdapter.setmList(list);
        }
    }
}
