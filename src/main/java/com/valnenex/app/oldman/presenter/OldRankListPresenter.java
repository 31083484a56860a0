/*
 * Fetches a user's rank list and passes the reply's "result" string to the view. getRankList posts
 * user_id and token as a JSON body to mOldApiService.getRankList. The subscriber logs the raw
 * reply and its code, then branches on the code. A 200 goes to showRankList, any other code toasts
 * the server's "message", and transport errors are logged without telling the user.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIRankListView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldRankListPresenter extends BasePresenter<OldIRankListView> {
    public OldRankListPresenter(OldIRankListView view) {
        super(view);
    }

    public void getRankList(String userId, String token){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user_id", userId);
        parameter.put("token", token);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getRankList(body), new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                Log.e("test",code+"+++++++++++");
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.showRankList(result);
                }else{
                    // Concatenating with an empty string turns a missing "message", which
                    // getString returns as null, into the text "null" for the toast.
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }
}
