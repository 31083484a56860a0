/*
 * Shows one circle owner's posts as a paged vertical list for elder mode, and lets the user like a
 * post. initData reads the owner id, user id and token from the arguments. loadData asks the
 * presenter for the first page, and the list's load-more callback asks for the page after pageNo.
 * Replies arrive as JSON strings in getDarenCircleDataList and loadMoreDataList, which append rows
 * to listData, update pageNo and totalCount, and end paging once the list reaches the count.
 * dianzan opens a confirm dialog and remembers the chosen row, which dianzanSuccess later updates.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.os.Bundle;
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
import com.valnenex.app.oldman.presenter.OldDarenCenterCircleFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIDarenCenterCircleFragmentView;
import com.valnenex.app.oldman.ui.adapter.OldDarenDataCircleMultiTypeAdapter1;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

//老人模式 -- 其他圈主 -- 动态圈子
public class OldDarenCenterCircleFragment extends BaseFragment<OldDarenCenterCircleFragmentPresenter>
        implements OldIDarenCenterCircleFragmentView {

    /**
     * Set by the ViewBinder from xr_list, fl_content and rl_empty, and set back to null when
     * onDestroyView unbinds.
     */
    XRecyclerView mXrecyclerView;
    FrameLayout flContent;
    RelativeLayout rlEmpty;
    /**
     * Overwritten from the server's "pageNo" on every successful reply; load-more asks for the
     * page after it.
     */
    private int pageNo = 1;
    /**
     * Sent unchanged with both first-page and load-more requests.
     */
    private int pageSize = 10;
    /**
     * The adapter is given this same list object, so addAll here followed by notifyDataSetChanged
     * is how rows reach the screen; this class only appends to it.
     */
    private ArrayList<OldCircleMultBean> listData = new ArrayList<>();
    private OldDarenDataCircleMultiTypeAdapter1 mAdapter;
    private String id; //圈主id
    private String userToken;
    private String userId; //用户id
    /**
     * Total rows the server reports; paging stops once listData holds at least this many.
     */
    private Integer totalCount;
    /**
     * Row whose like was sent most recently; dianzanSuccess updates this row.
     */
    private OldCircleMultBean dianzanBean;

    @Override
    protected OldDarenCenterCircleFragmentPresenter createPresenter() {
        return new OldDarenCenterCircleFragmentPresenter(this);
    }

    /**
     * The dialog is built and returned either way but shown only while the fragment is visible.
     */
    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener listener) {
        DianzanDialog dialog = new DianzanDialog(this.getActivity(), R.style.transparentFrameWindowStyle,
                listener);
        if (isVisible())
            dialog.show();
        return dialog;
    }


    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        // These three values go unchanged into every presenter request.
        id = bundle.getString("id");
        userId = bundle.getString("userId");
        userToken = bundle.getString("userToken");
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
        mXrecyclerView.getDefaultFootView().setNoMoreHint("  ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        // Only load-more paging is active here; onRefresh below does nothing.
        mXrecyclerView.setPullRefreshEnabled(false);

        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last pageNo the server returned, e.g. after a reply
                // with pageNo 1 this requests page 2; pageNo itself changes only when a reply
                // arrives.
                mPresenter.loadMoreData(id,userToken,userId,pageNo + 1,pageSize);
            }
        });
        mAdapter = new OldDarenDataCircleMultiTypeAdapter1(getActivity(), this, listData);
        mXrecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_user_center_circle_old;
    }

    @Override
    protected void loadData() {
        // Uses pageNo as it stands, which is 1 on a fresh fragment.
        mPresenter.getDarenCircleData(id,userToken,userId,pageNo,pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls mXrecyclerView, flContent and rlEmpty.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the first page. Only code 200 changes the view.
     */
    @Override
    public void getDarenCircleDataList(String jsonStr) {
        JSONObject jsonObject = JSON.parseObject(jsonStr);

        // getIntValue yields 0 when "code" is missing, so such a reply is handled like any non-200
        // reply.
        int returnCode = jsonObject.getIntValue("code");
        if (returnCode == 200) {
            mStateView.showContent();
            String resultStr = jsonObject.getString("result");
            JSONObject jsonObject1 = JSON.parseObject(resultStr);
            // pageNo and count come from "result", which arrives as a string and is parsed a
            // second time.
            pageNo = jsonObject1.getInteger("pageNo");
            totalCount = jsonObject1.getInteger("count");
            String listStr = jsonObject1.getString("list");
            Log.e("test223", String.valueOf(listStr));
            // A missing list or the literal [] shows rlEmpty and appends nothing.
            if (TextUtils.isEmpty(listStr) || listStr.equals("[]")) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                List<OldCircleMultBean> list = JSON.parseArray(listStr, OldCircleMultBean.class);
                listData.addAll(list);
                // Example: count 25 with pageSize 10 gives 10 rows after the first page, so paging
                // continues; after the third page listData holds 25 and setNoMore stops further
                // load-more calls.
                if (listData.size() >= totalCount) {
                    if (mXrecyclerView != null) {
                        mXrecyclerView.setNoMore(true);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // loadMoreComplete resets the footer so the next load-more can fire.
                    mXrecyclerView.loadMoreComplete();
                    mAdapter.notifyDataSetChanged();
                }
            }

        }

    }

    @Override
    public void loadMoreDataList(String jsonStr) {
        JSONObject jsonObject = JSON.parseObject(jsonStr);

        int returnCode = jsonObject.getIntValue("code");
        if (returnCode == 200) {
            String resultStr = jsonObject.getString("result");
            JSONObject jsonObject1 = JSON.parseObject(resultStr);
            pageNo = jsonObject1.getInteger("pageNo");
            totalCount = jsonObject1.getInteger("count");
            String listStr = jsonObject1.getString("list");
            List<OldCircleMultBean> list = JSON.parseArray(listStr, OldCircleMultBean.class);
            listData.addAll(list);
            if (listData.size() >= totalCount) {
                if (mXrecyclerView != null) {
                    mXrecyclerView.setNoMore(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mXrecyclerView.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        } else if (mXrecyclerView != null) {
            mXrecyclerView.loadMoreComplete();
        }

    }


    /**
     * position indexes listData. The author and content ids are read before the dialog opens.
     * Choice 0 does nothing; choice 1 sends the like.
     */
    public void dianzan(int position) {
        OldCircleMultBean oldCircleMultBean = listData.get(position);
        String authorId = oldCircleMultBean.getUser().getId();
        String contentId = oldCircleMultBean.getId();
        showDialog(new DianzanDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int pos) {
                switch (pos) {
                    case 0:
                        break;
                    case 1:
                        // Stored before the request so dianzanSuccess knows which row to change.
                        dianzanBean = oldCircleMultBean;
                        mPresenter.dianzan(userId, userToken, contentId, authorId);
                        break;
                }
            }
        });
    }

    @Override
    public void dianzanSuccess() {
        // The liked row takes the like at once, as the circle feeds do.
        dianzanBean.setIslike("1");
        // likeNum is held as a string, so it is parsed, incremented and turned back into text,
        // e.g. "4" becomes "5".
        dianzanBean.setLikeNum(Integer.valueOf(dianzanBean.getLikeNum()) + 1 + "");
        mAdapter.notifyDataSetChanged();
    }
}
