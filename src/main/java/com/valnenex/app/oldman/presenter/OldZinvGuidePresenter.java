/*
 * Toggles one account setting through a single request that carries only the user id and token. No
 * target state is sent, so the server decides the new value, and this presenter passes that value
 * on as text. A refusal shows the server's message, and a network error is only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIZinvGuideView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * The children-guide switch.
 */
public class OldZinvGuidePresenter extends BasePresenter<OldIZinvGuideView> {

    public OldZinvGuidePresenter(OldIZinvGuideView view) {
        super(view);
    }

    /**
     * Turns the switch over; the view gets the new state, "0" or "1".
     */
    public void changeZinvGuideStaus(String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.changeZinvGuideStaus(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // A missing code reads as 0 and takes the toast branch.
                if (code != null && code == 200) {
                    // The view receives the state the server reports rather than one computed
                    // here, so the screen stays in step with the stored value.
                    mView.showChangeResult(jsonObject.getString("result"));
                } else {
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }
}
