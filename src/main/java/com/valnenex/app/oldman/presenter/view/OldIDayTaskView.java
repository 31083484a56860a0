package com.valnenex.app.oldman.presenter.view;

/**
 * Declares three raw-string callbacks for the task list, sign state and weekday sign data, plus a
 * no-argument signInSuccess.
 */
public interface OldIDayTaskView {
    void showDayTaskListData(String result);
    void showSignState(String result);
    void showWeekdaysSignData(String result);
    void signInSuccess();
}
