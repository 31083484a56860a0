package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks: showUserCircles receives a raw string, while showUserIntegral receives a
 * primitive int.
 */
public interface OldIUserCenterDataView {
    void showUserCircles(String result);
    void showUserIntegral(int result);
}
