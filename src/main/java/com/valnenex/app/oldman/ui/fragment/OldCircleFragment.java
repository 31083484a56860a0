/*
 * Runs the circle screen: a header with avatar, rank and message entries above three content pages
 * (focus, recommend, local) held in a pager. initData builds the page list, and initListener then
 * hands it to the adapter, so initData must run first. A tap on a tab header resets all three
 * labels and indicators, highlights the chosen one and switches the pager. While the fragment is
 * started it listens on EventBus: a focus-message event refreshes the focus page if it is showing
 * and otherwise raises a red badge, and a sticky refresh event forces a switch to the focus page.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.event.FocusMsgEvent;
import com.valnenex.app.oldman.model.event.RefreshCircleDataEvent;
import com.valnenex.app.oldman.presenter.OldCircleFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldICircleFragmentView;
import com.valnenex.app.oldman.ui.activity.OldMessageCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldRankListActivity;
import com.valnenex.app.oldman.ui.activity.OldUserCenterActivity;
import com.valnenex.app.oldman.ui.adapter.OldCircleContentPagerAdapter;
import com.valnenex.app.oldman.ui.uikit.NoScrollViewPager;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldCircleFragment extends BaseFragment<OldCircleFragmentPresenter> implements OldICircleFragmentView {
    ImageView ivHeadIcon;
    ImageView ivRank;
    HorizontalScrollView hScroll;
    TextView tvFocus;
    View vIndicatorFocus;
    RelativeLayout rlFocus;
    TextView tvRecommand;
    View vIndicatorRecommand;
    RelativeLayout rlRecommand;
    TextView tvLocal;
    View vIndicatorLocal;
    RelativeLayout rlLocal;
    NoScrollViewPager mVpContent;
    LinearLayout llUserFocus;
    ImageView ivMsgRedPoint;
    RelativeLayout rlMsg;
    RelativeLayout rlRedMsg;
    private OldCircleFocusFragment oldCircleFocusFragment;
    private OldCircleRecommandFragment oldCircleRecommandFragment;
    private OldCircleLocalFragment oldCircleLocalFragment;
    /**
     * Pages in pager index order: 0 focus, 1 recommend, 2 local, matching the setCurrentItem
     * values in onViewClicked.
     */
    private ArrayList<BaseFragment> mCircleContentFragments;
    private OldCircleContentPagerAdapter mOldCircleContentPagerAdapter;

    @Override
    protected OldCircleFragmentPresenter createPresenter() {
        return new OldCircleFragmentPresenter(this);
    }

    @Override
    protected void loadData() {
        // The stored value comes back as Object with "" as default, hence the cast. With no stored
        // photo, the avatar keeps whatever the layout shows.
        String userPhoto = (String) SPUtils.get(getActivity(), "user_photo", "");
        if (!TextUtils.isEmpty(userPhoto)) {
            Glide.with(this).load(userPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
        }

    }

    @Override
    public void initData() {
        //初始化fragment
        oldCircleFocusFragment = new OldCircleFocusFragment();
        oldCircleRecommandFragment = new OldCircleRecommandFragment();
        oldCircleLocalFragment = new OldCircleLocalFragment();
        mCircleContentFragments = new ArrayList<>();
        mCircleContentFragments.add(oldCircleFocusFragment);
        mCircleContentFragments.add(oldCircleRecommandFragment);
        mCircleContentFragments.add(oldCircleLocalFragment);

    }

    @Override
    public void initListener() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        mOldCircleContentPagerAdapter = new OldCircleContentPagerAdapter(mCircleContentFragments, getChildFragmentManager());
        mVpContent.setAdapter(mOldCircleContentPagerAdapter);
        // A limit of 3 with three pages keeps every page within range of the current one, since
        // the furthest distance is 2. The focus fragment therefore stays alive for the refreshData
        // calls below.
        mVpContent.setOffscreenPageLimit(mCircleContentFragments.size());
        // Opens on index 1, the recommend page, without animation.
        mVpContent.setCurrentItem(1,false);
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the binder's unbind once the view is gone.
        ButterKnife.unbind(this);
    }

    //注册EvenBus
    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are missed, except the sticky
        // RefreshCircleDataEvent, which is delivered when this registration happens.
        registerEventBus(this);
    }

    //注销EventBus
    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    public void onViewClicked(View view) {
        // These ids must match the views the binder attached listeners to. The ids that have no
        // listener, such as rl_red_msg, fall to default.
        switch (view.getId()) {
            case R.id.iv_head_icon:
                startActivity(new Intent(getActivity(), OldUserCenterActivity.class));
                break;
            case R.id.iv_rank:
                startActivity(new Intent(getActivity(), OldRankListActivity.class));
                break;
            case R.id.rl_focus:
                // Opening the focus tab hides the new-message badge raised by foucsNewMsg.
                rlRedMsg.setVisibility(View.GONE);
                // resetTextSize is called first so that exactly one label is 18sp and one
                // indicator visible afterwards.
                resetTextSize();
                tvFocus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                vIndicatorFocus.setVisibility(View.VISIBLE);
                // This tab switch animates, unlike the switches in initListener and
                // refreshCircleData, which pass false.
                mVpContent.setCurrentItem(0);
                break;
            case R.id.rl_recommand:

                resetTextSize();
                tvRecommand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                vIndicatorRecommand.setVisibility(View.VISIBLE);
                mVpContent.setCurrentItem(1);
                break;
            case R.id.rl_local:
                resetTextSize();
                tvLocal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                vIndicatorLocal.setVisibility(View.VISIBLE);
                mVpContent.setCurrentItem(2);
                break;
            case R.id.rl_msg:
                startActivity(new Intent(getActivity(), OldMessageCenterActivity.class));
                break;
            default:
                break;
        }
    }

    //还原textview的大小和样式
    private void resetTextSize() {
        // Puts all three tab labels back to 14sp and hides every indicator. Callers then enlarge
        // one label and show its indicator.
        tvFocus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRecommand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLocal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        vIndicatorFocus.setVisibility(View.GONE);
        vIndicatorRecommand.setVisibility(View.GONE);
        vIndicatorLocal.setVisibility(View.GONE);

    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foucsNewMsg(FocusMsgEvent event) {
        Log.e("test","刷新数据");
        // Index 0 is the focus page. If it is showing, it reloads at once; otherwise the badge
        // appears and stays until the focus tab is tapped.
        if (mVpContent.getCurrentItem() == 0) {
            oldCircleFocusFragment.refreshData();
        } else {
            rlRedMsg.setVisibility(View.VISIBLE);
        }
    }

    //切换到关注页并刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshCircleData(RefreshCircleDataEvent event) {
        Log.e("test", "刷新数据");
        // The sticky event is removed here; otherwise it would be delivered again each time
        // onStart registers.
        EventBus.getDefault().removeStickyEvent(event);//移除粘性事件
        resetTextSize();
        tvFocus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        vIndicatorFocus.setVisibility(View.VISIBLE);
        // Jumps to the focus page without animation before refreshing it.
        mVpContent.setCurrentItem(0, false);
        oldCircleFocusFragment.refreshData();
    }

    //更新用户头像
    public void updataUserIcon(String userUrl) {
        // Unlike loadData, there is no empty check here, so the caller decides what URL reaches
        // Glide.
        Glide.with(this).load(userUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
    }

    //更新消息小红点状态
    public void updataMsgState(int count) {
        // Any positive count shows the dot. Zero or a negative count uses INVISIBLE, which hides
        // the dot but keeps its space in the layout.
        if (count > 0) {
            ivMsgRedPoint.setVisibility(View.VISIBLE);
        } else {
            ivMsgRedPoint.setVisibility(View.INVISIBLE);

        }
    }


    @Override
    protected int provideContentViewId() {
        // This layout must contain every id the binder looks up, or bind fails.
        return R.layout.fragment_circle_old;
    }
}
