package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback that passes shipping info as one raw string.
 */
public interface OldIShipInfoListView {
    void showShipInfoData(String result);

}
