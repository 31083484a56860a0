/*
 * Drives one circle's detail screen, with the circle named by its id under labelid in every
 * request of its own. The follow-state check and both post-list calls hand the raw reply to the
 * view, whatever its code, whereas follow and unfollow of the circle call back only on code 200
 * and stay silent on failure. getCircleData and loadMoreData send the same body to the same
 * endpoint and differ only in the receiving view method. Like, follow and unfollow of a post's
 * author go through OldCircleItemPresenter.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldICircleView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 圈子详情Presenter: one circle's follow state and posts.
 */
public class OldCirclePresenter extends OldCircleItemPresenter<OldICircleView> {

    public OldCirclePresenter(OldICircleView view) {
        super(view);
    }

    //查询圈子关注状态
    public void checkCircleFocusState(String uid, String token, String circleId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", uid);
        map.put("labelid", circleId);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // The whole reply goes to showCircleFocusState, so reading the state and checking the code
        // are left to the view.
        addSubscription(mOldApiService.checkCircleFocusState(body), new Subscriber<String>() {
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
                mView.showCircleFocusState(s);
            }
        });
    }

    //圈子内容
    public void getCircleData(String circleId, String token, String uid, int pageNo, int pageSize) {
        // Fetches a page of the circle's posts; page numbers are sent as strings, for example 1 as
        // "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", uid);
        map.put("labelid", circleId);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getCircleData(body), new Subscriber<String>() {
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
                // Like the follow-state check, the reply is passed on unparsed, even for a non-200
                // code.
                mView.getCircleDataList(s);
            }
        });
    }

    //加载更多圈子内容
    public void loadMoreData(String circleId, String token, String uid, int pageNo, int pageSize) {
        // Sends the same body to the same endpoint as getCircleData, so the caller picks the page
        // by pageNo and the view tells first page from next by the callback.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", uid);
        map.put("labelid", circleId);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getCircleData(body), new Subscriber<String>() {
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
                mView.loadMoreDataList(s);
            }
        });
    }

    //关注圈子
    public void addFocusCircle(String uid, String token, String circleId) {
        // Follows the circle; the same three fields as the state check go to addFocusCircle.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", uid);
        map.put("labelid", circleId);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.addFocusCircle(body), new Subscriber<String>() {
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
                // getIntValue yields 0 for a reply without code, and any code but 200 leaves the
                // view without a callback.
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    mView.addFocusSuccess();
                }
            }
        });
    }

    //取消关注圈子
    public void cancleFocusCircle(String uid, String token, String circleId) {
        // Mirror of addFocusCircle against the cancel endpoint, with the same body.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", uid);
        map.put("labelid", circleId);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.cancleFocusCircle(body), new Subscriber<String>() {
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
                    // Only a 200 reply reaches the view; errors are only logged.
                    mView.cancleFocusSuccess();
                }
            }
        });
    }

    //点赞
    public void dianzan(String uid, String token, String contentId, String authorId) {
        // Hands this view's like callback to the base class, which runs it on a 200 reply only.
        dianzan(uid, token, contentId, authorId, () -> mView.dianzanSuccess());
    }

    //关注用户
    public void foucsDaren(String uid, String token, String id) {
        // Follows a post's author, not the circle, which addFocusCircle handles.
        foucsDaren(uid, token, id, () -> mView.foucsDarenSuccess());
    }

    //取消关注用户
    public void cancleFocusDaren(String uid, String token, String id) {
        // Unfollows an author; the base class sends the same body as for a follow to a separate
        // endpoint.
        cancleFocusDaren(uid, token, id, () -> mView.cancleDarenFocusSuccess());
    }
}
