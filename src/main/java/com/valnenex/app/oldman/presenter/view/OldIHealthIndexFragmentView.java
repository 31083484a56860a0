package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two raw-string callbacks plus a no-argument showLoginView.
 */
public interface OldIHealthIndexFragmentView {
    void showTodayData(String result);
    void showHealthNewsList(String result);
    void showLoginView();
}
