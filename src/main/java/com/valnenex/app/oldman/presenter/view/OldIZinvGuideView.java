package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback, showChangeResult, which receives its result as a raw string.
 */
public interface OldIZinvGuideView {
    void showChangeResult(String result);
}
