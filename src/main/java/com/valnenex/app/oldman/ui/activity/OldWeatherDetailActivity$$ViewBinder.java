/*
 * Connects the weather detail layout to the activity's view fields and click handler, in the shape
 * ButterKnife's ViewBinder interface expects. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. The back and share
 * icons also get a debounced click listener that forwards to the target's onViewClicked. unbind
 * sets the same fields back to null. The activity reads these fields in initData, so bind has to
 * run before that and nothing may read them after unbind.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Generic over T so the binder also accepts subclasses of the activity. It writes the activity's
 * fields directly, so those fields must stay non-private and in this package.
 */
public class OldWeatherDetailActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldWeatherDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder turns each id into a view inside source. The required lookups throw when the id is
   * missing from the inflated layout, and the quoted description names the field in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached before the
    // next findRequiredView call overwrites it.
    View view;
    // The description names both a field and a method because this one view feeds both. The text
    // only shows up in the exception thrown when the id cannot be found.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener from ButterKnife swallows a click that follows another before it
    // has been handled. A quick double tap therefore reaches onViewClicked once instead of closing
    // or sharing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can tell the icons apart by id.
        target.onViewClicked(p0);
      }
    });
    // The share icon is bound the same way as back. Its listener is set up separately but calls
    // the same target method.
    view = finder.findRequiredView(source, R.id.iv_share_weather, "field 'ivShareWeather' and method 'onViewClicked'");
    target.ivShareWeather = finder.castView(view, R.id.iv_share_weather, "field 'ivShareWeather'");
    // This handler is the same as the back icon's. The switch on the view id in onViewClicked, not
    // the listener, decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each view is stored only, with no listener. A missing id fails the whole bind
    // with that field's name, and the fields after it are left unset.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // The views for the today card come next: icon, date with weekday, temperature text, weather
    // text and air reading.
    view = finder.findRequiredView(source, R.id.iv_today_weather, "field 'ivTodayWeather'");
    target.ivTodayWeather = finder.castView(view, R.id.iv_today_weather, "field 'ivTodayWeather'");
    view = finder.findRequiredView(source, R.id.tv_today_date, "field 'tvTodayDate'");
    target.tvTodayDate = finder.castView(view, R.id.tv_today_date, "field 'tvTodayDate'");
    view = finder.findRequiredView(source, R.id.tv_today_temp, "field 'tvTodayTemp'");
    target.tvTodayTemp = finder.castView(view, R.id.tv_today_temp, "field 'tvTodayTemp'");
    view = finder.findRequiredView(source, R.id.tv_today_weather, "field 'tvTodayWeather'");
    target.tvTodayWeather = finder.castView(view, R.id.tv_today_weather, "field 'tvTodayWeather'");
    view = finder.findRequiredView(source, R.id.tv_today_air_num, "field 'tvTodayAirNum'");
    target.tvTodayAirNum = finder.castView(view, R.id.tv_today_air_num, "field 'tvTodayAirNum'");
    // The tomorrow card mirrors the today card field for field. The activity fills both from the
    // first two entries of the forecast list.
    view = finder.findRequiredView(source, R.id.iv_tomorrow_weather, "field 'ivTomorrowWeather'");
    target.ivTomorrowWeather = finder.castView(view, R.id.iv_tomorrow_weather, "field 'ivTomorrowWeather'");
    view = finder.findRequiredView(source, R.id.tv_tomorrow_date, "field 'tvTomorrowDate'");
    target.tvTomorrowDate = finder.castView(view, R.id.tv_tomorrow_date, "field 'tvTomorrowDate'");
    view = finder.findRequiredView(source, R.id.tv_tomorrow_temp, "field 'tvTomorrowTemp'");
    target.tvTomorrowTemp = finder.castView(view, R.id.tv_tomorrow_temp, "field 'tvTomorrowTemp'");
    view = finder.findRequiredView(source, R.id.tv_tomorrow_weather, "field 'tvTomorrowWeather'");
    target.tvTomorrowWeather = finder.castView(view, R.id.tv_tomorrow_weather, "field 'tvTomorrowWeather'");
    view = finder.findRequiredView(source, R.id.tv_tomorrow_air_num, "field 'tvTomorrowAirNum'");
    target.tvTomorrowAirNum = finder.castView(view, R.id.tv_tomorrow_air_num, "field 'tvTomorrowAirNum'");
    // Forecast rows one and two have only date, icon, low and high views. Rows three to seven each
    // add a tvWeek view ahead of their date.
    view = finder.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1'");
    target.tvDate1 = finder.castView(view, R.id.tv_date_1, "field 'tvDate1'");
    view = finder.findRequiredView(source, R.id.iv_weather_1, "field 'ivWeather1'");
    target.ivWeather1 = finder.castView(view, R.id.iv_weather_1, "field 'ivWeather1'");
    view = finder.findRequiredView(source, R.id.tv_low_temp_1, "field 'tvLowTemp1'");
    target.tvLowTemp1 = finder.castView(view, R.id.tv_low_temp_1, "field 'tvLowTemp1'");
    view = finder.findRequiredView(source, R.id.tv_high_temp_1, "field 'tvHighTemp1'");
    target.tvHighTemp1 = finder.castView(view, R.id.tv_high_temp_1, "field 'tvHighTemp1'");
    view = finder.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2'");
    target.tvDate2 = finder.castView(view, R.id.tv_date_2, "field 'tvDate2'");
    view = finder.findRequiredView(source, R.id.iv_weather_2, "field 'ivWeather2'");
    target.ivWeather2 = finder.castView(view, R.id.iv_weather_2, "field 'ivWeather2'");
    view = finder.findRequiredView(source, R.id.tv_low_temp_2, "field 'tvLowTemp2'");
    target.tvLowTemp2 = finder.castView(view, R.id.tv_low_temp_2, "field 'tvLowTemp2'");
    view = finder.findRequiredView(source, R.id.tv_high_temp_2, "field 'tvHighTemp2'");
    target.tvHighTemp2 = finder.castView(view, R.id.tv_high_temp_2, "field 'tvHighTemp2'");
    // Rows three to seven repeat the same five-view pattern, with the row number as the id suffix.
    view = finder.findRequiredView(source, R.id.tv_week_3, "field 'tvWeek3'");
    target.tvWeek3 = finder.castView(view, R.id.tv_week_3, "field 'tvWeek3'");
    view = finder.findRequiredView(source, R.id.tv_date_3, "field 'tvDate3'");
    target.tvDate3 = finder.castView(view, R.id.tv_date_3, "field 'tvDate3'");
    view = finder.findRequiredView(source, R.id.iv_weather_3, "field 'ivWeather3'");
    target.ivWeather3 = finder.castView(view, R.id.iv_weather_3, "field 'ivWeather3'");
    view = finder.findRequiredView(source, R.id.tv_low_temp_3, "field 'tvLowTemp3'");
    target.tvLowTemp3 = finder.castView(view, R.id.tv_low_temp_3, "field 'tvLowTemp3'");
    view = finder.findRequiredView(source, R.id.tv_high_temp_3, "field 'tvHighTemp3'");
    target.tvHighTemp3 = finder.castView(view, R.id.tv_high_temp_3, "field 'tvHighTemp3'");
    view = finder.findRequiredView(source, R.id.tv_week_4, "field 'tvWeek4'");
    target.tvWeek4 = finder.castView(view, R.id.tv_week_4, "field 'tvWeek4'");
    view = finder.findRequiredView(source, R.id.tv_date_4, "field 'tvDate4'");
    target.tvDate4 = finder.castView(view, R.id.tv_date_4, "field 'tvDate4'");
    view = finder.findRequiredView(source, R.id.iv_weather_4, "field 'ivWeather4'");
    target.ivWeather4 = finder.castView(view, R.id.iv_weather_4, "field 'ivWeather4'");
    view = finder.findRequiredView(source, R.id.tv_low_temp_4, "field 'tvLowTemp4'");
    target.tvLowTemp4 = finder.castView(view, R.id.tv_low_temp_4, "field 'tvLowTemp4'");
    view = finder.findRequiredView(source, R.id.tv_high_temp_4, "field 'tvHighTemp4'");
    target.tvHighTemp4 = finder.castView(view, R.id.tv_high_temp_4, "field 'tvHighTemp4'");
    view = finder.findRequiredView(source, R.id.tv_week_5, "field 'tvWeek5'");
    target.tvWeek5 = finder.castView(view, R.id.tv_week_5, "field 'tvWeek5'");
    view = finder.findRequiredView(source, R.id.tv_date_5, "field 'tvDate5'");
    target.tvDate5 = finder.castView(view, R.id.tv_date_5, "field 'tvDate5'");
    view = finder.findRequiredView(source, R.id.iv_weather_5, "field 'ivWeather5'");
    target.ivWeather5 = finder.castView(view, R.id.iv_weather_5, "field 'ivWeather5'");
    view = finder.findRequiredView(source, R.id.tv_low_temp_5, "field 'tvLowTemp5'");
    target.tvLowTemp5 = finder.castView(view, R.id.tv_low_temp_5, "field 'tvLowTemp5'");
    view = finder.findRequiredView(source, R.id.tv_high_temp_5, "field 'tvHighTemp5'");
    target.tvHighTemp5 = finder.castView(view, R.id.tv_high_temp_5, "field 'tvHighTemp5'");
    view = finder.findRequiredView(source, R.id.tv_week_6, "field 'tvWeek6'");
    target.tvWeek6 = finder.castView(view, R.id.tv_week_6, "field 'tvWeek6'");
    view = finder.findRequiredView(source, R.id.tv_date_6, "field 'tvDate6'");
    target.tvDate6 = finder.castView(view, R.id.tv_date_6, "field 'tvDate6'");
    view = finder.findRequiredView(source, R.id.iv_weather_6, "field 'ivWeather6'");
    target.ivWeather6 = finder.castView(view, R.id.iv_weather_6, "field 'ivWeather6'");
    view = finder.findRequiredView(source, R.id.tv_low_temp_6, "field 'tvLowTemp6'");
    target.tvLowTemp6 = finder.castView(view, R.id.tv_low_temp_6, "field 'tvLowTemp6'");
    view = finder.findRequiredView(source, R.id.tv_high_temp_6, "field 'tvHighTemp6'");
    target.tvHighTemp6 = finder.castView(view, R.id.tv_high_temp_6, "field 'tvHighTemp6'");
    view = finder.findRequiredView(source, R.id.tv_week_7, "field 'tvWeek7'");
    target.tvWeek7 = finder.castView(view, R.id.tv_week_7, "field 'tvWeek7'");
    view = finder.findRequiredView(source, R.id.tv_date_7, "field 'tvDate7'");
    target.tvDate7 = finder.castView(view, R.id.tv_date_7, "field 'tvDate7'");
    view = finder.findRequiredView(source, R.id.iv_weather_7, "field 'ivWeather7'");
    target.ivWeather7 = finder.castView(view, R.id.iv_weather_7, "field 'ivWeather7'");
    view = finder.findRequiredView(source, R.id.tv_low_temp_7, "field 'tvLowTemp7'");
    target.tvLowTemp7 = finder.castView(view, R.id.tv_low_temp_7, "field 'tvLowTemp7'");
    view = finder.findRequiredView(source, R.id.tv_high_temp_7, "field 'tvHighTemp7'");
    target.tvHighTemp7 = finder.castView(view, R.id.tv_high_temp_7, "field 'tvHighTemp7'");
    // The remaining text views show single readings below the forecast. castView converts to the
    // field's type, so a layout that used a different widget class for any of these ids would fail
    // here rather than later.
    view = finder.findRequiredView(source, R.id.tv_dress, "field 'tvDress'");
    target.tvDress = finder.castView(view, R.id.tv_dress, "field 'tvDress'");
    view = finder.findRequiredView(source, R.id.tv_uv, "field 'tvUv'");
    target.tvUv = finder.castView(view, R.id.tv_uv, "field 'tvUv'");
    view = finder.findRequiredView(source, R.id.tv_feel_temp, "field 'tvFeelTemp'");
    target.tvFeelTemp = finder.castView(view, R.id.tv_feel_temp, "field 'tvFeelTemp'");
    view = finder.findRequiredView(source, R.id.tv_wash, "field 'tvWash'");
    target.tvWash = finder.castView(view, R.id.tv_wash, "field 'tvWash'");
    view = finder.findRequiredView(source, R.id.tv_travel, "field 'tvTravel'");
    target.tvTravel = finder.castView(view, R.id.tv_travel, "field 'tvTravel'");
    view = finder.findRequiredView(source, R.id.tv_sport, "field 'tvSport'");
    target.tvSport = finder.castView(view, R.id.tv_sport, "field 'tvSport'");
  }

  /**
   * Clears the fields in the same order bind set them and does not touch the views themselves.
   * Once this runs, any access to these fields from the activity sees null.
   */
  @Override
  public void unbind(T target) {
    // The two clickable icons are cleared first, matching the order of the first two lookups in
    // bind.
    target.ivBack = null;
    target.ivShareWeather = null;
    target.tvCity = null;
    target.ivTodayWeather = null;
    target.tvTodayDate = null;
    target.tvTodayTemp = null;
    target.tvTodayWeather = null;
    target.tvTodayAirNum = null;
    target.ivTomorrowWeather = null;
    target.tvTomorrowDate = null;
    target.tvTomorrowTemp = null;
    target.tvTomorrowWeather = null;
    target.tvTomorrowAirNum = null;
    target.tvDate1 = null;
    target.ivWeather1 = null;
    target.tvLowTemp1 = null;
    target.tvHighTemp1 = null;
    target.tvDate2 = null;
    target.ivWeather2 = null;
    target.tvLowTemp2 = null;
    target.tvHighTemp2 = null;
    target.tvWeek3 = null;
    target.tvDate3 = null;
    target.ivWeather3 = null;
    target.tvLowTemp3 = null;
    target.tvHighTemp3 = null;
    target.tvWeek4 = null;
    target.tvDate4 = null;
    target.ivWeather4 = null;
    target.tvLowTemp4 = null;
    target.tvHighTemp4 = null;
    target.tvWeek5 = null;
    target.tvDate5 = null;
    target.ivWeather5 = null;
    target.tvLowTemp5 = null;
    target.tvHighTemp5 = null;
    target.tvWeek6 = null;
    target.tvDate6 = null;
    target.ivWeather6 = null;
    target.tvLowTemp6 = null;
    target.tvHighTemp6 = null;
    target.tvWeek7 = null;
    target.tvDate7 = null;
    target.ivWeather7 = null;
    target.tvLowTemp7 = null;
    target.tvHighTemp7 = null;
    target.tvDress = null;
    target.tvUv = null;
    target.tvFeelTemp = null;
    target.tvWash = null;
    target.tvTravel = null;
    target.tvSport = null;
  }
}
