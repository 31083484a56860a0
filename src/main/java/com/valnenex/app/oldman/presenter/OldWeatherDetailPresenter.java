/*
 * Binds the weather-detail view to the base presenter and adds no requests or state of its own.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIWeatherDetailView;

/**
 * 天气详情, 数据由上一页传入
 */
public class OldWeatherDetailPresenter extends BasePresenter<OldIWeatherDetailView> {
    public OldWeatherDetailPresenter(OldIWeatherDetailView view) {
        super(view);
    }
}
