package com.valnenex.app.oldman.presenter.view;

/**
 * Declares four raw-string callbacks. Three of them share signatures with OldIOrderConfirmView,
 * but this type does not extend it.
 */
public interface OldIOrderConfirmView1 {
    void showGoodsDetail(String result);
    void showShipFee(String result);
    void submitNewOrder(String result);
    void showUserIntegralData(String result);
}
