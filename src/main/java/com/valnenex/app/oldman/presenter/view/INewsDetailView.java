/*
 * Declares three callbacks: one receives a NewsDetail entity, one a CommentResponse, and onError
 * takes no arguments.
 */
package com.valnenex.app.oldman.presenter.view;

import com.valnenex.app.oldman.model.entity.NewsDetail;
import com.valnenex.app.oldman.model.response.CommentResponse;

public interface INewsDetailView {
    void onGetNewsDetailSuccess(NewsDetail detail);
    void onGetCommentSuccess(CommentResponse response);
    void onError();
}
