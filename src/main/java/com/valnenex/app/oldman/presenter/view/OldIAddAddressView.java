/*
 * Declares three callbacks, and only showAddressListData receives data, as an unparsed string.
 */
package com.valnenex.app.oldman.presenter.view;

public interface OldIAddAddressView {
    void onError();
    void addAddressSuccess();//添加成功
    void showAddressListData(String result);
}
