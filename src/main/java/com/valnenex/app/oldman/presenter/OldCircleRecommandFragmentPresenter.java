/*
 * Serves the recommended tab. getRecommandCircle and getRcommandDaRen fetch the recommended
 * circles and experts, and getRcommandData, refreshData and loadMoreData fetch pages of the feed
 * from the endpoint the other tabs share; each hands the raw reply to its own view method, so
 * success checks fall to the view. Like, follow and unfollow go through OldCircleItemPresenter and
 * call the view only on a 200 reply, and a follow started through foucsRecommendDaren reports to a
 * callback of its own.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.presenter.view.OldlCircleRecommandFragmentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 推荐圈子Presenter: type "2" of the feed, the recommended circles and experts. Each hands the whole reply to the view.
 */
public class OldCircleRecommandFragmentPresenter extends OldCircleItemPresenter<OldlCircleRecommandFragmentView> {

    public OldCircleRecommandFragmentPresenter(OldlCircleRecommandFragmentView view) {
        super(view);
    }

    //推荐圈子
    public void getRecommandCircle(String uid, String token) {
        // Sends only the token and user id; no paging fields go with this request.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", uid);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getRecommandCircle(body), new Subscriber<String>() {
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
                mView.getRecommandCircleDataList(s);
            }
        });
    }

    //推荐达人
    public void getRcommandDaRen(String token, String uid) {
        // The parameter order here is token then uid, the reverse of getRecommandCircle, so
        // callers must pass them in this order.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", uid);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getRcommandDaRen(body), new Subscriber<String>() {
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
                mView.getRecommandDarenDataList(s);
            }
        });
    }

    /**
     * First page of the feed; type tells this tab's requests apart from the other tabs' calls to
     * getRcommandData, and page numbers go as strings, e.g. 10 as "10".
     */
    public void getRcommandData(String type, String token, String uid, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getRcommandData(body), new Subscriber<String>() {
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
                // The reply is handed over even when its code is not 200.
                mView.getRecommandDataList(s);
            }
        });
    }

    /**
     * Same body and endpoint as getRcommandData; only refreshDataList receives the result.
     */
    public void refreshData(String type, String token, String uid, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getRcommandData(body), new Subscriber<String>() {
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
                mView.refreshDataList(s);
            }
        });
    }

    /**
     * The caller advances pageNo; repeating a value fetches that page again, as nothing here
     * remembers the last page.
     */
    public void loadMoreData(String type, String token, String uid, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getRcommandData(body), new Subscriber<String>() {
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

    //点赞
    public void dianzan(String uid, String token, String contentId, String authorId) {
        // Routes the like through the base class with this view's success call as the Runnable.
        dianzan(uid, token, contentId, authorId, () -> mView.dianzanSuccess());
    }

    //关注用户
    public void foucsDaren(String uid, String token, String id) {
        // A follow from a feed post reports through foucsDarenSuccess.
        foucsDaren(uid, token, id, () -> mView.foucsDarenSuccess());
    }

    //取消关注用户
    public void cancleFocusDaren(String uid, String token, String id) {
        // Unfollow reports only on a 200 reply; errors are just logged by the base class.
        cancleFocusDaren(uid, token, id, () -> mView.cancleDarenFocusSuccess());
    }

    //关注推荐达人
    public void foucsRecommendDaren(String uid, String token, String id) {
        // Same follow request as foucsDaren, but success goes to foucsRecommendDarenSuccess, so
        // the view can tell this follow from one made through foucsDaren.
        foucsDaren(uid, token, id, () -> mView.foucsRecommendDarenSuccess());
    }
}
