package com.valnenex.app.oldman.presenter.view;

/**
 * Declares one no-argument callback, bindSuccess, which carries no result data.
 */
public interface OldIContactWifiView {
    void bindSuccess();
}
