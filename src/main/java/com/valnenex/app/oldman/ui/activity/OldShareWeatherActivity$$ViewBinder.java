/*
 * Wires the weather-share screen to its layout. bind looks up each view by its resource ID in the
 * given source, casts it to the type of the matching field on the activity, and stores it there.
 * unbind sets the same fields back to null. The activity's view fields have no access modifier, so
 * this binder sits in the same package to assign them directly. bind must run after the layout is
 * inflated and before anything reads the fields, as initData does, and both methods have to cover
 * the same set of fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

/**
 * Typed on the activity or a subclass, so target exposes exactly the fields assigned below.
 * ButterKnife finds this class by the activity's class name plus the $$ViewBinder suffix.
 */
public class OldShareWeatherActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldShareWeatherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these IDs makes binding
   * fail with an exception quoting the field description string. That is better than leaving a
   * null field for initData to hit later. castView likewise fails with that description if the
   * found view's class does not fit the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each find is followed at once by the cast
    // and assignment for the same ID, so a pair can be moved or removed as a unit.
    View view;
    // The scroll view whose content is later drawn into the shared bitmap by the activity's
    // screenshot method.
    view = finder.findRequiredView(source, R.id.sv_share_content, "field 'svShareContent'");
    target.svShareContent = finder.castView(view, R.id.sv_share_content, "field 'svShareContent'");
    // City label. The activity only overwrites its layout text when a saved city exists.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // Today block: icon, date with weekday, temperature range, weather text and air-quality text,
    // bound in that order.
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
    // The tomorrow block mirrors the today block field for field, with the same five views in the
    // same order.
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
    // Forecast rows 1 and 2 have a date, icon, low and high temperature but no weekday label. The
    // activity fills them from the same entries it uses for the today and tomorrow blocks.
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
    // Rows 3 to 7 add a weekday label. Each row takes five lookups in the order week, date, icon,
    // low, high, and row n shows forecast entry n minus 1.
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
    // The two remaining image views. ivIcon later receives the circle-cropped user avatar.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  /**
   * Nulls every bound field so the activity stops referencing the view hierarchy once unbound. Any
   * field added to bind needs a matching line here, and the activity must not read these fields
   * after this runs.
   */
  @Override
  public void unbind(T target) {
    target.svShareContent = null;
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
    // Row fields are cleared in the same order they were bound, which keeps the two lists easy to
    // compare when the layout changes.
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
    target.ivCode = null;
    target.ivIcon = null;
  }
}
