/*
 * Lists the devices bound to the user and unbinds one. Both requests post user_id and token as
 * JSON, and removal adds the device id. Both read the reply the same way: code 200 calls the view,
 * any other code shows the server's message as a toast, and a transport error is only logged.
 * Removal reports success without data, and this presenter does not fetch the list again after it.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserEquipListView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 我的设备列表presenter
 */
public class OldUserEquipListPresenter extends BasePresenter<OldIUserEquipListView> {
    public OldUserEquipListPresenter(OldIUserEquipListView view) {
        super(view);
    }

    //获取用户绑定的设备列表
    public void getEquiplList(String uid, String token) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("user_id", uid);
        parameter.put("token", token);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getEquiplList(body), new Subscriber<String>() {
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
                // getIntValue turns a missing code into 0, which takes the toast branch.
                Integer code = jsonObject.getIntValue("code");
                // On 200 the "result" array text goes to the view; a missing result shows the
                // empty page.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showEquipListData(result);
                } else {
                    // The server's own wording is shown; this presenter adds no text of its own.
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }

    //移除设备
    public void deleteDevice(String uid, String token, String deviceid) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("user_id", uid);
        parameter.put("token", token);
        // Key names must match the service's contract exactly; this one is "deviceid", without the
        // underscore that user_id has.
        parameter.put("deviceid", deviceid);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.deleteDevice(body), new Subscriber<String>() {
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
                if (code == 200) {
                    // No device id comes back, so the view must remember which row it asked to
                    // remove.
                    mView.delEquipSuccess();
                } else {
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }
}
