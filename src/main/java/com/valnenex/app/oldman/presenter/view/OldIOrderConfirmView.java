package com.valnenex.app.oldman.presenter.view;

/**
 * Declares five callbacks: showNoAddress takes no arguments, and the other four each receive a raw
 * string.
 */
public interface OldIOrderConfirmView {
    void showNoAddress();
    void showAddress(String result);
    void showShipFee(String result);
    void submitNewOrder(String result);
    void showUserIntegralData(String result);
}
