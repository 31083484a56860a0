/*
 * Connects the views of the home fragment's layout to the fragment's fields and routes their
 * clicks. bind looks up each id in the source through ButterKnife's Finder, casts the view to the
 * field's type and stores it on the target. For ids that also declare a click, it attaches a
 * DebouncingOnClickListener that forwards to the target's single onViewClicked(View) method, which
 * then branches on the view id. unbind clears every field that bind assigned, so the fragment
 * holds no view references afterwards; the listeners are not removed from the views themselves.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Typed on T extends OldHomeFragment, so the same binder can fill the fragment or any subclass of
 * it. It writes the target's fields directly, which is why those fields are package-private in the
 * fragment and live in the same package.
 */
public class OldHomeFragment$$ViewBinder<T extends OldHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once for each created view hierarchy, with source as the root the finder searches.
     * Every lookup here is required: a layout that lacks any of these ids fails during bind with
     * an exception that carries the quoted description, rather than leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the listener is
        // attached to the very instance that was just stored on the target.
        View view;
        // The description names both the field and the method, so a missing id reports every
        // binding that depends on it.
        view = (View) finder.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
        // castView checks the found view against the field's declared type and reports a mismatch
        // using the given description.
        target.llNews = finder.castView(view, R.id.ll_news, "field 'llNews'");
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread, so a quick double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this one handler; the fragment tells the views
                // apart by p0.getId().
                target.onViewClicked(p0);
            }
        });
        // Views with no listener use the one-line form: look up, cast, assign.
        target.ivIndexHeadIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_index_head_icon, "field 'ivIndexHeadIcon'"), R.id.iv_index_head_icon, "field 'ivIndexHeadIcon'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.llUseName = finder.castView((View) finder.findRequiredView(source, R.id.ll_use_name, "field 'llUseName'"), R.id.ll_use_name, "field 'llUseName'");
        target.tvNoLogin = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin'"), R.id.tv_no_login, "field 'tvNoLogin'");
        // The user-center row is both stored and clickable, so it goes through the shared view
        // variable like llNews.
        view = (View) finder.findRequiredView(source, R.id.ll_to_user_center, "field 'llToUserCenter' and method 'onViewClicked'");
        target.llToUserCenter = finder.castView(view, R.id.ll_to_user_center, "field 'llToUserCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Weather text and icon views; the fragment fills them only after a successful weather
        // response.
        target.tvTemperatureWeather = finder.castView((View) finder.findRequiredView(source, R.id.tv_temperature_weather, "field 'tvTemperatureWeather'"), R.id.tv_temperature_weather, "field 'tvTemperatureWeather'");
        target.ivWeatherIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'"), R.id.iv_weather_icon, "field 'ivWeatherIcon'");
        target.tvAir = finder.castView((View) finder.findRequiredView(source, R.id.tv_air, "field 'tvAir'"), R.id.tv_air, "field 'tvAir'");
        target.ivVipIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_icon, "field 'ivVipIcon'"), R.id.iv_vip_icon, "field 'ivVipIcon'");
        target.tvData = finder.castView((View) finder.findRequiredView(source, R.id.tv_data, "field 'tvData'"), R.id.tv_data, "field 'tvData'");
        target.tvNewsTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'"), R.id.tv_news_title, "field 'tvNewsTitle'");
        target.tvCircleTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_circle_title, "field 'tvCircleTitle'"), R.id.tv_circle_title, "field 'tvCircleTitle'");
        // The circle card is clickable; the fragment switches the host's tab for it instead of
        // starting an activity.
        view = (View) finder.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
        target.llCircle = finder.castView(view, R.id.ll_circle, "field 'llCircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHealthTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_health_title, "field 'tvHealthTitle'"), R.id.tv_health_title, "field 'tvHealthTitle'");
        target.llStepsNum = finder.castView((View) finder.findRequiredView(source, R.id.ll_steps_num, "field 'llStepsNum'"), R.id.ll_steps_num, "field 'llStepsNum'");
        // iv_share and tv_share are bound separately, but the handler sends both to the same share
        // screen.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The share content card gets its own click, distinct from the two share buttons above.
        view = (View) finder.findRequiredView(source, R.id.rl_share_content, "field 'rlShareContent' and method 'onViewClicked'");
        target.rlShareContent = finder.castView(view, R.id.rl_share_content, "field 'rlShareContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicking this row does nothing in the fragment until weather data has arrived.
        view = (View) finder.findRequiredView(source, R.id.ll_to_weather_detail, "field 'llToWeatherDetail' and method 'onViewClicked'");
        target.llToWeatherDetail = finder.castView(view, R.id.ll_to_weather_detail, "field 'llToWeatherDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNewsSeeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_see_num, "field 'tvNewsSeeNum'"), R.id.tv_news_see_num, "field 'tvNewsSeeNum'");
        target.ivNewPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_new_pic, "field 'ivNewPic'"), R.id.iv_new_pic, "field 'ivNewPic'");
        target.tvCircleSeeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_circle_see_num, "field 'tvCircleSeeNum'"), R.id.tv_circle_see_num, "field 'tvCircleSeeNum'");
        target.ivCirclePic = finder.castView((View) finder.findRequiredView(source, R.id.iv_circle_pic, "field 'ivCirclePic'"), R.id.iv_circle_pic, "field 'ivCirclePic'");
        target.tvHealthSeeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_health_see_num, "field 'tvHealthSeeNum'"), R.id.tv_health_see_num, "field 'tvHealthSeeNum'");
        target.ivHealthPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_health_pic, "field 'ivHealthPic'"), R.id.iv_health_pic, "field 'ivHealthPic'");
        view = (View) finder.findRequiredView(source, R.id.ll_health, "field 'llHealth' and method 'onViewClicked'");
        target.llHealth = finder.castView(view, R.id.ll_health, "field 'llHealth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views that the lunar-date response writes to; any of them may keep its layout text
        // when the response leaves the matching field empty.
        target.tvSolarTerms = finder.castView((View) finder.findRequiredView(source, R.id.tv_solar_terms, "field 'tvSolarTerms'"), R.id.tv_solar_terms, "field 'tvSolarTerms'");
        target.tvLunarCalendar = finder.castView((View) finder.findRequiredView(source, R.id.tv_lunar_calendar, "field 'tvLunarCalendar'"), R.id.tv_lunar_calendar, "field 'tvLunarCalendar'");
        target.tvAvoid = finder.castView((View) finder.findRequiredView(source, R.id.tv_avoid, "field 'tvAvoid'"), R.id.tv_avoid, "field 'tvAvoid'");
        target.tvSuit = finder.castView((View) finder.findRequiredView(source, R.id.tv_suit, "field 'tvSuit'"), R.id.tv_suit, "field 'tvSuit'");
        target.tvDress = finder.castView((View) finder.findRequiredView(source, R.id.tv_dress, "field 'tvDress'"), R.id.tv_dress, "field 'tvDress'");
        target.tvStepNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_step_num, "field 'tvStepNum'"), R.id.tv_step_num, "field 'tvStepNum'");
        target.tvLuckyActive = finder.castView((View) finder.findRequiredView(source, R.id.tv_lucky_active, "field 'tvLuckyActive'"), R.id.tv_lucky_active, "field 'tvLuckyActive'");
        target.ivLunckyActive = finder.castView((View) finder.findRequiredView(source, R.id.iv_luncky_active, "field 'ivLunckyActive'"), R.id.iv_luncky_active, "field 'ivLunckyActive'");
        // The day-task icon is both animated by the fragment and clickable, so it needs a field as
        // well as a listener.
        view = (View) finder.findRequiredView(source, R.id.iv_day_task, "field 'ivDayTask' and method 'onViewClicked'");
        target.ivDayTask = finder.castView(view, R.id.iv_day_task, "field 'ivDayTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two mall entries share one handler and differ only in the extra the fragment
        // attaches.
        view = (View) finder.findRequiredView(source, R.id.rl_to_mall0, "field 'rlToMall0' and method 'onViewClicked'");
        target.rlToMall0 = finder.castView(view, R.id.rl_to_mall0, "field 'rlToMall0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_to_mall1, "field 'rlToMall1' and method 'onViewClicked'");
        target.rlToMall1 = finder.castView(view, R.id.rl_to_mall1, "field 'rlToMall1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_baidu, "field 'llBaidu' and method 'onViewClicked'");
        target.llBaidu = finder.castView(view, R.id.ll_baidu, "field 'llBaidu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as an ImageView field, so the cast only requires that the layout view is an
        // ImageView or a subclass of it.
        target.rivPicLunar = finder.castView((View) finder.findRequiredView(source, R.id.riv_pic_lunar, "field 'rivPicLunar'"), R.id.riv_pic_lunar, "field 'rivPicLunar'");
        // Both ids are clickable: one opens the upload popup, the other a web page.
        view = (View) finder.findRequiredView(source, R.id.ll_upload_sancan, "field 'llUploadSancan' and method 'onViewClicked'");
        target.llUploadSancan = finder.castView(view, R.id.ll_upload_sancan, "field 'llUploadSancan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sancan, "field 'llSancan' and method 'onViewClicked'");
        target.llSancan = finder.castView(view, R.id.ll_sancan, "field 'llSancan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views the today-data response writes to; their text, size and colour change depending on
        // whether content is present.
        target.tvXueya = finder.castView((View) finder.findRequiredView(source, R.id.tv_xueya, "field 'tvXueya'"), R.id.tv_xueya, "field 'tvXueya'");
        target.tvXinlv = finder.castView((View) finder.findRequiredView(source, R.id.tv_xinlv, "field 'tvXinlv'"), R.id.tv_xinlv, "field 'tvXinlv'");
        target.ivMsgRedPoint = finder.castView((View) finder.findRequiredView(source, R.id.iv_msg_red_point, "field 'ivMsgRedPoint'"), R.id.iv_msg_red_point, "field 'ivMsgRedPoint'");
        // Both lists are RecyclerViews; the fragment gives each its own layout manager and
        // adapter.
        target.rvJx = finder.castView((View) finder.findRequiredView(source, R.id.rv_jx, "field 'rvJx'"), R.id.rv_jx, "field 'rvJx'");
        target.rvRq = finder.castView((View) finder.findRequiredView(source, R.id.rv_rq, "field 'rvRq'"), R.id.rv_rq, "field 'rvRq'");
        view = (View) finder.findRequiredView(source, R.id.ll_sport_steps, "field 'llSportSteps' and method 'onViewClicked'");
        target.llSportSteps = finder.castView(view, R.id.ll_sport_steps, "field 'llSportSteps'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_xueya, "field 'llXueya' and method 'onViewClicked'");
        target.llXueya = finder.castView(view, R.id.ll_xueya, "field 'llXueya'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_xinlv, "field 'llXinlv' and method 'onViewClicked'");
        target.llXinlv = finder.castView(view, R.id.ll_xinlv, "field 'llXinlv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sleep, "field 'llSleep' and method 'onViewClicked'");
        target.llSleep = finder.castView(view, R.id.ll_sleep, "field 'llSleep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_msg has a click handler but no field, so there is nothing to assign here or to clear
        // in unbind. It is looked up only to attach the listener, and it must still exist in the
        // layout.
        view = (View) finder.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Called through ButterKnife.unbind in the fragment's onDestroyView. After it runs, any code
     * that touches these fields sees null, which is why updataStepNum checks tvStepNum before
     * using it.
     */
    @Override
    public void unbind(T target) {
        // Follows the same order as bind; a field added to bind needs a matching line here to be
        // released.
        target.llNews = null;
        target.ivIndexHeadIcon = null;
        target.tvUserName = null;
        target.llUseName = null;
        target.tvNoLogin = null;
        target.llToUserCenter = null;
        target.tvTemperatureWeather = null;
        target.ivWeatherIcon = null;
        target.tvAir = null;
        target.ivVipIcon = null;
        target.tvData = null;
        target.tvNewsTitle = null;
        target.tvCircleTitle = null;
        target.llCircle = null;
        target.tvHealthTitle = null;
        target.llStepsNum = null;
        target.ivShare = null;
        target.tvShare = null;
        target.rlShareContent = null;
        target.llToWeatherDetail = null;
        target.tvNewsSeeNum = null;
        target.ivNewPic = null;
        target.tvCircleSeeNum = null;
        target.ivCirclePic = null;
        target.tvHealthSeeNum = null;
        target.ivHealthPic = null;
        target.llHealth = null;
        target.tvSolarTerms = null;
        target.tvLunarCalendar = null;
        target.tvAvoid = null;
        target.tvSuit = null;
        target.tvDress = null;
        target.tvStepNum = null;
        target.tvLuckyActive = null;
        target.ivLunckyActive = null;
        target.ivDayTask = null;
        target.rlToMall0 = null;
        target.rlToMall1 = null;
        target.llBaidu = null;
        target.rivPicLunar = null;
        target.llUploadSancan = null;
        target.llSancan = null;
        target.tvXueya = null;
        target.tvXinlv = null;
        target.ivMsgRedPoint = null;
        target.rvJx = null;
        target.rvRq = null;
        target.llSportSteps = null;
        target.llXueya = null;
        target.llXinlv = null;
        target.llSleep = null;
    }
}
