/*
 * Shows a product home page: a two-column, pull-to-refresh, load-more grid of goods whose header
 * holds a banner carousel and two horizontal recommendation rows. loadData reads the user id and
 * token from preferences and asks the presenter for banners, the recommendation rows and the first
 * page of goods. The presenter answers through the show* callbacks with raw JSON strings, which
 * are parsed with fastjson and pushed into the adapters and banner built in initView. The paging
 * fields pageNo and count are shared by refresh, load-more and these callbacks.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.GoodsListInfo;
import com.valnenex.app.oldman.model.entity.MallBannersInfo;
import com.valnenex.app.oldman.model.entity.RecommendGoodsInfo;
import com.valnenex.app.oldman.presenter.JingxuanFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIJingxuanFragmentView;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldRecommendGoodsListActivity;
import com.valnenex.app.oldman.ui.adapter.MallMultipleRecycleAdapter;
import com.valnenex.app.oldman.ui.adapter.OldMallHeaderJXAdapter;
import com.valnenex.app.oldman.ui.widget.headerview.JDHeaderView;
import com.valnenex.app.oldman.ui.widget.headerview.PtrFrameLayout;
import com.valnenex.app.oldman.ui.widget.headerview.PtrHandler;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：老人精选商品列表页面
 */
public class JingxuanFragment1 extends BaseFragment<JingxuanFragmentPresenter> implements OldIJingxuanFragmentView, JDHeaderView.RefreshDistanceListener, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener {

    /**
     * Package-private so the generated view binder can assign it; null after unbind.
     */
    RecyclerView recyclerView;
    JDHeaderView jdHeader;

    /**
     * Grid adapter for the goods; header1 is added as its header, so the banner and both rows
     * scroll with the list.
     */
    private MallMultipleRecycleAdapter adapter;
    private View header1;
    private XBanner banner;
    private RecyclerView rvJx;
    private RecyclerView rvRq;
    private OldMallHeaderJXAdapter oldMallHeaderJxAdapter;
    private OldMallHeaderJXAdapter oldMallHeaderRqAdapter;
    private View llRqMore;
    private LinearLayout llJxMore;
    private String userId;
    private String token;

    private List<GoodsListInfo.ListBean> productList;
    private List<RecommendGoodsInfo> recommendGoodsList;

    /**
     * Total goods count from the latest response; onLoadMoreRequested compares the loaded item
     * count against it to decide whether paging has ended.
     */
    private int count;
    /**
     * 1-based page index. Pull-to-refresh resets it to 1, and each load-more increments it before
     * requesting; a failed load-more takes it back.
     */
    private int pageNo = 1;
    /**
     * Sent with every list request, so each load-more asks for at most this many items.
     */
    private int pageSize = 10;
    /**
     * TYPE and SORT go unchanged into every list and load-more request.
     */
    private String TYPE = "4";
    private String SORT = "0";
    private int flag;

    private ArrayList<GoodsListInfo.ListBean> jxGoodsListInfos = new ArrayList<>();

    @Override
    protected JingxuanFragmentPresenter createPresenter() {
        return new JingxuanFragmentPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_jingxuan;
    }

    @Override
    public void initView(View view) {
        initPtrFrame();
        // Two columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Inflated with the activity content view as parent so layout params resolve, but not
        // attached (false); the adapter attaches it as a header below.
        header1 = LayoutInflater.from(getActivity()).inflate(R.layout.header_mall_index1, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        banner = header1.findViewById(R.id.banner);

        rvJx = header1.findViewById(R.id.rv_jx);
        oldMallHeaderJxAdapter = new OldMallHeaderJXAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvJx.setLayoutManager(linearLayoutManager);
        rvJx.setAdapter(oldMallHeaderJxAdapter);
        // Both rows share the adapter class and start from the same list; showJXTJGoodsList later
        // gives each row its own data.
        oldMallHeaderJxAdapter.setmList(recommendGoodsList);

        rvRq = header1.findViewById(R.id.rv_rq);
        oldMallHeaderRqAdapter = new OldMallHeaderJXAdapter(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRq.setLayoutManager(linearLayoutManager1);
        rvRq.setAdapter(oldMallHeaderRqAdapter);
        oldMallHeaderRqAdapter.setmList(recommendGoodsList);
        llRqMore = header1.findViewById(R.id.ll_rq_more);
        llJxMore = header1.findViewById(R.id.ll_jx_more);
        llJxMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getActivity(), OldRecommendGoodsListActivity.class);
                // This row's "more" link opens the list screen with type "4"; the other row's link
                // passes "3".
                intent1.putExtra("type","4");
                startActivity(intent1);
            }
        });
        llRqMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getActivity(), OldRecommendGoodsListActivity.class);
                intent1.putExtra("type","3");
                startActivity(intent1);
            }
        });

        adapter = new MallMultipleRecycleAdapter(getActivity());
        // The header is added before the adapter is set on the RecyclerView.
        adapter.addHeaderView(header1);
        // This fragment's onLoadMoreRequested is called when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("test777", "点击位置++++++++++++++++" + position);
                // Each item in the adapter data is cast to GoodsListInfo.ListBean, and its id is
                // passed to the detail screen as "goodsId".
                String id = ((GoodsListInfo.ListBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(getActivity(), OldGoodsDetailActivity.class);
                intent.putExtra("goodsId", id);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Both values default to an empty string when nothing is stored, and are reused by every
        // later request.
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        token = (String) SPUtils.get(getActivity(), "user_token", "");
        // 轮播图数据
        mPresenter.getBanners(userId, token, "2");
        //获取首页中间六个推荐待售商品
        mPresenter.getRecommandSix(userId, token);
        // 获取商品列表数据显示
        mPresenter.getMallListData(userId, token, TYPE, pageNo, pageSize, SORT);
    }

    /**
     * Handles page 1 from initial load or refresh: the adapter data is replaced with this page and
     * count is updated.
     */
    @Override
    public void showGoodsList(String result) {
        if (!TextUtils.isEmpty(result)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(result, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            // Old items are cleared before setNewData so a refresh does not keep earlier pages.
            adapter.getData().clear();
            adapter.resetMaxHasLoadPosition();
            adapter.setNewData(productList);
            jdHeader.refreshComplete();
        } else {
            // A failed page ends the pull-to-refresh animation too.
            jdHeader.refreshComplete();
        }
    }

    /**
     * 初始化刷新
     */
    private void initPtrFrame() {
        jdHeader.setOnRefreshDistanceListener(this);
        jdHeader.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull gesture reloads from page 1 through updateData.
                updateData();
            }

        });
    }

    private void updateData() {
        // A zero delay still posts to the view's message queue, so the request is issued after
        // this callback returns.
        jdHeader.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset so showGoodsList's page replaces the list and later load-mores continue
                // from page 2.
                pageNo = 1;
                mPresenter.getMallListData(userId, token, TYPE, pageNo, pageSize, SORT);
            }
        }, 0);
    }


    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With count 23 and pageSize 10, three loads give 10, 20 and 23 items; the next
                // request sees 23 >= 23 and ends paging without a request.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                    // The page number is advanced before the request; showMoreGoodsList steps it
                    // back if that page fails.
                    pageNo++;
                    mPresenter.loadMoreListData(userId, token, TYPE, pageNo, pageSize, SORT);
                }
            }
        }, 0);
    }

    @Override
    public void showMoreGoodsList(String result) {
        if (!TextUtils.isEmpty(result)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(result, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            // The new page is appended to the existing items rather than replacing them.
            adapter.getData().addAll(productList);
            adapter.loadMoreComplete();
        } else {
            // With pageNo at 3 after a failure, it returns to 2, so the next load-more asks for
            // page 3 again.
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * 显示轮播图数据
     *
     * @param result
     */
    @Override
    public void showBanners(final String result) {
        if (!TextUtils.isEmpty(result)) {
            final List<MallBannersInfo> mallBannersInfos = JSON.parseArray(result, MallBannersInfo.class);
            banner.setPageTransformer(Transformer.Alpha);
            // Autoplay is enabled only when there are at least two slides.
            banner.setAutoPlayAble(mallBannersInfos.size() > 1);
            banner.setIsClipChildrenMode(true);
            banner.setBannerData(R.layout.item_banner_child, mallBannersInfos);
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    Intent intent = new Intent(getActivity(), OldGoodsDetailActivity.class);
                    // The click position indexes the same list that was given to setBannerData,
                    // and the entry's product id opens the detail screen.
                    intent.putExtra("goodsId", mallBannersInfos.get(position).getProductId());
                    startActivity(intent);
                }
            });
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    ImageView ivBanner = relativeLayout.findViewById(R.id.ivBanner);

                    // Each slide's image URL is the API host, a slash, then the entry's picture
                    // path.
                    GlideUtils.load(getActivity(), com.valnenex.app.oldman.app.OldApiConstant.HOST + "/" + mallBannersInfos.get(position).getPicture(), ivBanner);
                }
            });
        }
    }

    @Override
    public void showJXGoodsList(String result) {
        if (!TextUtils.isEmpty(result)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(result, GoodsListInfo.class);
            // Both this method and showRqGoodsList overwrite count and productList, which the
            // load-more check also reads.
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            oldMallHeaderJxAdapter.setmList(recommendGoodsList);
        }
    }

    @Override
    public void showRqGoodsList(String result) {
        if (!TextUtils.isEmpty(result)) {
            GoodsListInfo goodsListInfo = JSON.parseObject(result, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();
            oldMallHeaderRqAdapter.setmList(recommendGoodsList);
        }
    }

    /**
     * Expects an object with two JSON-array strings: dispalyGoods fills the first header row and
     * displayRecommend the second, so recommendGoodsList ends up holding the last list parsed.
     */
    @Override
    public void showJXTJGoodsList(String result) {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                // Both keys are read before either row is set, so a missing key throws
                // JSONException and neither row changes.
                String dispalyGoods = jsonObject.getString("dispalyGoods");
                String displayRecommend = jsonObject.getString("displayRecommend");
                if (!TextUtils.isEmpty(dispalyGoods)) {
                    recommendGoodsList = JSON.parseArray(dispalyGoods, RecommendGoodsInfo.class);
                    oldMallHeaderJxAdapter.setmList(recommendGoodsList);
                }
                if (!TextUtils.isEmpty(displayRecommend)) {
                    recommendGoodsList = JSON.parseArray(displayRecommend, RecommendGoodsInfo.class);
                    oldMallHeaderRqAdapter.setmList(recommendGoodsList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Required by PositionChangedListener; position changes are not used here.
     */
    @Override
    public void onPositionChange(int i) {

    }

    @Override
    public void currentPosition(int position) {

    }
}
