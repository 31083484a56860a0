package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks for first and further search result pages, and both receive raw strings.
 */
public interface OldISearchGoodsListView {
    void showGoodsList(String result);
    void showMoreGoodsList(String result);
}
