/*
 * Shows the current user's profile header above a four-page ViewPager with a matching row of tabs.
 * The header shows the name, avatar and follow and fan counts read from SPUtils, and the pages are
 * the data, circle, photos and videos fragments. initData builds the fragment list and
 * initListener passes it to the adapter, so initData has to run first. The tab highlight is kept
 * in step from both sides: tapping a tab header calls setTapStatus and then setCurrentItem, and
 * swiping reaches setTapStatus through onPageSelected. Back finishes the screen, and the edit,
 * focus and fans entries open other activities.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.presenter.OldUserCenterPresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserCenterView;
import com.valnenex.app.oldman.ui.adapter.OldUserCenterTabAdapter;
import com.valnenex.app.oldman.ui.fragment.OldUserCenterCircleFragment;
import com.valnenex.app.oldman.ui.fragment.OldUserCenterDataFragment;
import com.valnenex.app.oldman.ui.fragment.OldUserCenterPhotosFragment;
import com.valnenex.app.oldman.ui.fragment.OldUserCenterVideosFragment;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description c-个人中心页面
 */
public class OldUserCenterActivity extends BaseActivity<OldUserCenterPresenter> implements OldIUserCenterView {
    /**
     * Filled in by the view binder; each stays null until bind runs and again after unbind.
     */
    ImageView ivBack;
    ImageView ivHeadIcon;
    TextView tvData;
    View indicatorData;
    RelativeLayout rlUserData;
    TextView tvCircle;
    View indicatorCircle;
    RelativeLayout rlUserCircle;
    TextView tvPhotos;
    View indicatorPhotos;
    RelativeLayout rlUserPhotos;
    TextView tvVideos;
    View indicatorVideos;
    RelativeLayout rlUserVideos;
    ViewPager mVpContent;
    TextView tvUserName;
    TextView tvToEditData;
    TextView tvFocus;
    TextView tvFans;

    //下方Fragment集合
    private List<BaseFragment> mUserCenterFragments;
    /**
     * Created in initListener from the fragment list; page index n maps to
     * mUserCenterFragments.get(n).
     */
    private OldUserCenterTabAdapter mTabAdapter;

    @Override
    protected OldUserCenterPresenter createPresenter() {
        // The presenter is given this activity as its OldIUserCenterView callback target.
        return new OldUserCenterPresenter(this);
    }

    @Override
    public void initData() {
        //设置个人基本数据
        String headPhoto = (String) SPUtils.get(this, "user_photo", "");
        // Each value is read with an empty-string default and cast to String, so the stored values
        // must be strings.
        String name = (String) SPUtils.get(this, "user_name", "");
        String followNum = (String) SPUtils.get(this, "user_follow_num", "");
        String fansNum = (String) SPUtils.get(this, "user_like_num", "");
        tvUserName.setText(name);
        tvFocus.setText("关注 " + fansNum);
        tvFans.setText("粉丝 " + followNum);
        // Glide loads the stored avatar into ivHeadIcon and crops it to a circle.
        Glide.with(this).load(headPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
        //初始化各Fragment
        mUserCenterFragments = new ArrayList<>();
        // The order of insertion fixes the page indices 0 to 3 that setTapStatus and the tab cases
        // in onViewClicked use.
        mUserCenterFragments.add(new OldUserCenterDataFragment());
        mUserCenterFragments.add(new OldUserCenterCircleFragment());
        mUserCenterFragments.add(new OldUserCenterPhotosFragment());
        mUserCenterFragments.add(new OldUserCenterVideosFragment());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_center_old;
    }

    @Override
    public void initListener() {
        // Depends on mUserCenterFragments having been built in initData; the adapter gets the
        // activity's support fragment manager.
        mTabAdapter = new OldUserCenterTabAdapter(mUserCenterFragments, getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        // With four pages the limit is 4, which exceeds the three pages that can lie on either
        // side of the current one, so no page is destroyed when the user moves away from it.
        mVpContent.setOffscreenPageLimit(mUserCenterFragments.size());
        // Only onPageSelected does work; the scroll callbacks are left empty.
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls that change the page, keeping the
                // tab header in line with the visible page.
                setTapStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Shared click handler for every view wired in the binder; it dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_data:
                // Calling setTapStatus explicitly matters when the tapped tab is already current:
                // setCurrentItem to the same index does not fire onPageSelected, so without this
                // call the styles would not be reapplied.
                setTapStatus(0);
                mVpContent.setCurrentItem(0);
                break;
            case R.id.rl_user_circle:
                setTapStatus(1);
                mVpContent.setCurrentItem(1);
                break;
            case R.id.rl_user_photos:
                setTapStatus(2);
                mVpContent.setCurrentItem(2);
                break;
            case R.id.rl_user_videos:
                setTapStatus(3);
                mVpContent.setCurrentItem(3);
                break;
            case R.id.tv_to_edit_data:
                //打开编辑个人资料页面
                startActivity(new Intent(OldUserCenterActivity.this, OldUserInfoActivity.class));
                break;
            case R.id.tv_focus:
                // The focus and fans entries each open their own list screen; this activity stays
                // on the back stack.
                startActivity(new Intent(OldUserCenterActivity.this, OldFocusListActivity.class));
                break;
            case R.id.tv_fans:
                startActivity(new Intent(OldUserCenterActivity.this, OldFollowListActivity.class));
                break;
        }
    }

    @Override
    public void onError() {

    }

    /**
     * 设置二级界面TAb状态
     *
     * @param index
     */
    private void setTapStatus(int index) {
        // Every tab is first reset to the unselected colour with its indicator hidden, and then
        // only the chosen one is highlighted. For example, index 2 leaves only tvPhotos coloured
        // and indicatorPhotos visible, while an index outside 0 to 3 leaves all four unselected.
        tvData.setTextColor(getResources().getColor(R.color.color_393d46));
        tvCircle.setTextColor(getResources().getColor(R.color.color_393d46));
        tvPhotos.setTextColor(getResources().getColor(R.color.color_393d46));
        tvVideos.setTextColor(getResources().getColor(R.color.color_393d46));

        indicatorData.setVisibility(View.GONE);
        indicatorCircle.setVisibility(View.GONE);
        indicatorPhotos.setVisibility(View.GONE);
        indicatorVideos.setVisibility(View.GONE);

        // The cases match the page order set up in initData.
        switch (index) {
            case 0:
                tvData.setTextColor(getResources().getColor(R.color.color_a485ff));
                indicatorData.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCircle.setTextColor(getResources().getColor(R.color.color_a485ff));
                indicatorCircle.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPhotos.setTextColor(getResources().getColor(R.color.color_a485ff));
                indicatorPhotos.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvVideos.setTextColor(getResources().getColor(R.color.color_a485ff));
                indicatorVideos.setVisibility(View.VISIBLE);
                break;
        }
    }
}
