/*
 * Shows the user's system messages as a paged list. initView sets up the XRecyclerView with
 * pull-to-refresh off and load-more on, and attaches the adapter. initData reads the stored user
 * id and token and requests page 1 with type TYPE. OldMessageSysPresenter returns the first page
 * to showMsgListData and later pages to loadMoreListData. Load-more raises pageNo before each
 * request. Each later response may overwrite pageNo with the server's value and appends its items
 * to listData. Once listData reaches the server's count, the footer switches to the no-more state.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldMessageSysPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageSysView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.adapter.OldSystemMsgListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OldSystemMessageActivity extends BaseActivity<OldMessageSysPresenter> implements OldIMessageSysView {

    ImageView ivBack;
    XRecyclerView mXrecyclerView;
    RelativeLayout rlEmpty;

    private OldSystemMsgListAdapter mAdapter;
    /**
     * Sent unchanged with every request, on the first page and every load-more.
     */
    private String TYPE = "3";
    /**
     * Starts at 1 for the first request. onLoadMore and loadMoreListData both change it
     * afterwards.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private ArrayList<String> listData = new ArrayList<>();
    /**
     * Total item count reported by the last load-more response. It is null when the response has
     * no "count".
     */
    private Integer totalCount;
    private String token;
    private String uid;

    @Override
    protected OldMessageSysPresenter createPresenter() {
        return new OldMessageSysPresenter(this);
    }

    @Override
    public void initView() {
        // 1 = vertical orientation
        WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(this, 1, false);
        mXrecyclerView.setLayoutManager(layout);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.setPullRefreshEnabled(false);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint("我们是有底线的");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2.
                pageNo++;
                mPresenter.loadMoreData(uid, token, pageNo, pageSize, TYPE);
            }
        });
        mAdapter = new OldSystemMsgListAdapter(this, listData);
        mXrecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        mPresenter.getMsgByType(uid, token, pageNo, pageSize, TYPE);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_system_message_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Bound to the back icon by the ViewBinder. It simply closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showMsgListData(String code) {
        Log.e("test024", code);
        // An empty response is ignored, leaving the list and the empty view as they are.
        if (!TextUtils.isEmpty(code)) {
            JSONObject jsonObject = JSON.parseObject(code);
            String list = jsonObject.getString("list");
            List<String> hotSearches = JSON.parseArray(list, String.class);
            // A missing or empty "list" shows the rl_empty placeholder instead of the list.
            if (hotSearches != null && hotSearches.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mAdapter.addDatas(hotSearches);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMoreListData(String code) {
        JSONObject jsonObject = JSON.parseObject(code);
        // The server's page number replaces the local counter when present. If it is absent, the
        // value set in onLoadMore stands.
        Integer serverPageNo = jsonObject.getInteger("pageNo");
        if (serverPageNo != null) {
            pageNo = serverPageNo;
        }
        totalCount = jsonObject.getInteger("count");
        String list = jsonObject.getString("list");
        List<String> hotSearches = JSON.parseArray(list, String.class);
        if (hotSearches != null) {
            listData.addAll(hotSearches);
        }
        // A missing count also ends loading. For example, with count 25, listData holding 20 keeps
        // load-more active, and reaching 25 or more sets no-more.
        if (totalCount == null || listData.size() >= totalCount) {
            if (mXrecyclerView != null) {
                mXrecyclerView.setNoMore(true);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // loadMoreComplete resets the footer, so the next scroll to the bottom can trigger
            // onLoadMore again.
            mXrecyclerView.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
        }
    }
}
