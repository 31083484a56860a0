/*
 * Presenter with no requests; it only hands its OldIShareCalendarView to BasePresenter through the
 * constructor.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIShareCalendarView;

/**
 * 分享日历, 数据由上一页传入
 */
public class OldShareCalendarPresenter extends BasePresenter<OldIShareCalendarView> {
    public OldShareCalendarPresenter(OldIShareCalendarView view) {
        super(view);
    }
}
