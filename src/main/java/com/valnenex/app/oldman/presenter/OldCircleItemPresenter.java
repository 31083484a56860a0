/*
 * Holds the like, follow and unfollow requests that the circle presenters share. Each builds a
 * string map, turns it into a JSON body with body, and sends it through whenOk, which runs the
 * caller's Runnable only when the reply's code is 200. Subclasses pass lambdas that call their own
 * view, so one request drives different screens; a transport error or any other code is only
 * logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.base.BasePresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;

/**
 * The like and follow requests of every screen that shows circle posts, the same for all of them:
 * a 200 answer runs the screen's own success call.
 */
abstract class OldCircleItemPresenter<V> extends BasePresenter<V> {

    OldCircleItemPresenter(V view) {
        super(view);
    }

    //点赞
    protected void dianzan(String uid, String token, String contentId, String authorId, Runnable liked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("circle_id", contentId);
        map.put("buser_id", authorId);
        // buser_id carries the post author's id, the key the follow requests also use for the
        // person being followed.
        whenOk(mOldApiService.dianzan(body(map)), liked);
    }

    //关注用户
    protected void foucsDaren(String uid, String token, String id, Runnable followed) {
        whenOk(mOldApiService.foucsDaren(body(person(uid, token, id))), followed);
    }

    //取消关注用户
    protected void cancleFocusDaren(String uid, String token, String id, Runnable unfollowed) {
        whenOk(mOldApiService.cancleFocusPerson(body(person(uid, token, id))), unfollowed);
    }

    /**
     * Follow and unfollow send identical bodies and differ only in endpoint.
     */
    private static HashMap<String, String> person(String uid, String token, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("buser_id", id);
        return map;
    }

    private static RequestBody body(HashMap<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(map));
    }

    private void whenOk(Observable<String> call, final Runnable done) {
        addSubscription(call, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // Passing the throwable as a third argument logs its stack trace as well as the
                // message.
                Log.e("test", String.valueOf(e.getMessage()), e);
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                // A missing code reads as 0, so done is skipped.
                Integer code = JSON.parseObject(s).getIntValue("code");
                if (code == 200) {
                    done.run();
                }
            }
        });
    }
}
