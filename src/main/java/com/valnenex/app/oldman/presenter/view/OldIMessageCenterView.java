package com.valnenex.app.oldman.presenter.view;

/**
 * Declares three callbacks for the new message count and list pages, and each receives a raw
 * string.
 */
public interface OldIMessageCenterView {
    void showNewMsgNum(String result);
    void showMsgListData(String result);
    void loadMoreListData(String result);
}
