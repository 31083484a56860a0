package com.valnenex.app.oldman.presenter.view;

/**
 * Declares only a no-argument onError, so the implementer gets no error detail.
 */
public interface OldIShareWeatherView {
    void onError();
}
