package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageZanView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 点赞消息Presenter: the messages of type "1" (the screen passes the type).
 */
public class OldMessageZanPresenter extends BasePresenter<OldIMessageZanView> {

    public OldMessageZanPresenter(OldIMessageZanView view) {
        super(view);
    }

    //获取点赞消息
    public void getMsgByType(String uid, String token, int pageNo, int pageSize, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("type", type);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMsgByType(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showMsgListData(result);
                }
            }
        });
    }

    //加载更多点赞消息
    public void loadMoreData(String uid, String token, int pageNo, int pageSize, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("type", type);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMsgByType(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.loadMoreListData(result);
                }
            }
        });
    }
}
