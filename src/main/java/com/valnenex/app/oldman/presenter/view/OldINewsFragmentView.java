package com.valnenex.app.oldman.presenter.view;

/**
 * Declares three callbacks for the initial, refreshed and further news pages, and each receives a
 * raw string.
 */
public interface OldINewsFragmentView {
    void showNewsList(String result);
    void refreshDataList(String result);
    void loadMoreDataList(String result);
}
