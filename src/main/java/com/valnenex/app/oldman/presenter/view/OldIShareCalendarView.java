package com.valnenex.app.oldman.presenter.view;

/**
 * Declares only a no-argument onError, so no error detail is passed along.
 */
public interface OldIShareCalendarView {
    void onError();
}
