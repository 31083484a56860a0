package com.valnenex.app.oldman.presenter.view;

/**
 * Declares seven callbacks: four receive raw strings for nearby users and list pages, while
 * dianzanSuccess, foucsDarenSuccess and cancleDarenFocusSuccess take no arguments.
 */
public interface OldICircleLocalFragmentView {
    void showNearbyUserList(String result);
    void refreshDataList(String result);
    void loadMoreDataList(String result);
    void showCircleLocalDataList(String result);

    void dianzanSuccess();
    void foucsDarenSuccess();
    void cancleDarenFocusSuccess();

}
