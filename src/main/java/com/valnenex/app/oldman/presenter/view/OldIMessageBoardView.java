package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two raw-string record callbacks for the first and further pages, plus a no-argument
 * sendSuccess.
 */
public interface OldIMessageBoardView {
    void showRecord(String result);
    void showMoreRecord(String result);
    void sendSuccess();
}
