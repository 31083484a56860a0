package com.valnenex.app.oldman.presenter.view;

/**
 * Six list callbacks, each taking a raw string, and none of them reports failure.
 */
public interface OldIJingxuanFragmentView {
    void showBanners(String result);
    void showGoodsList(String result);
    void showMoreGoodsList(String result);
    void showJXGoodsList(String result);
    void showJXTJGoodsList(String result);
    void showRqGoodsList(String result);

}
