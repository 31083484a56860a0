package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback, showNewsDetail, which receives the detail as a raw string.
 */
public interface OldINewsWebvView {
    void showNewsDetail(String result);
}
