/*
 * Provides a presenter for the bluetooth connect screen that adds nothing to BasePresenter beyond
 * handing it the view.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIContactBlueToothView;

/**
 * 连接蓝牙手环presenter：绑定由LsBlueToothUtils完成，这里没有请求
 */
public class OldContactBlueToothPresenter extends BasePresenter<OldIContactBlueToothView> {
    public OldContactBlueToothPresenter(OldIContactBlueToothView view) {
        super(view);
    }
}
