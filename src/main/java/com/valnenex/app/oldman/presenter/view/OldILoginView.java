package com.valnenex.app.oldman.presenter.view;

/**
 * Declares only a no-argument onError, so no error detail reaches the implementer.
 */
public interface OldILoginView {
    void onError();
}
