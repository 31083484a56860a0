/*
 * Reads a JSON body into the response's code and message, then hands the result or data object to
 * the subclass.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.invoker;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON格式的返回：{"code":int,"message":str,"result":{...}}；code 作为返回码，result 交给子类解析
 */
public abstract class JsonResponse extends BaseResponse {

    protected abstract void parseJsonData(JSONObject jsonObject);

    @Override
    public void parseContent() {
        try {
            JSONObject json = new JSONObject(getContent());
            // Each key falls back in turn and keeps the current value when absent: {"msg":"x"}
            // with no code leaves mRet as it was and sets the message to "x".
            setmRet(json.optInt("code", getmRet()));
            setmMsg(json.optString("message", json.optString("msg", getmMsg())));
            JSONObject data = json.optJSONObject("result");
            // The subclass gets null when neither result nor data is an object; a
            // NullPointerException thrown there ends as 500 below, as a null body does.
            parseJsonData(data != null ? data : json.optJSONObject("data"));
        } catch (JSONException | NullPointerException e) {
            setmRet(500);
            setmMsg("返回数据格式错误");
        }
    }
}
