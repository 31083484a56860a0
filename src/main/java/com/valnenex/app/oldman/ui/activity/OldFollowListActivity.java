/*
 * Shows a list loaded through OldFansListPresenter. initView gives the bound recycler view a
 * vertical layout and an adapter. initData reads the stored user id and token and asks the
 * presenter for the list. The presenter answers through showFansList with a raw JSON string, which
 * is parsed into FansInfo items and given to the adapter, or the empty-state view is shown
 * instead. showFansList needs the adapter that initView creates.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.FansInfo;
import com.valnenex.app.oldman.model.entity.UserFocusInfo;
import com.valnenex.app.oldman.presenter.OldFansListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIFansListView;
import com.valnenex.app.oldman.ui.adapter.OldFansListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldFollowListActivity extends BaseActivity<OldFansListPresenter> implements OldIFansListView {
    /**
     * These three views are filled by the generated view binder, not in this class.
     */
    ImageView ivBack;
    RecyclerView mRecycleView;
    RelativeLayout rlEmpty;
    private List<UserFocusInfo> listData = new ArrayList<>();
    private OldFansListAdapter mAdapter;
    private String userId;
    private String userToken;


    @Override
    protected OldFansListPresenter createPresenter() {
        return new OldFansListPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mAdapter = new OldFansListAdapter(this);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Missing preferences come back as empty strings, and the request is still sent with them.
        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");
        mPresenter.getUserFansList(userId, userToken);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_follow_list_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * The generated binder calls this when the back icon is tapped.
     */
    public void onViewClicked() {
       finish();
    }

    @Override
    public void showFansList(String mFans) {
        Log.e("test362",mFans);
        // An empty string and the literal texts "[]" and "null" all count as no data and skip
        // parsing.
        if(!TextUtils.isEmpty(mFans)&&!mFans.equals("[]")&&!mFans.equals("null")){
            List list= JSON.parseArray(mFans,FansInfo.class);
            // Parsing can still give null or an empty list, for example for "[ ]" with a space.
            // That case also shows the empty view.
            if(list!=null&&list.size()!=0){
                rlEmpty.setVisibility(View.GONE);
                // The empty view is hidden before the parsed list replaces the adapter's content.
                mAdapter.setmList(list);
            }else{
                rlEmpty.setVisibility(View.VISIBLE);
            }

        }else{
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }


}
