package com.valnenex.app.oldman.presenter.view;

/**
 * Declares three callbacks for the first, refreshed and further list pages, and each receives a
 * raw string.
 */
public interface OldIHealthNewsFragmentView {
    void showHealthNewsList(String result);
    void refreshDataList(String result);
    void loadMoreDataList(String result);
}
