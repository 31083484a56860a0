/*
 * Receives WeChat Pay results. onCreate and onNewIntent both pass their intent to the SDK, which
 * calls onResp. For pay-type responses, the event class is chosen from extData and a 1 or 0 flag
 * from errCode. The event is posted sticky and the activity then finishes.
 */
package com.valnenex.app.oldman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.event.OldWxPaySuccessEvent;
import com.valnenex.app.oldman.model.event.OldWxPaySuccessEvent2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	// Shows the pay_result layout while the callback is handled.
    	setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the one that started the
		// activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		// The cast happens before the type check, so the check below only filters responses that
		// cast to PayResp.
		PayResp response =   (PayResp)resp;
		if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){

			int code = ((PayResp) resp).errCode;
			String orderNumber = response.extData;
			// extData "orderPay" selects OldWxPaySuccessEvent; any other value selects
			// OldWxPaySuccessEvent2.
			if (orderNumber.equals("orderPay")){

				// errCode 0 maps to 1 and any other code maps to 0, e.g. -2 becomes 0.
				if (code == 0) {    //交易成功
					EventBus.getDefault().postSticky(new OldWxPaySuccessEvent(1));
				} else {
					EventBus.getDefault().postSticky(new OldWxPaySuccessEvent(0));
				}

			}else{

				if (code == 0) {    //交易成功
					EventBus.getDefault().postSticky(new OldWxPaySuccessEvent2(1));
				} else {
					EventBus.getDefault().postSticky(new OldWxPaySuccessEvent2(0));
				}


			}
			// Only pay-type responses close the activity; responses of other types leave it open.
			finish();
		}
	}
}
