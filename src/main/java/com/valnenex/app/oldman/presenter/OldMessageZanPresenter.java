/*
 * Shows the like messages through the shared type-filtered message request. The first page goes to
 * showMsgListData and later pages go to loadMoreListData. Both methods send the identical request
 * and differ only in that callback.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.presenter.view.OldIMessageZanView;

/**
 * 点赞消息Presenter: the messages of type "1" (the screen passes the type).
 */
public class OldMessageZanPresenter extends OldMessageListPresenter<OldIMessageZanView> {

    public OldMessageZanPresenter(OldIMessageZanView view) {
        super(view);
    }

    //获取点赞消息
    public void getMsgByType(String uid, String token, int pageNo, int pageSize, String type) {
        getMsgByType(uid, token, pageNo, pageSize, type, result -> mView.showMsgListData(result));
    }

    //加载更多点赞消息
    public void loadMoreData(String uid, String token, int pageNo, int pageSize, String type) {
        getMsgByType(uid, token, pageNo, pageSize, type, result -> mView.loadMoreListData(result));
    }
}
