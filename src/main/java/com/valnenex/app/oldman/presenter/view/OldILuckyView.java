package com.valnenex.app.oldman.presenter.view;

/**
 * Declares five callbacks that hand over lucky info, user integral, prize list, draw and result,
 * each as a raw string.
 */
public interface OldILuckyView {
    void showLuckyInfo(String result);
    void showUserIntegralData(String result);
    void showUserPrizeListData(String result);
    void showLuckyDraw(String result);
    void showLuckyResult(String result);
}
