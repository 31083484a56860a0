/*
 * Fills the home screen with the user's profile, weather, a daily calendar card, three article
 * teasers, two horizontal goods lists and today's health readings, and gates all navigation behind
 * a membership purchase. initData must run before loadData: it reads the VIP flag that loadData
 * compares and it builds the adapters that later responses fill. loadData sends requests through
 * OldHomeFragmentPresenter, and the OldIHomeFragmentView show... callbacks parse the returned JSON
 * strings with fastjson and write to the bound views. Weather is requested from setCityData, and
 * the public updata... methods and EventBus subscribers let other code push login, message, step
 * and payment updates. Every click reaches onViewClicked, which shows the payment popup instead of
 * navigating while noVip is set. Payment goes through the WeChat or Alipay SDK, and a success
 * re-fetches the user info so the stored VIP flag can change.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.OnSancanClickListener;
import com.valnenex.app.oldman.model.entity.GoodsListInfo;
import com.valnenex.app.oldman.model.entity.LunarInfo;
import com.valnenex.app.oldman.model.entity.OldHomeNewsInfo;
import com.valnenex.app.oldman.model.entity.OldLuckyInfo;
import com.valnenex.app.oldman.model.entity.PedometerDataInfo;
import com.valnenex.app.oldman.model.entity.RecommendGoodsInfo;
import com.valnenex.app.oldman.model.entity.TodayDataInfo;
import com.valnenex.app.oldman.model.entity.UserDataInfo;
import com.valnenex.app.oldman.model.entity.WeatherInfo;
import com.valnenex.app.oldman.model.event.OldWxPaySuccessEvent2;
import com.valnenex.app.oldman.model.event.StepNumEvent;
import com.valnenex.app.oldman.presenter.OldHomeFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIHomeFragmentView;
import com.valnenex.app.oldman.ui.activity.OldCalendarDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldDayTaskActivity;
import com.valnenex.app.oldman.ui.activity.OldHealthWebActivity;
import com.valnenex.app.oldman.ui.activity.OldIndexSearchActivity;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldMessageCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldNewsListActivity1;
import com.valnenex.app.oldman.ui.activity.OldRecommendGoodsListActivity;
import com.valnenex.app.oldman.ui.activity.OldShareCalendarActivity;
import com.valnenex.app.oldman.ui.activity.OldUserCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldWeatherDetailActivity;
import com.valnenex.app.oldman.ui.adapter.OldIndexJXAdapter;
import com.valnenex.app.oldman.ui.lucky.OldLuckyActivity;
import com.valnenex.app.oldman.ui.pop.OpenVipPop;
import com.valnenex.app.oldman.ui.pop.SanCanPop;
import com.valnenex.app.oldman.ui.pop.SharePop;
import com.valnenex.app.oldman.utils.PayResult;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.ScreenUtil;
import com.valnenex.app.oldman.utils.TakePhotoCompat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class OldHomeFragment extends BaseFragment<OldHomeFragmentPresenter> implements OldIHomeFragmentView {

    /**
     * Bound views; they are assigned by OldHomeFragment$$ViewBinder and are null again after
     * onDestroyView.
     */
    LinearLayout llNews;
    ImageView ivIndexHeadIcon;
    TextView tvUserName;
    LinearLayout llUseName;
    TextView tvNoLogin;
    LinearLayout llToUserCenter;
    TextView tvTemperatureWeather;
    ImageView ivWeatherIcon;
    TextView tvAir;
    ImageView ivVipIcon;
    TextView tvData;
    TextView tvNewsTitle;
    TextView tvCircleTitle;
    LinearLayout llCircle;
    TextView tvHealthTitle;
    LinearLayout llStepsNum;
    ImageView ivShare;
    TextView tvShare;
    RelativeLayout rlShareContent;
    LinearLayout llToWeatherDetail;
    TextView tvNewsSeeNum;
    ImageView ivNewPic;
    TextView tvCircleSeeNum;
    ImageView ivCirclePic;
    TextView tvHealthSeeNum;
    ImageView ivHealthPic;
    LinearLayout llHealth;
    TextView tvSolarTerms;
    TextView tvLunarCalendar;
    TextView tvAvoid;
    TextView tvSuit;
    TextView tvDress;
    TextView tvStepNum;
    TextView tvLuckyActive;
    ImageView ivLunckyActive;
    ImageView ivDayTask;
    RelativeLayout rlToMall0;
    RelativeLayout rlToMall1;
    LinearLayout llBaidu;
    ImageView rivPicLunar;
    LinearLayout llUploadSancan;
    LinearLayout llSancan;
    TextView tvXueya;
    TextView tvXinlv;
    ImageView ivMsgRedPoint;
    RecyclerView rvJx;
    RecyclerView rvRq;
    LinearLayout llSportSteps;
    LinearLayout llXueya;
    LinearLayout llXinlv;
    LinearLayout llSleep;
    /**
     * The host activity, cast in initData. Clicks and callbacks use it to switch tabs, start
     * upLoadSancan and refresh, so the fragment only works inside OldMainActivity.
     */
    private OldMainActivity mActivity;
    /**
     * VIP flag string from preferences. It is read in initData and compared with "0" in loadData,
     * where "0" marks a non-member.
     */
    private String isVip;
    private String token;
    private String uid;
    /**
     * Status passed to SanCanPop. It stays 0 until a today-data entry for that branch carries
     * numeric content.
     */
    private int sanCanStaus = 0;
    /**
     * Created in loadData for non-members and reused by onViewClicked, which builds one itself
     * only if loadData did not.
     */
    private OpenVipPop openVipPop;
    private SanCanPop sanCanPop;
    /**
     * When true, onViewClicked shows the membership popup and ignores which view was tapped. Only
     * loadData assigns it.
     */
    private boolean noVip;
    private String dateStr1;
    /**
     * Raw result JSON of the last successful lunar response, forwarded unchanged to the share and
     * detail screens. It stays null until showDateInfo sees code 200, and until then those clicks
     * do nothing.
     */
    private String dateInfo;
    /**
     * Raw result JSON of the last successful weather response, passed to the weather detail
     * screen; the weather row's click needs it non-empty.
     */
    private String weatherInfo;
    private SharePop sharePop;
    private TakePhotoCompat takePhotoCompat;
    private boolean loginStatus;
    /**
     * Id of the today-data entry that is passed to upLoadSancan; it stays null until
     * updataTodayData sets it.
     */
    private String sancanId;

    private List<GoodsListInfo.ListBean> productList;

    private int count;
    private int pageNo = 1,pageSize = 10;
    private String SORT = "0";

    /**
     * The most recent array parsed by showRecommandSix. initData hands its current value to both
     * adapters, and on first creation that value is still null.
     */
    private List<RecommendGoodsInfo> recommendGoodsList;
    /**
     * Two instances of the same adapter type, one for each RecyclerView.
     */
    private OldIndexJXAdapter oldIndexJxAdapter;
    private OldIndexJXAdapter oldIndexRqAdapter;
    private ArrayList<GoodsListInfo.ListBean> jxGoodsListInfos = new ArrayList<>();

    /**
     * Delivered on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upEquipData(PedometerDataInfo pedometerDataInfo) {
        Log.e("test526",pedometerDataInfo.getStepNum()+"++++++++++接收到步数");
        tvStepNum.setText(pedometerDataInfo.getStepNum());
    }//接收微信支付成功数据

    /**
     * Status 1 triggers a user-info fetch so that showUserInfo can store the new VIP flag; any
     * other status shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent2(OldWxPaySuccessEvent2 event) {
        if (event.getStatus()==1){
            mPresenter.getUserInfo(uid,token);
        }else {
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
        }
    }//更新步数

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepCounter(StepNumEvent step) {
        int stepSum = step.getmStepSum();
        // Concatenating with "" makes setText take text; passing the int directly would be read as
        // a string resource id.
        tvStepNum.setText(stepSum+"");
    }

    @Override
    protected OldHomeFragmentPresenter createPresenter() {
        return new OldHomeFragmentPresenter(this);
    }

    @Override
    public void initData() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // OldMainActivity.
        mActivity = (OldMainActivity) getActivity();
        // Paired with unregisterEventBus in onDestroyView, which ties the subscriptions to the
        // view's lifetime.
        registerEventBus(this);

        String userName = (String) SPUtils.get(getActivity(), "user_name", "");
        String userPhoto = (String) SPUtils.get(getActivity(), "user_photo", "");
        // The name row is shown unconditionally, so the not-logged-in label stays hidden even when
        // the stored name is empty.
        tvNoLogin.setVisibility(View.GONE);
        llUseName.setVisibility(View.VISIBLE);
        tvUserName.setText(userName);//设置用户名
        Glide.with(this).load(userPhoto)//用户头像
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivIndexHeadIcon);

        // Must be read here, before loadData calls equals on it.
        isVip = (String) SPUtils.get(getActivity(), "user_is_vip", "");

        // Moves the day-task icon from 0 to -5 px horizontally. With INFINITE repeats and REVERSE
        // mode it swings back and forth every 150 ms, and the overshoot interpolator carries each
        // swing slightly past its end point.
        TranslateAnimation mShowAction = new TranslateAnimation(0,-5,0,0);

        mShowAction.setInterpolator(new OvershootInterpolator());
        mShowAction.setDuration(150);
        mShowAction.setRepeatCount(Animation.INFINITE);
        mShowAction.setRepeatMode(Animation.REVERSE);
        ivDayTask.setAnimation(mShowAction);

        oldIndexJxAdapter = new OldIndexJXAdapter(this);//初始化adapter
        // Each RecyclerView gets its own horizontal LinearLayoutManager, because one manager
        // cannot be attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvJx.setLayoutManager(linearLayoutManager);
        rvJx.setAdapter(oldIndexJxAdapter);//行数据适配器

        // showRecommandSix later replaces each adapter's list with the parsed arrays.
        oldIndexJxAdapter.setmList(recommendGoodsList);

        oldIndexRqAdapter = new OldIndexJXAdapter(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRq.setLayoutManager(linearLayoutManager1);
        rvRq.setAdapter(oldIndexRqAdapter);//行数据适配器

        oldIndexRqAdapter.setmList(recommendGoodsList);

    }

    @Override
    public void loadData() {

        // format only feeds the log line below; format1 produces dateStr1.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
        Date date = Calendar.getInstance().getTime();

        String dateStr = format.format(date);
        dateStr1 = format1.format(date);

        Log.e("日期", dateStr);

        // These two requests go out whether or not a user is stored.
        mPresenter.getLunarDate();//获取日历数据

        mPresenter.getHomeNewsInfo();//获取新闻资讯

        uid = (String) SPUtils.get(getContext(), "user_id", "");
        token = (String) SPUtils.get(getContext(), "user_token", "");

        // The three user-scoped requests need both uid and token. If either is empty, the lucky,
        // recommendation and today-data views keep their layout defaults.
        if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(token)){
            mPresenter.getLunckyActive(uid,token);//获取今日/明日幸运值活动信息
            mPresenter.getRecommandSix(uid,token);//获取六条推荐
            mPresenter.getTodayData(uid,token);//获取今日数据
        }

        // Only the exact string "0" counts as a non-member; any other value, including the empty
        // default, leaves noVip false.
        if (isVip.equals("0")) {
            ivVipIcon.setVisibility(View.GONE);
            openVipPop = new OpenVipPop(getActivity());
            // Button index 0 pays through WeChat, 1 pays through Alipay, and any other index just
            // closes the popup. Both payment paths close the popup right after starting the
            // request.
            openVipPop.setOnBtnClickListener(new OpenVipPop.btnClickLitener() {
                @Override
                public void onBtnClick(int btnIndex) {
                    if (btnIndex == 0) {
                        mPresenter.wxPayMember(uid,token,"0.01");
                        openVipPop.closePopupWindow();
                    } else if (btnIndex == 1) {
                        mPresenter.aliPayMember(uid,token,"0.01");
                        openVipPop.closePopupWindow();
                    } else {
                        openVipPop.closePopupWindow();
                    }
                }
            });
            // For non-members the popup appears as soon as the data load runs.
            openVipPop.showPopupWindow();
            noVip = true;
        } else {
            // The VIP icon is hidden in both branches.
            ivVipIcon.setVisibility(View.GONE);
            noVip = false;
        }

        // The cached step count is shown until a step event, updataStepNum or the today-data
        // response replaces it.
        int stepNum = (Integer) SPUtils.get(getActivity(), "stepNum", 0);
        tvStepNum.setText(stepNum+"");//获取缓存数据

    }

    @Override
    public void onDestroyView(){
        // Clears the bound views, then stops EventBus delivery, mirroring the registration made in
        // initData.
        super.onDestroyView();
        ButterKnife.unbind(this);
        unregisterEventBus(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Single click handler for every view the binder wires up. While noVip is true, every click
     * only shows the membership popup and returns, whichever view was tapped.
     */
    public void onViewClicked(View view) {
        if (noVip) {
            // Built here only when loadData did not create it; the listener is the same one
            // loadData installs.
            if (openVipPop == null) {
                openVipPop = new OpenVipPop(getActivity());
                openVipPop.setOnBtnClickListener(new OpenVipPop.btnClickLitener() {
                    @Override
                    public void onBtnClick(int btnIndex) {
                        if (btnIndex == 0) {
                            mPresenter.wxPayMember(uid,token,"0.01");
                            openVipPop.closePopupWindow();
                        } else if (btnIndex == 1) {
                            mPresenter.aliPayMember(uid,token,"0.01");
                            openVipPop.closePopupWindow();
                        } else {
                            openVipPop.closePopupWindow();
                        }
                    }
                });
                openVipPop.showPopupWindow();
            } else {
                openVipPop.showPopupWindow();
            }
            return;
        }

        // Dispatches on the view id; ids with no case do nothing.
        switch (view.getId()) {
            case R.id.ll_to_weather_detail:
                // Opens only after a successful weather response has filled weatherInfo.
                if (!TextUtils.isEmpty(weatherInfo)){
                    Intent intent = new Intent(getActivity(),OldWeatherDetailActivity.class);
                    intent.putExtra("data",weatherInfo);
                    startActivity(intent);
                }
                break;
            case R.id.ll_news:
                startActivity(new Intent(getActivity(), OldNewsListActivity1.class));
                break;
            case R.id.rl_msg:
                startActivity(new Intent(getActivity(), OldMessageCenterActivity.class));
                break;
            case R.id.ll_to_user_center:
                startActivity(new Intent(getActivity(), OldUserCenterActivity.class));
                break;
            case R.id.ll_circle:
                // The tab is switched on the host instead of starting an activity; 2 and 1 are
                // page indexes passed to OldMainActivity.toPage.
                mActivity.toPage(2);
                break;
            case R.id.ll_health:
                mActivity.toPage(1);
                break;
            case R.id.ll_sport_steps:
                // Each health card opens OldHealthWebActivity with a position extra and a page URL
                // that embeds the stored uid. An empty uid still yields a URL, with an empty
                // userId.
                Intent intent1 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent1.putExtra("position",1);
                intent1.putExtra("webUrl","http://h5.example/yundong.html?userId="+uid+"&sId=2");
                startActivity(intent1);
                break;
            case R.id.ll_sleep:
                Intent intent5 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent5.putExtra("position",5);
                intent5.putExtra("webUrl","http://h5.example/shuimian.html?userId="+uid+"&sId=1");
                startActivity(intent5);
                break;
            case R.id.ll_xueya:
                Intent intent3 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent3.putExtra("position",3);
                intent3.putExtra("webUrl","http://h5.example/xueya.html?userId="+uid+"&sId=2");
                startActivity(intent3);
                break;
            case R.id.ll_xinlv:
                Intent intent4 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent4.putExtra("position",4);
                intent4.putExtra("webUrl","http://h5.example/xinlv.html?userId="+uid+"&sId=1");
                startActivity(intent4);
                break;
            case R.id.tv_share:
                // tv_share and iv_share open the same share screen with dateInfo.
                if (!TextUtils.isEmpty(dateInfo)){
                    Intent intent = new Intent(getActivity(),OldShareCalendarActivity.class);
                    intent.putExtra("data",dateInfo);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:// 分享图片
                if (!TextUtils.isEmpty(dateInfo)){
                    startActivity(new Intent(getActivity(), OldShareCalendarActivity.class).putExtra("data",dateInfo));
                    // Passing 0, 0 removes the transition animation, so the share screen appears
                    // at once for the icon click.
                    getActivity().overridePendingTransition(0, 0);
                }
                break;
            case R.id.rl_share_content:
                // The card body opens the calendar detail screen rather than the share screen.
                if (!TextUtils.isEmpty(dateInfo)){
                    Intent intent = new Intent(getActivity(),OldCalendarDetailActivity.class);
                    intent.putExtra("data",dateInfo);
                    startActivity(intent);
                }
                break;
            case R.id.iv_day_task:
                startActivity(new Intent(getActivity(), OldDayTaskActivity.class));
                break;
            case R.id.rl_to_mall0:
                // Both mall entries open the same list activity and differ only in the type extra,
                // "3" or "4".
                Intent intent2 = new Intent(getActivity(), OldRecommendGoodsListActivity.class);
                intent2.putExtra("type","3");
                startActivity(intent2);
                break;
            case R.id.rl_to_mall1:
                Intent intent6 = new Intent(getActivity(), OldRecommendGoodsListActivity.class);
                intent6.putExtra("type","4");
                startActivity(intent6);
                break;
            case R.id.ll_baidu:
                startActivity(new Intent(getActivity(), OldIndexSearchActivity.class));
                break;
            case R.id.ll_upload_sancan:
                Log.e("test","上传照片");
                // A new popup is built on every click so that it reflects the current sanCanStaus.
                sanCanPop = new SanCanPop(getActivity(), sanCanStaus);
                sanCanPop.setOnBtnClickListener(new OnSancanClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Selecting an item hands sancanId and the chosen position to the host,
                        // which performs the upload. Long clicks are ignored.
                        mActivity.upLoadSancan(sancanId,position);
                        sanCanPop.closePopupWindow();
                    }

                    @Override
                    public void onLongClick(int position) {

                    }
                });
                sanCanPop.showPopupWindow();
                break;
            case R.id.ll_sancan:
                Intent intent7 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent7.putExtra("position",2);
                intent7.putExtra("webUrl","http://h5.example/shanshi.html?userId="+uid+"&sId=2");
                startActivity(intent7);
                break;
        }

    }

    @Override
    public void showDateInfo(String s) {
        // Only code 200 is handled. fastjson's getIntValue yields 0 for a missing code, so such a
        // response is ignored.
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        Log.e("test22222", code + "+++++++++++");
        if (code==200) {
            // Keeps the raw result string rather than the parsed object, so the share and detail
            // screens receive the same JSON.
            dateInfo = jsonObject.getString("result");
            LunarInfo lunarInfo = JSON.parseObject(dateInfo, LunarInfo.class);

            String date = lunarInfo.getYearandweekday();
            String photo = lunarInfo.getPhotomiddle();
            // A 10 dp radius, converted to pixels, is applied to all four corners. The photo path
            // is relative and is joined to OldApiConstant.HOST; the placeholder shows while
            // loading and the error drawable if the load fails.
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getActivity(), ScreenUtil.dip2px(getActivity(), 10));
            roundedCornersTransform.setNeedCorner(true, true, true, true);//四个角都设置圆角

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_place_holder)
                    .transform(roundedCornersTransform);
            Glide.with(getActivity())
                    .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + photo)
                    .apply(options)
                    .error(R.mipmap.index_weather_bg) //当图片加载出错时使用
                    .into(rivPicLunar);

            String jieqi = lunarInfo.getJieqi();//今日节气
            // An empty field leaves the previous text in place; the dress, yi and ji fields below
            // follow the same rule.
            if (!TextUtils.isEmpty(jieqi)) {
                tvSolarTerms.setText(jieqi);
            }
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
            String[] weeks = {"Error", "日", "一", "二", "三", "四", "五", "六"};//这儿比较怪异，星期天为第一天，所以数组这样放

            String dateStr = format1.format(new Date());
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so slot 0 of the array is
            // never used. For example, a Wednesday returns 4 and picks weeks[4].
            int day = calendar.get(Calendar.DAY_OF_WEEK);//判断当前星期几

            // The date shown comes from the device clock, not from the response.
            tvData.setText(dateStr + "    星期" + weeks[day]);//设置公历日期星期

            String chuanyi = lunarInfo.getChuanyi();//穿衣
            if (!TextUtils.isEmpty(chuanyi)) {
                Log.e("test1",chuanyi);
                tvDress.setText("穿： " + lunarInfo.getChuanyi());
            }

            String yi = lunarInfo.getYi();//宜
            if (!TextUtils.isEmpty(yi)) {
                Log.e("test1",yi);
                tvSuit.setText("宜： " + lunarInfo.getYi());
            }
            String ji = lunarInfo.getJi();//忌
            if (!TextUtils.isEmpty(ji)) {
                Log.e("test1",ji);
                tvAvoid.setText("忌： " + lunarInfo.getJi());
            }

            // Splits on the full-width comma and takes the third part: for "a，b，c" that is "c".
            // With fewer than three parts the lunar text is left unchanged.
            String[] split = date.split("，");
            if (split.length>2){
                tvLunarCalendar.setText(split[2]);//设置农历
            }
        }
    }

    @Override
    public void showLunckyActive(String s) {
        // Reveals the lucky-activity views and rebinds the icon's click to the newly parsed info.
        // Each call replaces the previous listener, so a click always uses the latest response.
        tvLuckyActive.setVisibility(View.VISIBLE);
        ivLunckyActive.setVisibility(View.VISIBLE);
        OldLuckyInfo oldLuckyInfo = JSON.parseObject(s, OldLuckyInfo.class);
        ivLunckyActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time from the captured object and passed as three extras to
                // OldLuckyActivity.
                String luckyDrawId = oldLuckyInfo.getLuckyDrawId();
                int userAmount = oldLuckyInfo.getUserAmount();
                String integral = oldLuckyInfo.getIntegral();
                Intent intent = new Intent(getActivity(), OldLuckyActivity.class);
                intent.putExtra("luckyId",luckyDrawId);
                intent.putExtra("integral",integral);
                intent.putExtra("userAmount",userAmount);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showWeatherInfo(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        Log.e("test11111", code + "+++++++++++");
        // Uses the same code-200 rule as showDateInfo.
        if (code==200){
            // The field keeps the raw result for OldWeatherDetailActivity. The local variable of
            // the same name below holds the parsed object and shadows the field within this block.
            this.weatherInfo = jsonObject.getString("result");
            WeatherInfo weatherInfo = JSON.parseObject(this.weatherInfo, WeatherInfo.class);
            String temp = weatherInfo.getSk().getTemp();//温度
            WeatherInfo.TodayBean today = weatherInfo.getToday();
            String weather = today.getWeather();//天气
            String airWeather = weatherInfo.getAir().getQuality();//质量
            WeatherInfo.TodayBean.WeatherIdBean weatherId = today.getWeather_id();
            String fb;
            // Prefers the fb code and falls back to fa when fb is empty; the chosen code then
            // selects the icon.
            if (!TextUtils.isEmpty(weatherId.getFb())){
                fb = weatherId.getFb();
            }else {
                fb = weatherId.getFa();
            }//天气预报代码

            // Temperature and condition go on one line; the condition is repeated with the air
            // quality on the second.
            tvTemperatureWeather.setText(temp+"℃ " + weather);//温度
            tvAir.setText(weather + " | 空气 | " + airWeather);
            // Codes "00" to "31" and "53" each map to the drawable with the same number; any other
            // code leaves the previous icon.
            switch (fb){
                case "00":
                    Glide.with(this).load(R.drawable.d00).into(ivWeatherIcon);
                    break;
                case "01":
                    Glide.with(this).load(R.drawable.d01).into(ivWeatherIcon);
                    break;
                case "02":
                    Glide.with(this).load(R.drawable.d02).into(ivWeatherIcon);
                    break;
                case "03":
                    Glide.with(this).load(R.drawable.d03).into(ivWeatherIcon);
                    break;
                case "04":
                    Glide.with(this).load(R.drawable.d04).into(ivWeatherIcon);
                    break;
                case "05":
                    Glide.with(this).load(R.drawable.d05).into(ivWeatherIcon);
                    break;
                case "06":
                    Glide.with(this).load(R.drawable.d06).into(ivWeatherIcon);
                    break;
                case "07":
                    Glide.with(this).load(R.drawable.d07).into(ivWeatherIcon);
                    break;
                case "08":
                    Glide.with(this).load(R.drawable.d08).into(ivWeatherIcon);
                    break;
                case "09":
                    Glide.with(this).load(R.drawable.d09).into(ivWeatherIcon);
                    break;
                case "10":
                    Glide.with(this).load(R.drawable.d10).into(ivWeatherIcon);
                    break;
                case "11":
                    Glide.with(this).load(R.drawable.d11).into(ivWeatherIcon);
                    break;
                case "12":
                    Glide.with(this).load(R.drawable.d12).into(ivWeatherIcon);
                    break;
                case "13":
                    Glide.with(this).load(R.drawable.d13).into(ivWeatherIcon);
                    break;
                case "14":
                    Glide.with(this).load(R.drawable.d14).into(ivWeatherIcon);
                    break;
                case "15":
                    Glide.with(this).load(R.drawable.d15).into(ivWeatherIcon);
                    break;
                case "16":
                    Glide.with(this).load(R.drawable.d16).into(ivWeatherIcon);
                    break;
                case "17":
                    Glide.with(this).load(R.drawable.d17).into(ivWeatherIcon);
                    break;
                case "18":
                    Glide.with(this).load(R.drawable.d18).into(ivWeatherIcon);
                    break;
                case "19":
                    Glide.with(this).load(R.drawable.d19).into(ivWeatherIcon);
                    break;
                case "20":
                    Glide.with(this).load(R.drawable.d20).into(ivWeatherIcon);
                    break;
                case "21":
                    Glide.with(this).load(R.drawable.d21).into(ivWeatherIcon);
                    break;
                case "22":
                    Glide.with(this).load(R.drawable.d22).into(ivWeatherIcon);
                    break;
                case "23":
                    Glide.with(this).load(R.drawable.d23).into(ivWeatherIcon);
                    break;
                case "24":
                    Glide.with(this).load(R.drawable.d24).into(ivWeatherIcon);
                    break;
                case "25":
                    Glide.with(this).load(R.drawable.d25).into(ivWeatherIcon);
                    break;
                case "26":
                    Glide.with(this).load(R.drawable.d26).into(ivWeatherIcon);
                    break;
                case "27":
                    Glide.with(this).load(R.drawable.d27).into(ivWeatherIcon);
                    break;
                case "28":
                    Glide.with(this).load(R.drawable.d28).into(ivWeatherIcon);
                    break;
                case "29":
                    Glide.with(this).load(R.drawable.d29).into(ivWeatherIcon);
                    break;
                case "30":
                    Glide.with(this).load(R.drawable.d30).into(ivWeatherIcon);
                    break;
                case "31":
                    Glide.with(this).load(R.drawable.d31).into(ivWeatherIcon);
                    break;
                case "53":
                    Glide.with(this).load(R.drawable.d53).into(ivWeatherIcon);
                    break;
            }

        }

    }

    @Override
    public void showHomeNewsInfo(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        Integer code = jsonObject.getIntValue("code");
        Log.e("test", code + "+++++++++++");
        // Fills three teaser slots from one array, routing each item by its type. Types other than
        // 1, 2 and 3 are skipped, and when two items share a type the later one wins.
        if (code == 200) {
            String result = jsonObject.getString("result");
            List<OldHomeNewsInfo> newsInfoList = JSON.parseArray(result, OldHomeNewsInfo.class);
            if (newsInfoList!=null&&newsInfoList.size()>0) {

                for (int i = 0; i < newsInfoList.size(); i++) {
                    OldHomeNewsInfo oldHomeNewsInfo = newsInfoList.get(i);
                    int type = oldHomeNewsInfo.getType();

                    int clike = oldHomeNewsInfo.getClike();
                    String seeNum = "";
                    // Counts under 10000 are shown as whole numbers. Larger counts become tens of
                    // thousands with one decimal and a "w" suffix: 12345 gives division(12345,
                    // 10000) = "1.2", shown as "1.2w".
                    if (clike<10000){
                        seeNum = clike + "";
                    }else { //将整数num转换成浮点数后除以10000
                        seeNum = division(clike,10000)+"w";
                    }
                    switch (type) {
                        case 3://健康
                            tvHealthTitle.setText(oldHomeNewsInfo.getTitle());
                            String pic3 = oldHomeNewsInfo.getPic();
                            // An https URL has every "https" replaced with "http"; an http URL is
                            // used as it is; anything else is treated as a path under HOST +
                            // "/oldman/". The circle and news slots below repeat the same
                            // three-way rule, each with 20 px rounded corners.
                            if (pic3.contains("https:")){
                                String replace = pic3.replace("https","http");
                                Glide.with(getActivity())
                                        .load(replace)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivHealthPic);
                            }else if (pic3.contains("http:")){
                                Glide.with(getActivity())
                                        .load(pic3)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivHealthPic);
                            }else {
                                Glide.with(getActivity())
                                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + pic3)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivHealthPic);
                            }
                            tvHealthSeeNum.setText(seeNum);
                            break;
                        case 2://圈子
                            tvCircleTitle.setText(oldHomeNewsInfo.getTitle());
                            String pic2 = oldHomeNewsInfo.getPic();
                            if (pic2.contains("https:")){
                                String replace = pic2.replace("https","http");
                                Glide.with(getActivity())
                                        .load(replace)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivCirclePic);
                            }else if (pic2.contains("http:")){
                                Glide.with(getActivity())
                                        .load(pic2)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivCirclePic);
                            }else {
                                Glide.with(getActivity())
                                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + pic2)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivCirclePic);
                            }
                            tvCircleSeeNum.setText(seeNum);
                            break;
                        case 1://新闻
                            tvNewsTitle.setText(oldHomeNewsInfo.getTitle());
                            String pic1 = oldHomeNewsInfo.getPic();
                            if (pic1.contains("https:")){
                                String replace = pic1.replace("https","http");
                                Glide.with(getActivity())
                                        .load(replace)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivNewPic);
                            }else if (pic1.contains("http:")){
                                Glide.with(getActivity())
                                        .load(pic1)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivNewPic);
                            }else {
                                Glide.with(getActivity())
                                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + pic1)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivNewPic);
                            }
                            tvNewsSeeNum.setText(seeNum);
                            break;
                    }
                }

            }
        }


    }

    /**
     * 将整数转换成浮点数后相除,返回保留一位小数的结果
     * @param left 被除数
     * @param right 除数
     * @return 保留一位小数的商
     */
    public static String  division(int left, int right){
        DecimalFormat df  = new DecimalFormat("0.0");
        // Casting to float first keeps the fraction. Integer 12345/10000 would be 1, while the
        // float quotient is 1.2345, which the "0.0" pattern formats as "1.2".
        double v = (float)left/(float)right;
        return df.format(v);
    }

    /**
     * Repeats initData's profile setup for callers that log in later, reading name and photo again
     * from preferences, and also hides the VIP icon.
     */
    public void loginSuccess(){
        String userName = (String) SPUtils.get(getActivity(), "user_name", "");
        String userPhoto = (String) SPUtils.get(getActivity(), "user_photo", "");
        tvNoLogin.setVisibility(View.GONE);
        llUseName.setVisibility(View.VISIBLE);
        tvUserName.setText(userName);//设置用户名
        ivVipIcon.setVisibility(View.GONE);
        Glide.with(getActivity()).load(userPhoto)//用户头像
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivIndexHeadIcon);
    }

    public void updataUserInfo(int success){
        // Only success == 1 refreshes the name from preferences; any other value is ignored.
        if (success ==1){
            String userName = (String) SPUtils.get(getActivity(), "user_name", "");
            tvUserName.setText(userName);
        }
    }

    /**
     * Loads the given path straight into the avatar with the same circle crop used at start-up.
     */
    public void updataUserIcon(String photoPath){
        Glide.with(this)
                .load(photoPath)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivIndexHeadIcon);
    }

    public void setCityData(String city){
        // Drops the last character of the city name before requesting weather, so "XYZ" is sent as
        // "XY". city must be non-empty, because an empty string makes substring throw.
        String substring = city.substring(0, city.length() - 1);
        Log.e("testcityname",substring);
        mPresenter.getHomeWeatherInfo1(substring);
    }

    @Override
    public void showRecommandSix(String s) {
        // Expects an object with both the dispalyGoods and displayRecommend keys. org.json's
        // getString throws JSONException when a key is missing; that exception is caught, and then
        // neither list is updated.
        if (!TextUtils.isEmpty(s)){

            List<RecommendGoodsInfo> recommendGoodsInfo;
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                String dispalyGoods = jsonObject.getString("dispalyGoods");
                String displayRecommend = jsonObject.getString("displayRecommend");
                if (!TextUtils.isEmpty(dispalyGoods)){
                    recommendGoodsInfo = JSON.parseArray(dispalyGoods, RecommendGoodsInfo.class);
                    // The dispalyGoods array goes to the first list and displayRecommend to the
                    // second. recommendGoodsList ends up holding the second array when both are
                    // present.
                    recommendGoodsList = recommendGoodsInfo;
                    oldIndexJxAdapter.setmList(recommendGoodsList);
                }
                if (!TextUtils.isEmpty(displayRecommend)){
                    recommendGoodsInfo = JSON.parseArray(displayRecommend, RecommendGoodsInfo.class);
                    recommendGoodsList = recommendGoodsInfo;
                    oldIndexRqAdapter.setmList(recommendGoodsList);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void wxpayMemberFee(String returnInfo) {
        // The server's prepay JSON is parsed here and handed to weixinPay.
        JSONObject jsonObject = JSON.parseObject(returnInfo);
        weixinPay(jsonObject);
    }

    @Override
    public void aliPayMemberFee(String payInfo) {
        // payInfo is the order string passed as it is to the Alipay SDK on a background thread.
        alipay(payInfo);

    }

    @Override
    public void showUserInfo(String userInfo) {
        // Stores the reported isvip in preferences, and when it is "1" calls the host's refresh.
        // noVip itself is not changed here.
        UserDataInfo userDataInfo = JSON.parseObject(userInfo, UserDataInfo.class);
        String isvip = userDataInfo.getIsvip();
        SPUtils.put(getActivity(), "user_is_vip", isvip);
        if (isvip.equals("1")){
            mActivity.refresh();
        }
    }

    @Override
    public void showJXGoodsList(String response) {

        // Records count and productList from the response; the adapter is then reset from
        // recommendGoodsList. showRqGoodsList does the same for the second list.
        if (!TextUtils.isEmpty(response)){
            GoodsListInfo goodsListInfo = JSON.parseObject(response, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();

            oldIndexJxAdapter.setmList(recommendGoodsList);
        }

    }

    @Override
    public void showRqGoodsList(String response) {

        if (!TextUtils.isEmpty(response)){
            GoodsListInfo goodsListInfo = JSON.parseObject(response, GoodsListInfo.class);
            count = goodsListInfo.getCount();
            productList = goodsListInfo.getList();

            oldIndexRqAdapter.setmList(recommendGoodsList);
        }

    }

    @Override
    public void showTodayData(String s) {
        // Kept as a thin delegate so other code can push today data through the public
        // updataTodayData.
        updataTodayData(s);
    }

    /**
     * Parses an array of titled entries and updates the view that matches each title; titles other
     * than the four literals are skipped. s must parse to an array, because size() is called on
     * the result.
     */
    public void updataTodayData(String s) {
        Log.e("test863",s+"+++++++++home");

        List<TodayDataInfo> todayDataInfos = JSON.parseArray(s, TodayDataInfo.class);
        Log.e("test863",todayDataInfos.size()+"+++++++++++数量");

        for (int i = 0;i<todayDataInfos.size();i++){
            Log.e("test863","++++++++`1`"+i);
            TodayDataInfo todayDataInfo = todayDataInfos.get(i);
            String dataTitle = todayDataInfo.getDataTitle();
            String content = todayDataInfo.getContent();

            Log.e("test863",dataTitle);

            // This branch feeds the step counter. The font asset is loaded on every call, and
            // empty content shows "0".
            if (dataTitle.equals("运动")){//步数
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oswald Stencil Bold.ttf");
                tvStepNum.setTypeface(tf);
                if (TextUtils.isEmpty(content)){
                    tvStepNum.setText("0");
                }else {
                    tvStepNum.setText(content);
                }
            }else if (dataTitle.equals("三餐")){//三餐
                // This branch only stores state for the upload popup: the entry id and, when
                // content is present, its integer status. The content must then be numeric, or
                // Integer.valueOf throws.
                sancanId = todayDataInfo.getId();
                if (!TextUtils.isEmpty(content)){
                    sanCanStaus = Integer.valueOf(content);
                }
            }else if (dataTitle.equals("血压")){//血压

                // Empty content shows a grey 12 sp placeholder. Otherwise the text uses the custom
                // font at 30 sp, and commas become slashes, so "120,80" appears as "120/80" with
                // the unit suffix.
                if (TextUtils.isEmpty(content)){
                    tvXueya.setText("今日数据尚未测量");
                    tvXueya.setTextColor(getResources().getColor(R.color.color_a2aab6));
                    tvXueya.setTextSize(12);
                }else {
                    Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oswald Stencil Bold.ttf");
                    tvXueya.setTypeface(tf);
                    tvXueya.setTextSize(30);
                    tvXueya.setTextColor(getResources().getColor(R.color.color_A384FF));
                    String replace = content.replace(",", "/");
                    tvXueya.setText(replace + "帕" );
                }

            }else if (dataTitle.equals("心率")){//心率
                Log.e("test863","++++++++0");
                // Uses the same empty and filled styling as the previous branch, with a per-minute
                // suffix instead.
                if (TextUtils.isEmpty(content)){
                    Log.e("test863","++++++++`1`");
                    tvXinlv.setText("今日数据尚未测量");
                    tvXinlv.setTextColor(getResources().getColor(R.color.color_a2aab6));
                    tvXinlv.setTextSize(12);
                }else {
                    Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oswald Stencil Bold.ttf");
                    tvXinlv.setTypeface(tf);
                    tvXinlv.setTextColor(getResources().getColor(R.color.color_A384FF));
                    tvXinlv.setTextSize(30);
                    tvXinlv.setText(content + "次/min" );
                }

            }
        }
    }

    private void weixinPay(JSONObject jsonObject) {
        // The API is created without an app id and registered right after. The installed app must
        // report an API level at or above the constant below; otherwise only a toast is shown.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Log.e("test", "wxzhifu++++++++++++++++++++1");

        // 微信支付所需的最低版本
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;

        if (!isPaySupported) {
            Toast.makeText(getActivity(), "你没有安装微信或者您的微信版本太低", Toast.LENGTH_SHORT).show();
            return;
        }
        if (jsonObject != null) {
            // Copies the signed prepay fields from the server JSON into the request. No result
            // comes back here, because sendReq only hands the request to the WeChat app.
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");
            request.extData = "registPay";
            msgApi.sendReq(request);
        } else {
            Log.e("PAY_GET", "返回错误");
            Toast.makeText(getActivity(), "返回错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The what code that marks Alipay results for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread and its result map is
     * posted back through mHandler. The true argument asks the SDK to show its loading indicator.
     */
    private void alipay(String s) {
        final String orderInfo = s;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment. That lets the results handled here show toasts and call the presenter.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("test", "支付宝结果状态"+resultStatus);
                    // Only "9000" counts as success, and success re-fetches user info so that
                    // showUserInfo can store the new VIP flag.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        mPresenter.getUserInfo(uid,token);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    public void updataMsgState(int b){
        // Any positive count shows the red dot. Zero or a negative count hides it with INVISIBLE,
        // which keeps its space in the layout.
        if (b>0){
            ivMsgRedPoint.setVisibility(View.VISIBLE);
        }else {
            ivMsgRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    public void updataStepNum(int stepNum) {
        // The null check lets callers push steps before bind or after onDestroyView without a
        // crash.
        if (tvStepNum!=null) {
            tvStepNum.setText(stepNum+"");
        }
    }

    @Override
    protected int provideContentViewId() {
        // The layout whose ids the binder looks up; every id it requires must exist in it.
        return R.layout.fragment_home_old;
    }

}
