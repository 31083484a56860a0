package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two raw-string list callbacks plus a no-argument dianzanSuccess.
 */
public interface OldIUserCenterCircleFragmentView {
    void getUserCircleDataList(String result);
    void loadMoreDataList(String result);
    void dianzanSuccess();
}
