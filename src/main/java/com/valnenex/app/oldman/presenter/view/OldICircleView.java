package com.valnenex.app.oldman.presenter.view;

/**
 * Declares eight callbacks: getCircleDataList, loadMoreDataList and showCircleFocusState receive
 * raw strings, while the five success callbacks take no arguments.
 */
public interface OldICircleView {
    void getCircleDataList(String result);
    void loadMoreDataList(String result);
    void showCircleFocusState(String result);
    void cancleFocusSuccess();
    void addFocusSuccess();

    void dianzanSuccess();
    void foucsDarenSuccess();
    void cancleDarenFocusSuccess();

}
