/*
 * Shows a paged list of messages of type "2" as plain strings. initData reads the credentials and
 * asks the presenter for page one; its reply reaches showMsgListData, which toggles the empty view
 * and hands the rows to the adapter. Scrolling near the end calls onLoadMore, which raises pageNo
 * and requests the next page. loadMoreListData appends that page to listData, then ends or
 * continues paging by comparing listData's size with the server's total count.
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
import com.valnenex.app.oldman.presenter.OldMessageEvalutePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageEvaluteView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.adapter.OldEvaluteMsgListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OldEvaluteMessageActivity extends BaseActivity<OldMessageEvalutePresenter> implements OldIMessageEvaluteView {

    ImageView ivBack;
    XRecyclerView mXrecyclerView;
    RelativeLayout rlEmpty;
    private OldEvaluteMsgListAdapter mAdapter;
    private String uid;
    private String token;
    /**
     * Message type sent with every request, so page one and later pages use the same value.
     */
    private String TYPE = "2";
    /**
     * Page counter; onLoadMore raises it before each request, and loadMoreListData replaces it
     * with the page number the server sends back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private ArrayList<String> listData = new ArrayList<>();
    private Integer totalCount;


    @Override
    protected OldMessageEvalutePresenter createPresenter() {
        return new OldMessageEvalutePresenter(this);
    }

    @Override
    public void initView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(linearLayoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Only loading more is used; pull-to-refresh is disabled, so onRefresh is left empty.
        mXrecyclerView.setPullRefreshEnabled(false);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint("我们是有底线的");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);//触底前几条触发
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pageNo += 1;
                mPresenter.loadMoreData(uid, token, pageNo, pageSize, TYPE);
            }
        });
        // The adapter is given listData; later pages are added to that list and then announced
        // with notifyDataSetChanged.
        mAdapter = new OldEvaluteMsgListAdapter(this, listData);
        mXrecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        uid = ((String) SPUtils.get(this, "user_id", ""));
        token = ((String) SPUtils.get(this, "user_token", ""));
        mPresenter.getMsgByType(uid, token, pageNo, pageSize, TYPE);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evalute_message_old;
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void showMsgListData(String result) {
        Log.e("test024", result);
        if (!TextUtils.isEmpty(result)) {
            // Reads the "list" member of the reply as an array of strings; an empty first page
            // shows rlEmpty instead.
            JSONObject json = JSON.parseObject(result);
            String string = json.getString("list");
            List<String> list = JSON.parseArray(string, String.class);
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mAdapter.addDatas(list);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMoreListData(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        // From here on, the server's pageNo and count drive the paging.
        pageNo = jsonObject.getInteger("pageNo");
        totalCount = jsonObject.getInteger("count");
        String data = jsonObject.getString("list");

        final List<String> list = JSON.parseArray(data, String.class);
        if (list != null) {
            listData.addAll(list);
        }

        // When the rows in listData reach the server's count, say 23 of 23, the list is marked as
        // having no more; otherwise, say 20 of 23, loadMoreComplete lets the next load fire.
        if (listData.size() >= totalCount) {
            if (mXrecyclerView != null) {
                mXrecyclerView.setNoMore(true);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mXrecyclerView.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
        }
    }
}
