package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback that passes the mall tabs as one raw string.
 */
public interface OldIMallFragmentView {
    void showMallTabs(String result);
}
