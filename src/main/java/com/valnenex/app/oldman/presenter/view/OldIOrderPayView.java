package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks, toPayOrder and checkPayOrderStaus, and each receives a raw string.
 */
public interface OldIOrderPayView {
    void toPayOrder(String result);
    void checkPayOrderStaus(String result);
}
