/*
 * Shows the comment messages by wrapping the shared type-filtered message request. The first page
 * goes to showMsgListData and later pages go to loadMoreListData. Both methods send identical
 * requests; only the callback differs, and the caller's pageNo alone selects the page.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.presenter.view.OldIMessageEvaluteView;

/**
 * 评论消息Presenter: the messages of type "2" (the screen passes the type).
 */
public class OldMessageEvalutePresenter extends OldMessageListPresenter<OldIMessageEvaluteView> {

    public OldMessageEvalutePresenter(OldIMessageEvaluteView view) {
        super(view);
    }

    //获取评论消息
    public void getMsgByType(String uid, String token, int pageNo, int pageSize, String type) {
        getMsgByType(uid, token, pageNo, pageSize, type, result -> mView.showMsgListData(result));
    }

    //加载更多评论消息
    public void loadMoreData(String uid, String token, int pageNo, int pageSize, String type) {
        getMsgByType(uid, token, pageNo, pageSize, type, result -> mView.loadMoreListData(result));
    }
}
