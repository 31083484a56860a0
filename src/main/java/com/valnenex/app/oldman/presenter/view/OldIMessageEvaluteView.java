package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two raw-string callbacks for the first and further pages of the message list.
 */
public interface OldIMessageEvaluteView {
    void showMsgListData(String result);
    void loadMoreListData(String result);
}
