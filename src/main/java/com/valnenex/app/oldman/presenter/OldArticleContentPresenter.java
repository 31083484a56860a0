/*
 * Drives the article detail screen: fetching the post, paging comments, posting a comment,
 * recording a share, liking, and following or unfollowing the author. The first four methods each
 * put their arguments in a String map, serialize it with fastjson into a UTF-8 JSON body and
 * register the service observable through addSubscription. getArticleContent only logs its reply,
 * while the other three act on a code of 200 and ignore any other code. The last three pass a
 * lambda to inherited overloads that take one extra callback argument; each lambda calls the
 * matching view success method.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldIArticleContentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 文章详情Presenter: the post, its comments, likes, shares and following its author.
 */
public class OldArticleContentPresenter extends OldCircleItemPresenter<OldIArticleContentView> {

    public OldArticleContentPresenter(OldIArticleContentView view) {
        super(view);
    }

    //文章内容
    public void getArticleContent(String uid, String token, String contentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        // The post id is sent as id here, but as circle_id by the comment and share requests, so
        // keep each key as its endpoint expects.
        map.put("id", contentId);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getArticleContent(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                // The screen shows the post it was handed; the answer is only logged.
            }
        });
    }

    //评论列表
    public void getArticleComments(String contentId, String uid, String token, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("circle_id", contentId);
        map.put("user_id", uid);
        map.put("token", token);
        // pageNo and pageSize are turned into strings because the map holds only String values;
        // for example, pageNo 2 and pageSize 10 go out as "2" and "10" in the JSON.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getArticleComments(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and the view gets no call.
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // result is passed on as raw text for the view to parse; a reply that lacks it
                    // delivers null.
                    String result = jsonObject.getString("result");
                    mView.showCommentList(result);
                }
            }
        });
    }

    //发表评论
    public void addComment(String contentId, String uid, String token, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("circle_id", contentId);
        map.put("user_id", uid);
        map.put("token", token);
        map.put("content", content);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.addComment(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The reply's result is not read; the view is only asked to reload its
                    // comments.
                    mView.refreshCommentList();
                }
            }
        });
    }

    //分享成功后记录分享
    public void addFenxiang(String uid, String token, String contentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("circle_id", contentId);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.addFenxiang(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // On a code of 200 the view receives the reply's result text unparsed; failures
                // and other codes leave the view uncalled.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showFenxiangResult(result);
                }
            }
        });
    }

    //点赞
    public void dianzan(String uid, String token, String contentId, String authorId) {
        // The lambda goes to the inherited overload, which decides whether and when dianzanSuccess
        // runs; this method adds only that view binding.
        dianzan(uid, token, contentId, authorId, () -> mView.dianzanSuccess());
    }

    //关注用户
    public void foucsDaren(String uid, String token, String id) {
        // Same pattern as dianzan: this wrapper only ties success to foucsDarenSuccess.
        foucsDaren(uid, token, id, () -> mView.foucsDarenSuccess());
    }

    //取消关注用户
    public void cancleFocusDaren(String uid, String token, String id) {
        // Routes success to cancleDarenFocusSuccess, whose word order differs from this method's
        // name, so search for both names when renaming.
        cancleFocusDaren(uid, token, id, () -> mView.cancleDarenFocusSuccess());
    }
}
