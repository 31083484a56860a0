/*
 * Shows a local-city feed of posts, with a horizontal strip of nearby users as its header. A
 * presenter makes the network calls and answers through the view methods here with raw JSON
 * strings. loadData reads the session and location and requests the first page and the nearby
 * list. Pull-to-refresh resets pageNo to 1, load-more advances it, and each response overwrites
 * pageNo and totalCount with the server's values. Like and follow taps store the tapped post in
 * dianzanBean or focusBean for the matching success callback, and EventBus events patch share,
 * like and follow state in the loaded posts.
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
import com.valnenex.app.oldman.model.entity.NearbyUserInfo;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.model.event.OldDianzanEvent;
import com.valnenex.app.oldman.model.event.OldFoucsEvent;
import com.valnenex.app.oldman.model.event.OldShareEvent;
import com.valnenex.app.oldman.presenter.OldCircleLocalFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldICircleLocalFragmentView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.activity.OldSendCircleActivity;
import com.valnenex.app.oldman.ui.adapter.OldCircleLocalMultiTypeAdapter1;
import com.valnenex.app.oldman.ui.adapter.OldCircleLocalNearbyAdapter;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldCircleLocalFragment extends BaseFragment<OldCircleLocalFragmentPresenter>
        implements OldICircleLocalFragmentView, OnChildViewClickListener {
    XRecyclerView mXrecyclerView;
    RelativeLayout flContent;
    ImageView ivSendLocalCircle;
    /**
     * Posts backing the main adapter; refreshDataList replaces its contents, while the first-load
     * and load-more callbacks append to it.
     */
    private ArrayList<OldCircleMultBean> listData = new ArrayList<>();
    /**
     * Starts empty and is handed to the header adapter in initView; later nearby results go to the
     * adapter directly and are not stored here.
     */
    private ArrayList<NearbyUserInfo> oldLocalPersonInfos = new ArrayList<NearbyUserInfo>();
    private OldCircleLocalMultiTypeAdapter1 mAdapter;
    private OldCircleLocalNearbyAdapter oldCircleLocalNearbyAdapter;
    private RecyclerView rvNearby;
    private TextView tvHeaderTitle;
    private String userId;
    private String userToken;
    /**
     * Content type sent with every feed request.
     */
    private String TYPE = "3";
    /**
     * 1-based feed page; onLoadMore increments it before requesting, and each successful response
     * replaces it with the server's pageNo.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total post count reported by the server; a boxed Integer, so it stays null until the first
     * successful feed response.
     */
    private Integer totalCount;
    private String city;
    private String cityName;
    /**
     * The nearby strip always asks for page 1 of 50 users; neither value changes anywhere in this
     * class.
     */
    private int nearByPageNo = 1;
    private int nearByPageSize = 50;
    private String lat;
    private String lng;
    /**
     * Post whose like request is in flight; set in the dialog callback just before the request so
     * dianzanSuccess updates the right item.
     */
    private OldCircleMultBean dianzanBean;
    /**
     * Post last tapped for follow or unfollow; both follow success callbacks read its author id.
     */
    private OldCircleMultBean focusBean;
    private TextView tvNoNearBy;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_circle_local_old;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // Reloads the feed every time the fragment becomes visible, not only on its first load.
        if (isVisibleToUser) {
            mXrecyclerView.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(OldShareEvent event) {
        String id = event.getId();
        String fenxiangNum = event.getNum();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean data = datas.get(i);
            if (id.equals(data.getId())) {
                data.setFenxiangNum(fenxiangNum);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dianzanEvent(OldDianzanEvent event) {
        String id = event.getId();
        String isLike = event.getIsLike();
        String likeNum = event.getLikeNum();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean data = datas.get(i);
            // Matches by post id and copies both the like flag and the like count from the event.
            if (id.equals(data.getId())) {
                data.setIslike(isLike);
                data.setLikeNum(likeNum);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foucsEvent(OldFoucsEvent event) {
        String id = event.getId();
        String isFollow = event.getIsFollow();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean data = datas.get(i);
            // Matches by author id rather than post id, so every loaded post by that user takes
            // the new follow state.
            if (data.getUser().getId().equals(id)) {
                data.setIsfollow(isFollow);
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected OldCircleLocalFragmentPresenter createPresenter() {
        return new OldCircleLocalFragmentPresenter(this);
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mXrecyclerView.setLayoutManager(manager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //头部
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_local_nearby, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        //初始化头部数据适配器
        oldCircleLocalNearbyAdapter = new OldCircleLocalNearbyAdapter(getContext());
        rvNearby = (RecyclerView) headerView.findViewById(R.id.rv_nearby);
        tvHeaderTitle = (TextView) headerView.findViewById(R.id.tv_header_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNearby.setLayoutManager(linearLayoutManager);
        rvNearby.setAdapter(oldCircleLocalNearbyAdapter);
        // Gives the header adapter an empty list so it has data before showNearbyUserList supplies
        // results.
        oldCircleLocalNearbyAdapter.setmList(oldLocalPersonInfos);
        mXrecyclerView.addHeaderView(headerView);

        //底部加载更多的文字
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint("   ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and also reloads the nearby strip.
                pageNo = 1;
                mPresenter.refreshData(TYPE, cityName, userToken, userId, pageNo, pageSize);
                mPresenter.getNearbyUserList(userId, userToken, cityName, lat, lng, nearByPageNo, nearByPageSize);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call; loadMoreDataList decrements it again on a non-200
                // code, so the same page is requested on the next load-more.
                pageNo++;
                mPresenter.loadMoreData(TYPE, cityName, userToken, userId, pageNo, pageSize);
            }
        });
        mAdapter = new OldCircleLocalMultiTypeAdapter1(getActivity(), this, listData);
        mAdapter.setOnChildViewClickListener(this);
        mXrecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Missing keys come back as empty strings, so requests still go out with empty credentials
        // or location.
        userToken = (String) SPUtils.get(getActivity(), "user_token", "");
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        city = (String) SPUtils.get(getActivity(), "location_city", "");
        lat = (String) SPUtils.get(getActivity(), "location_lat", "");
        lng = (String) SPUtils.get(getActivity(), "location_lng", "");
        // drop the trailing character of the city name
        cityName = TextUtils.isEmpty(city) ? city : city.substring(0, city.length() - 1);
        mPresenter.getNearbyUserList(userId, userToken, cityName, lat, lng, nearByPageNo, nearByPageSize);
        mPresenter.getLocalData(TYPE, cityName, userToken, userId, pageNo, pageSize);
    }

    @Override
    public void showCircleLocalDataList(String data) {
        JSONObject root = JSON.parseObject(data);
        // Only code 200 updates the list; any other code leaves the posts and the footer
        // untouched.
        if (root.getIntValue("code") == 200) {
            mStateView.showContent();
            JSONObject result = JSON.parseObject(root.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            List<OldCircleMultBean> data1 = JSON.parseArray(result.getString("list"), OldCircleMultBean.class);
            // Appends rather than replaces, so the first page adds to whatever listData already
            // holds.
            listData.addAll(data1);
            // Paging stops once the loaded count reaches the server total: with count 25 and
            // pageSize 10, page 2 leaves 20 items and loadMoreComplete keeps loading enabled,
            // while page 3 reaches 25 and setNoMore(true) ends it.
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

    @Override
    public void refreshDataList(String data) {
        JSONObject root = JSON.parseObject(data);
        if (root.getIntValue("code") == 200) {
            JSONObject result = JSON.parseObject(root.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            String list = result.getString("list");
            // An empty list or "[]" keeps the previously shown posts instead of clearing them;
            // refreshComplete still stops the spinner.
            if (!TextUtils.isEmpty(list) && !list.equals("[]")) {
                List<OldCircleMultBean> datas = JSON.parseArray(list, OldCircleMultBean.class);
                listData.clear();
                listData.addAll(datas);
                mXrecyclerView.refreshComplete();
                mAdapter.notifyDataSetChanged();
            } else {
                mXrecyclerView.refreshComplete();
            }
        } else {
            // On a failed code both the refresh and the load-more states are ended, so neither
            // indicator is left running.
            mXrecyclerView.refreshComplete();
            mXrecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void dianzanSuccess() {
        // Applies the like locally instead of reloading: a likeNum of "5" becomes "6";
        // Integer.valueOf throws if likeNum is not a number.
        dianzanBean.setIslike("1");
        int likeNum = Integer.valueOf(dianzanBean.getLikeNum()) + 1;
        dianzanBean.setLikeNum("" + likeNum);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNearbyUserList(String data) {
        Log.e("test999", "附近的人++++++++++" + data);
        if (!TextUtils.isEmpty(data)) {
            // Unlike the feed callbacks, this reads list straight from the top-level object, with
            // no code or result wrapper.
            JSONObject result = JSON.parseObject(data);
            String list = result.getString("list");
            // The header title and strip are hidden when list is missing, "[]" or the text "null";
            // an empty data string changes nothing at all.
            if (!TextUtils.isEmpty(list) && !list.equals("[]") && !list.equals("null")) {
                rvNearby.setVisibility(View.VISIBLE);
                tvHeaderTitle.setVisibility(View.VISIBLE);
                List<NearbyUserInfo> nearbyUserInfos = JSON.parseArray(list, NearbyUserInfo.class);
                // The adapter's list is replaced only by a non-empty parse result.
                if (nearbyUserInfos != null && nearbyUserInfos.size() > 0)
                    oldCircleLocalNearbyAdapter.setmList(nearbyUserInfos);
            } else {
                rvNearby.setVisibility(View.GONE);
                tvHeaderTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void foucsDarenSuccess() {
        // Every loaded post by the same author is marked followed, not only the tapped post, so
        // their follow buttons agree.
        String id = focusBean.getUser().getId();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean data = datas.get(i);
            if (id.equals(data.getUser().getId())) {
                data.setIsfollow("1");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancleDarenFocusSuccess() {
        String id = focusBean.getUser().getId();
        ArrayList<OldCircleMultBean> datas = mAdapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            OldCircleMultBean data = datas.get(i);
            if (id.equals(data.getUser().getId())) {
                // Same walk as foucsDarenSuccess, setting "0" on every post by the unfollowed
                // author.
                data.setIsfollow("0");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreDataList(String data) {
        JSONObject root = JSON.parseObject(data);
        if (root.getIntValue("code") == 200) {
            JSONObject result = JSON.parseObject(root.getString("result"));
            pageNo = result.getInteger("pageNo");
            totalCount = result.getInteger("count");
            List<OldCircleMultBean> data1 = JSON.parseArray(result.getString("list"), OldCircleMultBean.class);
            listData.addAll(data1);
            if (listData.size() >= totalCount) {
                if (mXrecyclerView != null) {
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the increment from onLoadMore so the failed page is requested again.
            pageNo--;
            mXrecyclerView.loadMoreComplete();
        }
    }

    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener listener) {
        DianzanDialog dialog = new DianzanDialog(getActivity(), R.style.transparentFrameWindowStyle, listener);
        // Shown only while the fragment is visible; otherwise the dialog is built and returned but
        // never displayed.
        if (this.isVisible()) {
            dialog.show();
        }
        return dialog;
    }

    public void onViewClicked() {
        // Opens the posting screen; refreshData is the public hook that reloads page 1.
        getActivity().startActivity(new Intent(getActivity(), OldSendCircleActivity.class));
    }

    public void refreshData() {
        Log.e("test", "发布后 刷新同城数据");
        mXrecyclerView.refresh();
        // Resets paging and requests page 1 directly; refreshDataList then replaces the list with
        // the result.
        pageNo = 1;
        mPresenter.refreshData(TYPE, cityName, userToken, userId, pageNo, pageSize);
    }

    /**
     * Only a post with isLike "0" opens the dialog. Choosing item 1 sends the like; item 0 only
     * closes. The post is stored on confirm so dianzanSuccess can update it.
     */
    @Override
    public void onDianzanClick(View view, int position, String isLike) {
        Log.e("test", isLike + "++++++++++++++");
        final OldCircleMultBean bean = mAdapter.datas.get(position);
        final String contentId = bean.getId();
        // The like request carries the author's id as well as the post id.
        final String to = bean.getUser().getId();
        if (isLike.equals("0")) {
            Log.e("test", "++++++++++++++++++++++++0");
            showDialog(new DianzanDialog.SelectDialogListener() {
                @Override
                public void onItemClick(int pos) {
                    switch (pos) {
                        case 0:
                            Log.e("test", "++++++++++++++++++++++++1");
                            break;
                        case 1:
                            Log.e("test", "++++++++++++++++++++++++2");
                            dianzanBean = bean;
                            mPresenter.dianzan(userId, userToken, contentId, to);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onFoucsClick(View view, int position, String state) {
        // Stored before the request because both success callbacks read it; the state argument is
        // not used, the post's own isfollow decides.
        focusBean = mAdapter.datas.get(position);
        String foucsPersonId = focusBean.getUser().getId();
        // "0" sends a follow; any other value, including "1", sends an unfollow.
        if (focusBean.getIsfollow().equals("0")) {
            mPresenter.foucsDaren(userId, userToken, foucsPersonId);
        } else {
            mPresenter.cancleFocusDaren(userId, userToken, foucsPersonId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber methods above from the default bus, which otherwise keeps a
        // reference to this fragment after destroy.
        EventBus.getDefault().unregister(this);
    }
}
