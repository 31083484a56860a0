/*
 * Shows the user's score summary. initView sets up the list and writes today's date, and initData
 * reads user id and token from SPUtils and asks the presenter for score data. showScoreData then
 * fills three totals from the JSON result, and either shows the empty view or hands the parsed
 * YQRenList rows to the adapter.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.YQRenList;
import com.valnenex.app.oldman.presenter.OldMyScorePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMyScoreView;
import com.valnenex.app.oldman.ui.adapter.OldScoreAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OldMyScoreActivity extends BaseActivity<OldMyScorePresenter> implements OldIMyScoreView {
    ImageView ivBack;
    TextView tvInivteNum;
    TextView tvToday;
    TextView tvTotal;
    RelativeLayout rlEmpty;
    XRecyclerView mRecycleView;
    TextView tvTime;
    private List<YQRenList> listData = new ArrayList<>();
    private OldScoreAdapter mAdapter;

    private String userId, userToken;

    @Override
    protected OldMyScorePresenter createPresenter() {
        return new OldMyScorePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_score_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }


    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setPullRefreshEnabled(false);
        mAdapter = new OldScoreAdapter(this);
        // The adapter starts with the empty listData so it already has a list before any result
        // arrives.
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);

        // Formats today's date as year-month-day with hyphens, using the device's default locale
        // and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date()).toString();
        tvTime.setText(date);
    }

    @Override
    public void initData() {
        //获取佣金数据
        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");
        mPresenter.getUserScoreData(userId, userToken);
    }


    public void onViewClicked() {
        finish();
    }

    @Override
    public void showScoreData(String result) {
        // Logs the raw result at error level before the empty check, so an empty response is
        // logged too.
        Log.e("test245", result + "+++++++++++++++++++++");
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JSON.parseObject(result);
            // allPrice goes to tvInivteNum, todayNum to tvToday and allNum to tvTotal; a missing
            // key gives null, which the TextView shows as empty.
            tvInivteNum.setText(jsonObject.getString("allPrice"));
            tvToday.setText(jsonObject.getString("todayNum"));
            tvTotal.setText(jsonObject.getString("allNum"));
            String listJson = jsonObject.getString("list");
            // Both an absent list and the literal "[]" count as empty and show rlEmpty.
            if (TextUtils.isEmpty(listJson) || listJson.equals("[]")) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                List<YQRenList> list = JSON.parseArray(listJson, YQRenList.class);
                mAdapter.setmList(list);
            }
        }
    }
}
