/*
 * Shows the user's message center: a paged list of messages plus like, comment and system-notice
 * badges, with each row opening its own message screen. initData reads uid and token from SPUtils
 * and requests page one. onResume requests the new-message counts each time the screen comes back
 * to the front. Scrolling near the end makes the XRecyclerView listener request the next page. The
 * view callbacks showMsgListData, loadMoreListData and showNewMsgNum parse the JSON strings they
 * receive and update the list, the empty view and the badges.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.NewMsgNumInfo;
import com.valnenex.app.oldman.model.event.MessageNumEvent;
import com.valnenex.app.oldman.presenter.OldMessageCenterPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageCenterView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.adapter.OldMsgListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OldMessageCenterActivity extends BaseActivity<OldMessageCenterPresenter> implements OldIMessageCenterView {
    ImageView ivBack;
    LinearLayout llMessageZan;
    LinearLayout llMessageEvalute;
    LinearLayout llMessageNotify;
    XRecyclerView mXrecyclerView;
    private OldMsgListAdapter mAdapter;

    TextView tvZanNum;
    TextView tvEvaluteNum;
    TextView tvNoticeNum;
    RelativeLayout rlEmpty;


    /**
     * Credentials read in initData and reused by every later request, including load-more and the
     * counts fetched in onResume.
     */
    private String uid, token;
    //初始为第一页
    private int pageNo = 1;
    //每页显示的条目数量
    private int pageSize = 10;
    //数据总数
    private Integer totalCount;
    //数据集合
    private ArrayList<String> listData = new ArrayList<>();

    @Override
    protected OldMessageCenterPresenter createPresenter() {
        return new OldMessageCenterPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_center_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(OldMessageCenterActivity.this, LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(manager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Only load-more is used; pull-to-refresh is off, which is why onRefresh below is left
        // empty.
        mXrecyclerView.setPullRefreshEnabled(false);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint("我们是有底线的");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新

            }

            @Override
            public void onLoadMore() {
                //加载更多
                pageNo = pageNo + 1;
                mPresenter.loadMoreData(uid, token, pageNo, pageSize);
            }
        });


        // listData is passed to the adapter here; loadMoreListData appends to this same list and
        // then calls notifyDataSetChanged.
        mAdapter = new OldMsgListAdapter(OldMessageCenterActivity.this, listData);
        mXrecyclerView.setAdapter(mAdapter);


    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        //获取消息列表
        mPresenter.getMsgByType(uid, token, pageNo, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取最新消息数量
        mPresenter.getNewMsgNum(uid, token);
    }


    /**
     * Shared click handler for all four bound views; the view id decides between closing this
     * screen and opening the like, comment or system message list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_message_zan:
                startActivity(new Intent(OldMessageCenterActivity.this, OldZanMessageActivity.class));
                break;
            case R.id.ll_message_evalute:
                startActivity(new Intent(OldMessageCenterActivity.this, OldEvaluteMessageActivity.class));
                break;
            case R.id.ll_message_notify:
                startActivity(new Intent(OldMessageCenterActivity.this, OldSystemMessageActivity.class));
                break;
        }
    }

    @Override
    public void showNewMsgNum(String result) {
        // The raw result is posted to other subscribers before any parsing, even when it is empty.
        EventBus.getDefault().post(new MessageNumEvent(result));
        if (!TextUtils.isEmpty(result)) {
            NewMsgNumInfo info = JSON.parseObject(result, NewMsgNumInfo.class);
            int zan = info.getZan();
            int pinglun = info.getPinglun();
            int xitong = info.getXitong();
            // Badge rule, repeated for all three counts: zero or less hides the badge with
            // INVISIBLE so the row keeps its layout space, 1 to 99 shows the number, and 100 or
            // more shows an ellipsis. For example, zan 7 shows "7" and zan 150 shows "···".
            if (zan > 0) {
                tvZanNum.setVisibility(View.VISIBLE);
                if (zan < 100) {
                    tvZanNum.setText(zan + "");
                } else {
                    tvZanNum.setText("···");
                }
            } else {
                tvZanNum.setVisibility(View.INVISIBLE);
            }
            if (pinglun > 0) {
                tvEvaluteNum.setVisibility(View.VISIBLE);
                if (pinglun < 100) {
                    tvEvaluteNum.setText(pinglun + "");
                } else {
                    tvEvaluteNum.setText("···");
                }

            } else {
                tvEvaluteNum.setVisibility(View.INVISIBLE);
            }
            if (xitong > 0) {
                tvNoticeNum.setVisibility(View.VISIBLE);
                if (xitong < 100) {
                    tvNoticeNum.setText(xitong + "");
                } else {
                    tvNoticeNum.setText("···");
                }
            } else {
                tvNoticeNum.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showMsgListData(String result) {
        // An empty result changes nothing, leaving the list and the empty view as they were.
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JSON.parseObject(result);
            String list = jsonObject.getString("list");
            //解析list
            List<String> elseMsgNumList = JSON.parseArray(list, String.class);
            // A missing or empty "list" array shows rlEmpty; otherwise the items are handed to the
            // adapter through addDatas.
            if (elseMsgNumList != null && elseMsgNumList.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mAdapter.addDatas(elseMsgNumList);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMoreListData(String result) {
        // The response must carry "pageNo" and "count" keys; a missing "list" adds nothing.
        JSONObject jsonObject = JSON.parseObject(result);
        pageNo = jsonObject.getInteger("pageNo");
        totalCount = jsonObject.getInteger("count");
        List<String> elseMsgNumList = JSON.parseArray(jsonObject.getString("list"), String.class);
        if (elseMsgNumList != null) {
            listData.addAll(elseMsgNumList);
        }
        // Paging ends once the loaded items reach the server's count. With count 25, holding 20
        // items calls loadMoreComplete so more can load, while holding 30 items switches the
        // footer to the no-more hint.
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
