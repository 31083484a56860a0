/*
 * Lists the people the user follows and lets each one be unfollowed. initData loads the
 * credentials and requests the list, and showUserFocusPersons fills the adapter or shows the empty
 * view. A row callback arriving through OnCancleClickListener.onClick sends an unfollow for that
 * person. showCancleResult then reloads the whole list so the removed row disappears.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.listener.OnCancleClickListener;
import com.valnenex.app.oldman.model.entity.UserFocusInfo;
import com.valnenex.app.oldman.presenter.OldFocusListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIFocusListView;
import com.valnenex.app.oldman.ui.adapter.OldFocusListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldFocusListActivity extends BaseActivity<OldFocusListPresenter> implements OldIFocusListView, OnCancleClickListener {
    ImageView ivBack;
    RecyclerView mRecycleView;
    RelativeLayout rlEmpty;
    private OldFocusListAdapter mAdapter;
    private List<UserFocusInfo> listData = new ArrayList<>();
    private String userId;
    private String userToken;

    @Override
    protected OldFocusListPresenter createPresenter() {
        return new OldFocusListPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        // The activity itself is the row listener, so onClick below receives the UserFocusInfo
        // that the adapter reports.
        mAdapter = new OldFocusListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        userId = ((String) SPUtils.get(this, "user_id", ""));
        userToken = ((String) SPUtils.get(this, "user_token", ""));
        mPresenter.getUserFocusPerson(userId, userToken);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_focus_list_old;
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void showUserFocusPersons(String result) {
        // Empty text, "[]" and "null" are all treated as no follows before any parsing.
        if (!TextUtils.isEmpty(result) && !result.equals("[]") && !result.equals("null")) {
            List<UserFocusInfo> list = JSON.parseArray(result, UserFocusInfo.class);
            if (list != null && list.size() != 0) {
                rlEmpty.setVisibility(View.GONE);
                // Each reload passes the parsed list to the adapter as its rows.
                mAdapter.setmList(list);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // an empty reply after the last unfollow drops the old rows too
            mAdapter.setmList(new ArrayList<UserFocusInfo>());
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancleResult() {
        // After an unfollow, the full list is fetched again instead of the row being removed
        // locally.
        mPresenter.getUserFocusPerson(userId, userToken);
    }

    @Override
    public void onClick(UserFocusInfo info) {
        // The unfollow targets the id of the info's buser and is sent with the current user's
        // credentials.
        String pid = info.getBuser().getId();
        mPresenter.cancleFocusPerson(userId, userToken, pid);
    }
}
