/*
 * Receives WeChat callbacks. onCreate builds the SDK API object and hands it the launching intent,
 * and the SDK then calls onReq or onResp. onResp treats a response whose type equals WX_LOGIN as a
 * login result and posts the authorization code as two sticky events; any other type is handled as
 * a share result, and the activity finishes either way. getAccessToken chains two HTTP GETs, first
 * trading the code for an access token and openid and then fetching the user profile. It hands the
 * profile's unionid to wxLogin, which posts it to the backend through addSubscription. The inner
 * callback reads the resp field, so the login branch of onResp must have stored it first.
 */
package com.valnenex.app.oldman.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.valnenex.app.oldman.api.OkHttpUtils;
import com.valnenex.app.oldman.api.OldApiRetrofit;
import com.valnenex.app.oldman.api.OldApiService;
import com.valnenex.app.oldman.constants.WeChatInfo;
import com.valnenex.app.oldman.model.event.OldBWXLoginEvent;
import com.valnenex.app.oldman.model.event.OldBindWXEvent;
import com.valnenex.app.oldman.model.event.OldLoginEvent;
import com.valnenex.app.oldman.model.event.OldShareSuccessEvent;
import com.valnenex.app.oldman.model.event.OldZinvbaguanEvent;
import com.valnenex.app.oldman.model.event.ToRegistEvent;
import com.valnenex.app.oldman.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI iwxapi;
	private String title;
	/**
	 * onResp compares response types against this value (1) to choose the login branch.
	 */
	public int WX_LOGIN = 1;  //微信登录
	/**
	 * Holds the last login response so the user-info callback in getAccessToken can copy its
	 * errCode.
	 */
	private SendAuth.Resp resp;
	/**
	 * 订阅
	 */
	private CompositeSubscription mCompositeSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		String APP_ID = "YOUR_WECHAT_APP_ID";

		iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
		iwxapi.handleIntent(getIntent(), this);
	}


	@Override
	public void onReq(BaseReq baseReq) {
		//这个是分享从微信到app时接收或者用来获取消息
		if (baseReq instanceof SendMessageToWX.Req) {
			SendMessageToWX.Req req2 = (SendMessageToWX.Req) baseReq;
			WXMediaMessage wxMediaMessage = req2.message;
			title = wxMediaMessage.title;
		}
	}

	/**
	 * 微信回调
	 *
	 * @param baseResp
	 */
	@Override
	public void onResp(BaseResp baseResp) {
		System.out.println("------------------------"+baseResp.getType());

		Log.e("test","wx回调+++++++++++++++++++"+baseResp.getType());
		if (baseResp.getType()==WX_LOGIN){   //登录回调
			// The cast assumes every response of type 1 is a SendAuth.Resp.
			resp= (SendAuth.Resp)baseResp;
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Toast.makeText(this,"用户拒绝授权",Toast.LENGTH_LONG).show();
					Log.e("test","用户拒绝授权");
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Toast.makeText(this,"用户取消登录",Toast.LENGTH_LONG).show();
					Log.e("test","用户取消");
					break;
				case BaseResp.ErrCode.ERR_OK:
					// 用户同意
					String code = String.valueOf(resp.code);
					Log.e("test", "用户授权+++++++++++++++++++");
					// Sticky: the screen that asked is stopped while WeChat is in front
					EventBus.getDefault().postSticky(new OldBWXLoginEvent(code));
					EventBus.getDefault().postSticky(new OldBindWXEvent(code));

					break;
				// Other error codes are only logged, and the activity still finishes below.
				default:
					Log.e("test","default");
					break;
			}
		}else{
			System.out.println("------------分享回调------------");
			Log.e("test","+++++++++++++++++++++++分享回调");
			// There is no default case, so any other share error code shows no toast but still
			// reaches finish().
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					// 分享被拒绝
					Log.e("test","+++++++++++++++++++++++分享回调5");
					Toast.makeText(this, "分享拒绝", Toast.LENGTH_LONG).show();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					// 取消分享
					Log.e("test","+++++++++++++++++++++++分享回调4");
					Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
					break;

				case BaseResp.ErrCode.ERR_OK:
					// 分享成功
					Log.e("test","+++++++++++++++++++++++分享回调1");
					// Reads the stored share position, defaulting to 0: 9 posts
					// OldZinvbaguanEvent, and any other value, e.g. 3, posts OldShareSuccessEvent.
					// Unlike the login events, these posts are not sticky.
					int sharePosition= (int) SPUtils.get(WXEntryActivity.this,"sharePosition",0);
					if (sharePosition==9){
						Log.e("test","+++++++++++++++++++++++分享回调2");
						EventBus.getDefault().post(new OldZinvbaguanEvent());
					}else{
						EventBus.getDefault().post(new OldShareSuccessEvent());
					}

					Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
					break;
			}

		}




		// Runs for every response in both branches.
		finish();
	}

	/**
	 * 根据code获取access_token和openid，再获取用户信息
	 * @param code
	 */
	private void getAccessToken(String code) {
		// The code is concatenated into the query without URL encoding.
		String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
				"YOUR_WECHAT_APP_ID"+
				"&secret=" +
				"YOUR_WECHAT_APP_SECRET"  +
				"&code=" +
				code +
				"&grant_type=authorization_code";

		OkHttpUtils.get(accessTokenUrl, new OkHttpUtils.ResultCallback<String>() {
			@Override
			public void onSuccess(String token) {
				String accessToken = null;
				String openId = null;
				// If parsing fails, accessToken and openId stay null and the second request still
				// goes out with "null" in its URL.
				try {
					JSONObject jsonObject = new JSONObject(token);
					accessToken  = jsonObject.getString("access_token");
					openId = jsonObject.getString("openid");
					Log.e("test","openId++++++++++++++++++"+openId);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
						accessToken +
						"&openid=" +
						openId;

				OkHttpUtils.get(userInfoUrl, new OkHttpUtils.ResultCallback<WeChatInfo>() {
					@Override
					public void onSuccess(WeChatInfo weChatInfo) {

						// Copies the error code from the stored login response into the profile
						// before it is passed on.
						weChatInfo.setErrCode(resp.errCode);
						Log.e("test","TAG获取个人信息++++++++++++++++++"+new Gson().toJson(weChatInfo));
						String unionid = weChatInfo.getUnionid();//用户的 unionID
						// A null or empty unionid ends the flow silently, with no toast and no
						// backend call.
						if (!TextUtils.isEmpty(unionid)){

							//请求后台接口
							wxLogin(unionid,weChatInfo);
						}
					}

					@Override
					public void onFailure(Exception e) {
						Toast.makeText(WXEntryActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onFailure(Exception e) {
				Toast.makeText(WXEntryActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
			}
		});
	}



	/**
	 * 微信登录
	 */
	private void wxLogin(String openId, WeChatInfo mWeChatInfo) {
		OldApiService apiService = OldApiRetrofit.getInstance().getApiService();

		Map<String, Object> params = new HashMap<>();
		// The parameter named openId actually carries the unionid, sent as the JSON body
		// {"unionid": ...}.
		params.put("unionid", openId);
		Log.e("test",openId);
		String strEntity = JSON.toJSONString(params);

		addSubscription(apiService.wxLogin(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)), new Subscriber<String>() {
			@Override
			public void onCompleted() {
				Log.e("test","+++++++++++onCompleted++++++++++");
			}

			@Override
			public void onError(Throwable e) {
				Log.e("test",String.valueOf(e.getMessage()));
			}

			@Override
			public void onNext(String responseBody) {
				Log.e("test",responseBody+"+++++++++++++++++++++");
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseBody);
				// fastjson's getIntValue gives 0 when "code" is missing, so such a reply matches
				// neither branch below.
				Integer code = jsonObject.getIntValue("code");
				Log.e("test",code+"+++++++++++");
				// Reply 102 posts a non-sticky ToRegistEvent carrying the profile; 200 posts the
				// "result" string as a sticky OldLoginEvent; any other code posts nothing.
				if (code==102){   //unionid无相关用户
					EventBus.getDefault().post(new ToRegistEvent(mWeChatInfo));;
				}else if(code==200){   //unionid有相关用户

					String result = jsonObject.getString("result");
					EventBus.getDefault().postSticky(new OldLoginEvent(result));;
				}
				// The activity finishes after any reply, but onError does not finish it.
				finish();

			}
		});



	}

	/**
	 * 在IO线程订阅，主线程回调
	 */
	public void addSubscription(Observable observable, Subscriber subscriber) {

		if (mCompositeSubscription == null) {

			mCompositeSubscription = new CompositeSubscription();

		}

		// Subscribes on the IO scheduler and delivers results on the main thread, where the
		// subscriber toasts and calls finish(). Each subscription joins the composite.
		mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber));
	}





}
