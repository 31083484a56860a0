/*
 * Shows a paged, pull-to-refresh list of news items for one channel, with an image banner as the
 * list header. initData reads the channel id from the arguments and the user token and id from
 * SPUtils, and loadData then asks the presenter for banners and the current page. The list results
 * arrive as JSON strings in showNewsList, refreshDataList and loadMoreDataList. All three write
 * into listData, the list handed to the adapter, and keep pageNo and totalCount in step with the
 * server. initView must therefore have built the list and adapter before any of these callbacks
 * run.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.MallBannersInfo;
import com.valnenex.app.oldman.model.entity.OldNewsInfo;
import com.valnenex.app.oldman.presenter.OldIndexNewsPresenter1;
import com.valnenex.app.oldman.presenter.view.OldIIndexNewsFragmentView;
import com.valnenex.app.oldman.ui.WrapContentLinearLayoutManager;
import com.valnenex.app.oldman.ui.activity.OldBannerNewsDetailActivity;
import com.valnenex.app.oldman.ui.adapter.OldIndexNewsAdapter;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class OldIndexNewsFragment1 extends BaseFragment<OldIndexNewsPresenter1> implements OldIIndexNewsFragmentView {

    FrameLayout flContent;
    XRecyclerView mXrecyclerView;
    private OldIndexNewsAdapter mAdapter;
    private String mCategory;
    /**
     * Holds the page last requested or reported. onLoadMore raises it before asking, and each
     * successful response overwrites it with the server's pageNo.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Holds the item total reported by the server. Once listData holds at least this many items,
     * load-more is switched off.
     */
    private int totalCount;
    /**
     * The adapter is given this list through setmList. The callbacks change it in place and then
     * call notifyDataSetChanged.
     */
    private ArrayList<OldNewsInfo> listData = new ArrayList<>();
    private String userToken;
    private String userId;
    private View header;
    private XBanner banner;
    private TextView tvBannerTitle;

    @Override
    protected OldIndexNewsPresenter1 createPresenter() {
        return new OldIndexNewsPresenter1(this);
    }

    @Override
    public void initView(View rootView) {
        // Inflates the banner header against the activity's content view only so it gets layout
        // params, because attachToRoot is false. It is added to the list as a header further down.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_news_index, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        banner = (XBanner) header.findViewById(R.id.banner);
        tvBannerTitle = (TextView) header.findViewById(R.id.tv_banner_title);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mXrecyclerView.setLayoutManager(manager);
        mXrecyclerView.setRefreshProgressStyle(22);
        mXrecyclerView.setLoadingMoreProgressStyle(7);
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXrecyclerView.getDefaultFootView().setLoadingHint("加载更多");
        // A hint of spaces means the end-of-list footer shows no visible text.
        mXrecyclerView.getDefaultFootView().setNoMoreHint("    ");
        mXrecyclerView.setLimitNumberToCallLoadMore(2);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1. pageNo is not reset here; refreshDataList sets
                // it from the response.
                mPresenter.refreshData(mCategory, userToken, userId, 1, pageSize);
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it.
                pageNo++;
                mPresenter.loadMoreData(mCategory, userToken, userId, pageNo, pageSize);
            }
        });
        mXrecyclerView.addHeaderView(header);
        mAdapter = new OldIndexNewsAdapter(getActivity());
        mAdapter.setmList(listData);
        mXrecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // getArguments() must carry a "channelId" string. With no arguments bundle set, this call
        // throws.
        mCategory = getArguments().getString("channelId");
        userToken = (String) SPUtils.get(getActivity(), "user_token", "");
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
    }

    @Override
    protected void loadData() {
        // The banner request uses a fixed "1" argument. The list request uses whatever pageNo
        // currently holds, which is 1 on first load.
        mPresenter.getBanners(userId, userToken, "1");
        mPresenter.getNewsList(mCategory, userToken, userId, pageNo, pageSize);
    }

    @Override
    public void showNewsList(String resultinfo) {
        // Unlike refreshDataList and loadMoreDataList, this expects the page object itself
        // (pageNo, count, list) with no code/result wrapper.
        JSONObject jsonObject = JSON.parseObject(resultinfo);
        pageNo = jsonObject.getInteger("pageNo");
        totalCount = jsonObject.getInteger("count");
        List<OldNewsInfo> dataList = JSON.parseArray(jsonObject.getString("list"), OldNewsInfo.class);
        // Appends rather than replaces, so the first page lands after anything already in
        // listData.
        listData.addAll(dataList);
        // Example: count is 23 and pages hold 10 items. After pages 1 and 2, listData holds 20,
        // and since 20 < 23 loading more stays on. Page 3 brings it to 23, and setNoMore(true)
        // stops further load-more calls.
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

    @Override
    public void showBanners(String resultinfo) {
        // A null or empty result leaves the banner untouched.
        if (!TextUtils.isEmpty(resultinfo)) {
            final List<MallBannersInfo> mallBannersInfos = JSON.parseArray(resultinfo, MallBannersInfo.class);
            banner.setPageTransformer(Transformer.Default);
            // Auto-play is enabled only when there are at least two banners.
            banner.setAutoPlayAble(mallBannersInfos.size() > 1);
            banner.setIsClipChildrenMode(true);
            banner.setBannerData(R.layout.item_banner_child, mallBannersInfos);
            //设置item点击监听
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    Intent intent = new Intent(getActivity(), OldBannerNewsDetailActivity.class);
                    // position indexes mallBannersInfos, the same list given to setBannerData. The
                    // clicked banner's title and content go to the detail screen.
                    MallBannersInfo info = mallBannersInfos.get(position);
                    intent.putExtra("title", info.getTitle());
                    intent.putExtra("content", info.getContent());
                    startActivity(intent);
                }
            });
            //加载广告图片
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView ivBanner = ((RelativeLayout) view).findViewById(R.id.ivBanner);
                    // The image URL is the API host, then a slash, then the banner's picture path.
                    GlideUtils.load(getActivity(), com.valnenex.app.oldman.app.OldApiConstant.HOST + "/" + mallBannersInfos.get(position).getPicture(), ivBanner);
                }
            });
        }
    }

    @Override
    public void refreshDataList(String resultinfo) {
        JSONObject jsonObject = JSON.parseObject(resultinfo);
        // getIntValue gives 0 when "code" is absent, which falls into the failure branch.
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            JSONObject resultJson = JSON.parseObject(jsonObject.getString("result"));
            pageNo = resultJson.getInteger("pageNo");
            totalCount = resultJson.getInteger("count");
            List<OldNewsInfo> dataList = JSON.parseArray(resultJson.getString("list"), OldNewsInfo.class);
            // A refresh replaces the whole list with the returned page instead of appending.
            listData.clear();
            listData.addAll(dataList);
            mXrecyclerView.refreshComplete();
            mAdapter.notifyDataSetChanged();
        } else {
            // On a non-200 code the refresh indicator is stopped and the current list is kept.
            mXrecyclerView.refreshComplete();
        }
    }

    @Override
    public void loadMoreDataList(String resultinfo) {
        JSONObject jsonObject = JSON.parseObject(resultinfo);
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            JSONObject resultJson = JSON.parseObject(jsonObject.getString("result"));
            pageNo = resultJson.getInteger("pageNo");
            totalCount = resultJson.getInteger("count");
            List<OldNewsInfo> dataList = JSON.parseArray(resultJson.getString("list"), OldNewsInfo.class);
            listData.addAll(dataList);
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
            // Undoes the increment from onLoadMore, so the next attempt asks for the same page
            // again.
            pageNo--;
            mXrecyclerView.loadMoreComplete();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news_old1;
    }

}
