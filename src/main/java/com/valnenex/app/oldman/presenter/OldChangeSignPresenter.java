/*
 * Sends a new signature with the user id and token and tells the view only on a 200 reply. Any
 * other code shows the server's message as a toast, and a network error is just logged; neither
 * path calls the view.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIChangeSignView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Changes the user's signature.
 */
public class OldChangeSignPresenter extends BasePresenter<OldIChangeSignView> {

    public OldChangeSignPresenter(OldIChangeSignView view) {
        super(view);
    }

    /**
     * Sends the new signature.
     */
    public void changeUserSign(String uid, String token, String sign) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        // Only the key differs from the nickname request: the text goes under sign rather than
        // name.
        params.put("sign", sign);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.changeSign(body), new Subscriber<String>() {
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
                // getIntValue gives 0 for an absent code, which takes the else branch.
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    mView.changeSignSuccess();
                } else {
                    // A reply lacking message shows "null", as the empty-string concatenation
                    // turns null into that text.
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }
}
