/*
 * Drives the message center. getNewMsgNum fetches the unread count, while getMsgByType and
 * loadMoreData page through the message list. All three post a JSON body with user_id and token
 * through addSubscription. The two list methods send identical fields to the same getMsgByType
 * endpoint and differ only in whether a 200 result goes to showMsgListData or to loadMoreListData.
 * Only code 200 calls the view; every reply is logged raw, and errors are logged with their
 * message.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageCenterView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 消息中心Presenter
 */
public class OldMessageCenterPresenter extends BasePresenter<OldIMessageCenterView> {
    public OldMessageCenterPresenter(OldIMessageCenterView view) {
        super(view);
    }

    //获取未读消息数目
    public void getNewMsgNum(String uid,String token) {
        // Same request and reply handling as getNewMsgNum in OldMainPresenter, but reporting to
        // this screen's view.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getNewMsgNum(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf logs a null message as the text "null" rather than passing null
                // to Log.e.
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The count is passed on as the raw "result" text and is not parsed to a
                    // number.
                    String num = jsonObject.getString("result");
                    mView.showNewMsgNum(num);
                }
            }
        });
    }

    //获取消息列表数据
    public void getMsgByType(String uid, String token, int pageNo, int pageSize) {
        // The body holds only user_id, token and paging. pageNo and pageSize are sent as strings,
        // so 3 and 20 become "3" and "20".
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMsgByType(body), new Subscriber<String>() {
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
                // A missing "code" reads as 0, so such a reply calls no view method.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showMsgListData(result);
                }
            }
        });
    }

    //加载更多消息列表数据
    public void loadMoreData(String uid, String token, int pageNo, int pageSize) {
        // pageNo is not advanced here; the caller passes the next page number on each call.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // Same endpoint as the first page; only the view method in onNext differs.
        addSubscription(mOldApiService.getMsgByType(body), new Subscriber<String>() {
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
                // A non-200 reply leaves loadMoreListData uncalled, so the view gets no callback
                // for that page.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.loadMoreListData(result);
                }
            }
        });
    }

}
