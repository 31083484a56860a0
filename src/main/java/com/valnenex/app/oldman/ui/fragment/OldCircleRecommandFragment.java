/*
 * Shows the recommended feed of the circle screen: a paged XRecyclerView of posts with two
 * horizontal header lists above it, one for recommended circles and one for recommended experts.
 * loadData reads the stored token and user id and asks the presenter for all three lists. The
 * presenter answers through the *DataList callbacks with raw JSON, which are parsed and pushed
 * into the adapters. Pull-to-refresh reloads page 1 and both headers, while load-more asks for the
 * next page. EventBus events and like/follow success callbacks patch the loaded items in place.
 * Like and follow taps first store the tapped item in dianzanBean or focusBean, and the matching
 * success callback then reads that item.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.listener.OnChildViewClickListener;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.model.entity.OldRecommandCircleInfo;
import com.valnenex.app.oldman.model.entity.OldRecommandDaRenInfo;
import com.valnenex.app.oldman.model.event.DarenFocusSuccessEvent;
import com.valnenex.app.oldman.model.event.FocusCircleEvent;
import com.valnenex.app.oldman.model.event.OldDianzanEvent;
import com.valnenex.app.oldman.model.event.OldFoucsEvent;
import com.valnenex.app.oldman.model.event.OldShareEvent;
import com.valnenex.app.oldman.presenter.OldCircleRecommandFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldlCircleRecommandFragmentView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.activity.OldSendCircleActivity;
import com.valnenex.app.oldman.ui.adapter.OldCircleRecommandCircleAdapter;
import com.valnenex.app.oldman.ui.adapter.OldCircleRecommandDarenAdapter;
import com.valnenex.app.oldman.ui.adapter.OldCircleRecommandMultiTypeAdapter1;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子中推荐Fragment
 */
public class OldCircleRecommandFragment extends BaseFragment<OldCircleRecommandFragmentPresenter> implements OldlCircleRecommandFragmentView, OnChildViewClickListener{

    /**
     * Item whose like request is in flight; dianzanSuccess updates the item whose like was last confirmed.
     */
    @Bind(R.id.iv_send_recommand_circle)
    ImageView ivSendRecommandCircle;
    /**
     * These three fields are set by ButterKnife.bind in onCreateView and cleared by unbind in
     * onDestroyView, so they are null outside that window.
     */
    @Bind(R.id.fl_content)
    RelativeLayout flContent;
    @Bind(R.id.xr_list)
    XRecyclerView mXrecyclerView;
    /**
     * The circle header adapter starts with this empty list. getRecommandCircleDataList hands the
     * adapter a freshly parsed local list of the same name and does not fill this field.
     */
    private ArrayList<OldRecommandCircleInfo> oldRecommandCircleInfos = new ArrayList<>();
    /**
     * Set only when a like is confirmed in onDianzanClick, and read by dianzanSuccess. It is null
     * until the first confirmed like.
     */
    private OldCircleMultBean dianzanBean;
    /**
     * Set on every follow tap in onFoucsClick, and read by foucsDarenSuccess and
     * cancleDarenFocusSuccess to find the author.
     */
    private OldCircleMultBean focusBean;

    private ArrayList<OldRecommandDaRenInfo> oldRecommandDaRenInfos = new ArrayList<>();

    private OldCircleRecommandCircleAdapter oldCircleRecommandCircleAdapter;
    private OldCircleRecommandDarenAdapter oldCircleRecommandDarenAdapter;
    private RecyclerView rvCircle;
    private RecyclerView rvDaren;
    private View header1;
    private View header2;
    private LinearLayout llHeader2;
    private TextView tvHeader2Title;
    private String userToken;
    private String userId;
    /**
     * Passed unchanged as the first argument of every post-page request.
     */
    private String TYPE = "2";
    /**
     * A 1-based page index. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting. Each successful page response overwrites it with the server's "pageNo", and a
     * failed load-more decrements it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private OldCircleRecommandMultiTypeAdapter1 mAdapter1;
    private ArrayList<String> listData = new ArrayList<>();
    /**
     * The list given to mAdapter1. refreshDataList clears and refills it, while
     * getRecommandDataList and loadMoreDataList append to it.
     */
    private ArrayList<OldCircleMultBean> listData1 = new ArrayList<>();
    private TextView tvHeader1Title;
    /**
     * Holds the server's "count". Example: with count 23 and pageSize 10, pages 1 and 2 give 20
     * items, which is below 23, so the footer is reset. Page 3 adds 3 items to reach 23, and the
     * footer switches to no-more.
     */
    private int totalCount;


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Each time the fragment becomes visible, this starts the refresh animation, which
            // runs the onRefresh listener set in initView.
            mXrecyclerView.refresh();
        }
    }

    /**
     * 关注圈子事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusCicleEvent(FocusCircleEvent event){
        // The argument order here is (userId, userToken), the reverse of getRcommandDaRen, so keep
        // each call matching its presenter method.
        mPresenter.getRecommandCircle(userId,userToken);
    }
    /**
     * 关注达人成功事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusDarenEvent(DarenFocusSuccessEvent event){
        mPresenter.getRcommandDaRen(userToken,userId);
    }

    /**
     * 分享事件监听
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(OldShareEvent event){
        // Every loaded item whose id equals the event id gets the new share count. The event id
        // must be non-null because equals is called on it.
        String contentId = event.getId();
        String shareNum = event.getNum();
        ArrayList<OldCircleMultBean> datas = mAdapter1.datas;
        for (int i = 0; i < datas.size(); i++) {

            OldCircleMultBean multBean = datas.get(i);
            if (contentId.equals(multBean.getId())){
                multBean.setFenxiangNum(shareNum);
            }
        }
        // The adapter is notified once after the loop, not once per matched item.
        mAdapter1.notifyDataSetChanged();
    }

    /**
     * 点赞事件监听
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dianzanEvent(OldDianzanEvent event){
        String contentId = event.getId();
        // The like flag and count are taken as given by the event, not computed here.
        String isLike = event.getIsLike();
        String dianzanNum = event.getLikeNum();
        ArrayList<OldCircleMultBean> datas = mAdapter1.datas;
        for (int i = 0; i < datas.size(); i++) {

            OldCircleMultBean multBean = datas.get(i);
            if (contentId.equals(multBean.getId())){
                multBean.setIslike(isLike);
                multBean.setLikeNum(dianzanNum);
            }
        }
        mAdapter1.notifyDataSetChanged();
    }

    /**
     * 关注事件监听
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foucsEvent(OldFoucsEvent event){
        // This local userId shadows the field and holds the author whose follow state changed.
        String userId = event.getId();
        String isFollow = event.getIsFollow();
        ArrayList<OldCircleMultBean> datas = mAdapter1.datas;
        for (int i = 0; i < datas.size(); i++) {

            OldCircleMultBean multBean = datas.get(i);
            // Every post by that author is updated, so each item needs a user with a non-null id.
            if (multBean.getUser().getId().equals(userId)){
                multBean.setIsfollow(isFollow);
            }
        }
        mAdapter1.notifyDataSetChanged();
    }

    @Override
    protected OldCircleRecommandFragmentPresenter createPresenter() {
        // The presenter keeps this view and reports results through the callbacks below.
        return new OldCircleRecommandFragmentPresenter(this);
    }

    @Override
    public void initView(View view) {
        // Registering here and unregistering in onDestroyView limits the event handlers to the
        // time when the view and mAdapter1 exist.
        registerEventBus(this);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(layoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The content root is passed only so the header gets layout params. Because attachToRoot
        // is false, the header is not attached there and is later added as a list header.
        header1 = LayoutInflater.from(getActivity()).inflate(R.layout.header_recommand_first, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        header2 = LayoutInflater.from(getActivity()).inflate(R.layout.header_recommand_second, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        rvCircle = header1.findViewById(R.id.rv_circle);
        tvHeader1Title = header1.findViewById(R.id.tv_header1_title);
        oldCircleRecommandCircleAdapter = new OldCircleRecommandCircleAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvCircle.setLayoutManager(linearLayoutManager);
        rvCircle.setAdapter(oldCircleRecommandCircleAdapter);
        oldCircleRecommandCircleAdapter.setmList(oldRecommandCircleInfos);

        oldCircleRecommandDarenAdapter = new OldCircleRecommandDarenAdapter(this);
        rvDaren = header2.findViewById(R.id.rv_daren);
        tvHeader2Title = header2.findViewById(R.id.tv_header2_title);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(OrientationHelper.HORIZONTAL);
        rvDaren.setLayoutManager(linearLayoutManager1);
        rvDaren.setAdapter(oldCircleRecommandDarenAdapter);
        oldCircleRecommandDarenAdapter.setmList(oldRecommandDaRenInfos);

        // Headers appear in the order added, circles first and then experts, above the posts.
        mXrecyclerView.addHeaderView(header1);
        mXrecyclerView.addHeaderView(header2);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint("我们是有底线的");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 and both headers. The page response replaces listData1 in
                // refreshDataList.
                pageNo = 1;
                mPresenter.refreshData(TYPE, userToken,userId, pageNo, pageSize);
                mPresenter.getRcommandDaRen(userToken,userId);
                mPresenter.getRecommandCircle(userId,userToken);
            }

            @Override
            public void onLoadMore() {
                // The counter goes up before the request. If the response code is not 200,
                // loadMoreDataList steps it back, so a failed page 3 leaves pageNo at 2 and the
                // next scroll asks for page 3 again.
                pageNo++;
                mPresenter.loadMoreData(TYPE, userToken,userId, pageNo, pageSize);
            }
        });
        // The fragment is passed as the adapter's listener, so taps on items reach onDianzanClick
        // and onFoucsClick.
        mAdapter1 = new OldCircleRecommandMultiTypeAdapter1(getActivity(),this,listData1);
        mAdapter1.setOnChildViewClickListener(this);
        mXrecyclerView.setAdapter(mAdapter1);
    }

    @Override
    protected void loadData() {
        // Every request uses these stored values, with "" when none is saved. Until this runs,
        // both fields are null.
        userToken = (String)SPUtils.get(getActivity(),"user_token","");
        userId = (String)SPUtils.get(getActivity(),"user_id","");
        mPresenter.getRecommandCircle(userId,userToken);
        mPresenter.getRcommandDaRen(userToken,userId);
        // Requests the post page held in pageNo, which is 1 on first load.
        mPresenter.getRcommandData(TYPE, userToken,userId, pageNo, pageSize);
    }

    @Override
    public void getRecommandCircleDataList(String s) {
        // All response handlers act only on code 200. getIntValue yields 0 for a missing code, so
        // such a response changes nothing.
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        if (code==200){
            String result = jsonObject.getString("result");
            // An empty result, "[]" and the literal "null" all count as no data, and the title and
            // list are hidden. If a non-empty result parses to an empty list, the list's
            // visibility is left as it was.
            if (!TextUtils.isEmpty(result)&&!result.equals("[]")&&!result.equals("null")){
                tvHeader1Title.setVisibility(View.VISIBLE);
                // This local list shadows the field, and the adapter receives it.
                List<OldRecommandCircleInfo> oldRecommandCircleInfos = JSON.parseArray(result, OldRecommandCircleInfo.class);
                if (oldRecommandCircleInfos!=null&&oldRecommandCircleInfos.size()>0){
                    rvCircle.setVisibility(View.VISIBLE);
                    oldCircleRecommandCircleAdapter.setmList(oldRecommandCircleInfos);
                }
            }else{
                tvHeader1Title.setVisibility(View.GONE);
                rvCircle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getRecommandDarenDataList(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        if (code==200){
            String result = jsonObject.getString("result");
            Log.e("test263",result+"+++++++++++++++++");
            // Uses the same no-data rule as the circle header.
            if (!TextUtils.isEmpty(result)&&!result.equals("[]")&&!result.equals("null")){
                tvHeader2Title.setVisibility(View.VISIBLE);
                Log.e("test263",result+"++++++++++00+++++++");
                List<OldRecommandDaRenInfo> oldRecommandDaRenInfo = JSON.parseArray(result, OldRecommandDaRenInfo.class);
                if (oldRecommandDaRenInfo!=null&&oldRecommandDaRenInfo.size()>0){
                    rvDaren.setVisibility(View.VISIBLE);
                    tvHeader2Title.setVisibility(View.VISIBLE);
                    oldCircleRecommandDarenAdapter.setmList(oldRecommandDaRenInfo);
                }
            }else{
                Log.e("test263",result+"++++++++++11+++++++");
                tvHeader2Title.setVisibility(View.GONE);
                rvDaren.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getRecommandDataList(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        if (code==200){
            // The first page appends to listData1 without clearing it.
            mStateView.showContent();
            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
            // The server's page number replaces the local counter, so the next onLoadMore
            // continues from it.
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            String list = result.getString("list");
            List<OldCircleMultBean> lists = JSON.parseArray(list, OldCircleMultBean.class);
            listData1.addAll(lists);
            // The footer switches to no-more once the loaded item count reaches the server total.
            // Otherwise loadMoreComplete resets the footer so another page can load.
            if (listData1.size() >= totalCount) {
                if(mXrecyclerView != null){
                    mXrecyclerView.setNoMore(true);
                    mAdapter1.notifyDataSetChanged();
                }
            } else {
                mXrecyclerView.loadMoreComplete();
                mAdapter1.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refreshDataList(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        if (code==200){
            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            String list = result.getString("list");
            List<OldCircleMultBean> lists = JSON.parseArray(list, OldCircleMultBean.class);
            // Clearing before adding makes a refresh replace the feed instead of extending it.
            // refreshComplete then ends the pull animation.
            listData1.clear();
            listData1.addAll(lists);
            mXrecyclerView.refreshComplete();
            mAdapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreDataList(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        if (code==200){
            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            String list = result.getString("list");
            List<OldCircleMultBean> lists = JSON.parseArray(list, OldCircleMultBean.class);
            listData1.addAll(lists);
            // Uses the same end-of-data rule as getRecommandDataList.
            if (listData1.size() >= totalCount) {
                if(mXrecyclerView != null){
                    mXrecyclerView.setNoMore(true);
                    mAdapter1.notifyDataSetChanged();
                }
            } else {
                mXrecyclerView.loadMoreComplete();
                mAdapter1.notifyDataSetChanged();
            }
        } else {
            // Undoes the increment from onLoadMore so the same page is requested next time.
            pageNo--;
            mXrecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void refreshRecommandDarenList() {
        // The presenter calls this to reload the expert header.
        mPresenter.getRcommandDaRen(userToken,userId);
    }

    @Override
    public void dianzanSuccess() {
        // Marks the stored item as liked and adds one to its count locally, so "12" becomes "13".
        // likeNum must be a numeric string, otherwise Integer.valueOf throws
        // NumberFormatException, and dianzanBean must already be set.
        dianzanBean.setIslike("1");
        int newDianzan = Integer.valueOf(dianzanBean.getLikeNum())+1;
        dianzanBean.setLikeNum(""+newDianzan);
        mAdapter1.notifyDataSetChanged();

    }

    @Override
    public void foucsDarenSuccess() {
        // Every post by the tapped item's author is marked as followed, not just the tapped post.
        String darenId = focusBean.getUser().getId();
        ArrayList<OldCircleMultBean> datas = mAdapter1.datas;
        for (int i = 0; i < datas.size(); i++) {

            OldCircleMultBean multBean = datas.get(i);
            if (darenId.equals(multBean.getUser().getId())){
                multBean.setIsfollow("1");
            }
        }
        mAdapter1.notifyDataSetChanged();
    }

    @Override
    public void cancleDarenFocusSuccess() {
        // Every post by that author is marked as not followed.
        String darenId = focusBean.getUser().getId();
        ArrayList<OldCircleMultBean> datas = mAdapter1.datas;
        for (int i = 0; i < datas.size(); i++) {

            OldCircleMultBean multBean = datas.get(i);
            if (darenId.equals(multBean.getUser().getId())){
                multBean.setIsfollow("0");
            }
        }
        mAdapter1.notifyDataSetChanged();
    }

    @Override
    public void foucsRecommendDarenSuccess() {
        // Reloads the expert header after a follow made from that header.
        mPresenter.getRcommandDaRen(userToken,userId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has built the view, and the @Bind fields are usable from
        // here on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields, and unregistering stops the event handlers from touching
        // them afterwards.
        ButterKnife.unbind(this);
        unregisterEventBus(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_circle_recommand_old;
    }

    @OnClick(R.id.iv_send_recommand_circle)
    public void onViewClicked() {
        // Reached through both @OnClick and the debounced listener set by the binder.
        Intent intent = new Intent(getActivity(), OldSendCircleActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * Always builds and returns the dialog, but shows it only while the fragment is visible. The
     * listener receives the index of the chosen option.
     */
    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener selectDialogListener) {
        DianzanDialog dialog = new DianzanDialog(getActivity(), R.style.transparentFrameWindowStyle, selectDialogListener);
        if (isVisible()){
            dialog.show();
        }

        return dialog;
    }

    /**
     * 点赞
     */
    public void dianzan(int position) {
        // The position indexes listData1. Unlike onDianzanClick, this method does not set
        // dianzanBean.
        OldCircleMultBean multBean = listData1.get(position);
        String darenId = multBean.getUser().getId();
        String contentId = multBean.getId();
        showDialog(new DianzanDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                // Option 1 sends the like request, and option 0 does nothing.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        mPresenter.dianzan(userId,userToken,contentId,darenId);
                        break;
                }
            }
        });
    }

    /***
     * 刷新数据
     */
    public void refreshData(){
        // Public so a caller can reload the feed, for example after a post is published. It resets
        // pageNo to 1 and requests the first page.
        Log.e("test","发布后 刷新推荐数据");
        mXrecyclerView.refresh();
        pageNo = 1;
        mPresenter.refreshData(TYPE, userToken,userId, pageNo, pageSize);
    }


    @Override
    public void onDianzanClick(View view, int position,String isDianzan) {
        // Stored on confirm so dianzanSuccess can update this item. Taps on an already-liked item, where
        // isDianzan is not "0", do nothing.
        OldCircleMultBean bean = mAdapter1.datas.get(position);
        String contentId =bean.getId();
        String darenId = bean.getUser().getId();
        if (isDianzan.equals("0")){
            showDialog(new DianzanDialog.SelectDialogListener() {
                @Override
                public void onItemClick(int position) {
                    // The option index follows the same scheme as in dianzan: 1 confirms and 0
                    // does nothing.
                    switch (position) {
                        case 0:
                            break;
                        case 1:
                            dianzanBean = bean;
                            mPresenter.dianzan(userId,userToken,contentId,darenId);
                            break;
                    }
                }
            });
        }

    }

    @Override
    public void onFoucsClick(View view, int position, String isfollow) {
        // focusBean is stored before each request so the success callback knows the author.
        focusBean = mAdapter1.datas.get(position);
        String darenId = focusBean.getUser().getId();
        // Chooses follow or unfollow from the item's current isfollow value, not the isfollow
        // parameter. "0" follows and any other value unfollows, and a null value throws.
        if (focusBean.getIsfollow().equals("0")){
            mPresenter.foucsDaren(userId,userToken,darenId);
        }else{
            mPresenter.cancleFocusDaren(userId,userToken,darenId);
        }
    }

    /**
     * 关注达人
     */
    public void focusDaren(String darenId) {
        // Used by the expert header list. It leaves focusBean untouched.
        mPresenter.foucsRecommendDaren(userId,userToken,darenId);
    }


}
