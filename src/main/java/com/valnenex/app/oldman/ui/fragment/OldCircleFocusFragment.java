/*
 * Shows a paged feed of posts from followed users, with a header strip of the user's focused
 * circles, and keeps like, share and follow marks on those posts current. The presenter is asked
 * for data on first load, on pull-to-refresh and on scroll-to-end, and answers through the view
 * callbacks, which parse the JSON reply into listData and notify the adapter. Bus events and click
 * callbacks edit items in the adapter's datas in place. dianzanBean and focusBean carry the
 * clicked item from the click to the matching success callback.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.listener.OnChildViewClickListener;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.model.entity.UserFocusCirclesInfo;
import com.valnenex.app.oldman.model.event.OldDianzanEvent;
import com.valnenex.app.oldman.model.event.OldFoucsEvent;
import com.valnenex.app.oldman.model.event.OldShareEvent;
import com.valnenex.app.oldman.presenter.OldCircleFocusFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldICircleFocusFragmentView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.activity.OldSendCircleActivity;
import com.valnenex.app.oldman.ui.adapter.OldCircleFoucsMultiTypeAdapter1;
import com.valnenex.app.oldman.ui.adapter.OldCircleUserFocusAdapter;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldCircleFocusFragment extends BaseFragment<OldCircleFocusFragmentPresenter> implements OldICircleFocusFragmentView,OnChildViewClickListener {
    XRecyclerView mXrecyclerView;
    RelativeLayout flContent;
    ImageView ivSendFocusCircle;
    /**
     * Read from preferences in loadData, defaulting to empty strings, and sent with every request.
     */
    private String userToken, userId;
    private ArrayList<OldCircleMultBean> listData = new ArrayList<>();
    /**
     * Type code sent unchanged with every feed request.
     */
    private String TYPE = "1";
    /**
     * Set to 1 on refresh and advanced before load-more, then overwritten by the page number the
     * server reports.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Server-reported total; once listData holds this many items, the footer switches to no-more.
     */
    private Integer totalCount;
    private OldCircleFoucsMultiTypeAdapter1 mAdapter;
    /**
     * dianzanBean is set only when a like is confirmed in onDianzanClick, and focusBean in
     * onFoucsClick; the success callbacks read them, so they assume such a click came first.
     */
    private OldCircleMultBean dianzanBean, focusBean;

    private RecyclerView rvUserFocusCircle;
    private TextView tvHeaderTitle;
    private OldCircleUserFocusAdapter oldCircleUserFocusAdapter;
    /**
     * Empty list handed to the header adapter until showUserFocusCircles supplies parsed data.
     */
    private ArrayList<UserFocusCirclesInfo> oldUserFoucsInfos = new ArrayList<>();

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the fragment becomes visible, refresh() runs the loading listener's
        // onRefresh, reloading page 1 and the header circles.
        if (isVisible) {
            //在Fragment变为可见的时候加载数据
            mXrecyclerView.refresh();

        }
    }

    @Override
    protected OldCircleFocusFragmentPresenter createPresenter() {
        return new OldCircleFocusFragmentPresenter(this);
    }



    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_circle_focus_old;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber.
        EventBus.getDefault().register(this);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(linearLayoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);


        // The activity's content view is passed only so the header gets layout params; with
        // attachToRoot false it is attached only through addHeaderView below.
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_user_foucs_circle, (ViewGroup) getActivity().findViewById(android.R.id.content),false);
        rvUserFocusCircle = headerView.findViewById(R.id.rv_user_foucs_circle);
        tvHeaderTitle = headerView.findViewById(R.id.tv_header_title);

        oldCircleUserFocusAdapter = new OldCircleUserFocusAdapter(getContext());
        LinearLayoutManager linearLayoutManager11 = new LinearLayoutManager(getContext());
        linearLayoutManager11.setOrientation(RecyclerView.HORIZONTAL);

        rvUserFocusCircle.setLayoutManager(linearLayoutManager11);
        rvUserFocusCircle.setAdapter(oldCircleUserFocusAdapter);
        oldCircleUserFocusAdapter.setmList(oldUserFoucsInfos);

        mXrecyclerView.addHeaderView(headerView);

        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint("我们是有底线的");
        // Load-more fires when the last visible item is within two of the end.
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and also reloads the header circles; the reply
                // reaches refreshDataList, which replaces the feed.
                pageNo = 1;
                mPresenter.refreshData(TYPE, userToken, userId, pageNo, pageSize);
                mPresenter.getUserFocusCircle(userId,userToken);

            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; loadMoreDataList steps it back on a failed reply,
                // so after a failed page 2 the next scroll asks for page 2 again.
                pageNo ++;
                mPresenter.loadMoreData(TYPE, userToken, userId, pageNo, pageSize);
            }
        });

        mAdapter = new OldCircleFoucsMultiTypeAdapter1(getActivity(),this,listData);
        mAdapter.setOnChildViewClickListener(this);
        mXrecyclerView.setAdapter(mAdapter);



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(OldShareEvent oldShareEvent) {
        // Runs on the main thread, so the adapter can be notified directly; every item with the
        // event's post id gets the new share count.
        String id = oldShareEvent.getId();
        String num = oldShareEvent.getNum();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean ob = datas.get(i);
            if (id.equals(ob.getId())) {
                ob.setFenxiangNum(num); //更新分享数

            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dianzanEvent(OldDianzanEvent oldDianzanEvent) {
        // The like flag and count are taken from the event rather than incremented, so a repeated
        // event does not count twice.
        String id = oldDianzanEvent.getId();
        String isLike = oldDianzanEvent.getIsLike();
        String likeNum = oldDianzanEvent.getLikeNum();

        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean ob = datas.get(i);
            if (id.equals(ob.getId())) {
                ob.setIslike(isLike);
                ob.setLikeNum(likeNum); //更新点赞数

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 关注
     *
     * @param oldFoucsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foucsEvent(OldFoucsEvent oldFoucsEvent) {
        // This local shadows the field and holds the author's id; matching on each item's user id
        // flips every post by that author at once.
        String userId = oldFoucsEvent.getId();
        String isFoucs = oldFoucsEvent.getIsFollow();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;

        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean ob = datas.get(i);
            if (ob.getUser().getId().equals(userId)) {
                ob.setIsfollow(isFoucs);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        // Both values must be stored before the first request, which is sent with whatever is
        // found.
        userToken = (String) SPUtils.get(getActivity(), "user_token", "");
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        mPresenter.getUserFocusCircle(userId,userToken);

        // Uses the current pageNo (1 on first load); the reply goes to showCircleFocusDataList,
        // which appends.
        mPresenter.getFocusData(TYPE, userToken, userId, pageNo, pageSize);

    }

    /**
     * Appends the page to the feed; a reply whose code is not 200 changes nothing.
     */
    @Override
    public void showCircleFocusDataList(String message) {
        JSONObject jsonObject = JSON.parseObject(message);
        // A missing "code" reads as 0, which is not 200.
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            mStateView.showContent();
            // The result is read back as a string and parsed again, which works whether the server
            // sends an object or an encoded string.
            JSONObject json = JSON.parseObject(jsonObject.getString("result"));
            pageNo = json.getInteger("pageNo");
            totalCount = json.getInteger("count");
            List<OldCircleMultBean> list = JSON.parseArray(json.getString("list"), OldCircleMultBean.class);
            listData.addAll(list);
            // With count 25 and pageSize 10, after pages 1 and 2 the size is 20, below 25, so
            // loading just completes; page 3 brings it to 25 and sets no-more.
            if(listData.size() >= totalCount){ //没有更多数据了
                if(mXrecyclerView != null){
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            }else {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void refreshDataList(String message) {
        JSONObject jsonObject = JSON.parseObject(message);
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            JSONObject json = JSON.parseObject(jsonObject.getString("result"));
            pageNo = json.getInteger("pageNo");
            totalCount = json.getInteger("count");
            List<OldCircleMultBean> list = JSON.parseArray(json.getString("list"), OldCircleMultBean.class);
            // Clearing before adding leaves only page 1 in the feed; refreshComplete then closes
            // the pull header.
            listData.clear();
            listData.addAll(list);
            mXrecyclerView.refreshComplete();
            mAdapter.notifyDataSetChanged();

         }
    }

    @Override
    public void dianzanSuccess() {
        // Local update after the server accepts the like: the flag becomes "1" and the stored
        // count goes up by one, so "7" becomes "8".
        Log.e("test","点赞成功++++++++++++++++++++++") ;
        dianzanBean.setIslike("1");
        // The stored count must be a decimal integer string, or parsing throws
        // NumberFormatException.
        int num = Integer.valueOf(dianzanBean.getLikeNum());
        num = num + 1;
        dianzanBean.setLikeNum(num + "");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUserFocusCircles(String result) {

        // Empty text, "[]" and "null" hide the title and strip without parsing.
        if(TextUtils.isEmpty(result) || result.equals("[]") || result.equals("null")){
            rvUserFocusCircle.setVisibility(View.GONE);
            tvHeaderTitle.setVisibility(View.GONE);

        }else {
            List<UserFocusCirclesInfo> circlesInfos = JSON.parseArray(result, UserFocusCirclesInfo.class);
            // A parsed list that is null or empty also hides the header, so it shows only when at
            // least one circle exists.
            if(circlesInfos != null && circlesInfos.size() > 0){
                rvUserFocusCircle.setVisibility(View.VISIBLE);
                tvHeaderTitle.setVisibility(View.VISIBLE);

                oldCircleUserFocusAdapter.setmList(circlesInfos);

            }else {
                rvUserFocusCircle.setVisibility(View.GONE);
                tvHeaderTitle.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void foucsDarenSuccess() {
        // Uses the author of the post clicked in onFoucsClick and marks every post by that author
        // as followed ("1").
        String id = focusBean.getUser().getId();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean ob = datas.get(i);
            if (id.equals(ob.getUser().getId())) {
                ob.setIsfollow("1");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancleDarenFocusSuccess() {
        // Same author match as foucsDarenSuccess, but resets the follow mark to "0".
        String id = focusBean.getUser().getId();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean ob = datas.get(i);
            if (id.equals(ob.getUser().getId())) {
                ob.setIsfollow("0");
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadMoreDataList(String message) {
        // Same append and no-more check as showCircleFocusDataList.
        JSONObject jsonObject = JSON.parseObject(message);
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            JSONObject json = JSON.parseObject(jsonObject.getString("result"));
            pageNo = json.getInteger("pageNo");
            totalCount = json.getInteger("count");
            List<OldCircleMultBean> list = JSON.parseArray(json.getString("list"), OldCircleMultBean.class);
            listData.addAll(list);
            if(listData.size() >= totalCount){ //没有更多数据了
                if(mXrecyclerView != null){
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            }else {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // A failed page is undone so the next scroll requests it again, and the loading footer
            // is closed so scrolling can trigger it.
            pageNo--;
            mXrecyclerView.loadMoreComplete();
        }
    }

    /**
     * The dialog is built and returned in every case, but shown only while the fragment is
     * visible.
     */
    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener listener) {
        DianzanDialog dialog = new DianzanDialog(getActivity(), R.style.transparentFrameWindowStyle, listener);
        if (isVisible()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 点赞
     *
     * @param position
     */
    public void dianzan(int position) {
        // Indexes listData by position; contentId is the post id and id its author's id. Option 1
        // sends the like and option 0 does nothing. dianzanBean is left unchanged here.
        OldCircleMultBean oldCircleMultBean1 = listData.get(position);
       final String id = oldCircleMultBean1.getUser().getId();
       final String contentId = oldCircleMultBean1.getId();
       showDialog(new DianzanDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: //取消
                        break;
                    case 1://点赞

                        mPresenter.dianzan(userId, userToken, contentId, id);
                }
            }
        });
    }


    /**
     * Reached from the send icon's click listener set in the view binder.
     */
    public void onViewClicked() {
        getActivity().startActivity(new Intent(getActivity(), OldSendCircleActivity.class));

    }

    /**
     * Public entry that reloads page 1 after a post is published.
     */
    public void refreshData() {
        Log.e("test","发布后 刷新关注数据") ;

        mXrecyclerView.refresh();

        pageNo = 1;
        mPresenter.refreshData(TYPE, userToken, userId, pageNo, pageSize);
    }

    /**
     * Only when extra equals "0" is the confirm dialog offered, and any other value ignores the
     * click; extra must be non-null. bean is captured at click time, so a confirm acts on that
     * item.
     */
    @Override
    public void onDianzanClick(View view, int position, String extra) {
        // Kept on confirm so dianzanSuccess knows which item to update.
        final OldCircleMultBean bean = mAdapter.datas.get(position);
        final String contentId = bean.getId();
        final String id = bean.getUser().getId();
        if(extra.equals("0")){

            showDialog(new DianzanDialog.SelectDialogListener() {
                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case 0: //取消
                            break;
                        case 1://点赞
                            dianzanBean = bean;
                            mPresenter.dianzan(userId, userToken, contentId, id);
                    }
                }
            });
        }

    }

    @Override
    public void onFoucsClick(View view, int position, String extra) {
        // Remembered for foucsDarenSuccess and cancleDarenFocusSuccess. A mark of "0" sends a
        // follow, and any other value sends an unfollow.
        focusBean = mAdapter.datas.get(position);
        final String id = focusBean.getUser().getId();
        if(focusBean.getIsfollow().equals("0")){
            mPresenter.foucsDaren(userId,userToken,id);
        }else {
            mPresenter.cancleFocusDaren(userId,userToken,id);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
