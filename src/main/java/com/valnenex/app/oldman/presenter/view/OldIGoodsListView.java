package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks for a first and a further page of goods, and both receive raw strings.
 */
public interface OldIGoodsListView {
    void showGoodsList(String result);
    void showMoreGoodsList(String result);
}
