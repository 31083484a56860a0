package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two raw-string callbacks plus a no-argument showLoginView.
 */
public interface OldISplashView {
    void showLoginView();
    void showTodayData(String result);
    void showAddressListData(String result);
}
