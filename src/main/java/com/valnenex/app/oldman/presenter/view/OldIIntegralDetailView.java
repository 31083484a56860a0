package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback that passes the integral detail list as a raw string.
 */
public interface OldIIntegralDetailView {
    void showIntegralDetailListData(String result);
}
