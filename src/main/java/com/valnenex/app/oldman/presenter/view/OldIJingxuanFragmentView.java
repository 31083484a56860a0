package com.valnenex.app.oldman.presenter.view;

/**
 * Six list callbacks, each taking a raw string. A failed page of goods reaches showGoodsList or
 * showMoreGoodsList as null.
 */
public interface OldIJingxuanFragmentView {
    void showBanners(String result);
    void showGoodsList(String result);
    void showMoreGoodsList(String result);
    void showJXGoodsList(String result);
    void showJXTJGoodsList(String result);
    void showRqGoodsList(String result);

}
