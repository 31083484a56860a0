package com.valnenex.app.oldman.presenter.view;

/**
 * Declares the same six methods as OldIArticleContentView, but as a separate type, so neither can
 * substitute for the other.
 */
public interface OldIVideoContentView {
    void showCommentList(String result);
    void refreshCommentList();
    void dianzanSuccess();
    void foucsDarenSuccess();
    void cancleDarenFocusSuccess();
    void showFenxiangResult(String result);
}
