package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks, one for the first level and one for all levels, and each receives a raw
 * string.
 */
public interface OldIGoodsAllClassfyView {
    void showFirstClassfy(String result);
    void showAllClassfy(String result);
}
