/*
 * Requests the mall's tab list. getMallTabs posts the user and token as a JSON body through
 * addSubscription and, on a 200 reply, hands the "result" text to mView.showMallTabs. Any other
 * code only logs the server's "message".
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMallFragmentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 商城Fragment的presenter
 */

public class OldMallFragmentPresenter extends BasePresenter<OldIMallFragmentView> {
    public OldMallFragmentPresenter(OldIMallFragmentView view) {
        super(view);
    }

    //请求商城标题导航栏
    public void getMallTabs(String user, String token) {
        HashMap<String, String> map = new HashMap<>();
        // This endpoint takes the id under the key "user", not the "user_id" that the main-screen
        // requests use.
        map.put("user", user);
        map.put("token", token);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMallTabs(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test200","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test200",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test200",s+"+++++++++商城标签++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                // A reply with no "code" reads as 0 and takes the else branch.
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.showMallTabs(result);
                }else {
                    String message = jsonObject.getString("message");
                    Log.e("test",message);
                }
            }
        });
    }
}
