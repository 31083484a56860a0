/*
 * Serves OldIHealthView1 with two independent requests on the inherited API service: one for the
 * health page's tab labels and one for a circle's follow state. Tab data passes through the
 * code/result envelope and reaches getTabsName only when it is present and non-empty. The
 * follow-state reply is written to the log and nothing else. The two calls share only the
 * inherited service and view, so they can run in any order; errors are logged only.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIHealthView1;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class OldHealthPresenter1 extends BasePresenter<OldIHealthView1> {
    public OldHealthPresenter1(OldIHealthView1 view) {
        super(view);
    }

    //查询圈子关注状态
    public void checkCircleFocusState(String uid, String token, String circleId) {
        Log.e("test", "uid+++++++" + uid + "++++++++++circleId++++++++" + circleId);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", uid);
        // The follow check sends three keys: token, user_id (from uid) and labelid (from
        // circleId).
        params.put("labelid", circleId);
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.checkCircleFocusState(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                // Nothing is parsed or passed on here; the follow state is visible only in the
                // log.
                Log.e("test", result + "+++++++++++++++++++++");
            }
        });
    }

    //获取健康页标签
    public void getHealthTab() {
        addSubscription(mOldApiService.getHealthTab(), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                // A missing code reads as 0 through getIntValue, so it fails this check and the
                // reply is dropped.
                if (jsonObject.getIntValue("code") == 200) {
                    String results = jsonObject.getString("result");
                    // Null, "" and "[]" are filtered out, so for a reply like
                    // {"code":200,"result":[]} the view is not called.
                    if (results != null && !results.equals("") && !results.equals("[]")) {
                        mView.getTabsName(results);
                    }
                }
            }
        });
    }
}
