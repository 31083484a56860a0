/*
 * Shows the message board for the item whose id arrives in the intent, with the newest messages at
 * the bottom. initData loads the first page through OldMessageBoardPresenter. Pull-to-refresh asks
 * for messages older than the earliest one loaded, and the input dialog sends a message and then
 * reloads. allMsgData holds every loaded message, oldest first, and listData, the adapter's list,
 * is rebuilt from it after each load.
 */
package com.valnenex.app.oldman.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.MessageInfo;
import com.valnenex.app.oldman.presenter.OldMessageBoardPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageBoardView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.adapter.OldMessageMultiTypeAdapter;
import com.valnenex.app.oldman.ui.pop.InputTextMsgDialog;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言板
 */
public class OldMessageBoardActivity extends BaseActivity<OldMessageBoardPresenter> implements OldIMessageBoardView, SwipeRefreshLayout.OnRefreshListener {
    ImageView ivBack;
    RelativeLayout rlEmpty;
    RecyclerView mXrecyclerView;
    TextView tvInputCon;
    SwipeRefreshLayout srfLayout;
    /**
     * The adapter keeps this list, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<MessageInfo> listData = new ArrayList<>();
    private OldMessageMultiTypeAdapter mAdapter;
    private String uid;
    private String token;
    private String id;
    //第一次加载
    private int more = 1;
    /**
     * Index 0 is the oldest loaded message and serves as the anchor for the next older page.
     */
    private ArrayList<MessageInfo> allMsgData = new ArrayList<>();
    private InputTextMsgDialog inputTextMsgDialog;
    private WrapContentLinearLayoutManager layoutManager;

    @Override
    protected OldMessageBoardPresenter createPresenter() {
        return new OldMessageBoardPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_board_old;
    }

    @Override
    public void initView() {
        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps a short list pinned to the bottom, like a chat.
        layoutManager.setStackFromEnd(true);
        mXrecyclerView.setLayoutManager(layoutManager);

        // The spinner offsets and the 200 pull distance are in pixels, per the SwipeRefreshLayout
        // API.
        srfLayout.setProgressViewOffset(true, 0, 100);
        srfLayout.setProgressViewEndTarget(true, 180);
        srfLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        srfLayout.setDistanceToTriggerSync(200);
        srfLayout.setOnChildScrollUpCallback(null);
        srfLayout.setOnRefreshListener(this);
        // initData's first request uses uid and token, so they must be read here before it runs.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        mAdapter = new OldMessageMultiTypeAdapter(this, listData, uid);
        mXrecyclerView.setAdapter(mAdapter);

        //发送消息弹框
        inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // Empty messages are dropped without a request.
                if (!TextUtils.isEmpty(msg)) {
                    //发送消息 接口
                    sendMsg(msg);
                }

            }
        });

    }


    private void sendMsg(String conMsg) {
        mPresenter.sendMessage(uid, token, id, conMsg);

    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        Log.e("test329", "++++++++++++" + id);
        Log.e("test329", "++++++++++++" + uid);
        Log.e("test329", "++++++++++++" + more);
        mPresenter.getMessageRecord(uid, token, id, more);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvInputCon:
                //弹出输入框
                inputTextMsgDialog.show();

                break;
        }
    }

    @Override
    public void sendSuccess() {
        // Reloads with mode 0 instead of adding the sent text to the list locally.
        mPresenter.getMessageRecord(uid, token, id, 0);
    }

    @Override
    public void showRecord(String jsonData) {
        // An empty string, '[]', 'null' or an empty parsed list leaves the current messages
        // untouched. Otherwise the whole list is replaced and scrolled to its last, newest item.
        if (!TextUtils.isEmpty(jsonData) && !jsonData.equals("[]") && !jsonData.equals("null")) {
            List<MessageInfo> msgInfo = JSON.parseArray(jsonData, MessageInfo.class);
            if (msgInfo != null && msgInfo.size() > 0) {
                allMsgData.clear();
                allMsgData.addAll(msgInfo);
                listData.clear();
                listData.addAll(allMsgData);
                Log.e("test256", listData.size() + "+++++++++++++++++++++++");
                mAdapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        }


    }

    private String sendId;

    @Override
    public void showMoreRecord(String jsonData) {
        // The spinner stops first, so even an empty response ends the refresh.
        srfLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(jsonData) && !jsonData.equals("[]") && !jsonData.equals("null")) {
            List<MessageInfo> msgInfo = JSON.parseArray(jsonData, MessageInfo.class);
            if (msgInfo != null && msgInfo.size() > 0) {
                // Older messages go to the front: with m5..m9 loaded and m1..m4 returned, the list
                // becomes m1..m9 and the next refresh anchors on m1.
                allMsgData.addAll(0, msgInfo);
                listData.clear();
                listData.addAll(allMsgData);
                Log.e("test256", listData.size() + "+++++++++++++++++++++++");
                mAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onRefresh() {
        more = 0;
        // With nothing loaded there is no anchor id, so the spinner is stopped without a request.
        if (allMsgData.size() >= 1) {
            sendId = allMsgData.get(0).getId();
            mPresenter.getMoreMessageRecord(uid, token, id, more, sendId);

        } else {
            srfLayout.setRefreshing(false);
        }


    }
}
