package com.valnenex.app.oldman.presenter.view;

/**
 * Declares one showTestData callback with the same signature as OldIPsychologicalView, but as an
 * unrelated type.
 */
public interface OldISleepTestView {
    void showTestData(String result);
}
