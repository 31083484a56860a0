/*
 * Ties the second channel list view to the base presenter; it makes no request.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldINewsListView1;

/**
 * 资讯频道页, 不请求数据
 */
public class OldNewsListPresenter1 extends BasePresenter<OldINewsListView1> {
    public OldNewsListPresenter1(OldINewsListView1 view) {
        super(view);
    }
}
