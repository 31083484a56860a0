package com.valnenex.app.oldman.presenter.view;

/**
 * Declares four callbacks: collectResult takes a boxed Integer that may be null, and the other
 * three receive raw strings.
 */
public interface OldIGoodsDetailView {
    void showGoodsDetail(String result);
    void collectResult(Integer result);

    void showShipFee(String result);

    void showAddressListData(String result);
}
