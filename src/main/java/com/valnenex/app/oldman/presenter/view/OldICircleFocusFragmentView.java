package com.valnenex.app.oldman.presenter.view;

/**
 * Declares seven callbacks: four receive raw strings for circles and list pages, while
 * dianzanSuccess, foucsDarenSuccess and cancleDarenFocusSuccess take no arguments.
 */
public interface OldICircleFocusFragmentView {
    void showUserFocusCircles(String result);
    void refreshDataList(String result);
    void loadMoreDataList(String result);
    void showCircleFocusDataList(String result);
    void dianzanSuccess();
    void foucsDarenSuccess();
    void cancleDarenFocusSuccess();
}
