package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback, showScoreData, which receives the score data as a raw string.
 */
public interface OldIMyScoreView {
    void showScoreData(String result);
}
