package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks: showUserFocusPersons receives a raw string, and showCancleResult takes
 * no arguments.
 */
public interface OldIFocusListView {
    void showUserFocusPersons(String result);
    void showCancleResult();
}
