/*
 * Serves the same-city tab: getNearbyUserList asks for people near a point, and getLocalData,
 * refreshData and loadMoreData request pages of the feed from the shared getRcommandData endpoint,
 * adding city to the body the other tabs send. The three feed calls differ only in which view
 * method gets the raw reply, which the view must check for success itself. The nearby list is
 * passed on as its result field and only on code 200. Like, follow and unfollow go through
 * OldCircleItemPresenter and call the view only on a 200 reply.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldICircleLocalFragmentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 同城圈子Presenter: type "3" of the feed for a city, and the people nearby.
 */
public class OldCircleLocalFragmentPresenter extends OldCircleItemPresenter<OldICircleLocalFragmentView> {

    public OldCircleLocalFragmentPresenter(OldICircleLocalFragmentView view) {
        super(view);
    }

    //附近的人
    public void getNearbyUserList(String uid, String token, String city, String lat, String lng, int pageNo, int pageSize) {
        // lat and lng are sent as the caller's strings with no parsing or range check, and page
        // numbers are turned into strings, e.g. 2 becomes "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("city", city);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getNearbyUserList(body), new Subscriber<String>() {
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
                // A missing code reads as 0; any code but 200 leaves the view without a callback.
                if (code == 200) {
                    // Only the result field, as JSON text, reaches showNearbyUserList.
                    String result = jsonObject.getString("result");
                    mView.showNearbyUserList(result);
                }
            }
        });
    }

    /**
     * First page of the city feed; the caller picks type and city, and the reply goes to the view
     * whatever its code.
     */
    public void getLocalData(String type, String city, String token, String uid, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // city is the only field this tab adds to the shared feed body.
        map.put("city", city);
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
                mView.showCircleLocalDataList(s);
            }
        });
    }

    /**
     * Same body and endpoint as getLocalData; only the receiving view method differs.
     */
    public void refreshData(String type, String city, String token, String uid, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("city", city);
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
     * The caller supplies the next pageNo; nothing here remembers which page was last loaded.
     */
    public void loadMoreData(String type, String city, String token, String uid, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("city", city);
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
                // Passed on unparsed, so an error reply reaches loadMoreDataList too.
                mView.loadMoreDataList(s);
            }
        });
    }

    //点赞
    public void dianzan(String uid, String token, String contentId, String authorId) {
        // Wires this view's like callback into the shared request; it runs only on a 200 reply.
        dianzan(uid, token, contentId, authorId, () -> mView.dianzanSuccess());
    }

    //关注用户
    public void foucsDaren(String uid, String token, String id) {
        // A failed follow gives the view no callback.
        foucsDaren(uid, token, id, () -> mView.foucsDarenSuccess());
    }

    //取消关注用户
    public void cancleFocusDaren(String uid, String token, String id) {
        // Unfollow uses the same body as follow but a different endpoint in the base class.
        cancleFocusDaren(uid, token, id, () -> mView.cancleDarenFocusSuccess());
    }
}
