/*
 * Looks up device information for a given snCode and type on behalf of a user and passes the
 * reply's "result" string to the view. getDeviceInfo builds a JSON body from user_id, token,
 * snCode and type and submits it through mOldApiService.getDeviceInfo via addSubscription. The
 * subscriber logs the raw reply and its code before branching on it.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldISelectWayView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class OldSelectWayToContactPresenter extends BasePresenter<OldISelectWayView> {
    public OldSelectWayToContactPresenter(OldISelectWayView view) {
        super(view);
    }

    /**
     * All four values are sent as given; a null one is left out of the JSON because fastjson skips
     * null map values by default.
     */
    public void getDeviceInfo(String userId, String token, String snCode, String type){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user_id", userId);
        parameter.put("token", token);
        parameter.put("snCode", snCode);
        parameter.put("type", type);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getDeviceInfo(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // The empty-string prefix keeps a null exception message from reaching Log.e and
                // the toast as null; both show the text "null" instead.
                Log.e("test",""+e.getMessage());
                UIUtils.showToast(""+e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue returns 0 when "code" is missing, so such a reply takes the toast
                // branch.
                Integer code = jsonObject.getIntValue("code");
                Log.e("test",code+"+++++++++++");
                // On 200 the "result" string goes to showDeviceInfo. Otherwise the server message
                // is toasted, or "null" when it is absent. Transport errors are logged and their
                // message is toasted.
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.showDeviceInfo(result);
                }else{
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }
}
