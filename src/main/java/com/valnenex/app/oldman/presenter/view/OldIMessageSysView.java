package com.valnenex.app.oldman.presenter.view;

/**
 * Declares the same two list-page callbacks as the other message views, but as its own unrelated
 * type.
 */
public interface OldIMessageSysView {
    void showMsgListData(String result);
    void loadMoreListData(String result);
}
