/*
 * Edits two profile fields through the service. The gender change is one JSON request whose
 * success echoes the chosen value back to the view. The avatar change is a chain: changeHeadIcon
 * uploads the image as a multipart form and takes the first path in the reply. Only then does it
 * call setHeadIcon, which saves that path as the user's photo and gives the view the resulting
 * photo URL. Any failure along the chain stops the loading dialog, and a server refusal also shows
 * the server's message.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserInfoView;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.UIUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Profile screen: the gender and the avatar (uploaded first, then set as the user's photo).
 */
public class OldUserInfoPresenter extends BasePresenter<OldIUserInfoView> {

    public OldUserInfoPresenter(OldIUserInfoView view) {
        super(view);
    }

    /**
     * Sends the new gender, "1" or "2"; the view gets it back on success.
     */
    public void changeSex(String uid, String token, final String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        params.put("sex", sex);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // The gender goes through the service's changeSign call, with the value under the "sex"
        // key.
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
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    // The reply is not read for the new gender; the view receives the sex captured
                    // by the final parameter.
                    mView.changeSexSuccess(sex);
                } else {
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Uploads the picture under the part name "file", then makes its path the user's photo.
     * The loading dialog the view started is stopped here when either step fails.
     */
    public void changeHeadIcon(final String uid, final String token, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("*/*"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        // The built form is taken apart into its parts list, the form the upLoadFile call accepts.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(mOldApiService.upLoadFile(parts), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                LoadingUtils.stop();
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // A non-200 code and a missing array both leave paths null, so the single check
                // below covers both.
                JSONArray paths = code != null && code == 200 ? jsonObject.getJSONArray("result") : null;
                if (paths != null && paths.size() > 0) {
                    // The view hears of the upload before the photo is saved, so a later failure
                    // in setHeadIcon can still follow this call.
                    mView.upLoadSuccess();
                    // Only the first path is used: with ["a.jpg", "b.jpg"] the photo becomes
                    // "a.jpg".
                    setHeadIcon(uid, token, paths.getString(0));
                } else {
                    // An empty array also lands here, so the dialog stops even though the code was
                    // 200.
                    LoadingUtils.stop();
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }

    // The server answers with the profile; its photo is the full URL of the new avatar.
    private void setHeadIcon(String uid, String token, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        params.put("photo", path);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.changeHeadIcon(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                LoadingUtils.stop();
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // As with the upload, a failed code and a missing result object both end in the
                // else branch.
                JSONObject user = code != null && code == 200 ? jsonObject.getJSONObject("result") : null;
                if (user != null) {
                    // On this success path the dialog is not stopped here.
                    mView.changeHeadIconSuccess(user.getString("photo"));
                } else {
                    LoadingUtils.stop();
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }
}
