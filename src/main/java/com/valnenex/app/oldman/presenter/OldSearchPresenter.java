/*
 * Requests the user's rank list for the search view, using the same user_id and token body and the
 * same mOldApiService.getRankList endpoint as the rank-list presenter. The subscriber logs the raw
 * reply and its code, then branches on the code. Transport errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldISearchView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldSearchPresenter extends BasePresenter<OldISearchView> {
    public OldSearchPresenter(OldISearchView view) {
        super(view);
    }

    /**
     * Both arguments go into the body as given; no null check happens before sending.
     */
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
                    jsonObject.getString("result");
                }else{
                    // A non-200 reply toasts the server's "message", and the empty-string prefix
                    // shows it as "null" when the field is missing.
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }
}
