package com.valnenex.app.oldman.presenter.view;

/**
 * Declares eleven callbacks, and each receives one raw string. They cover today, user, weather,
 * news, date, lucky, goods and recommendation data, plus aliPayMemberFee and wxpayMemberFee.
 */
public interface OldIHomeFragmentView {
    void showTodayData(String result);
    void showUserInfo(String result);
    void showWeatherInfo(String result);
    void showHomeNewsInfo(String result);
    void showDateInfo(String result);
    void showLunckyActive(String result);
    void showJXGoodsList(String result);
    void showRqGoodsList(String result);
    void showRecommandSix(String result);
    void aliPayMemberFee(String result);
    void wxpayMemberFee(String result);

}
