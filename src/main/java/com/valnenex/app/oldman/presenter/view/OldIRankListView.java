package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback that passes the rank list as an unparsed string.
 */
public interface OldIRankListView {
    void showRankList(String result);
}
