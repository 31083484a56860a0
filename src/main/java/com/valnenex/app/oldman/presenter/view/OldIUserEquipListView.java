package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks: showEquipListData receives a raw string, and delEquipSuccess takes no
 * arguments.
 */
public interface OldIUserEquipListView {
    void showEquipListData(String result);
    void delEquipSuccess();
}
