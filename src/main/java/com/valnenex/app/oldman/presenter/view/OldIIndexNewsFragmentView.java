package com.valnenex.app.oldman.presenter.view;

/**
 * Declares four raw-string callbacks: three for news list pages and one for banners.
 */
public interface OldIIndexNewsFragmentView {
    void showNewsList(String result);
    void refreshDataList(String result);
    void loadMoreDataList(String result);

    void showBanners(String result);

}
