/*
 * Shows the message records for one item, chosen by the "id" intent extra, in an XRecyclerView.
 * initData reads that id plus the stored user id and token and asks the presenter for the records.
 * The presenter answers through showRecord with a JSON array, which is appended to listData and
 * redrawn through the multi-type adapter built in initView.
 */
package com.valnenex.app.oldman.ui.activity;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.MessageInfo;
import com.valnenex.app.oldman.presenter.OldMessageBoardPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageBoardView;
import com.valnenex.app.oldman.ui.adapter.OldMessageMultiTypeAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OldLeaveMsgActivity extends BaseActivity<OldMessageBoardPresenter> implements OldIMessageBoardView {


    TextView tvFocus;
    XRecyclerView mXrecyclerView;
    FrameLayout flContent;
    TextView tvCircleName;
    RelativeLayout rlCircleHeader;
    ImageView ivBack;
    private OldMessageMultiTypeAdapter mAdapter;

    private int pageNo = 1;
    private int pageSize = 10;
    private String token;
    private String uid;
    private String id;
    /**
     * Handed to the adapter in initView; showRecord appends to this same list before notifying the
     * adapter.
     */
    private ArrayList<MessageInfo> listData=new ArrayList<>();

    @Override
    protected OldMessageBoardPresenter createPresenter() {
        return new OldMessageBoardPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_circle_old;
    }

    @Override
    public void initData() {
        // getStringExtra gives null when the extra is absent, and that null is then passed on to
        // the presenter.
        id = getIntent().getStringExtra("id");
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        Log.e("test256", "id+++++++" + id + "++++++++++" + uid);
        mPresenter.getMessageRecord(uid, token,id,1);

    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(layoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        // Using a single space as the no-more hint leaves the footer visually blank once loading
        // ends.
        mXrecyclerView.getDefaultFootView().setNoMoreHint(" ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        // Pull-to-refresh is off, so scrolling can trigger only the load-more callback.
        mXrecyclerView.setPullRefreshEnabled(false);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {


            }
        });
        // The adapter receives the uid string held at this moment, and assigning the field again
        // later does not change what it was given.
        mAdapter = new OldMessageMultiTypeAdapter(this, listData, uid);

        mXrecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showRecord(String data) {
        Log.e("test256",data+"+++++++++++++++++++++");
            List<MessageInfo> list = JSON.parseArray(data, MessageInfo.class);
            // Each call appends, so a second response adds its items after the first rather than
            // replacing them.
            listData.addAll(list);
            // The view binder's unbind nulls this field, so the refresh is skipped once the views
            // are released.
            if (mXrecyclerView != null) {
                mAdapter.notifyDataSetChanged();
            }


    }

    @Override
    public void showMoreRecord(String data) {

    }

    @Override
    public void sendSuccess() {

    }
}
