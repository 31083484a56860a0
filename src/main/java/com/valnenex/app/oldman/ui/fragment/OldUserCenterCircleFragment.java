/*
 * Lists the current user's circle posts in a paged XRecyclerView, with pull-to-refresh turned off.
 * `loadData` reads the token and id from preferences and asks for page `pageNo`.
 * `getUserCircleDataList` and `loadMoreDataList` append each page to `listData` and either finish
 * or reopen the footer. Liking works in two steps. `dianzan` shows a dialog, and on confirm it
 * stores the row in `dianzanBean` and sends the request. `dianzanSuccess` then marks that stored
 * row as liked and adds one to its count, so it relies on a confirmed `dianzan` having run first.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.presenter.OldUserCenterCircleFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserCenterCircleFragmentView;
import com.valnenex.app.oldman.ui.adapter.OldUserDataCircleMultiTypeAdapter1;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OldUserCenterCircleFragment extends BaseFragment<OldUserCenterCircleFragmentPresenter> implements OldIUserCenterCircleFragmentView {
    XRecyclerView mXrecyclerView;
    FrameLayout flContent;
    RelativeLayout  rlEmpty;

    /**
     * Changed only by successful responses, never by the load-more request itself. A failed
     * load-more therefore asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * An `Integer` from the response, unboxed when compared with `listData.size()`.
     */
    private Integer totalCount;
    private ArrayList<OldCircleMultBean> listData = new ArrayList<>();
    private OldUserDataCircleMultiTypeAdapter1 mAdapter;
    private String userId;
    private String userToken;
    /**
     * The row of the last confirmed like request. `dianzanSuccess` updates this row, not a
     * looked-up position.
     */
    private OldCircleMultBean dianzanBean;

    @Override
    protected OldUserCenterCircleFragmentPresenter createPresenter() {
        return new OldUserCenterCircleFragmentPresenter(this);
    }

    @Override
    public void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(layoutManager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        mXrecyclerView.getDefaultFootView().setNoMoreHint("     ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        // Refresh is off, so the empty `onRefresh` is never needed.
        mXrecyclerView.setPullRefreshEnabled(false);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageNo holds the page of the previous response; the next one is asked for.
                mPresenter.loadMoreData(userToken,userId,pageNo + 1,pageSize);
            }

        });
        // The adapter gets this fragment and the same `listData` that the callbacks fill.
        mAdapter = new OldUserDataCircleMultiTypeAdapter1(getActivity(),this,listData);
        mXrecyclerView.setAdapter(mAdapter);

    }


    @Override
    protected void loadData() {
        // Token and id are read each time `loadData` runs, then passed to the first-page request.
        userToken = (String) SPUtils.get(getActivity(), "user_token","");
        userId = (String) SPUtils.get(getActivity(),"user_id","");
        mPresenter.getUserCircleData(userToken,userId,pageNo,pageSize);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_user_center_circle_old;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so responses arriving after this see null fields.
        ButterKnife.unbind(this);//解除绑定
    }

    @Override
    public void getUserCircleDataList(String result) {
        JSONObject jsonObject= JSON.parseObject(result);
        int code = jsonObject.getIntValue("code");
        if (code == 200){
            JSONObject result1 = JSON.parseObject(jsonObject.getString("result"));
            // `pageNo` becomes the page the server reports, and `onLoadMore` asks for one past it.
            pageNo = result1.getInteger("pageNo");
            totalCount = result1.getInteger("count");
            String content = result1.getString("list");
            Log.e("test223",String.valueOf(content));
            // An empty or `"[]"` list only shows the empty layout. `listData` and the footer stay
            // as they were.
            if (TextUtils.isEmpty(content) || content.equals("[]")) {
                if (rlEmpty != null) rlEmpty.setVisibility(View.VISIBLE);
            }else {
                if (rlEmpty != null) rlEmpty.setVisibility(View.GONE);
                List<OldCircleMultBean> oldCircleMultBeens = JSON.parseArray(content, OldCircleMultBean.class);
                // With `count` 15, the first page of 10 leaves the footer open. `onLoadMore` then
                // asks for page 2, and 15 >= 15 ends loading.
                listData.addAll(oldCircleMultBeens);
                //禁用上啦加载
                if (listData.size() >= totalCount) {
                    if (mXrecyclerView != null) {
                        mXrecyclerView.setNoMore(true);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (mXrecyclerView != null) {
                    mXrecyclerView.loadMoreComplete();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void loadMoreDataList(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        int code = jsonObject.getIntValue("code");
        if (code == 200){
            JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
            pageNo = jsonObject1.getInteger("pageNo");
            // `totalCount` is refreshed on every page, so the end-of-list test uses the latest
            // server count.
            totalCount = jsonObject1.getInteger("count");
            List<OldCircleMultBean> oldCircleMultBeens = JSON.parseArray(jsonObject1.getString("list"),OldCircleMultBean.class);
            listData.addAll(oldCircleMultBeens);
            if (listData.size() >= totalCount) {
                if (mXrecyclerView != null) {
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (mXrecyclerView != null) {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        } else if (mXrecyclerView != null) {
            mXrecyclerView.loadMoreComplete();
        }
    }

    //点赞-------------------------------------------------------------
    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener listener) {
        // The dialog is built every time but shown only while the fragment is visible. It is
        // returned either way.
        DianzanDialog dianzanDialog = new DianzanDialog(getActivity(),R.style.transparentFrameWindowStyle, listener);
        if (isVisible()) {
            dianzanDialog.show();
        }
        return dianzanDialog;
    }
    public void dianzan(int position) {//点赞
        // `position` indexes `listData` directly, so it must be a data index within 0..size-1.
        OldCircleMultBean circleMultBean = listData.get(position);
        String acceptUserId = circleMultBean.getUser().getId();
        String contentId = circleMultBean.getId();
        showDialog(new DianzanDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int pos) {
                // Choice 0 does nothing, 1 sends the like, and any other value is ignored.
                switch (pos) {
                    case 0://取消
                        break;
                    case 1://点赞
                        // The row is saved before the request so that `dianzanSuccess` knows which
                        // one to update.
                        dianzanBean = circleMultBean;
                        mPresenter.dianzan(userId,userToken,contentId, acceptUserId);
                        break;
                }
            }
        });
    }
    /**
     * The liked row takes the like at once, as the circle feeds do.
     */
    @Override
    public void dianzanSuccess() {
        dianzanBean.setIslike("1");
        // `likeNum` is stored as text; it is parsed, raised and turned back into text, for example
        // "4" becomes "5".
        dianzanBean.setLikeNum(Integer.valueOf(dianzanBean.getLikeNum()) + 1 + "");
        mAdapter.notifyDataSetChanged();
    }
}
