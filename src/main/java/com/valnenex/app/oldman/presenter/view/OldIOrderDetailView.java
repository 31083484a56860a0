package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two raw-string data callbacks and two no-argument success callbacks.
 */
public interface OldIOrderDetailView {
    void showOrderDetailData(String result);
    void cancleSuccess();
    void receiveSuccess();
    void showShipInfoData(String result);
}
