package com.valnenex.app.oldman.presenter.view;

/**
 * Declares three callbacks: showOrderListData receives a raw string, while cancleSuccess and
 * receiveSuccess take none.
 */
public interface OldIOrderListView {
    void showOrderListData(String result);
    void cancleSuccess();
    void receiveSuccess();

}
