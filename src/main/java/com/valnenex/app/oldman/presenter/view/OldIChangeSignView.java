package com.valnenex.app.oldman.presenter.view;

/**
 * Declares one no-argument callback, changeSignSuccess, so it carries no result data.
 */
public interface OldIChangeSignView {
    void changeSignSuccess();
}
