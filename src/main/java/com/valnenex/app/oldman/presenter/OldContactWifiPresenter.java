/*
 * Binds a device to the user once the device is on the network. bindEquip posts user_id, token,
 * deviceid and type as JSON and reports the outcome. A 200 code calls mView.bindSuccess, while any
 * other code and any transport error show a toast instead.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIContactWifiView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 血压仪配网后绑定设备presenter
 */
public class OldContactWifiPresenter extends BasePresenter<OldIContactWifiView> {
    public OldContactWifiPresenter(OldIContactWifiView view) {
        super(view);
    }

    //绑定设备，type 1是血压仪
    public void bindEquip(String uid, String token, String deviceid, String type) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("user_id", uid);
        parameter.put("token", token);
        parameter.put("deviceid", deviceid);
        parameter.put("type", type);
        String params = JSON.toJSONString(parameter);
        // type and the other values are sent exactly as the caller gives them; bindEquip itself
        // checks none of them.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.bindEquip(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // The "" + prefix turns a null message into the text "null" instead of throwing,
                // so the toast always gets a string.
                UIUtils.showToast("" + e.getMessage());
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    mView.bindSuccess();
                } else {
                    // The server's "message" text is shown as it is; if that field is absent the
                    // toast reads "null".
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }
}
