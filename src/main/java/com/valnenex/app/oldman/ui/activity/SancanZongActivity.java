/*
 * Shows a calendar screen where choosing a day fetches that day's health and meal record for the
 * stored user, then fills the exercise, blood-pressure, heart-rate and three meal sections from
 * the reply. initView binds the views and registers this activity as the calendar's select and
 * year-change listener. initData reads the user id and token from SPUtils and sends a first
 * request with no date; each later day selection sends the same request with a yyyy-MM-dd time.
 * getDetailData builds a JSON body, drops the previous detail subscriber and runs the call through
 * addSubscription, which does the work on an IO thread and delivers results on the main thread.
 * onDestroy unsubscribes the shared CompositeSubscription so no callback reaches the views
 * afterwards.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.api.OldApiRetrofit;
import com.valnenex.app.oldman.api.OldApiService;
import com.valnenex.app.oldman.base.CalenderBaseActivity;
import com.valnenex.app.oldman.model.entity.TodayDetailInfo;
import com.valnenex.app.oldman.ui.uikit.statusbar.Eyes;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles its own calendar events: initView registers this instance for day selection and year
 * changes.
 */
public class SancanZongActivity extends CalenderBaseActivity implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener {
    /**
     * Shows "M月D日" for the chosen day, or just the year number while the year picker is open.
     */
    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RelativeLayout mRelativeTool;

    CalendarLayout mCalendarLayout;

    /**
     * Created lazily by addSubscription; it holds every request subscription until onDestroy
     * unsubscribes them all together.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Subscriber for the newest detail request; getDetailData unsubscribes it before replacing it,
     * so only the latest request can update the views.
     */
    private Subscriber<String> mDetailSubscriber;

    /**
     * Read once in initData and reused by every date request that onCalendarSelect sends.
     */
    private String uid;
    private String token;
    /**
     * Year of the last selected day, or the current year at start; a tap on the month-day header
     * opens the year picker at this year.
     */
    private int mYear;

    LinearLayout llYundong;
    LinearLayout llXueya;
    LinearLayout llXinlv;

    LinearLayout llZaocan;
    LinearLayout llWucan;
    LinearLayout llWancan;

    TextView tvStepNum;
    TextView tvHotNum;
    TextView tvDistance;

    TextView tvHighBloodStaus;
    TextView tvGaoya;
    TextView lowBloodStaus;
    TextView tvDiya;

    TextView tvXinlvStaus;
    TextView tvXinlv;

    ImageView ivZaocan;
    ImageView ivWucan;
    ImageView ivWancan;

    ImageView ivBack;

    TextView tvShiyongshuoming;

    /**
     * Starts this screen from any Context. A non-Activity context may need a new-task flag, and
     * none is added here.
     */
    public static void show(Context content) {
        content.startActivity(new Intent(content, SancanZongActivity.class));
    }

    @Override
    protected void initView() {
        Eyes.translucentStatusBar(this, true);

        mTextMonthDay = findViewById(R.id.tv_month_day);
        mTextYear = findViewById(R.id.tv_year);
        mTextLunar = findViewById(R.id.tv_lunar);
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        mTextCurrentDay = findViewById(R.id.tv_current_day);

        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a collapsed calendar only expands it. A tap while it is already
                // expanded switches to the year picker, hides the lunar and year labels and shows
                // the year in the month-day label; onCalendarSelect makes those labels visible
                // again.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });

        // Moves the calendar back to the current day; that may trigger onCalendarSelect and a new
        // request.
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        // This is assigned after the month-day listener is attached, which works because the
        // listener reads it only on a tap, after initView has finished.
        mCalendarLayout = findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header starts on the current date, with "今日" in the lunar slot until a day is
        // picked.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llYundong = findViewById(R.id.ll_yundong);
        llXueya = findViewById(R.id.ll_xueya);
        llXinlv = findViewById(R.id.ll_xinlv);

        llZaocan = findViewById(R.id.ll_zaocan);
        llWucan = findViewById(R.id.ll_wucan);
        llWancan = findViewById(R.id.ll_wancan);

        tvStepNum = findViewById(R.id.tv_step_num);
        tvHotNum = findViewById(R.id.tv_hot_num);
        tvDistance = findViewById(R.id.tv_distance);
        tvHighBloodStaus = findViewById(R.id.tv_high_blood_staus);
        tvGaoya = findViewById(R.id.tv_gaoya);
        lowBloodStaus = findViewById(R.id.low_blood_staus);
        tvDiya = findViewById(R.id.tv_diya);
        tvXinlvStaus = findViewById(R.id.tv_xinlv_staus);
        tvXinlv = findViewById(R.id.tv_xinlv);
        ivZaocan = findViewById(R.id.iv_zaocan);
        ivWucan = findViewById(R.id.iv_wucan);
        ivWancan = findViewById(R.id.iv_wancan);

        findViewById(R.id.tv_shiyongshuoming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SancanZongActivity.this, OldShiyongshuomingActivity.class));
            }
        });


    }

    @Override
    protected void initData() {
        mCalendarView.getCurYear();
        mCalendarView.getCurMonth();

        // Missing keys fall back to empty strings, and those are still sent as user_id and token.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");

        // An empty date makes getDetailData leave the time key out of the request body.
        getDetailData(uid, token, "");
    }

    /**
     * Sends one detail request and renders its reply; the calls come from initData with "" and
     * from onCalendarSelect with a yyyy-MM-dd string.
     */
    private void getDetailData(String uid, String utoken, String date) {
        Log.e("test010", "+++++++++");

        // The loading dialog shown here is closed in onNext or in onError.
        LoadingUtils.showDialog(this);

        OldApiService oldApiService = OldApiRetrofit.getInstance().getApiService();

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("user_id", uid);
        mParams.put("token", utoken);

        // The time key is sent only for a non-empty date, so the first request carries just
        // user_id and token.
        if (!TextUtils.isEmpty(date)) {
            mParams.put("time", date);
        }

        // The HashMap becomes a JSON object such as {"user_id":…,"token":…,"time":"yyyy-MM-dd"};
        // key order follows HashMap iteration.
        String dates = JSON.toJSONString(mParams);

        Observable data = oldApiService.getTodayDetailData(RequestBody.create(MediaType.parse(
                "application/json;charset=UTF-8"), dates));

        // Cancelling the previous subscriber means a slow reply for an earlier day cannot
        // overwrite the sections after the user has picked another day.
        if (mDetailSubscriber != null) {
            mDetailSubscriber.unsubscribe();
        }
        mDetailSubscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            // The dialog is closed and every section is hidden, so no other date's values stay
            // visible.
            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
                LoadingUtils.stop();
                llYundong.setVisibility(View.GONE);
                llXueya.setVisibility(View.GONE);
                llXinlv.setVisibility(View.GONE);
                llZaocan.setVisibility(View.GONE);
                llWucan.setVisibility(View.GONE);
                llWancan.setVisibility(View.GONE);
                Toast.makeText(SancanZongActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String data) {
                Log.e("test010", data + "+++++++++");

                // Every section is hidden first, so a section from the previous day disappears
                // when the new reply has no entry for it or an empty one.
                llYundong.setVisibility(View.GONE);
                llXueya.setVisibility(View.GONE);
                llXinlv.setVisibility(View.GONE);

                llZaocan.setVisibility(View.GONE);
                llWucan.setVisibility(View.GONE);
                llWancan.setVisibility(View.GONE);


                Log.e("test010", data + "+++++++++");

                LoadingUtils.stop();
                JSONObject all = JSON.parseObject(data);
                // When the code is anything other than 200, the dialog is already closed and all
                // sections stay hidden, with no toast.
                if (all.getIntValue("code") == 200) {
                    List<TodayDetailInfo> mList = JSON.parseArray(all.getString("result"), TodayDetailInfo.class);
                    // Each entry is matched by its title and unknown titles are ignored. If a
                    // title appears twice, the later entry's values are the ones left on screen.
                    for (int i = 0; i < mList.size(); i++) {
                        TodayDetailInfo info = mList.get(i);
                        String title = info.getTitle();
                        info.getData();
                        if (title.equals("运动")) {
                            String bushu = info.getData();
                            String dashang = info.getCalorie();
                            String liCheng = info.getJuli();

                            // A section becomes visible only when its main data is non-empty.
                            // Calorie and distance are shown as they arrive, and a single space is
                            // used when they are empty.
                            if (TextUtils.isEmpty(bushu)) {
                                llYundong.setVisibility(View.GONE);
                            } else {
                                llYundong.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(bushu)) {
                                    // For example, data "3000" is shown as "3000步".
                                    tvStepNum.setText(bushu + "步");
                                } else {
                                    tvStepNum.setText(" ");
                                }
                                if (!TextUtils.isEmpty(dashang)) {
                                    tvHotNum.setText(dashang);
                                } else {
                                    tvHotNum.setText(" ");
                                }
                                if (!TextUtils.isEmpty(liCheng)) {
                                    tvDistance.setText(liCheng);
                                } else {
                                    tvDistance.setText(" ");
                                }
                            }
                        } else if (title.equals("血压")) {
                            String ads = info.getData();

                            if (TextUtils.isEmpty(ads)) {
                                llXueya.setVisibility(View.GONE);
                            } else {
                                llXueya.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(ads)) {
                                    // "systolic,diastolic"
                                    String[] mData = ads.split(",");
                                    tvGaoya.setText(mData[0]);
                                    tvDiya.setText(mData[1]);

                                    // Both parts must be integers, and the first two
                                    // comma-separated parts are the only ones used.
                                    Integer gaoya = Integer.valueOf(mData[0]);
                                    Integer diya = Integer.valueOf(mData[1]);

                                    // The first value reads "偏高" above 135, "偏低" below 90 and "正常"
                                    // from 90 to 135 inclusive. For "140,85" it shows "偏高".
                                    if (gaoya > 135) {
                                        tvHighBloodStaus.setVisibility(View.VISIBLE);
                                        tvHighBloodStaus.setText("偏高");
                                    } else if (gaoya < 90) {
                                        tvHighBloodStaus.setVisibility(View.VISIBLE);
                                        tvHighBloodStaus.setText("偏低");
                                    } else {
                                        tvHighBloodStaus.setVisibility(View.VISIBLE);
                                        tvHighBloodStaus.setText("正常");
                                    }

                                    // The second value reads "偏高" above 90, "偏低" below 60 and "正常"
                                    // from 60 to 90 inclusive. For "140,85" it shows "正常".
                                    if (diya > 90) {
                                        lowBloodStaus.setVisibility(View.VISIBLE);
                                        lowBloodStaus.setText("偏高");
                                    } else if (diya < 60) {
                                        lowBloodStaus.setVisibility(View.VISIBLE);
                                        lowBloodStaus.setText("偏低");
                                    } else {
                                        lowBloodStaus.setVisibility(View.VISIBLE);
                                        lowBloodStaus.setText("正常");
                                    }

                                } else {
                                    tvHighBloodStaus.setVisibility(View.INVISIBLE);
                                    lowBloodStaus.setVisibility(View.INVISIBLE);
                                    tvGaoya.setText(" ");
                                    tvDiya.setText(" ");
                                }
                            }
                        } else if (title.equals("心率")) {
                            String xinlv = info.getData();

                            if (TextUtils.isEmpty(xinlv)) {
                                llXinlv.setVisibility(View.GONE);
                            } else {
                                llXinlv.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(xinlv)) {
                                    tvXinlv.setText(xinlv);
                                } else {
                                    tvXinlv.setText(" ");
                                }
                            }
                        } else if (title.equals("早餐")) {
                            String zaocan = info.getData();

                            if (TextUtils.isEmpty(zaocan)) {
                                llZaocan.setVisibility(View.GONE);
                            } else {
                                llZaocan.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(zaocan)) {
                                    // The data is a path relative to HOST plus "/oldman/"; data
                                    // "a.jpg" loads HOST + "/oldman/a.jpg" into the breakfast
                                    // image. The lunch and dinner branches build their URLs the
                                    // same way.
                                    GlideUtils.load(SancanZongActivity.this, com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + zaocan,
                                            ivZaocan);
                                } else {
                                    ivZaocan.setImageResource(R.mipmap.icon_no_pic);
                                }
                            }
                        } else if (title.equals("午餐")) {
                            String wucan = info.getData();
                            if (TextUtils.isEmpty(wucan)) {
                                llWucan.setVisibility(View.GONE);
                            } else {
                                llWucan.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(wucan)) {
                                    GlideUtils.load(SancanZongActivity.this, com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + wucan, ivWucan);
                                } else {
                                    ivWucan.setImageResource(R.mipmap.icon_no_pic);
                                }
                            }
                        } else if (title.equals("晚餐")) {
                            String wancan = info.getData();
                            if (TextUtils.isEmpty(wancan)) {
                                llWancan.setVisibility(View.GONE);
                            } else {
                                llWancan.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(wancan)) {
                                    GlideUtils.load(SancanZongActivity.this, com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + wancan, ivWancan);
                                } else {
                                    ivWancan.setImageResource(R.mipmap.icon_no_pic);
                                }
                            }
                        }
                    }
                }

            }
        };
        addSubscription(data, mDetailSubscriber);
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) lets
     * onNext and onError touch views directly. Every subscription is added to the composite so
     * that onDestroy can cancel it.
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
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops pending replies from updating views or the
        // dialog once the screen is gone.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Builds a Calendar for the given day with the given scheme colour and text. It then adds an
     * empty Scheme and two schemes, "假" and "节", which share one colour value.
     */
    @SuppressWarnings("all")
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    /**
     * Selections outside the calendar's range are ignored, so no request is sent for them.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Restores the year and lunar labels that the year picker hid, then shows the picked day's
        // month, day, year and lunar text.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        // The pattern zero-pads month and day, so month 3 day 5 becomes "-03-05" in the string
        // sent as time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date_str = sdf.format(calendar.getTimeInMillis());//格式化为2017-11-11

        Log.e("test302", "选择的日期++++++++" + date_str);

        // Uses the uid and token read in initData; the new request cancels any reply still pending
        // for the previous day.
        getDetailData(uid, token, date_str);
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is open, the month-day label follows the year being browsed.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen; initView looks up its views by id, so every id used there must
        // exist in this layout.
        return R.layout.activity_sancan_zong;
    }
}
