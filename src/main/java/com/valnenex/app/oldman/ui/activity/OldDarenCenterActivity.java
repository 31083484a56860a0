/*
 * Shows another user's profile: the header with name, follow and fan counts and avatar, and four
 * pages (data, circle, photos, videos) in a ViewPager. initData reads the viewed id from the
 * intent and the login id and token from SPUtils, asks the presenter for the profile, and builds
 * the four fragments with one shared arguments bundle. initListener then puts those fragments in
 * the pager, so it needs initData to have run first. The presenter's results come back through
 * showDarenInfo and foucsSuccess. Tab taps and page swipes both go through setTapStatus so that
 * one header is highlighted.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.UserDataInfo;
import com.valnenex.app.oldman.model.event.DarenFocusSuccessEvent;
import com.valnenex.app.oldman.presenter.OldDarenCenterPresenter;
import com.valnenex.app.oldman.presenter.view.OldIDarenCenterView;
import com.valnenex.app.oldman.ui.adapter.OldDarenCenterTabAdapter;
import com.valnenex.app.oldman.ui.fragment.OldDarenCenterCircleFragment;
import com.valnenex.app.oldman.ui.fragment.OldDarenCenterDataFragment;
import com.valnenex.app.oldman.ui.fragment.OldDarenCenterPhotosFragment;
import com.valnenex.app.oldman.ui.fragment.OldDarenCenterVideosFragment;
import com.valnenex.app.oldman.ui.pop.InputTextMsgDialog;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view: the presenter created in createPresenter calls showDarenInfo and
 * foucsSuccess back on this activity.
 */
public class OldDarenCenterActivity extends BaseActivity<OldDarenCenterPresenter> implements OldIDarenCenterView {

    @Override
    protected OldDarenCenterPresenter createPresenter() {
        return new OldDarenCenterPresenter(this);
    }

    @Override
    public void initListener() {
        // Reads mDarenCenterFragments, which is only filled in initData, so this would fail on a
        // null list if initData had not run yet.
        mTabAdapter = new OldDarenCenterTabAdapter(mDarenCenterFragments, getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        // With a limit equal to the page count (4), every fragment stays alive, so switching tabs
        // does not reload a page.
        mVpContent.setOffscreenPageLimit(mDarenCenterFragments.size());//设置缓存数量

        //ViewPager监听事件
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step when the user swipes instead of tapping a tab.
                setTapStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Resets all four headers to color_393d46 and hides every indicator, then highlights only the
     * header at position with color_a485ff and shows its underline. Positions 0 to 3 match the
     * order fragments are added in initData. Any other value leaves every tab unhighlighted.
     */
    private void setTapStatus(int position){
        tvData.setTextColor(getResources().getColor(R.color.color_393d46));
        tvCircle.setTextColor(getResources().getColor(R.color.color_393d46));
        tvPhotos.setTextColor(getResources().getColor(R.color.color_393d46));
        tvVideos.setTextColor(getResources().getColor(R.color.color_393d46));

        indicatorData.setVisibility(View.GONE);
        indicatorCircle.setVisibility(View.GONE);
        indicatorPhotos.setVisibility(View.GONE);
        indicatorVideos.setVisibility(View.GONE);

        switch (position){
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
            default:
                break;
        }
    }

    private OldDarenCenterTabAdapter mTabAdapter;
    private List<BaseFragment> mDarenCenterFragments;

    @Override
    public void initView() {

    }

    /**
     * The viewed user's id from the "id" intent extra, used for the profile request, the follow
     * request, the fragments and the message board.
     */
    private String id;
    private String userToken;
    private String userId;

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // Both values default to "" when nothing is stored, so the requests still go out with
        // empty credentials.
        userId = (String) SPUtils.get(this,"user_id","");
        userToken = (String) SPUtils.get(this,"user_token","");

        // Fires the profile request, and the answer arrives through showDarenInfo.
        mPresenter.getDarenDataInfo(id,userId,userToken);

        mDarenCenterFragments = new ArrayList<>();
        // One Bundle instance is given to all four fragments, so each reads the same id, userId
        // and userToken.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("userId", userId);
        bundle.putString("userToken", userToken);

        OldDarenCenterDataFragment fragmentData = new OldDarenCenterDataFragment();
        OldDarenCenterCircleFragment fragmentCircle = new OldDarenCenterCircleFragment();
        OldDarenCenterPhotosFragment fragmentPhotos = new OldDarenCenterPhotosFragment();
        OldDarenCenterVideosFragment fragmentVideos = new OldDarenCenterVideosFragment();
        fragmentData.setArguments(bundle);
        fragmentCircle.setArguments(bundle);
        fragmentPhotos.setArguments(bundle);
        fragmentVideos.setArguments(bundle);
        // The add order fixes the page index: data 0, circle 1, photos 2, videos 3. setTapStatus
        // and onViewClicked depend on these indices.
        mDarenCenterFragments.add(fragmentData);
        mDarenCenterFragments.add(fragmentCircle);
        mDarenCenterFragments.add(fragmentPhotos);
        mDarenCenterFragments.add(fragmentVideos);
    }

    @Override
    public void showDarenInfo(String info) {
        Log.e("test",info+"++++++获取达人信息+++++++++");
            // Parses the raw JSON string from the presenter into UserDataInfo before filling the
            // header.
            UserDataInfo  darenInfo = JSON.parseObject(info, UserDataInfo.class);
            tvUserName.setText(darenInfo.getName());
            // For follow counts 12 and fans 30, this shows "关注 12  |  粉丝 30", with two spaces on
            // each side of the bar.
            tvFocusAndFans.setText("关注 "+darenInfo.getFollowNumByMe()+"  |  粉丝 "+darenInfo.getFollowNum());

            String photo = darenInfo.getPhoto();
            // An empty photo shows the bundled default head. A value containing "http:" or "https:"
            // is loaded as a full URL; anything else is treated as a path under the server root and
            // prefixed.
            if(TextUtils.isEmpty(photo)){
                Glide.with(this).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
            }else if(photo.contains("http:") || photo.contains("https:")){
                Glide.with(this).load(photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
            }else{
                // For a photo of "upload/a.jpg" this loads HOST + "/oldman/upload/a.jpg". The
                // contains checks above match the scheme anywhere in the string, not only at its
                // start.
                Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
            }
            // An isfollow of "0" shows the follow button. Any other value counts as already
            // followed and shows send-message instead, the same state foucsSuccess sets.
            if(darenInfo.getIsfollow().equals("0")){
                tvFoucs.setVisibility(View.VISIBLE);
                tvSendMsg.setVisibility(View.GONE);
            }else{
                tvFoucs.setVisibility(View.GONE);
                tvSendMsg.setVisibility(View.VISIBLE);
            }


    }

    @Override
    public void foucsSuccess(String data) {
        // Only a response with code 200 changes anything. Any other code leaves the follow button
        // showing so the user can try again.
        JSONObject jsonObject = JSON.parseObject(data);
        int code = jsonObject.getIntValue("code");
        if(code == 200){
            tvFoucs.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.VISIBLE);

            // Tells other EventBus subscribers that a follow succeeded, so screens showing this
            // relationship can refresh.
            EventBus.getDefault().post(new DarenFocusSuccessEvent());
        }
    }

    /**
     * 输入聊天消息文字
     */
    private InputTextMsgDialog inputTextMsgDialog;

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_daren_center_old;
    }


    //点击事件处理
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_msg:
                Intent intent = new Intent(this, OldMessageBoardActivity.class);
                intent.putExtra("id",id);
                // Opens the message board for the viewed user by passing the same id on as the
                // "id" extra.
                startActivity(intent);
                break;
            case R.id.tv_foucs:
                // Sends the follow request, and the result comes back through foucsSuccess.
                mPresenter.foucsDaren(id,userId,userToken);
                break;
            case R.id.rl_user_data:
                // setTapStatus is called directly because setCurrentItem raises onPageSelected
                // only when the page actually changes. Tapping the tab that is already shown would
                // otherwise not refresh the header.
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
            default:
                break;
        }
    }

    /**
     * Package-visible so the view binder can assign them. They are null before bind and after
     * unbind.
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

    TextView tvSendMsg;
    TextView tvUserName;
    TextView tvFocusAndFans;
    TextView tvFoucs;
}
