package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback, showTestData, which receives the test data as one raw string.
 */
public interface OldIPsychologicalView {
    void showTestData(String result);
}
