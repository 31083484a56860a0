package com.valnenex.app.oldman.presenter.view;

/**
 * Declares one no-argument callback, editAddressSuccess, so no result data is passed.
 */
public interface OldIEditAddressView {
    void editAddressSuccess();
}
