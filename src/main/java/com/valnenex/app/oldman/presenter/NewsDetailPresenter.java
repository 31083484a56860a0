/*
 * Loads one article and its comments for an INewsDetailView. getNewsDetail goes through
 * SubscriberCallBack's onSuccess/onError pair, while getComment uses a plain Subscriber. Both send
 * failures to mView.onError, so the view cannot tell which request failed.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.api.SubscriberCallBack;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.model.entity.NewsDetail;
import com.valnenex.app.oldman.model.response.CommentResponse;
import com.valnenex.app.oldman.presenter.view.INewsDetailView;
import com.socks.library.KLog;

import rx.Subscriber;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {

    public NewsDetailPresenter(INewsDetailView view) {
        super(view);
    }

    public void getNewsDetail(String url){
        addSubscription(mApiService.getNewsDetail(url), new SubscriberCallBack<NewsDetail>() {
            @Override
            protected void onSuccess(NewsDetail newsDetail) {
                mView.onGetNewsDetailSuccess(newsDetail);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * Pages are 1-based with a fixed size of 20. The third argument is (page - 1) * 20 as text and
     * the fourth is "20", so page 1 sends "0" and page 3 sends "40".
     */
    public void getComment(String itemId, String aggrType, int page) {
        addSubscription(mApiService.getComment(itemId, aggrType, (page - 1) * 20 + "", String.valueOf(20)), new Subscriber<CommentResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                mView.onGetCommentSuccess(commentResponse);
            }
        });
    }
}
