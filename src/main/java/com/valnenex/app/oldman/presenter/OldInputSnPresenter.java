package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.presenter.view.OldIInputsnView;

/**
 * 输入SN码查询设备presenter: the same lookup as OldSelectWayToContactPresenter.getDeviceInfo
 * (the two views have one and the same callback).
 */
public class OldInputSnPresenter extends OldSelectWayToContactPresenter {
    public OldInputSnPresenter(OldIInputsnView view) {
        super(view::showDeviceInfo);
    }
}
