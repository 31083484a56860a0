/*
 * Drives account registration in two requests: asking the server to send a verification code to a
 * phone, then registering that phone with the code and a WeChat profile. Both build a fastjson
 * body and submit it through mOldApiService and addSubscription. This class keeps no state between
 * them, so the caller supplies the phone again along with the verifyCode. getSmsCode reports only
 * success or failure, while registAccount passes the full reply to the view on success and toasts
 * errors otherwise.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.constants.WeChatInfo;
import com.valnenex.app.oldman.presenter.view.OldIRegistView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldRegistPresenter extends BasePresenter<OldIRegistView> {
    public OldRegistPresenter(OldIRegistView view) {
        super(view);
    }

    /**
     * Asks the server to send a verification code to this phone. A non-200 code calls
     * getSmsFailed. A transport error also calls getSmsFailed.
     */
    public void getSmsCode(String phone){
        Map<String,String> parameter = new HashMap<>();
        // The phone is sent as given; no format check happens before the request.
        parameter.put("phone", phone);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getSmsCode(body), new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Because rejected replies and transport errors share this one callback, the view
                // gets no reason for the failure.
                mView.getSmsFailed();
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    // Only the code is read; nothing else from the reply reaches the view.
                    mView.getSmsSuccess();
                }else{
                    mView.getSmsFailed();
                }
            }
        });
    }

    /**
     * wcInfo must be non-null because each of its getters is called while building the map; a
     * getter that returns null leaves that key out of the JSON, since fastjson skips null map
     * values by default.
     */
    public void registAccount(WeChatInfo wcInfo,String phone,String verifyCode){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("phone", phone);
        parameter.put("verifyCode", verifyCode);
        parameter.put("nickname", wcInfo.getNickname());
        parameter.put("headimgurl", wcInfo.getHeadimgurl());
        parameter.put("openid", wcInfo.getOpenid());
        parameter.put("unionid", wcInfo.getUnionid());
        parameter.put("sex", wcInfo.getSex());
        parameter.put("country", wcInfo.getCountry());
        parameter.put("province", wcInfo.getProvince());
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.registAccount(body), new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
                // e.getMessage() can be null; the empty-string prefix then shows the text "null"
                // in the toast.
                UIUtils.showToast("" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // On 200 the whole reply goes to registSuccess, which reads its "result".
                // Otherwise the server's "message" is toasted as given.
                if (code==200){
                    mView.registSuccess(s);
                }else{
                    UIUtils.showToast(jsonObject.getString("message"));
                }
            }
        });
    }
}
