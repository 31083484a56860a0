package com.valnenex.app.oldman.presenter.view;

/**
 * Declares seven callbacks: showLoginView takes no arguments, and the other six each receive a
 * single raw string result.
 */
public interface OldIMainView {
    void showTodayData(String result);
    void showLoginView();
    void showUserFocusCircles(String result);
    void showNewMsgNum(String result);
    void showDeviceData(String result);
    void picUpLoadSuccess(String result);
    void upLoadSanSuccess(String result);
}
