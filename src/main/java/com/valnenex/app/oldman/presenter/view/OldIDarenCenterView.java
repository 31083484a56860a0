package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks, showDarenInfo and foucsSuccess, and each receives a raw string.
 */
public interface OldIDarenCenterView {
    void showDarenInfo(String result);
    void foucsSuccess(String result);
}
