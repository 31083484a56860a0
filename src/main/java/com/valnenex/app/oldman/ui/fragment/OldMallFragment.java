/*
 * Builds the mall screen: a horizontal strip of category tabs from the presenter, with the chosen
 * tab's child fragment shown in fl_container. initView estimates the strip width, and initData
 * reads the user id and token and requests the tabs. showMallTabs then adds a fixed first tab and
 * inflates one tab view per entry. A tap calls selectChildView, which styles the tabs and scrolls
 * the strip. It then calls initFragment, which recolors the header via setTabColor and swaps in
 * the child fragment.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.MallTabsInfo;
import com.valnenex.app.oldman.presenter.OldMallFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMallFragmentView;
import com.valnenex.app.oldman.ui.activity.OldGoodsAllClassfyActivity;
import com.valnenex.app.oldman.ui.activity.OldSearchActivity;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.List;

public class OldMallFragment extends BaseFragment<OldMallFragmentPresenter> implements OldIMallFragmentView {

    LinearLayout llTabsContainer;
    HorizontalScrollView hsvTab;
    FrameLayout flContainer;
    LinearLayout llGoodsClassfy;
    LinearLayout llMallBg;
    LinearLayout llSearch;
    ImageView ivClassfyShawo;
    ImageView ivClassfy;
    TextView tvClassfy;
    private String userId;
    private String token;
    private List<MallTabsInfo> mallTabsInfos;
    private String JI_XUAN = "jing_xuan";
    private int screenWidth;
    private int hsvWidth;
    private int measuredWidth;

    @Override
    protected OldMallFragmentPresenter createPresenter() {
        return new OldMallFragmentPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The strip width is estimated as screen width minus 120 pixels rather than measured.
        // selectChildView centres tabs using this value.
        hsvWidth = screenWidth - 120;
    }

    @Override
    public void initData() {
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        token = (String) SPUtils.get(getActivity(), "user_token", "");
        mPresenter.getMallTabs(userId, token);
    }

    @Override
    public void showMallTabs(String resultinfo) {
        Log.e("test200", resultinfo);
        if (!TextUtils.isEmpty(resultinfo)) {
            mallTabsInfos = JSON.parseArray(resultinfo, MallTabsInfo.class);
            // Nothing is built for a null or empty list. Otherwise a local tab named "精选" with a
            // fixed third id goes in at index 0, so server tab i ends up at position i + 1.
            if (mallTabsInfos != null && mallTabsInfos.size() > 0) {
                MallTabsInfo mallTabsInfo = new MallTabsInfo();
                mallTabsInfo.setThirdName("精选");
                MallTabsInfo mallTabsInfo2 = mallTabsInfos.get(mallTabsInfos.size() - 1);
                mallTabsInfo.setThirdId(13661);
                mallTabsInfos.add(0, mallTabsInfo);
                // Each tab's listener captures its own index through a final copy, because an
                // anonymous class cannot capture the changing loop variable.
                for (int i = 0; i < mallTabsInfos.size(); i++) {
                    MallTabsInfo tabsInfo = mallTabsInfos.get(i);
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View tabView = inflater.inflate(R.layout.item_mall_tab, null);
                    TextView tvTab = tabView.findViewById(R.id.tv_tab);
                    tvTab.setText(tabsInfo.getThirdName());
                    final int finalI = i;
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectChildView(finalI);
                        }
                    });
                    // Tabs are appended in list order, so a child's index in llTabsContainer
                    // matches its index in mallTabsInfos. selectChildView and initFragment rely on
                    // that match.
                    llTabsContainer.addView(tabView);
                }
                // Opens the locally added first tab by default.
                selectChildView(0);
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Position 0 always shows JingxuanFragment1. Any other position gets a new OldMallListFragment
     * whose "thirdId" argument is that tab's id as a string. Each call builds a fresh fragment and
     * replaces whatever fl_container holds, tagged with the position, even when the same tab is
     * tapped again.
     */
    private void initFragment(int position) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        int thirdId = mallTabsInfos.get(position).getThirdId();
        // This runs after selectChildView's styling loop, so its tab text colors replace the ones
        // chosen there.
        setTabColor(position);
        if (position == 0) {
            transaction.replace(R.id.fl_container, new JingxuanFragment1(), position + "");
        } else {
            OldMallListFragment mallListFragment = new OldMallListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("thirdId", "" + thirdId);
            mallListFragment.setArguments(bundle);
            transaction.replace(R.id.fl_container, mallListFragment, position + "");
        }
        transaction.commit();
    }

    private void selectChildView(int position) {
        // The selected tab gets 16sp text and a visible underline. The others get 14sp text and an
        // invisible underline that still keeps its space, and the first tab hides its left
        // divider. Only size and underline visibility survive from this loop, because setTabColor
        // resets the text colors right after.
        int childCount = llTabsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = llTabsContainer.getChildAt(i);
            final TextView tvTab = view.findViewById(R.id.tv_tab);
            View vLine = view.findViewById(R.id.v_under_line);
            View vLeft = view.findViewById(R.id.v_left);
            View vRight = view.findViewById(R.id.v_right);
            if (i == 0) {
                vLeft.setVisibility(View.GONE);
                vRight.setVisibility(View.VISIBLE);
            } else {
                vLeft.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.VISIBLE);
            }
            if (i == position) {
                tvTab.setTextSize(16.0F);
                tvTab.setTextColor(getResources().getColor(R.color.blue));
                vLine.setVisibility(View.VISIBLE);
            } else {
                tvTab.setTextSize(14.0F);
                tvTab.setTextColor(getResources().getColor(R.color.white));
                vLine.setVisibility(View.INVISIBLE);
            }
        }
        View view = llTabsContainer.getChildAt(position);
        // Centres the tab in the strip. For example, left 500, width 100 and hsvWidth 600 give
        // 500 + 50 - 300 = 250. On the first call the new tabs may not be laid out yet, so left
        // and width can be 0.
        int scrollX = view.getLeft() + view.getMeasuredWidth() / 2 - hsvWidth / 2;
        // smoothScrollTo clamps to the scrollable range, so a negative value for tabs near the
        // start simply scrolls to 0.
        hsvTab.smoothScrollTo(scrollX, 0);
        initFragment(position);
    }


    @Override
    public void loadData() {

    }

    /**
     * Tab 0 gets a colored header with white icon, label, tab text and underlines. Every other tab
     * gets a white header with dark tab text and underlines. Both branches use the same search
     * background.
     */
    private void setTabColor(int position) {
        int childCount = llTabsContainer.getChildCount();
        if (position == 0) {
            llMallBg.setBackgroundColor(getResources().getColor(R.color.color_A384FF));
            llSearch.setBackgroundResource(R.drawable.shape_rectangle_search_bg);
            ivClassfy.setImageResource(R.mipmap.icon_classfy);
            tvClassfy.setTextColor(getResources().getColor(R.color.white));
            for (int i = 0; i < childCount; i++) {
                View view = llTabsContainer.getChildAt(i);
                final TextView tvTab = view.findViewById(R.id.tv_tab);
                View vLine = view.findViewById(R.id.v_under_line);
                tvTab.setTextColor(getResources().getColor(R.color.white));
                vLine.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {
            llMallBg.setBackgroundColor(getResources().getColor(R.color.white));
            llSearch.setBackgroundResource(R.drawable.shape_rectangle_search_bg);
            ivClassfy.setImageResource(R.mipmap.icon_classfy1);
            tvClassfy.setTextColor(getResources().getColor(R.color.black));
            for (int i = 0; i < childCount; i++) {
                View view = llTabsContainer.getChildAt(i);
                final TextView tvTab = view.findViewById(R.id.tv_tab);
                View vLine = view.findViewById(R.id.v_under_line);
                tvTab.setTextColor(getResources().getColor(R.color.color_393d46));
                vLine.setBackgroundColor(getResources().getColor(R.color.color_393d46));
            }
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mall_old1;
    }

    /**
     * Handles clicks from the two views the binder wires up; any other id does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_goods_classfy:
                startActivity(new Intent(getActivity(), OldGoodsAllClassfyActivity.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), OldSearchActivity.class));
                break;
        }
    }
}
