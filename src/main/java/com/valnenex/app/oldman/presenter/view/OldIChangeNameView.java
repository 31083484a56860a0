package com.valnenex.app.oldman.presenter.view;

/**
 * Declares one no-argument callback, changeNameSuccess, so it carries no result data.
 */
public interface OldIChangeNameView {
    void changeNameSuccess();
}
