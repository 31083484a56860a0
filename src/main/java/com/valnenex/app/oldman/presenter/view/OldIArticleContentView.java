package com.valnenex.app.oldman.presenter.view;

/**
 * Declares six callbacks: showCommentList and showFenxiangResult receive raw strings, and the
 * other four take no arguments.
 */
public interface OldIArticleContentView {
    void showCommentList(String result);
    void refreshCommentList();
    void dianzanSuccess();
    void foucsDarenSuccess();
    void cancleDarenFocusSuccess();
    void showFenxiangResult(String result);
}
