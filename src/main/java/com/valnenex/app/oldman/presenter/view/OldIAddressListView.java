/*
 * Declares a single callback that hands the address list to the implementer as an unparsed string.
 */
package com.valnenex.app.oldman.presenter.view;

public interface OldIAddressListView {
    void showAddressListData(String result);
}
