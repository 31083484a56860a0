package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks, and delCollectResult pairs a list position with a boxed Integer that may
 * be null.
 */
public interface OldICollectGoodsView {
    void showCollectListData(String result);
    void delCollectResult(int position, Integer result);
}
