package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback that passes the test result data as a raw string.
 */
public interface OldITestResultView {
    void showTestResultData(String result);
}
