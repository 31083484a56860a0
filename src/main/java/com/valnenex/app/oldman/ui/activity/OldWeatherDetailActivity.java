/*
 * Shows a full weather report built from a JSON string passed in the launching Intent's "data"
 * extra. initData parses the string with fastjson into WeatherInfo and fills the bound views: the
 * today and tomorrow cards, a seven-row forecast, a temperature reading and several index texts.
 * strToDate reformats each date and setWeatherImg picks an icon for each code. The raw string is
 * kept in weatherInfo so the share button can forward it unchanged. Clicks on the back and share
 * icons arrive through onViewClicked from the generated binder.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.WeatherInfo;
import com.valnenex.app.oldman.presenter.OldWeatherDetailPresenter;
import com.valnenex.app.oldman.presenter.view.OldIWeatherDetailView;
import com.valnenex.app.oldman.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @desc: 查看天气详情的界面
 */
public class OldWeatherDetailActivity extends BaseActivity<OldWeatherDetailPresenter> implements OldIWeatherDetailView {

    /**
     * The generated binder in this package assigns these fields, so they cannot be private. Each
     * one stays null until binding has run.
     */
    ImageView ivBack;
    ImageView ivShareWeather;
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
    TextView tvDress;
    TextView tvUv;
    TextView tvFeelTemp;
    TextView tvWash;
    TextView tvTravel;
    TextView tvSport;

    /**
     * The raw JSON exactly as it arrived in the intent. It is kept so the share screen receives
     * the same payload, not a re-serialized copy.
     */
    private String weatherInfo;

    /**
     * This layout must contain every id the view binder looks up, or binding throws before
     * initData can use the views.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_weather_detail_old;
    }

    /**
     * Passes this activity to the presenter as its view. initData never calls the presenter:
     * everything on this screen comes from the intent and saved preferences.
     */
    @Override
    protected OldWeatherDetailPresenter createPresenter() {
        return new OldWeatherDetailPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Every setText here goes through a bound field, so binding must have happened first. The JSON
     * must hold air, sk, today and a future list of at least seven entries whose temperatures
     * contain "~". A shorter list or a temperature without "~" throws part way through, leaving
     * earlier views filled and later ones untouched.
     */
    @Override
    public void initData() {
        // Read under the same "data" key that onViewClicked uses when it forwards the string to
        // the share screen.
        weatherInfo = getIntent().getStringExtra("data");
        //解析数据
        //设置所在的城市
        String city = (String) SPUtils.get(this, "location_city", "");
        // With no saved city, tvCity keeps whatever text it already had.
        if (!TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        }
        WeatherInfo info = JSON.parseObject(weatherInfo, WeatherInfo.class);
        //设置几种空气质量（优、良、。。。）
        WeatherInfo.AirBean air = info.getAir();
        String quality = air.getQuality();
        String aqi = air.getAQI();
        // The AQI number and the quality label are joined with no separator between them.
        tvTodayAirNum.setText(aqi + quality);

        // Entry 0 is treated as today and entry 1 as tomorrow. The order of the JSON list is taken
        // as is, and the dates are never checked.
        List<WeatherInfo.FutureBean> future = info.getFuture();
        //拿到今日的天气
        WeatherInfo.FutureBean bean1 = future.get(0);
        String date1 = bean1.getDate();
        String week1 = bean1.getWeek();
        String temperature1 = bean1.getTemperature();
        String weather1 = bean1.getWeather();
        String date1String = strToDate(date1);

        tvTodayTemp.setText(temperature1);
        tvTodayWeather.setText(weather1);
        WeatherInfo.FutureBean.WeatherIdBean weather_id1 = bean1.getWeather_id();
        String weatherCode = weather_id1.getFb();
        //有些ID的后面的值为空，去前面的值取图片
        if (TextUtils.isEmpty(weatherCode)) {
            weatherCode = weather_id1.getFa();
        }
        // The same code fills both the today card icon and forecast row one, so the two always
        // show the same picture.
        setWeatherImg(weatherCode, ivTodayWeather);
        setWeatherImg(weatherCode, ivWeather1);

        // The short date and the weekday text are joined with a single space.
        tvTodayDate.setText(date1String + " " + week1);

        //拿到明日的天气
        WeatherInfo.FutureBean bean2 = future.get(1);
        String date2 = bean2.getDate();
        String week2 = bean2.getWeek();
        String temperature2 = bean2.getTemperature();
        String weather2 = bean2.getWeather();

        WeatherInfo.FutureBean.WeatherIdBean weather_id2 = bean2.getWeather_id();
        weatherCode = weather_id2.getFb();
        if (TextUtils.isEmpty(weatherCode)) {
            weatherCode = weather_id2.getFa();
        }
        // As with today, forecast row two shows the same icon as the tomorrow card.
        setWeatherImg(weatherCode, ivTomorrowWeather);
        setWeatherImg(weatherCode, ivWeather2);

        String date2String = strToDate(date2);

        tvTomorrowTemp.setText(temperature2);
        tvTomorrowWeather.setText(weather2);
        tvTomorrowDate.setText(date2String + " " + week2);

        //截取最低温度和最高温度
        String[] tem1 = temperature1.split("~");
        // split("~") on a value such as 12~20 gives 12 at index 0 and 20 at index 1. Index 0 goes
        // to the low view and index 1 to the high view.
        String[] tem2 = temperature2.split("~");

        //设置两天的天气信息
        tvDate1.setText(date1String);
        // Rows one and two reuse the dates already formatted for the cards and show no weekday.
        tvDate2.setText(date2String);
        tvLowTemp1.setText(tem1[0]);
        tvLowTemp2.setText(tem2[0]);
        tvHighTemp1.setText(tem1[1]);
        tvHighTemp2.setText(tem2[1]);

        //后五天的天气
        WeatherInfo.FutureBean bean3 = future.get(2);
        WeatherInfo.FutureBean bean4 = future.get(3);
        WeatherInfo.FutureBean bean5 = future.get(4);
        WeatherInfo.FutureBean bean6 = future.get(5);
        WeatherInfo.FutureBean bean7 = future.get(6);

        // Only rows three to seven show a weekday. replace shortens the long prefix, so 星期三
        // becomes 周三, and a value without that prefix passes through unchanged.
        String week3 = bean3.getWeek();
        String week4 = bean4.getWeek();
        String week5 = bean5.getWeek();
        String week6 = bean6.getWeek();
        String week7 = bean7.getWeek();
        //将星期换成周
        String shortWeek3 = week3.replace("星期", "周");
        String shortWeek4 = week4.replace("星期", "周");
        String shortWeek5 = week5.replace("星期", "周");
        String shortWeek6 = week6.replace("星期", "周");
        String shortWeek7 = week7.replace("星期", "周");

        //设置周
        tvWeek3.setText(shortWeek3);
        tvWeek4.setText(shortWeek4);
        tvWeek5.setText(shortWeek5);
        tvWeek6.setText(shortWeek6);
        tvWeek7.setText(shortWeek7);

        String date13 = bean3.getDate();
        String date14 = bean4.getDate();
        String date15 = bean5.getDate();
        String date16 = bean6.getDate();
        String date17 = bean7.getDate();
        // strToDate overwrites each raw yyyyMMdd string in place, so after this the date variables
        // hold display text only.
        date13 = strToDate(date13);
        date14 = strToDate(date14);
        date15 = strToDate(date15);
        date16 = strToDate(date16);
        date17 = strToDate(date17);

        //设置date
        tvDate3.setText(date13);
        tvDate4.setText(date14);
        tvDate5.setText(date15);
        tvDate6.setText(date16);
        tvDate7.setText(date17);

        String temperature13 = bean3.getTemperature();
        String temperature14 = bean4.getTemperature();
        String temperature15 = bean5.getTemperature();
        String temperature16 = bean6.getTemperature();
        String temperature17 = bean7.getTemperature();

        //截取最低温度和最高温度
        String[] temp3 = temperature13.split("~");
        String[] temp4 = temperature14.split("~");
        String[] temp5 = temperature15.split("~");
        String[] temp6 = temperature16.split("~");
        String[] temp7 = temperature17.split("~");

        //设置最低温度和最高温度
        tvLowTemp3.setText(temp3[0]);
        tvLowTemp4.setText(temp4[0]);
        tvLowTemp5.setText(temp5[0]);
        tvLowTemp6.setText(temp6[0]);
        tvLowTemp7.setText(temp7[0]);

        tvHighTemp3.setText(temp3[1]);
        tvHighTemp4.setText(temp4[1]);
        tvHighTemp5.setText(temp5[1]);
        tvHighTemp6.setText(temp6[1]);
        tvHighTemp7.setText(temp7[1]);

        //拿到天气(阴、晴)，这些天气的字段现在不需要
        String weather3 = bean3.getWeather();
        String weather4 = bean4.getWeather();
        String weather5 = bean5.getWeather();
        String weather6 = bean6.getWeather();
        String weather7 = bean7.getWeather();

        //天气图片，code码
        String weatherCode3 = bean3.getWeather_id().getFb();
        String weatherCode4 = bean4.getWeather_id().getFb();
        String weatherCode5 = bean5.getWeather_id().getFb();
        String weatherCode6 = bean6.getWeather_id().getFb();
        String weatherCode7 = bean7.getWeather_id().getFb();

        //和前面一样，如果为空，取前面的值来取图片
        weatherCode3 = TextUtils.isEmpty(weatherCode3) ? bean3.getWeather_id().getFa() : weatherCode3;
        weatherCode4 = TextUtils.isEmpty(weatherCode4) ? bean4.getWeather_id().getFa() : weatherCode4;
        weatherCode5 = TextUtils.isEmpty(weatherCode5) ? bean5.getWeather_id().getFa() : weatherCode5;
        weatherCode6 = TextUtils.isEmpty(weatherCode6) ? bean6.getWeather_id().getFa() : weatherCode6;
        weatherCode7 = TextUtils.isEmpty(weatherCode7) ? bean7.getWeather_id().getFa() : weatherCode7;

        //设置天气图片
        setWeatherImg(weatherCode3, ivWeather3);
        // Each of these rows looks up its own code. Rows one and two reuse the codes chosen for
        // the cards.
        setWeatherImg(weatherCode4, ivWeather4);
        setWeatherImg(weatherCode5, ivWeather5);
        setWeatherImg(weatherCode6, ivWeather6);
        setWeatherImg(weatherCode7, ivWeather7);

        //拿到其余的天气信息
        WeatherInfo.SkBean sk = info.getSk();
        //湿度
        String humidity = sk.getHumidity();
        //温度
        String temp = sk.getTemp();
        // tvFeelTemp shows the sk temp string directly, with nothing calculated from it.
        tvFeelTemp.setText(temp);

        //解析更多的天气信息
        WeatherInfo.TodayBean today = info.getToday();
        //穿衣指数
        String dressingIndex = today.getDressing_index();
        // Each index is written only when it has text, so a missing value leaves the view's
        // current text rather than blanking it.
        if (!TextUtils.isEmpty(dressingIndex)) {
            tvDress.setText(dressingIndex);
        }
        //紫外线指数
        String uvIndex = today.getUv_index();
        if (!TextUtils.isEmpty(uvIndex)) {
            tvUv.setText(uvIndex);
        }
        //运动指数
        String exerciseIndex = today.getExercise_index();
        if (!TextUtils.isEmpty(exerciseIndex)) {
            tvSport.setText(exerciseIndex);
        }
        //旅行指数
        String travelIndex = today.getTravel_index();
        if (!TextUtils.isEmpty(travelIndex)) {
            tvTravel.setText(travelIndex);
        }

    }

    /**
     * Called by the binder's listeners for the back and share icons. Any other id matches no case
     * and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_weather:
                Intent intent = new Intent(this, OldShareWeatherActivity.class);
                // Forwards the untouched JSON under the same key name this activity reads its own
                // input from.
                intent.putExtra("data", weatherInfo);
                startActivity(intent);
                // Passing zero for both animation resources turns off the transition animation for
                // this launch.
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * 将20170316这样格式的日期转为 3.16的格式
     */
    private String strToDate(String str) {
        Log.e("test", str);
        // The input must match yyyyMMdd, as in the example above. M and d in the output pattern
        // have no padding, so single-digit months and days print without a leading zero.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format2 = new SimpleDateFormat("M.d");
        Date date = null;
        try {
            date = format1.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format2.format(date);
    }

    /**
     * 根据天气代码设置天气图片
     */
    private void setWeatherImg(String type, ImageView view) {
        // A switch on a String compares with equals, so a code must match one listed here exactly,
        // including its leading zero. A code that matches no case loads nothing, and the ImageView
        // keeps its previous image. Glide.with(this) ties each load to this activity's lifecycle.
        switch (type) {
            case "00":
                Glide.with(this).load(R.drawable.fa_00_s).into(view);
                break;
            case "01":
                Glide.with(this).load(R.drawable.fa_01_s).into(view);
                break;
            case "02":
                Glide.with(this).load(R.drawable.fa_02_s).into(view);
                break;
            case "03":
                Glide.with(this).load(R.drawable.fa_03_s).into(view);
                break;
            case "04":
                Glide.with(this).load(R.drawable.fa_04_s).into(view);
                break;
            case "05":
                Glide.with(this).load(R.drawable.fa_05_s).into(view);
                break;
            case "06":
                Glide.with(this).load(R.drawable.fa_06_s).into(view);
                break;
            case "07":
                Glide.with(this).load(R.drawable.fa_07_s).into(view);
                break;
            case "08":
                Glide.with(this).load(R.drawable.fa_08_s).into(view);
                break;
            case "09":
                Glide.with(this).load(R.drawable.fa_09_s).into(view);
                break;
            case "10":
                Glide.with(this).load(R.drawable.fa_10_s).into(view);
                break;
            case "11":
                Glide.with(this).load(R.drawable.fa_11_s).into(view);
                break;
            case "12":
                Glide.with(this).load(R.drawable.fa_12_s).into(view);
                break;
            case "13":
                Glide.with(this).load(R.drawable.fa_13_s).into(view);
                break;
            case "14":
                Glide.with(this).load(R.drawable.fa_14_s).into(view);
                break;
            case "15":
                Glide.with(this).load(R.drawable.fa_15_s).into(view);
                break;
            case "16":
                Glide.with(this).load(R.drawable.fa_16_s).into(view);
                break;
            case "17":
                Glide.with(this).load(R.drawable.fa_17_s).into(view);
                break;
            case "18":
                Glide.with(this).load(R.drawable.fa_18_s).into(view);
                break;
            case "19":
                Glide.with(this).load(R.drawable.fa_19_s).into(view);
                break;
            case "20":
                Glide.with(this).load(R.drawable.fa_20_s).into(view);
                break;
            case "21":
                Glide.with(this).load(R.drawable.fa_21_s).into(view);
                break;
            case "22":
                Glide.with(this).load(R.drawable.fa_22_s).into(view);
                break;
            case "23":
                Glide.with(this).load(R.drawable.fa_23_s).into(view);
                break;
            case "24":
                Glide.with(this).load(R.drawable.fa_24_s).into(view);
                break;
            case "25":
                Glide.with(this).load(R.drawable.fa_25_s).into(view);
                break;
            case "26":
                Glide.with(this).load(R.drawable.fa_26_s).into(view);
                break;
            case "27":
                Glide.with(this).load(R.drawable.fa_27_s).into(view);
                break;
            case "28":
                Glide.with(this).load(R.drawable.fa_28_s).into(view);
                break;
            case "29":
                Glide.with(this).load(R.drawable.fa_29_s).into(view);
                break;
            case "30":
                Glide.with(this).load(R.drawable.fa_30_s).into(view);
                break;
            case "31":
                Glide.with(this).load(R.drawable.fa_31_s).into(view);
                break;
            case "53":
                Glide.with(this).load(R.drawable.fa_53_s).into(view);
                break;
        }
    }

}
