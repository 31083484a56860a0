/*
 * Shows one circle's feed: a header with the circle name and photo, a follow button for the
 * circle, and a paged list of posts whose likes and author follows can be changed. initData reads
 * the circle id, name and photo from the launching Intent and the user id and token from SPUtils,
 * then asks the presenter for the follow state and the first page. The presenter answers through
 * the OldICircleView callbacks, which update the header, append to listData and refresh mAdapter.
 * Taps on list items come in through OnChildViewClickListener and keep the tapped bean so the
 * matching success callback can update it. EventBus events from other screens patch likes and
 * follows by id while the activity is registered, from initData until onDestroy.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.listener.OnChildViewClickListener;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.model.event.FocusCircleEvent;
import com.valnenex.app.oldman.model.event.OldDianzanEvent;
import com.valnenex.app.oldman.model.event.OldFoucsEvent;
import com.valnenex.app.oldman.presenter.OldCirclePresenter;
import com.valnenex.app.oldman.presenter.view.OldICircleView;
import com.valnenex.app.oldman.ui.adapter.OldCircleMultiTypeAdapter1;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子 页面
 */
public class OldCircleActivity extends BaseActivity<OldCirclePresenter> implements OldICircleView, OnChildViewClickListener {

    TextView tvFocus;
    XRecyclerView mXrecyclerView;
    FrameLayout flContent;
    ImageView ivBack;
    /**
     * Page to request next: each page reply overwrites it with the server's pageNo and then adds
     * one while items remain.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total post count from the server, and paging stops once listData holds at least this many.
     */
    private Integer totalCount;
    TextView tvCircleName;
    RelativeLayout rlCircleHeader;
    ImageView ivSendFocusCircle;
    private OldCircleMultiTypeAdapter1 mAdapter;
    /**
     * Handed to the adapter at construction, and every page reply appends to it before notifying
     * the adapter.
     */
    private ArrayList<OldCircleMultBean> listData = new ArrayList<>();
    private String circleID;
    private String circleName;
    private String circlePhoto;
    private String uid;
    private String token;
    /**
     * Stays -100 until a state reply arrives, and tv_focus taps do nothing until it becomes 1
     * (followed) or 0 (not followed).
     */
    private int FOCUS_STATE = -100;
    /**
     * Item of the last confirmed like. dianzanSuccess acts on this, so a tap that is not
     * confirmed leaves a pending reply on its own item. focusBean below is set on every tap.
     */
    private OldCircleMultBean dianzanBean;
    /**
     * Author follow and unfollow success callbacks take the author id from this bean.
     */
    private OldCircleMultBean focusBean;


    /**
     * 发布动态点赞成功后事件刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dianzanEvent(OldDianzanEvent event) {
        // Matches posts by content id, and every matching item takes the event's like flag and
        // count before the whole list redraws.
        String id = event.getId();
        String isLike = event.getIsLike();
        String likeNum = event.getLikeNum();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean multBean = datas.get(i);
            String id1 = multBean.getId();
            if (id.equals(id1)) {
                multBean.setIslike(isLike);
                multBean.setLikeNum(likeNum);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 是否关注发布动态用户
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foucsEvent(OldFoucsEvent event) {
        // Matches by author id, not post id, so every post by that user takes the new follow flag.
        String id = event.getId();
        String isFollow = event.getIsFollow();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean multBean = datas.get(i);
            if (multBean.getUser().getId().equals(id)) {
                multBean.setIsfollow(isFollow);
            }
        }
        mAdapter.notifyDataSetChanged();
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
    protected OldCirclePresenter createPresenter() {
        return new OldCirclePresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // circleID is sent with both first requests and reused by every load-more request.
        circleID = intent.getStringExtra("circleID");
        circleName = intent.getStringExtra("circleName");
        circlePhoto = intent.getStringExtra("circlePhoto");
        Log.e("test000", "circleID+++++++++" + circleID);
        Log.e("test000", "circleName+++++++++" + circleName);
        Log.e("test000", "circlePhoto+++++++++" + circlePhoto);

        // Missing credentials fall back to an empty string, and both go with every presenter call.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        tvCircleName.setText(circleName);
        // The photo path from the Intent is appended to the API host, and the loaded bitmap
        // becomes the header's background.
        Glide.with(this).asBitmap().load(com.valnenex.app.oldman.app.OldApiConstant.HOST + circlePhoto).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //取得圖片
                BitmapDrawable foreground = new BitmapDrawable(resource);
                rlCircleHeader.setBackground(foreground);
            }
        });
        mPresenter.checkCircleFocusState(uid, token, circleID);
        mPresenter.getCircleData(circleID, token, uid, pageNo, pageSize);

        //  注册EvenBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(mLinearLayoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint(" ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        // Pull to refresh is turned off, so the empty onRefresh is not reached by pulling the
        // list.
        mXrecyclerView.setPullRefreshEnabled(false);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Sends the current pageNo, which the last page reply has already moved to the
                // next page.
                mPresenter.loadMoreData(circleID, token, uid, pageNo, pageSize);
            }
        });
        // The activity is the child click listener, so like and follow taps in the list arrive at
        // onDianzanClick and onFoucsClick.
        mAdapter = new OldCircleMultiTypeAdapter1(this, listData);
        mAdapter.setOnChildViewClickListener(this);
        mXrecyclerView.setAdapter(mAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The label only sends the add or cancel request; its text and FOCUS_STATE change
            // later in addFocusSuccess or cancleFocusSuccess.
            case R.id.tv_focus:
                // 未关注
                if (FOCUS_STATE == 0) {
                    //关注圈子
                    mPresenter.addFocusCircle(uid, token, circleID);
                } else if (FOCUS_STATE == 1) {
                    //取消关注
                    mPresenter.cancleFocusCircle(uid, token, circleID);

                }
                break;
        }
    }

    /**
     * 获取是否关注该圈子
     *
     * @param json
     */
    @Override
    public void showCircleFocusState(String json) {
        Log.e("test", json + "++++++++++++是否关注++++++++++++++++++++");
        JSONObject jsonObject = JSON.parseObject(json);
        Integer integer = jsonObject.getIntValue("code");
        // Only code 200 with one of the two known result strings changes the label, and any other
        // reply leaves FOCUS_STATE as it was.
        if (integer == 200) {
            String result = jsonObject.getString("result");
            if (result.equals("已关注")) {
                tvFocus.setText("已关注"); //已关注
                tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_btn_no_focus));
                FOCUS_STATE = 1;
            } else if (result.equals("未关注")) {
                tvFocus.setText("关注");
                tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_btn_focus));
                FOCUS_STATE = 0;
            }
        }

    }

    /**
     * 圈子内容
     *
     * @param json
     */
    @Override
    public void getCircleDataList(String json) {
        Log.e("圈子内容", "圈子内容++++++++++++++++++++" + json);
        JSONObject jsonObject = JSON.parseObject(json);
        Integer code = jsonObject.getIntValue("code");
        if (code == 200) {
            // result arrives as a nested JSON string holding pageNo, count and list.
            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            List<OldCircleMultBean> httpDatas = JSON.parseArray(result.getString("list"), OldCircleMultBean.class);
            listData.addAll(httpDatas);
            // Example: pageNo 1, count 25 and 10 items give 10 < 25, so loading ends and pageNo
            // becomes 2; at 25 or more the footer shows no more and pageNo is not advanced.
            if (listData.size() >= totalCount) {
                //加载完毕
                if (mXrecyclerView != null) {
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
                pageNo++;
            }
        }

    }

    @Override
    public void loadMoreDataList(String json) {
        // Handles a reply the same way getCircleDataList does, and adds a branch for non-200
        // replies.
        JSONObject jsonObject = JSON.parseObject(json);
        Integer code = jsonObject.getIntValue("code");
        if (code == 200) {
            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            List<OldCircleMultBean> httpDatas = JSON.parseArray(result.getString("list"), OldCircleMultBean.class);
            listData.addAll(httpDatas);
            if (listData.size() >= totalCount) {
                //加载完毕
                if (mXrecyclerView != null) {
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
                pageNo++;
            }
        } else {
            // A failed reply still ends the footer's loading state, so the list is not left
            // waiting on this page.
            mXrecyclerView.loadMoreComplete();
        }

    }

    /**
     * 取消圈子关注
     */
    @Override
    public void cancleFocusSuccess() {
        tvFocus.setText("未关注");
        tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_btn_focus));
        FOCUS_STATE = 0;
        // Only cancelling posts FocusCircleEvent, and addFocusSuccess posts nothing.
        EventBus.getDefault().post(new FocusCircleEvent());
    }

    /**
     * 关注圈子成功
     */
    @Override
    public void addFocusSuccess() {
        tvFocus.setText("已关注");
        tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_btn_no_focus));
        FOCUS_STATE = 1;
    }

    /**
     * 发布动态点赞
     */
    @Override
    public void dianzanSuccess() {
        Log.e("test", "点赞成功++++++++++++++++++++++");
        // The flag changes only from "0", but the count rises by one on every success, for example
        // likeNum "4" becomes "5".
        if (dianzanBean.getIslike().equals("0")) {
            dianzanBean.setIslike("1");
        }
        // likeNum is kept as a string, so it is parsed, increased and turned back into text.
        int dianzanNum = Integer.valueOf(dianzanBean.getLikeNum()).intValue() + 1;
        dianzanBean.setLikeNum("" + dianzanNum);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * 关注发布动态用户
     */
    @Override
    public void foucsDarenSuccess() {
        // 刷新列表
        String id = focusBean.getUser().getId();
        // Every post by the same author is marked as followed, not just the tapped one.
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean multBean = datas.get(i);
            if (id.equals(multBean.getUser().getId())) {
                multBean.setIsfollow("1");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消关注发布动态用户成功
     */
    @Override
    public void cancleDarenFocusSuccess() {
        // 刷新列表
        String id = focusBean.getUser().getId();
        // Mirrors foucsDarenSuccess, setting isfollow to "0" on every post by that author.
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean multBean = datas.get(i);
            if (id.equals(multBean.getUser().getId())) {
                multBean.setIsfollow("0");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is built with the caller's listener and shown only while the activity is not
     * finishing, and it is returned in both cases.
     */
    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener listener) {
        DianzanDialog dialog = new DianzanDialog(this, R.style.transparentFrameWindowStyle, listener);

        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //  解绑EvenBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDianzanClick(View longClickedView, int position, String islike) {
        // position indexes mAdapter.datas directly, and the post id and author id are both sent
        // with the like.
        OldCircleMultBean bean = mAdapter.datas.get(position);
        String contentId = bean.getId();
        String id = bean.getUser().getId();
        // A dialog opens only for an unliked post: option 1 stores the bean and sends the like,
        // option 0 does nothing, and a tap on a liked post is ignored.
        if (islike.equals("0")) {
            //执行点赞操作 吐司
            showDialog(new DianzanDialog.SelectDialogListener() {

                @Override
                public void onItemClick(int position) {

                    if (position == 0) {
                    } else if (position == 1) {
                        //   点赞操作
                        dianzanBean = bean;
                        mPresenter.dianzan(uid, token, contentId, id);
                    }
                }
            });
        }

    }

    @Override
    public void onFoucsClick(View longClickedView, int position, String isFollow) {
        focusBean = mAdapter.datas.get(position);
        String userId = focusBean.getUser().getId();
        // Chooses between follow and unfollow from the bean's own isfollow, not the isFollow
        // argument: "0" follows and any other value unfollows.
        if (focusBean.getIsfollow().equals("0")) {
            //  去关注操作
            mPresenter.foucsDaren(uid, token, userId);
        } else {
            //   取消关注操作
            mPresenter.cancleFocusDaren(uid, token, userId);
        }
    }

    /**
     * Called by the post button, this overload opens OldSendCircleActivity without extras.
     */
    public void onViewClicked() {
        Intent in = new Intent(this, OldSendCircleActivity.class);
        startActivity(in);
    }

}
