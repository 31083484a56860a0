/*
 * Presenter with no requests; it only hands its OldIShareWeatherView to BasePresenter through the
 * constructor.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIShareWeatherView;

/**
 * 分享天气, 数据由上一页传入
 */
public class OldShareWeatherPresenter extends BasePresenter<OldIShareWeatherView> {
    public OldShareWeatherPresenter(OldIShareWeatherView view) {
        super(view);
    }
}
