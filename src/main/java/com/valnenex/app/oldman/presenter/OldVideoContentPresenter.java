/*
 * Serves the video detail screen: comments, likes, following the author and shares. Comment and
 * share requests are built here as JSON bodies keyed by circle_id. Likes and follows reuse the
 * inherited OldCircleItemPresenter overloads and only supply the view callback to run on success.
 * Replies are checked for code 200 and anything else is dropped; request errors are only logged.
 * Adding a comment returns no comment data: the view is only told to refresh.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldIVideoContentView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 视频详情: 评论、点赞、关注、分享
 */
public class OldVideoContentPresenter extends OldCircleItemPresenter<OldIVideoContentView> {
    public OldVideoContentPresenter(OldIVideoContentView view) {
        super(view);
    }

    //获取评论
    public void getArticleComments(String contentId, String userId, String token, int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // The content id travels as circle_id, the same key addComment and addFenxiang use.
        params.put("circle_id", contentId);
        params.put("user_id", userId);
        params.put("token", token);
        // Comments are paged, so page 2 of 20 goes out as "2" and "20".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getArticleComments(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("code") == 200) {
                    // The whole result value is passed as text; an absent result arrives as null.
                    mView.showCommentList(jsonObject.getString("result"));
                }
            }
        });
    }

    //添加评论
    public void addComment(String contentId, String userId, String token, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("circle_id", contentId);
        params.put("user_id", userId);
        params.put("token", token);
        // The comment text is sent as written, under the "content" key.
        params.put("content", msg);
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.addComment(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("code") == 200) {
                    // Nothing from the reply is passed on, so the new comment appears only once
                    // the view reloads the list.
                    mView.refreshCommentList();
                }
            }
        });
    }

    //点赞
    public void dianzan(String userId, String token, String contentId, String buserId) {
        // The like reuses the inherited five-argument overload; only the view callback belongs to
        // this screen.
        dianzan(userId, token, contentId, buserId, () -> mView.dianzanSuccess());
    }

    //关注达人
    public void foucsDaren(String userId, String token, String buserId) {
        // Following and unfollowing take the author's id, not the content id, and also delegate to
        // inherited overloads.
        foucsDaren(userId, token, buserId, () -> mView.foucsDarenSuccess());
    }

    //取消关注
    public void cancleFocusDaren(String userId, String token, String buserId) {
        cancleFocusDaren(userId, token, buserId, () -> mView.cancleDarenFocusSuccess());
    }

    //增加分享
    public void addFenxiang(String userId, String token, String contentId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        params.put("circle_id", contentId);
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.addFenxiang(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("code") == 200) {
                    // The server's result is passed through as text, unparsed.
                    mView.showFenxiangResult(jsonObject.getString("result"));
                }
            }
        });
    }
}
