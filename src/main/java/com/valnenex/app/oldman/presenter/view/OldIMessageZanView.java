package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks for the first and further message pages, and both take unparsed strings.
 */
public interface OldIMessageZanView {
    void showMsgListData(String result);
    void loadMoreListData(String result);
}
