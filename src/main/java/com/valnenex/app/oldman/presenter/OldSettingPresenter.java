/*
 * Settings presenter that adds no requests and only hands its view to BasePresenter.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldISettingView;

public class OldSettingPresenter extends BasePresenter<OldISettingView> {
    public OldSettingPresenter(OldISettingView view) {
        super(view);
    }
}
