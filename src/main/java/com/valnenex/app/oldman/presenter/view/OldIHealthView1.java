package com.valnenex.app.oldman.presenter.view;

/**
 * Declares the same single method as OldIHealthView, but as a separate type, so neither can stand
 * in for the other.
 */
public interface OldIHealthView1 {
    void getTabsName(String result);
}
