/*
 * Shows a shop page as a two-column product grid under a list header that holds a banner carousel
 * and two rows of three product slots, with pull-to-refresh and paged loading. initView inflates
 * the header, looks up its views and builds the adapter. loadData then reads the stored user id
 * and token and asks the presenter for banners, a six-item recommendation set and the first list
 * page. Results return through view callbacks: showGoodsList replaces the list, showMoreGoodsList
 * appends a page and showBanners fills the carousel. pageNo and count are the shared paging state,
 * so initView must run before any callback, because the callbacks use the adapter and banner it
 * creates.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.GoodsListInfo;
import com.valnenex.app.oldman.model.entity.MallBannersInfo;
import com.valnenex.app.oldman.presenter.JingxuanFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIJingxuanFragmentView;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldRecommendGoodsListActivity;
import com.valnenex.app.oldman.ui.adapter.MallMultipleRecycleAdapter;
import com.valnenex.app.oldman.ui.widget.headerview.JDHeaderView;
import com.valnenex.app.oldman.ui.widget.headerview.PtrFrameLayout;
import com.valnenex.app.oldman.ui.widget.headerview.PtrHandler;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;

public class JingxuanFragment extends BaseFragment<JingxuanFragmentPresenter> implements OldIJingxuanFragmentView,
        JDHeaderView.RefreshDistanceListener, BaseQuickAdapter.RequestLoadMoreListener, PositionChangedListener {
    /**
     * Assigned by the generated view binder rather than in this class, which is why these two
     * fields are package-private.
     */
    RecyclerView recyclerView;
    JDHeaderView jdHeader;
    private View header1;
    /**
     * Total item count from the last list response; onLoadMoreRequested compares the adapter's
     * size against it to decide whether another page exists.
     */
    private int count;
    private List<GoodsListInfo.ListBean> productList;
    private MallMultipleRecycleAdapter adapter;
    /**
     * Page currently loaded, starting at 1; refresh resets it, load-more raises it before each
     * request and showMoreGoodsList lowers it again when that request returns no data.
     */
    private int pageNo=1;
    private int pageSize=10;
    /**
     * The same code goes to every list request and to the "more" screen of the first header row,
     * so both show the same list.
     */
    private String TYPE="4";
    private String SORT="0";
    /**
     * Read from shared preferences in loadData and reused by refresh and load-more; both stay null
     * until loadData has run.
     */
    private String userId;
    private String token;
    private XBanner banner;
    private LinearLayout llJxMore;
    private View llRqMore;
    private LinearLayout llJx1;
    private LinearLayout llJx2;
    private LinearLayout llJx3;
    private LinearLayout llRq1;
    private LinearLayout llRq2;
    private LinearLayout llRq3;
    private ImageView ivJx1;
    private ImageView ivJx2;
    private ImageView ivJx3;
    private ImageView ivRq1;
    private ImageView ivRq2;
    private ImageView ivRq3;
    private TextView tvJxName1;
    private TextView tvJxPrice1;
    private TextView tvJxName2;
    private TextView tvJxPrice2;
    private TextView tvJxName3;
    private TextView tvJxPrice3;
    private TextView tvRqName1;
    private TextView tvRqPrice1;
    private TextView tvRqName2;
    private TextView tvRqPrice2;
    private TextView tvRqName3;
    private TextView tvRqPrice3;
    private String thirdId;
    private int flag;

    public JingxuanFragment() {
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_jingxuan;
    }

    @Override
    public void initView(View view) {
        initPtrFrame();
        // Two columns laid out vertically.
        GridLayoutManager manager=new GridLayoutManager(recyclerView.getContext(),2,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        // The activity's content view is passed only so the header gets layout params;
        // attachToRoot is false because the adapter attaches it as its header below.
        header1 = LayoutInflater.from (getActivity ()).inflate(R.layout.header_mall_index, (ViewGroup) getActivity ().findViewById (android.R.id.content), false);
        banner = (XBanner) header1.findViewById(R.id.banner);
        llJxMore = header1.findViewById(R.id.ll_jx_more);
        llRqMore = header1.findViewById(R.id.ll_rq_more);
        llJxMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),OldRecommendGoodsListActivity.class);
                intent.putExtra("type",TYPE);
                startActivity(intent);
            }
        });

        llRqMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),OldRecommendGoodsListActivity.class);
                // The second header row passes a fixed code instead of TYPE, so its "more" screen
                // lists a different set from this page's list.
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
        llJx1=header1.findViewById(R.id.ll_jx_1);
        llJx2=header1.findViewById(R.id.ll_jx_2);
        llJx3=header1.findViewById(R.id.ll_jx_3);
        llRq1=header1.findViewById(R.id.ll_rq_1);
        llRq2=header1.findViewById(R.id.ll_rq_2);
        llRq3=header1.findViewById(R.id.ll_rq_3);

        ivJx1=header1.findViewById(R.id.iv_jx_1);
        ivJx2=header1.findViewById(R.id.iv_jx_2);
        ivJx3=header1.findViewById(R.id.iv_jx_3);
        ivRq1=header1.findViewById(R.id.iv_rq_1);
        ivRq2=header1.findViewById(R.id.iv_rq_2);
        ivRq3=header1.findViewById(R.id.iv_rq_3);

        tvJxName1=header1.findViewById(R.id.tv_jx_name_1);
        tvJxName2=header1.findViewById(R.id.tv_jx_name_2);
        tvJxName3=header1.findViewById(R.id.tv_jx_name_3);
        tvRqName1=header1.findViewById(R.id.tv_rq_name_1);
        tvRqName2=header1.findViewById(R.id.tv_rq_name_2);
        tvRqName3=header1.findViewById(R.id.tv_rq_name_3);

        tvJxPrice1=header1.findViewById(R.id.tv_jx_price_1);
        tvJxPrice2=header1.findViewById(R.id.tv_jx_price_2);
        tvJxPrice3=header1.findViewById(R.id.tv_jx_price_3);
        tvRqPrice1=header1.findViewById(R.id.tv_rq_price_1);
        tvRqPrice2=header1.findViewById(R.id.tv_rq_price_2);
        tvRqPrice3=header1.findViewById(R.id.tv_rq_price_3);

        // The header is added and this fragment is registered as the load-more and position
        // listener before the adapter is set on the list.
        adapter = new MallMultipleRecycleAdapter(getActivity());
        adapter.addHeaderView(header1);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("test777","点击位置++++++++++++++++"+position);
                // The clicked item's id is passed as goodsId to the detail screen.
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
        // Missing preferences give empty strings, which are still sent with every request.
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        token = (String) SPUtils.get(getActivity(), "user_token", "");
        // Three separate requests; each reply comes back through its own callback, so none of them
        // waits on the others.
        mPresenter.getBanners(userId, token, "2");
        mPresenter.getRecommandSix(userId,token);
        mPresenter.getMallListData(userId,token,TYPE,pageNo,pageSize,SORT);
    }

    @Override
    protected JingxuanFragmentPresenter createPresenter() {
        return new JingxuanFragmentPresenter(this);
    }

    @Override
    public void showGoodsList(String data) {
        if (!TextUtils.isEmpty(data)) {
            GoodsListInfo goodsListInfo= JSON.parseObject(data,GoodsListInfo.class);
            count=goodsListInfo.getCount();
            productList=goodsListInfo.getList();

            adapter.getData().clear();
            adapter.resetMaxHasLoadPosition();
            adapter.setNewData(productList);
            jdHeader.refreshComplete();
        } else {
            jdHeader.refreshComplete();
        }
    }

    @Override
    public void showJXTJGoodsList(String data) {

    }

    @Override
    public void showJXGoodsList(String data) {

    }

    @Override
    public void showRqGoodsList(String data) {

    }

    @Override
    public void currentPosition(int position) {

    }

    private void initPtrFrame() {
        // Pulling the header calls onRefreshBegin, which starts updateData.
        jdHeader.setOnRefreshDistanceListener(this);
        jdHeader.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                updateData();
            }

        });

    }

    private void updateData() {
        // A zero delay runs the request on a later pass of the main loop, after the refresh
        // callback has returned.
        jdHeader.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the product list is reloaded; banners and recommendations keep what
                // loadData fetched.
                pageNo = 1;
                mPresenter.getMallListData(userId,token,TYPE,pageNo,pageSize,SORT);

            }
        }, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with count 25 and pageSize 10, after pages 1 to 3 the adapter holds 25
                // items, so the next call ends loading here instead of asking for page 4.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd(false);
                } else {
                        // pageNo is raised before the request; if the reply is empty,
                        // showMoreGoodsList lowers it again so a retry asks for the same page.
                        pageNo++;//页码加1
                        mPresenter.loadMoreListData(userId, token, TYPE, pageNo,pageSize, SORT);
                }
            }
        }, 0);

    }

    @Override
    public void showMoreGoodsList(String data) {
        if (!TextUtils.isEmpty(data)) {
            GoodsListInfo goodsListInfo= JSON.parseObject(data,GoodsListInfo.class);
            count=goodsListInfo.getCount();
            productList=goodsListInfo.getList();
            // Items go into the adapter's own list, so afterwards productList holds only the
            // latest page, not the whole list.
            adapter.getData().addAll(productList);
            adapter.loadMoreComplete();
        } else {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showBanners(String data) {
        if (!TextUtils.isEmpty(data)) {
            List<MallBannersInfo> mallBannersInfos = JSON.parseArray(data, MallBannersInfo.class);
            banner.setPageTransformer(Transformer.Default);
            banner.setAutoPlayAble(mallBannersInfos.size() > 1);
            banner.setIsClipChildrenMode(true);
            banner.setBannerData(R.layout.item_banner_child, mallBannersInfos);
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    Intent intent = new Intent(getActivity(), OldGoodsDetailActivity.class);
                    // The click position indexes the same list given to setBannerData, so each
                    // banner opens the detail page of its own product id.
                    intent.putExtra("goodsId", mallBannersInfos.get(position).getProductId());
                    startActivity(intent);
                }
            });
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = (ImageView) view;
                    // The image URL is the API host, a slash and the banner's picture path.
                    GlideUtils.load(getActivity(), com.valnenex.app.oldman.app.OldApiConstant.HOST + "/"+mallBannersInfos.get(position).getPicture(), imageView);
                }
            });
        }
    }

    @Override
    public void onPositionChange(int position) {

    }


}
