package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two raw-string callbacks plus a no-argument upLoadSuccess.
 */
public interface OldIUserInfoView {
    void changeHeadIconSuccess(String result);
    void upLoadSuccess();
    void changeSexSuccess(String result);
}
