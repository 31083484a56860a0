package com.valnenex.app.oldman.presenter.view;

/**
 * Declares three callbacks: the two list callbacks receive raw strings, and dianzanSuccess takes
 * none.
 */
public interface OldIDarenCenterCircleFragmentView {
    void getDarenCircleDataList(String result);
    void loadMoreDataList(String result);

    void dianzanSuccess();
}
