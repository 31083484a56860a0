package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two no-argument success callbacks, plus showAddressListData, which receives a raw
 * string.
 */
public interface OldIEditAddressView1 {
    void editAddressSuccess();

    void delAddressSuccess();

    void showAddressListData(String result);
}
