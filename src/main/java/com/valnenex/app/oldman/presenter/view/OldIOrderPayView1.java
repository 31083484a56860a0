package com.valnenex.app.oldman.presenter.view;

/**
 * Declares the same two methods as OldIOrderPayView, but as a separate, unrelated type.
 */
public interface OldIOrderPayView1 {
    void toPayOrder(String result);
    void checkPayOrderStaus(String result);
}
