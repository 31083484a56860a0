/*
 * Shows a paged list of like messages. initView sets up the list with pull-to-refresh turned off
 * and the load-more footer turned on. initData reads uid and token from SPUtils and asks the
 * presenter for page 1. The presenter answers with showMsgListData for the first page and with
 * loadMoreListData for each later page. Each item of the response's "list" array is kept as a JSON
 * string and passed to OldZanMsgListAdapter. pageNo, totalCount and listData together decide when
 * the footer stops asking for more pages.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldMessageZanPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageZanView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.adapter.OldZanMsgListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老人===点赞消息列表
 */
public class OldZanMessageActivity extends BaseActivity<OldMessageZanPresenter> implements OldIMessageZanView {
    ImageView ivBack;
    XRecyclerView mXrecyclerView;
    RelativeLayout rlEmpty;
    /**
     * Message type sent with every request, both the first page and each load-more.
     */
    private String TYPE = "1";
    private String uid;
    private String token;
    /**
     * Page counter starts at 1, and each page asks for up to 10 items.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Null until a load-more response supplies "count".
     */
    private Integer totalCount;
    private ArrayList<String> listData = new ArrayList<>();
    private OldZanMsgListAdapter mAdapter;

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_zan_message_old;
    }

    @Override
    protected OldMessageZanPresenter createPresenter() {
        return new OldMessageZanPresenter(this);
    }

    @Override
    public void initView() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(mLayoutManager);
        //设置刷新样式
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        //设置箭头图片
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //禁用下拉刷新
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
                // The counter moves up before the request. loadMoreListData later overwrites it
                // with the server's pageNo when one is returned.
                pageNo++;
                mPresenter.loadMoreData(uid, token, pageNo, pageSize, TYPE);//加载更多数据
            }
        });

        mAdapter = new OldZanMsgListAdapter(OldZanMessageActivity.this, listData);
        mXrecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        // The first request always uses page 1, since pageNo has not changed yet.
        mPresenter.getMsgByType(uid, token, pageNo, pageSize, TYPE);
    }

    @Override
    public void showMsgListData(String resultData) {
        Log.e("test024", resultData);
        // A null or empty response leaves the list and the empty view as they are.
        if (!TextUtils.isEmpty(resultData)) {
            JSONObject jo = JSON.parseObject(resultData);
            String list = jo.getString("list");
            // Each element stays as JSON text; the adapter gets strings, not parsed objects.
            List<String> zanList = JSON.parseArray(list, String.class);
            if (zanList != null && zanList.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mAdapter.addDatas(zanList);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMoreListData(String resultData) {
        JSONObject jo = JSON.parseObject(resultData);
        Integer serverPageNo = jo.getInteger("pageNo");
        if (serverPageNo != null) {
            pageNo = serverPageNo;
        }
        // Total item count on the server. Without it, the check below treats the list as complete.
        totalCount = jo.getInteger("count");
        String list = jo.getString("list");
        List<String> zanList = JSON.parseArray(list, String.class);

        if (zanList != null) {
            listData.addAll(zanList);
        }

        // Example: with count 25, listData at 20 is less than 25, so loading continues. At 25, the
        // footer switches to the no-more hint and stops asking for pages.
        if (totalCount == null || listData.size() >= totalCount) {
            if (mXrecyclerView != null) {
                mXrecyclerView.setNoMore(true);//没有更多数据啦
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Clears the footer's loading state so the next scroll to the end can trigger
            // onLoadMore again.
            mXrecyclerView.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked() {
        finish();
    }
}
