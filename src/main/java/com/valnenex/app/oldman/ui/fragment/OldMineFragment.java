/*
 * Shows the current user's profile header and a set of rows that open other screens. initData
 * fills the name, avatar and follower text from values stored through SPUtils and shows either the
 * logged-in or logged-out panel; onResume posts user_id and token as JSON to getUserIntegral and
 * writes the returned points on the main thread. Row clicks arrive in onViewClicked, which starts
 * the matching activity, except the contact row, which asks for CALL_PHONE before offering a call.
 * Public methods let callers update the panels, name, avatar and message dot, and onDestroyView
 * cancels network work before the view fields are cleared.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.api.OldApiRetrofit;
import com.valnenex.app.oldman.api.OldApiService;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.model.entity.UserIntegralInfo;
import com.valnenex.app.oldman.ui.activity.OldAddressListActivity;
import com.valnenex.app.oldman.ui.activity.OldCollectGoodsActivity;
import com.valnenex.app.oldman.ui.activity.OldDayTaskActivity;
import com.valnenex.app.oldman.ui.activity.OldFocusListActivity;
import com.valnenex.app.oldman.ui.activity.OldFollowListActivity;
import com.valnenex.app.oldman.ui.activity.OldGuideCenterActivity1;
import com.valnenex.app.oldman.ui.activity.OldIntegralDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldInviteActivity;
import com.valnenex.app.oldman.ui.activity.OldLoginActivity2;
import com.valnenex.app.oldman.ui.activity.OldMessageCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldMyScoreActivity;
import com.valnenex.app.oldman.ui.activity.OldOrderListActivity;
import com.valnenex.app.oldman.ui.activity.OldSettingActivity;
import com.valnenex.app.oldman.ui.activity.OldUserEquipListActivity;
import com.valnenex.app.oldman.ui.activity.OldUserInfoActivity;
import com.valnenex.app.oldman.ui.activity.OldUserTijianActivity;
import com.valnenex.app.oldman.ui.activity.SancanZongActivity;
import com.valnenex.app.oldman.ui.pop.ContantUsDialog;
import com.valnenex.app.oldman.utils.SPUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 老年人我的
 */

public class OldMineFragment extends BaseFragment {
    /**
     * Package-private, not private, because the view binder in this package assigns them directly;
     * they are null before bind and again after onDestroyView.
     */
    ImageView ivSetting;
    ImageView ivHeadIcon;
    TextView tvUserName;
    TextView tvFollowFocus;
    ImageView ivInvite;
    LinearLayout llIntegral;
    LinearLayout llTask;
    LinearLayout llInvite;
    LinearLayout llMyScore;
    LinearLayout llHealthRecord;
    LinearLayout llMyQuipment;
    LinearLayout llRegistered;
    LinearLayout llMyMedical;
    LinearLayout llMyOrders;
    LinearLayout llMyCollected;
    LinearLayout llMyAddress;
    LinearLayout llUseGuider;
    LinearLayout llContactUs;
    LinearLayout llUserInfo;
    LinearLayout llNoLogin;
    TextView tvIntergral;
    LinearLayout llUserFocus;
    LinearLayout llUserFans;
    ImageView ivMsgRedPoint;
    RelativeLayout rlMsg;
    //登录状态
    private boolean loginStatus;
    /**
     * Created lazily by addSubscription and set back to null in onDestroyView, so a later
     * addSubscription builds a fresh one.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected int provideContentViewId() {
        // The layout must contain every id the view binder looks up, because each of those lookups
        // is required.
        return R.layout.fragment_mine_old;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; the fragment calls the API service itself in onResume.
        return null;
    }


    @Override
    public void initView(View view) {
        KLog.i("initView");
    }

    @Override
    public void initData() {
        // Each read passes an empty string as its default, and the casts to String assume the
        // stored values are strings.
        String userName = (String) SPUtils.get(getActivity(), "user_name", "");
        String userPhoto = (String) SPUtils.get(getActivity(), "user_photo", "");
        String userFollowNum = (String) SPUtils.get(getActivity(), "user_follow_num", "");
        String userLikeNum = (String) SPUtils.get(getActivity(), "user_like_num", "");
        // Example: a stored follow count of "12" and like count of "3" give "粉丝 12 | 关注 3".
        tvFollowFocus.setText("粉丝 " + userFollowNum + " | " + "关注 " + userLikeNum);

        // The panel shown follows login_state; a missing key counts as not logged in.
        loginStatus = (boolean) SPUtils.get(getActivity(), "login_state", false);
        llNoLogin.setVisibility(loginStatus ? View.GONE : View.VISIBLE);
        llUserInfo.setVisibility(loginStatus ? View.VISIBLE : View.GONE);
        tvUserName.setText(userName);
        // Glide.with(this) ties the load to the fragment's lifecycle; CircleCrop makes the avatar
        // round.
        Glide.with(this).load(userPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);

    }

    @Override
    public void initListener() {
        KLog.i("initListener");

    }

    @Override
    public void loadData() {
        KLog.i("loadData");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the points text is refreshed each time the user returns to this
        // fragment from another screen.
        String userId = (String) SPUtils.get(getActivity(), "user_id", "");
        String userToken = (String) SPUtils.get(getActivity(), "user_token", "");
        OldApiService apiService = OldApiRetrofit.getInstance().getApiService();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("token", userToken);
        // Example: user_id "7" and token "abc" produce a body such as
        // {"user_id":"7","token":"abc"}, sent with a JSON content type.
        String value = JSON.toJSONString(map);
        // Each resume adds one more subscription to the same composite; all of them are cancelled
        // together in onDestroyView.
        addSubscription(apiService.getUserIntegral(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), value)), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "onError", e);
            }


            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject obj = JSON.parseObject(s);
                // getIntValue gives 0 when code is missing, so such a reply is ignored like any
                // reply other than 200.
                Integer code = obj.getIntValue("code");
                if (code == 200) {
                    String result = obj.getString("result");
                    // An empty or missing result returns early and leaves the previous points text
                    // on screen.
                    if (TextUtils.isEmpty(result)) return;
                    UserIntegralInfo userIntegralInfo = JSON.parseObject(result, UserIntegralInfo.class);

                    int integral = userIntegralInfo.getIntegral();
                    // Example: a result of {"integral":50} shows "积分：50". This is safe to do here
                    // because addSubscription delivers onNext on the main thread.
                    tvIntergral.setText("积分：" + integral);
                }

            }


        });
    }

    /**
     * Subscribes on an IO thread and delivers to subscriber on the main thread, so callbacks may
     * touch views; the subscription is kept so onDestroyView can cancel it.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Only logs; the visibility callback has no other effect in this fragment.
            Log.e("test", "显示了");
        } else {
            Log.e("test", "隐藏了");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling before ButterKnife.unbind stops a late reply from writing to tvIntergral
        // after the field is cleared; the composite is nulled because an unsubscribed
        // CompositeSubscription immediately cancels anything added to it later.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        // Login state is read fresh from storage on each click rather than taken from loginStatus,
        // so it reflects changes made since initData.
        boolean loginState = (boolean) SPUtils.get(getActivity(), "login_state", false);
        switch (view.getId()) {
            case R.id.iv_invite://邀请
                startActivity(new Intent(getActivity(), OldInviteActivity.class));
                break;
            case R.id.iv_setting://设置
                // Settings opens only when logged in; otherwise the tap does nothing.
                if (loginState) {
                    startActivity(new Intent(getActivity(), OldSettingActivity.class));
                }

                break;
            case R.id.ll_integral://积分
                startActivity(new Intent(getActivity(), OldIntegralDetailActivity.class));

                break;
            case R.id.ll_task://任务
                startActivity(new Intent(getActivity(), OldDayTaskActivity.class));

                break;
            case R.id.ll_invite://邀请
                startActivity(new Intent(getActivity(), OldInviteActivity.class));
                break;
            case R.id.ll_my_score://会员积分
                startActivity(new Intent(getActivity(), OldMyScoreActivity.class));

                break;
            case R.id.ll_health_record://三参总
                startActivity(new Intent(getActivity(), SancanZongActivity.class));
                break;
            case R.id.ll_my_quipment://我的设备
                startActivity(new Intent(getActivity(), OldUserEquipListActivity.class));
                break;
            case R.id.ll_my_medical://我的体检
                startActivity(new Intent(getActivity(), OldUserTijianActivity.class));
                break;
            case R.id.ll_my_orders://我的订单
                startActivity(new Intent(getActivity(), OldOrderListActivity.class));
                break;
            case R.id.ll_my_collected://我的收藏
                startActivity(new Intent(getActivity(), OldCollectGoodsActivity.class));
                break;
            case R.id.ll_my_address://地址管理
                startActivity(new Intent(getActivity(), OldAddressListActivity.class));
                break;
            case R.id.ll_use_guider://使用指南
                startActivity(new Intent(getActivity(), OldGuideCenterActivity1.class));
                break;
            case R.id.ll_contact_us://客服电话
                // The contact row does not navigate directly; it goes through the permission
                // request and the dialog in getPermissions.
                getPermissions();

                break;
            case R.id.ll_user_info://个人信息
                startActivity(new Intent(getActivity(), OldUserInfoActivity.class));

                break;
            case R.id.ll_no_login://未登录
                startActivity(new Intent(getActivity(), OldLoginActivity2.class));

                break;
            case R.id.ll_user_focus://关注
                startActivity(new Intent(getActivity(), OldFocusListActivity.class));
                break;
            case R.id.ll_user_fans://粉丝
                startActivity(new Intent(getActivity(), OldFollowListActivity.class));
                break;
            case R.id.rl_msg://消息
                startActivity(new Intent(getActivity(), OldMessageCenterActivity.class));
                break;
        }
    }

    //呼出拨打电话的框
    public void getPermissions() {
        // RxPermissions emits true only when CALL_PHONE is granted, asking the user if needed;
        // callPhone depends on that grant because it dials directly.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    showDialog(new ContantUsDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only the first dialog item places a call; any other position does
                            // nothing.
                            if (position == 0) {
                                Log.e("test", "打电话");
                                callPhone("055512340000");
                            }
                        }
                    });

                } else {
                    Toast.makeText(getActivity(), "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //直接拨打电话
    public void callPhone(String phone) {
        // This action places the call at once without showing the dialer first, which is why
        // CALL_PHONE has to be granted before this runs.
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    /**
     * Sets the panels directly instead of reading login_state, and reloads name and avatar from
     * storage, so the caller must have saved them before calling.
     */
    public void loginSuccess() {
        llNoLogin.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.VISIBLE);
        String userName = (String) SPUtils.get(getActivity(), "user_name", "");
        String userPhoto = (String) SPUtils.get(getActivity(), "user_photo", "");

        tvUserName.setText(userName);
        // Glide is given the activity here while initData passes the fragment; both apply the same
        // round crop.
        Glide.with(getActivity()).load(userPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
    }

    /**
     * Only swaps the panels; name, avatar and points text keep their old values while hidden.
     */
    public void exitSuccess() {
        llNoLogin.setVisibility(View.VISIBLE);
        llUserInfo.setVisibility(View.GONE);

    }

    public void updataUserInfo(int flag) {
        /**
         * flag  1 更新名字
         */
        switch (flag) {
            // Only flag 1 is handled: it reloads the stored name; any other flag leaves the header
            // unchanged.
            case 1:
                String name = (String) SPUtils.get(getActivity(), "user_name", "");
                tvUserName.setText(name);
                break;
        }
    }

    //修改头像
    public void updataUserIcon(String imgPath) {
        // imgPath goes straight to Glide, so it can be any source Glide loads, such as a file path
        // or URL; the same round crop as initData is applied.
        Glide.with(this).load(imgPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadIcon);
    }

    private ContantUsDialog showDialog(ContantUsDialog.SelectDialogListener listener) {
        ContantUsDialog dialog = new ContantUsDialog(getActivity(), R.style.transparentFrameWindowStyle, listener);
        // A new dialog is built on every call but shown only while the fragment is visible;
        // getPermissions ignores the returned dialog.
        if (isVisible()) {
            dialog.show();
        }
        return dialog;
    }

    public void updataMsgState(int flag) {
        // Any positive flag shows the dot, for example 3; 0 or a negative value hides it with
        // INVISIBLE, which keeps its layout space.
        if (flag > 0) {
            ivMsgRedPoint.setVisibility(View.VISIBLE);
        } else {
            ivMsgRedPoint.setVisibility(View.INVISIBLE);
        }
    }

}
