package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback that hands the fans list over as a raw string.
 */
public interface OldIFansListView {
    void showFansList(String result);
}
