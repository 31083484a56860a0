/*
 * Drives a home screen that fills three article cards and a set of today's readings, and opens
 * other screens on taps. loadData asks the presenter for a page of three articles, which comes
 * back as JSON in showHealthNewsList. Each time the fragment becomes visible, it re-reads the
 * stored token and user id and requests today's data; showTodayData and the UpdataTodayDataEvent
 * subscriber both route that data into updataTodayData. The step TextView is written from
 * initData, today's data, two EventBus events and updataStepNum. Values set while parsing (article
 * ids and urls, sancanId, sanCanStaus) are read later by onViewClicked, so a tap that comes before
 * the data arrives either does nothing or passes defaults.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.OnSancanClickListener;
import com.valnenex.app.oldman.model.entity.HealthArticleInfo;
import com.valnenex.app.oldman.model.entity.PedometerDataInfo;
import com.valnenex.app.oldman.model.entity.TodayDataInfo;
import com.valnenex.app.oldman.model.event.StepNumEvent;
import com.valnenex.app.oldman.model.event.UpdataTodayDataEvent;
import com.valnenex.app.oldman.presenter.OldHealthIndexFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIHealthIndexFragmentView;
import com.valnenex.app.oldman.ui.activity.OldHealthNewsWebViewActivity1;
import com.valnenex.app.oldman.ui.activity.OldHealthTestActivity;
import com.valnenex.app.oldman.ui.activity.OldHealthWebActivity;
import com.valnenex.app.oldman.ui.activity.OldInsuranceActivity;
import com.valnenex.app.oldman.ui.activity.OldLoginActivity2;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldTijianListActivity;
import com.valnenex.app.oldman.ui.activity.OldZinvGuideActivity;
import com.valnenex.app.oldman.ui.pop.SanCanPop;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老年健康首页
 */
public class OldHealthIndexFragment extends BaseFragment<OldHealthIndexFragmentPresenter> implements OldIHealthIndexFragmentView {


    /**
     * The generated ViewBinder fills these fields and its unbind clears them, so they are null
     * before bind and after unbind. They are package-private so the binder can write them.
     */
    ImageView ivPic1;
    TextView tvTitle1;
    TextView tvContent1;
    TextView tvSeeNum1;
    ImageView ivPic2;
    TextView tvTitle2;
    TextView tvContent2;
    TextView tvSeeNum2;
    ImageView ivPic3;
    TextView tvTitle3;
    TextView tvContent3;
    TextView tvSeeNum3;
    LinearLayout llNews1;
    LinearLayout llNews2;
    LinearLayout llNews3;
    RelativeLayout rlTijian;
    RelativeLayout rlBaoxian;
    RelativeLayout rlHealthTest;
    TextView tvStepNum;
    RelativeLayout rlZinvGuide;
    LinearLayout llUploadSancan;
    LinearLayout llSancan;
    TextView tvXueya;
    TextView tvXinlv;
    LinearLayout llStepsNum;
    LinearLayout llSportSteps;
    LinearLayout llXueya;
    LinearLayout llXinlv;
    LinearLayout llSleep;

    /**
     * pageSize matches the three cards. showHealthNewsList reads entries 0 to 2, so the response
     * must hold at least three.
     */
    private int pageNo = 1, pageSize = 3;
    private String userId, userToken;
    /**
     * Article id and url for each card, set in showHealthNewsList. While a url is empty, a tap on
     * the matching card does nothing.
     */
    private String id1, id2, id3;
    private HealthArticleInfo healthArticleInfo, healthArticleInfo1, healthArticleInfo2;
    private String url1, url2, url3;
    /**
     * Status handed to SanCanPop. It stays 0 until a 三餐 entry with non-empty content is parsed in
     * updataTodayData.
     */
    private int sanCanStaus = 0;
    /**
     * Id of the 三餐 entry from today's data, passed to the host activity on upload. It is null
     * until that entry arrives.
     */
    private String sancanId;

    private OldMainActivity mActivity;
    private SanCanPop sanCanPop;


    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, which setText requires.
     * Registration starts in initData and ends in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upEquipData(PedometerDataInfo dataInfo) {
        Log.e("test526", dataInfo.getStepNum()+"++++++健康++++接收到步数");
        tvStepNum.setText(dataInfo.getStepNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataData(UpdataTodayDataEvent event) {
        Log.e("test526", event.getResult()+"++++++健康++++更新数据");
        updataTodayData(event.getResult());
    }

    /**
     * Step totals from this event also land in tvStepNum. Whichever writer runs last decides the
     * value shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepCounter(StepNumEvent step) {
        int stepSum = step.getmStepSum();
        // Appending an empty string selects setText(CharSequence). Passing the int alone would
        // call the resource-id overload.
        tvStepNum.setText(stepSum + "");
    }

    /**
     * Refreshes today's readings on every switch to visible. Credentials are re-read each time, so
     * a login in between takes effect.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Both values default to an empty string when nothing is stored, and are passed to the
            // presenter unchecked.
            userToken = (String) SPUtils.get(getActivity(), "user_token", "");
            userId = (String) SPUtils.get(getActivity(), "user_id", "");
            mPresenter.getTodayData(userId, userToken);
        }
    }

    @Override
    protected OldHealthIndexFragmentPresenter createPresenter() {
        return new OldHealthIndexFragmentPresenter(this);
    }

    @Override
    public void initData() {
        // Registers for events here; onDestroy unregisters.
        registerEventBus(this);
        // The cast requires the host to be OldMainActivity; any other host throws
        // ClassCastException here.
        mActivity = (OldMainActivity) getActivity();
        // Shows the last stored step count at once, before today's data or any step event arrives.
        // The default 0 covers a first run with nothing saved.
        int stepNum = (int) SPUtils.get(getActivity(), "stepNum", 0);
        tvStepNum.setText(stepNum + "");

    }

    /**
     * Fetches the first page of articles once per load. Unlike today's data, this request is not
     * repeated on visibility changes.
     */
    @Override
    public void loadData() {
        userToken = (String) SPUtils.get(getActivity(), "user_token", "");
        userId = (String) SPUtils.get(getActivity(), "user_id", "");
        mPresenter.getIndexNewsList(userToken, userId, pageNo, pageSize);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with registerEventBus in initData. Without it, EventBus would keep delivering
        // events to a destroyed fragment and keep holding it.
        unregisterEventBus(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_health_index_old;
    }


    /**
     * Fills the cards in order from the list field of the response. With fewer than three entries,
     * get(1) or get(2) throws after the earlier cards are already filled.
     */
    @Override
    public void showHealthNewsList(String info) {
        // A 4 dp radius converted to pixels, with all four corners rounded. The same options,
        // including the placeholder shown until loading finishes, serve all three images.
        RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), ScreenUtil.dip2px(getContext(), 4));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.pic_place_holder)
                .transform(transform);

        Log.e("test1111", info);
        JSONObject jsonObject = JSON.parseObject(info);
        List<HealthArticleInfo> parseArray = JSON.parseArray(jsonObject.getString("list"), HealthArticleInfo.class);
        // The whole entry is kept, not just its id and url, because onViewClicked reads its title,
        // content and photo again when the card is tapped.
        healthArticleInfo = parseArray.get(0);
        tvTitle1.setText(healthArticleInfo.getTitle());
        tvContent1.setText(healthArticleInfo.getContentByList());
        tvSeeNum1.setText(healthArticleInfo.getClick());
        id1 = healthArticleInfo.getId();
        url1 = healthArticleInfo.getUrl();
        // Photo paths are joined to OldApiConstant.HOST. Glide.with(this) ties the load to this
        // fragment's lifecycle.
        Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + healthArticleInfo.getPhoto()).apply(myOptions).into(ivPic1);
        healthArticleInfo1 = parseArray.get(1);
        tvTitle2.setText(healthArticleInfo1.getTitle());
        tvContent2.setText(healthArticleInfo1.getContentByList());
        tvSeeNum2.setText(healthArticleInfo1.getClick());
        id2 = healthArticleInfo1.getId();
        url2 = healthArticleInfo1.getUrl();
        Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + healthArticleInfo1.getPhoto()).apply(myOptions).into(ivPic2);
        healthArticleInfo2 = parseArray.get(2);
        tvTitle3.setText(healthArticleInfo2.getTitle());
        tvContent3.setText(healthArticleInfo2.getContentByList());
        tvSeeNum3.setText(healthArticleInfo2.getClick());
        id3 = healthArticleInfo2.getId();
        url3 = healthArticleInfo2.getUrl();
        Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + healthArticleInfo2.getPhoto()).apply(myOptions).into(ivPic3);

    }

    /**
     * Uses the same parsing as the event path, so a presenter response and a pushed event update
     * the screen the same way.
     */
    @Override
    public void showTodayData(String result) {
        updataTodayData(result);
    }

    @Override
    public void showLoginView() {
        Intent intent = new Intent(getActivity(), OldLoginActivity2.class);
        startActivity(intent);
    }


    /**
     * Single handler for every listener the ViewBinder sets up; it dispatches on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_news1:
                // An empty url means the list has not arrived or gave no url, and the tap then
                // does nothing. A non-empty url also means the matching HealthArticleInfo field
                // has been set.
                if (!TextUtils.isEmpty(url1)) {
                    Intent intent1 = new Intent(getActivity(), OldHealthNewsWebViewActivity1.class);
                    intent1.putExtra("url", url1);
                    intent1.putExtra("id", id1);
                    intent1.putExtra("title", healthArticleInfo.getTitle());
                    intent1.putExtra("content", healthArticleInfo.getContentByList());
                    intent1.putExtra("pic", com.valnenex.app.oldman.app.OldApiConstant.HOST + healthArticleInfo.getPhoto());
                    getActivity().startActivity(intent1);
                }
                break;
            case R.id.ll_news2:
                if (!TextUtils.isEmpty(url2)) {
                    Intent intent2 = new Intent(getActivity(), OldHealthNewsWebViewActivity1.class);
                    intent2.putExtra("url", url2);
                    intent2.putExtra("id", id2);
                    intent2.putExtra("title", healthArticleInfo1.getTitle());
                    intent2.putExtra("content", healthArticleInfo1.getContentByList());
                    intent2.putExtra("pic", com.valnenex.app.oldman.app.OldApiConstant.HOST + healthArticleInfo1.getPhoto());
                    getActivity().startActivity(intent2);
                }
                break;
            case R.id.ll_news3:
                if (!TextUtils.isEmpty(url3)) {
                    Intent intent3 = new Intent(getActivity(), OldHealthNewsWebViewActivity1.class);
                    intent3.putExtra("url", url3);
                    intent3.putExtra("id", id3);
                    intent3.putExtra("title", healthArticleInfo2.getTitle());
                    intent3.putExtra("content", healthArticleInfo2.getContentByList());
                    intent3.putExtra("pic", com.valnenex.app.oldman.app.OldApiConstant.HOST + healthArticleInfo2.getPhoto());
                    getActivity().startActivity(intent3);
                }
                break;
            case R.id.rl_tijian:
                Intent intent = new Intent(getActivity(), OldTijianListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_baoxian:
                Intent intent1 = new Intent(getActivity(), OldInsuranceActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_health_test:
                Intent intent2 = new Intent(getActivity(), OldHealthTestActivity.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.rl_zinv_guide:
                Intent intent3 = new Intent(getActivity(), OldZinvGuideActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_upload_sancan:
                Log.e("test", "上传照片");
                // A new popup is built on each tap with the current sanCanStaus, so a status
                // parsed later appears on the next tap.
                sanCanPop = new SanCanPop(getActivity(), sanCanStaus);
                sanCanPop.setOnBtnClickListener(new OnSancanClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Uploads through the host activity with sancanId and the chosen position,
                        // then closes the popup. Long clicks do nothing.
                        mActivity.upLoadSancan(sancanId, position);
                        sanCanPop.closePopupWindow();
                    }

                    @Override
                    public void onLongClick(int position) {
                    }
                });
                sanCanPop.showPopupWindow();
                break;
            case R.id.ll_sancan:
                // Each web screen gets a position number (1 to 5 across these cases) and a page
                // address that carries userId from the last loadData or visibility refresh.
                Intent intent5 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent5.putExtra("position", 2);
                intent5.putExtra("webUrl", "http://health.example/shanshi.html?" + "userId=" + userId + "&sId=2");
                startActivity(intent5);
                break;
            case R.id.ll_sport_steps:
                Intent intent6 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent6.putExtra("position", 1);
                intent6.putExtra("webUrl", "http://health.example/yundong.html?" + "userId=" + userId + "&sId=2");
                startActivity(intent6);
                break;
            case R.id.ll_xueya:
                Intent intent2_1 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent2_1.putExtra("position", 3);
                intent2_1.putExtra("webUrl", "http://health.example/xueya.html?" + "userId=" + userId + "&sId=2");
                startActivity(intent2_1);
                break;
            case R.id.ll_xinlv:
                Intent intent2_2 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent2_2.putExtra("position", 4);
                intent2_2.putExtra("webUrl", "http://health.example/xinlv.html?" + "userId=" + userId + "&sId=1");
                startActivity(intent2_2);
                break;
            case R.id.ll_sleep:
                Intent intent2_3 = new Intent(getActivity(), OldHealthWebActivity.class);
                intent2_3.putExtra("position", 5);
                intent2_3.putExtra("webUrl", "http://health.example/shuimian.html?" + "userId=" + userId + "&sId=1");
                startActivity(intent2_3);
                break;

        }
    }

    //高斯模糊方法
    public Bitmap getGaosiBitmap(Bitmap sentBitmap, int radius) {

        // The copy is mutable, keeps the source's config and receives the blurred pixels, so the
        // caller's bitmap is left unchanged.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        // Construct a renderscript context.
        RenderScript rs = RenderScript.create(getActivity());
        //Create allocation type from bitmap.
        Allocation aIn = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // do it with an output, to avoid overwriting the input.
        Allocation aOut = Allocation.createTyped(rs, aIn.getType());
        // Create Instrinsic Script.
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Blur radius (the range is 0<radius<=25).
        scriptBlur.setRadius(radius);
        // Set input.
        scriptBlur.setInput(aIn);
        // Apply intrinsic script to the output allocation.
        scriptBlur.forEach(aOut);
        // Copy the output to the blurred bitmap.
        aOut.copyTo(bitmap);
        // All four RenderScript objects are destroyed once the copy is done, which releases their
        // native memory. Because the context is also created on each call, repeated calls are
        // costly.
        aIn.destroy();
        aOut.destroy();
        scriptBlur.destroy();
        rs.destroy();
        return bitmap;

    }

    //截屏方法
    public Bitmap getScreenBitmap() {
        int width = getActivity().getWindow().getDecorView().getRootView().getWidth();
        int height = getActivity().getWindow().getDecorView().getRootView().getHeight();
        View rootView = getActivity().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Dropping the old cache first makes buildDrawingCache render the current screen instead
        // of returning an earlier image.
        rootView.destroyDrawingCache();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        // The returned bitmap belongs to the view's drawing cache and is replaced the next time
        // that cache is destroyed, so a caller that keeps it should copy it.
        return rootView.getDrawingCache();
    }


    /**
     * Parses today's data as a JSON array and updates views according to each entry's title;
     * entries with other titles are skipped. Each entry needs a non-null title, since equals is
     * called on it.
     */
    public void updataTodayData(String result) {
        List<TodayDataInfo> parseArray1 = JSON.parseArray(result, TodayDataInfo.class);

        for (int i = 0; i < parseArray1.size(); i++) {
            TodayDataInfo info = parseArray1.get(i);
            String dataTitle = info.getDataTitle();
            String content = info.getContent();
            if (dataTitle.equals("运动")) {
                Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oswald Stencil Bold.ttf");
                tvStepNum.setTypeface(typeFace);
                // Empty content shows 0 instead of a blank counter.
                if (TextUtils.isEmpty(content)) {
                    tvStepNum.setText("0");
                } else {
                    tvStepNum.setText(content);
                }

            } else if (dataTitle.equals("三餐")) {
                sancanId = info.getId();
                if (!TextUtils.isEmpty(content)) {
                    // Non-empty content must be an integer string. Anything else throws
                    // NumberFormatException and stops the loop before the remaining entries are
                    // processed.
                    sanCanStaus = Integer.valueOf(content);
                    Log.e("test", sanCanStaus + "+++++++++++++++++++三餐状态");
                }

            } else if (dataTitle.equals("血压")) {
                // Empty content shows a 12 sp notice in the muted colour. setTextSize with one
                // argument uses sp units.
                if (TextUtils.isEmpty(content)) {
                    tvXueya.setText("今日数据尚未测量");
                    tvXueya.setTextColor(getResources().getColor(R.color.color_a2aab6));
                    tvXueya.setTextSize(12);
                } else {
                    Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oswald Stencil Bold.ttf");
                    tvXueya.setTypeface(typeFace);
                    tvXueya.setTextColor(getResources().getColor(R.color.color_A384FF));
                    tvXueya.setTextSize(30);
                    String chars = ",";
                    // The value arrives comma-separated and is shown with a slash: content 120,80
                    // is displayed as 120/80帕.
                    content = content.replace(chars, "/");
                    tvXueya.setText(content + "帕");
                }

            } else if (dataTitle.equals("心率")) {
                if (TextUtils.isEmpty(content)) {
                    tvXinlv.setText("今日数据尚未测量");
                    tvXinlv.setTextColor(getResources().getColor(R.color.color_a2aab6));
                    tvXinlv.setTextSize(12);
                } else {
                    Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oswald Stencil Bold.ttf");
                    tvXinlv.setTypeface(typeFace);
                    tvXinlv.setTextColor(getResources().getColor(R.color.color_A384FF));
                    tvXinlv.setTextSize(30);
                    // Uses the same 30 sp style as the 血压 branch: content 72 is displayed as
                    // 72次/min.
                    tvXinlv.setText(content + "次/min");
                }

            }
        }

    }

    //更新步数
    public void updataStepNum(int stepNum) {
        // The null check lets this run before binding or after unbind without a crash.
        if (tvStepNum != null) {
            tvStepNum.setText(stepNum + "");
        }
    }

}
