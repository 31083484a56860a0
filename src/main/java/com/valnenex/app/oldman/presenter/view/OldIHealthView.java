package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback, getTabsName, which receives the tab names as one raw string.
 */
public interface OldIHealthView {
    void getTabsName(String result);
}
