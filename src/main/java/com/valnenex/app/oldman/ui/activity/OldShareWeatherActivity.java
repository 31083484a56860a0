/*
 * Shows a seven-day weather forecast passed in as a JSON string, together with the saved city and
 * the user's avatar, and turns that content into a bitmap for sharing. initData parses the intent
 * extra into WeatherInfo and fills the fields the binder assigned. It relies on setWeatherImg to
 * map each weather code to a drawable and on strToDate to reformat dates. On the first
 * window-focus change a ShareWeatherPop opens. Choosing a target captures svShareContent with
 * scrollViewScreenShot, hands the bitmap and chosen position to WxShareAndLoginUtils, and closes
 * the screen without animation. popStatus is the only state that changes after setup, and it keeps
 * the popup from opening twice.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.WeatherInfo;
import com.valnenex.app.oldman.presenter.OldShareWeatherPresenter;
import com.valnenex.app.oldman.presenter.view.OldIShareWeatherView;
import com.valnenex.app.oldman.ui.pop.ShareWeatherPop;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Overrides createPresenter, provideContentViewId and the init hooks of BaseActivity, and
 * implements OldIShareWeatherView so the presenter can call back into it.
 */
public class OldShareWeatherActivity extends BaseActivity<OldShareWeatherPresenter> implements OldIShareWeatherView {

    /**
     * Package-visible so the ViewBinder in this package can assign them. They are null until
     * binding runs and again after unbind.
     */
    ScrollView svShareContent;
    TextView tvCity;
    ImageView ivTodayWeather;
    TextView tvTodayDate;
    TextView tvTodayTemp;
    TextView tvTodayWeather;
    TextView tvTodayAirNum;
    ImageView ivTomorrowWeather;
    TextView tvTomorrowDate;
    TextView tvTomorrowTemp;
    TextView tvTomorrowWeather;
    TextView tvTomorrowAirNum;
    /**
     * Rows 1 and 2 repeat today and tomorrow in compact form without a weekday label. Rows 3 to 7
     * show forecast entries 2 to 6.
     */
    TextView tvDate1;
    ImageView ivWeather1;
    TextView tvLowTemp1;
    TextView tvHighTemp1;
    TextView tvDate2;
    ImageView ivWeather2;
    TextView tvLowTemp2;
    TextView tvHighTemp2;
    TextView tvWeek3;
    TextView tvDate3;
    ImageView ivWeather3;
    TextView tvLowTemp3;
    TextView tvHighTemp3;
    TextView tvWeek4;
    TextView tvDate4;
    ImageView ivWeather4;
    TextView tvLowTemp4;
    TextView tvHighTemp4;
    TextView tvWeek5;
    TextView tvDate5;
    ImageView ivWeather5;
    TextView tvLowTemp5;
    TextView tvHighTemp5;
    TextView tvWeek6;
    TextView tvDate6;
    ImageView ivWeather6;
    TextView tvLowTemp6;
    TextView tvHighTemp6;
    TextView tvWeek7;
    TextView tvDate7;
    ImageView ivWeather7;
    TextView tvLowTemp7;
    TextView tvHighTemp7;
    ImageView ivCode;
    /**
     * Target for the user's avatar, always circle-cropped whether it comes from a URL, a server
     * path or the bundled default.
     */
    ImageView ivIcon;
    /**
     * Starts true and is cleared right after the popup is first shown. Later focus changes, such
     * as coming back from the share target, therefore do not open it again.
     */
    private boolean popStatus = true;
    /**
     * Holds the popup built on the first focus change so it stays referenced after
     * onWindowFocusChanged returns.
     */
    private ShareWeatherPop sharePop;

    @Override
    protected OldShareWeatherPresenter createPresenter() {
        // Passes this activity as the presenter's view callback.
        return new OldShareWeatherPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_weather_share_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * The share popup is opened from the focus callback rather than from initData. Focus can
     * change several times over the activity's life, which is why popStatus gates this block.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("test", "onWindowFocusChanged" + hasFocus);
        if (popStatus) {
            sharePop = new ShareWeatherPop(OldShareWeatherActivity.this);
            sharePop.setOnSelectListener(new ShareWeatherPop.OnShareSelectListerer() {
                @Override
                public void onShareToPosition(int position) {
                    // Stores 0 under sharePosition no matter which position was chosen.
                    SPUtils.put(OldShareWeatherActivity.this, "sharePosition", 0);
                    //获取层叠结构自适应后的ScrollView。
                    Bitmap bitmap = scrollViewScreenShot(svShareContent);
                    // The bitmap is captured when a target is picked, so it shows everything
                    // initData has filled in. The position is passed to the share utility
                    // unchanged.
                    WxShareAndLoginUtils.WxBitmapShare(OldShareWeatherActivity.this, bitmap, position);
                    // Finishing right after starting the share closes this screen.
                    // overridePendingTransition(0, 0) suppresses the exit animation.
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
            sharePop.showPopupWindow();
            // Cleared only after the popup is shown, so a focus change during construction still
            // finds the flag set.
            popStatus = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("test","onResume");
    }

    @Override
    public void initView() {
        Log.e("test","initView");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The whole forecast arrives as one JSON string in the data extra. Everything below
        // assumes it parses into a WeatherInfo with air and future data.
        String weatherInfo = intent.getStringExtra("data");
        // A saved city replaces the label's layout text. An empty value leaves that text as it is.
        String locationCity = (String) SPUtils.get(this, "location_city", "");
        if (!TextUtils.isEmpty(locationCity)) {
            tvCity.setText(locationCity);
        }

        //设置用户头像
        String userPhoto = (String) SPUtils.get(this, "user_photo", "");
        if (!TextUtils.isEmpty(userPhoto)) {
            // Any value containing http is loaded as a full URL. Anything else is treated as a
            // relative path and appended to OldApiConstant.HOST after /oldman/, so a value a.jpg
            // becomes HOST + /oldman/a.jpg.
            if (userPhoto.contains("http")) {
                Glide.with(this).load(userPhoto).circleCrop().into(ivIcon);
            } else {
                Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + userPhoto).circleCrop().into(ivIcon);
            }
        } else {
            // Without a saved photo the bundled icon_head is shown, cropped to a circle like a
            // loaded photo.
            Glide.with(this).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivIcon);
        }

        WeatherInfo weatherInfo1 = JSON.parseObject(weatherInfo, WeatherInfo.class);
        WeatherInfo.AirBean airData = weatherInfo1.getAir();
        String quality = airData.getQuality();
        String aqi = airData.getAQI();
        // AQI and quality are joined with no separator, so 50 and a quality text Q give 50Q.
        tvTodayAirNum.setText(aqi + quality);

        //获取未来的天气数据
        List<WeatherInfo.FutureBean> future = weatherInfo1.getFuture();

        /**
         * 今日天气信息
         */
        WeatherInfo.FutureBean todayData = future.get(0);
        // Entry 0 is treated as today and entry 1 as tomorrow. The list needs at least seven
        // entries, because indices up to 6 are read further down.
        String todayDate = todayData.getDate();
        String todayWeek = todayData.getWeek();
        String todayTemperature = todayData.getTemperature();
        String todayWeather = todayData.getWeather();

        String todayDateText = strToDate(todayDate);
        tvTodayTemp.setText(todayTemperature);
        tvTodayWeather.setText(todayWeather);

        WeatherInfo.FutureBean.WeatherIdBean todayWeatherId = todayData.getWeather_id();
        // The fb code is preferred, and fa is used when fb is null or empty. The same fallback is
        // repeated for every day below.
        String todayCode = todayWeatherId.getFb();
        if (TextUtils.isEmpty(todayCode)) {
            todayCode = todayWeatherId.getFa();
        }

        setWeatherImg(todayCode, ivTodayWeather);
        // Today's icon is drawn twice: once in the large today block and once in forecast row 1.
        setWeatherImg(todayCode, ivWeather1);
        // The date shows as M.d from strToDate, a space, then the weekday text as supplied.
        tvTodayDate.setText(todayDateText + " " + todayWeek);

        /**
         * 明日天气信息
         */
        WeatherInfo.FutureBean tomorrowData = future.get(1);
        String tomorrowDate = tomorrowData.getDate();
        String tomorrowWeek = tomorrowData.getWeek();
        String tomorrowTemperature = tomorrowData.getTemperature();
        String tomorrowWeather = tomorrowData.getWeather();
        WeatherInfo.FutureBean.WeatherIdBean weatherIdBean = tomorrowData.getWeather_id();
        String tomorrowWeatherCode = weatherIdBean.getFb();
        if (TextUtils.isEmpty(tomorrowWeatherCode)) {
            tomorrowWeatherCode = weatherIdBean.getFa();
        }
        setWeatherImg(tomorrowWeatherCode, ivTomorrowWeather);
        // Tomorrow's icon likewise fills both the tomorrow block and forecast row 2.
        setWeatherImg(tomorrowWeatherCode, ivWeather2);

        String tomorrowDateText = strToDate(tomorrowDate);
        tvTomorrowTemp.setText(tomorrowTemperature);
        tvTomorrowWeather.setText(tomorrowWeather);
        tvTomorrowDate.setText(tomorrowDateText + " " + tomorrowWeek);

        // Temperature strings are split on ~, with the first part shown as low and the second as
        // high, so 3~11 gives low 3 and high 11. Each string must contain ~ so that index 1
        // exists.
        String[] split1 = todayTemperature.split("~");
        String[] split2 = tomorrowTemperature.split("~");
        tvDate1.setText(todayDateText);
        tvDate2.setText(tomorrowDateText);
        tvLowTemp1.setText(split1[0]);
        tvLowTemp2.setText(split2[0]);
        tvHighTemp1.setText(split1[1]);
        tvHighTemp2.setText(split2[1]);

        // Entries 2 to 6 feed rows 3 to 7, which is why the variable numbers run one above the
        // list index.
        WeatherInfo.FutureBean futureTomorrow3 = future.get(2);
        WeatherInfo.FutureBean futureTomorrow4 = future.get(3);
        WeatherInfo.FutureBean futureTomorrow5 = future.get(4);
        WeatherInfo.FutureBean futureTomorrow6 = future.get(5);
        WeatherInfo.FutureBean futureTomorrow7 = future.get(6);
        String tomorrow3Week = futureTomorrow3.getWeek();
        String tomorrow4Week = futureTomorrow4.getWeek();
        String tomorrow5Week = futureTomorrow5.getWeek();
        String tomorrow6Week = futureTomorrow6.getWeek();
        String tomorrow7Week = futureTomorrow7.getWeek();

        // Replaces the weekday prefix 星期 with the shorter 周 for the narrow weekday labels of rows
        // 3 to 7.
        String shortWeek3 = tomorrow3Week.replace("星期", "周");
        String shortWeek4 = tomorrow4Week.replace("星期", "周");
        String shortWeek5 = tomorrow5Week.replace("星期", "周");
        String shortWeek6 = tomorrow6Week.replace("星期", "周");
        String shortWeek7 = tomorrow7Week.replace("星期", "周");

        tvWeek3.setText(shortWeek3);
        tvWeek4.setText(shortWeek4);
        tvWeek5.setText(shortWeek5);
        tvWeek6.setText(shortWeek6);
        tvWeek7.setText(shortWeek7);

        String tomorrow3Date = futureTomorrow3.getDate();
        String tomorrow4Date = futureTomorrow4.getDate();
        String tomorrow5Date = futureTomorrow5.getDate();
        String tomorrow6Date = futureTomorrow6.getDate();
        String tomorrow7Date = futureTomorrow7.getDate();

        // dateText1 to dateText5 belong to rows 3 to 7, matching futureTomorrow3 to
        // futureTomorrow7.
        String dateText1 = strToDate(tomorrow3Date);
        String dateText2 = strToDate(tomorrow4Date);
        String dateText3 = strToDate(tomorrow5Date);
        String dateText4 = strToDate(tomorrow6Date);
        String dateText5 = strToDate(tomorrow7Date);
        tvDate3.setText(dateText1);
        tvDate4.setText(dateText2);
        tvDate5.setText(dateText3);
        tvDate6.setText(dateText4);
        tvDate7.setText(dateText5);


        /**
         * 未来五天的温度 天气图标
         */
        String tomorrow3Temp = futureTomorrow3.getTemperature();
        String tomorrow4Temp = futureTomorrow4.getTemperature();
        String tomorrow5Temp = futureTomorrow5.getTemperature();
        String tomorrow6Temp = futureTomorrow6.getTemperature();
        String tomorrow7Temp = futureTomorrow7.getTemperature();

        // Same split rule as for today and tomorrow: index 0 is the low, index 1 the high, and
        // every string needs a ~.
        String[] temp1 = tomorrow3Temp.split("~");
        String[] temp2 = tomorrow4Temp.split("~");
        String[] temp3 = tomorrow5Temp.split("~");
        String[] temp4 = tomorrow6Temp.split("~");
        String[] temp5 = tomorrow7Temp.split("~");

        tvLowTemp3.setText(temp1[0]);
        tvLowTemp4.setText(temp2[0]);
        tvLowTemp5.setText(temp3[0]);
        tvLowTemp6.setText(temp4[0]);
        tvLowTemp7.setText(temp5[0]);
        tvHighTemp3.setText(temp1[1]);
        tvHighTemp4.setText(temp2[1]);
        tvHighTemp5.setText(temp3[1]);
        tvHighTemp6.setText(temp4[1]);
        tvHighTemp7.setText(temp5[1]);

        String tomorrow3Weather = futureTomorrow3.getWeather();
        String tomorrow4Weather = futureTomorrow4.getWeather();
        String tomorrow5Weather = futureTomorrow5.getWeather();
        String tomorrow6Weather = futureTomorrow6.getWeather();
        String tomorrow7Weather = futureTomorrow7.getWeather();

        WeatherInfo.FutureBean.WeatherIdBean weather_id1 = futureTomorrow3.getWeather_id();
        WeatherInfo.FutureBean.WeatherIdBean weather_id2 = futureTomorrow4.getWeather_id();
        WeatherInfo.FutureBean.WeatherIdBean weather_id3 = futureTomorrow5.getWeather_id();
        WeatherInfo.FutureBean.WeatherIdBean weather_id4 = futureTomorrow6.getWeather_id();
        WeatherInfo.FutureBean.WeatherIdBean weather_id5 = futureTomorrow7.getWeather_id();

        // Repeats the fb-then-fa fallback for each of the five later days.
        String tomorrow3WeatherCode = weather_id1.getFb();
        if (TextUtils.isEmpty(tomorrow3WeatherCode)) {
            tomorrow3WeatherCode = weather_id1.getFa();
        }
        String tomorrow4WeatherCode = weather_id2.getFb();
        if (TextUtils.isEmpty(tomorrow4WeatherCode)) {
            tomorrow4WeatherCode = weather_id2.getFa();
        }
        String tomorrow5WeatherCode = weather_id3.getFb();
        if (TextUtils.isEmpty(tomorrow5WeatherCode)) {
            tomorrow5WeatherCode = weather_id3.getFa();
        }
        String tomorrow6WeatherCode = weather_id4.getFb();
        if (TextUtils.isEmpty(tomorrow6WeatherCode)) {
            tomorrow6WeatherCode = weather_id4.getFa();
        }
        String tomorrow7WeatherCode = weather_id5.getFb();
        if (TextUtils.isEmpty(tomorrow7WeatherCode)) {
            tomorrow7WeatherCode = weather_id5.getFa();
        }


        // Each later day's code goes only to its own row icon. Those days have no large block.
        setWeatherImg(tomorrow3WeatherCode, ivWeather3);
        setWeatherImg(tomorrow4WeatherCode, ivWeather4);
        setWeatherImg(tomorrow5WeatherCode, ivWeather5);
        setWeatherImg(tomorrow6WeatherCode, ivWeather6);
        setWeatherImg(tomorrow7WeatherCode, ivWeather7);

    }

    /**
     * @description 转换日期格式
     */

    private String strToDate(String dateTime) {
        Log.e("test",dateTime);
        // Parses yyyyMMdd and reformats it as M.d, which drops leading zeros, so month 03 and day
        // 07 become 3.7. The input must be exactly that digit layout.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format2 = new SimpleDateFormat("M.d");
        Date date = null;
        try {
            date = format1.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format2.format(date);
    }

    /**
     * @description 根据code设置天气图标
     */

    private void setWeatherImg(String code, ImageView image) {
        // Codes 00 to 31 and 53 each load the drawable named v plus the same two digits. Any other
        // code matches no case, so the ImageView keeps its current image. code must not be null,
        // since a switch on a null String throws NullPointerException.
        switch (code) {
            case "00":
                Glide.with(this).load(R.drawable.v00).into(image);

                break;
            case "01":
                Glide.with(this).load(R.drawable.v01).into(image);
                break;
            case "02":
                Glide.with(this).load(R.drawable.v02).into(image);
                break;
            case "03":
                Glide.with(this).load(R.drawable.v03).into(image);
                break;
            case "04":
                Glide.with(this).load(R.drawable.v04).into(image);
                break;
            case "05":
                Glide.with(this).load(R.drawable.v05).into(image);
                break;
            case "06":
                Glide.with(this).load(R.drawable.v06).into(image);
                break;
            case "07":
                Glide.with(this).load(R.drawable.v07).into(image);
                break;
            case "08":
                Glide.with(this).load(R.drawable.v08).into(image);
                break;
            case "09":
                Glide.with(this).load(R.drawable.v09).into(image);
                break;
            case "10":
                Glide.with(this).load(R.drawable.v10).into(image);
                break;
            case "11":
                Glide.with(this).load(R.drawable.v11).into(image);
                break;
            case "12":
                Glide.with(this).load(R.drawable.v12).into(image);
                break;
            case "13":
                Glide.with(this).load(R.drawable.v13).into(image);
                break;
            case "14":
                Glide.with(this).load(R.drawable.v14).into(image);
                break;
            case "15":
                Glide.with(this).load(R.drawable.v15).into(image);
                break;
            case "16":
                Glide.with(this).load(R.drawable.v16).into(image);
                break;
            case "17":
                Glide.with(this).load(R.drawable.v17).into(image);
                break;
            case "18":
                Glide.with(this).load(R.drawable.v18).into(image);
                break;
            case "19":
                Glide.with(this).load(R.drawable.v19).into(image);
                break;
            case "20":
                Glide.with(this).load(R.drawable.v20).into(image);
                break;
            case "21":
                Glide.with(this).load(R.drawable.v21).into(image);
                break;
            case "22":
                Glide.with(this).load(R.drawable.v22).into(image);
                break;
            case "23":
                Glide.with(this).load(R.drawable.v23).into(image);
                break;
            case "24":
                Glide.with(this).load(R.drawable.v24).into(image);
                break;
            case "25":
                Glide.with(this).load(R.drawable.v25).into(image);
                break;
            case "26":
                Glide.with(this).load(R.drawable.v26).into(image);
                break;
            case "27":
                Glide.with(this).load(R.drawable.v27).into(image);
                break;
            case "28":
                Glide.with(this).load(R.drawable.v28).into(image);
                break;
            case "29":
                Glide.with(this).load(R.drawable.v29).into(image);
                break;
            case "30":
                Glide.with(this).load(R.drawable.v30).into(image);
                break;
            case "31":
                Glide.with(this).load(R.drawable.v31).into(image);
                break;
            // 53 is the only code above 31 with an icon.
            case "53":
                Glide.with(this).load(R.drawable.v53).into(image);
                break;
        }
    }

    /**
     * 层叠结构自适应  ScrollView 截屏功能
     */
    public static Bitmap scrollViewScreenShot(ScrollView scrollView) {
        // Height is summed over the direct children rather than read from the ScrollView, because
        // the ScrollView's own height is only its visible window. One child 2400 high inside a
        // 1600-high ScrollView yields a 2400-high bitmap.
        int childCount = scrollView.getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View scrollChild = scrollView.getChildAt(i);
            height += scrollChild.getHeight();
            // RGB_565 has no alpha and a fresh bitmap starts black, so each child is given an
            // opaque white background before drawing. The change stays on the views afterwards.
            scrollChild.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Width comes from the ScrollView, height from the summed children. createBitmap rejects a
        // zero width or height, so this must run after layout.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Drawing the ScrollView renders its children into the canvas backed by the bitmap, which
        // is returned as is.
        scrollView.draw(canvas);
        return bitmap;
    }
    @Override
    public void onError() {

    }

    @Override
    public void initListener() {
        Log.e("test","initListener");
    }
}
