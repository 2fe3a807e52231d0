/*
 * Receives WeChat Pay results from the SDK. onCreate, and onNewIntent when the running activity is
 * reused, pass the intent to the IWXAPI, which calls onResp. For a pay response, onResp posts
 * pay_success_command on EventBus for code 0 and shows a toast for failure or cancel, then
 * finishes in each case. notifyPay sends the stored result and detail as a local broadcast under
 * WXPAYCALLBACKACTION.
 */
package com.privavan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.privavan.app.util.eventbus.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	public static final String WXPAY_ERROR_DETAIL = "wxpay_error_detail";

	public static final String WXPAY_RESULT = "wxpay_result";

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	private String resultCode;// 支付结果

	private String errorDetail;// 支付结果描述

	/**
	 * The action of the broadcast sent by notifyPay. A receiver must register through
	 * LocalBroadcastManager, because the broadcast stays inside the app.
	 */
	public static final String WXPAYCALLBACKACTION = "com.galmetra.android.defaults.wxapi.WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		try{
			boolean isPayIntent = api.handleIntent(getIntent(), this);
			// As in onCreate of the login entry: no SDK intent means no callback, so the activity
			// finishes now.
			if(!isPayIntent){
				finish();
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	private void isPaySuccess(String resultCode){
		finish();
	}

	private void notifyPay(){
		Intent intent = new Intent();
		intent.setAction(WXPAYCALLBACKACTION);
		intent.putExtra(WXPAY_RESULT, resultCode);
		intent.putExtra(WXPAY_ERROR_DETAIL, errorDetail);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent instead of the one that first started
		// the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Responses of any other type are ignored and do not finish the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch(resp.errCode){
				case 0: // 成功
					EventBus.getDefault().post(new MessageEvent("pay_success_command", null));
					finish();
					break;
				case -1: //支付失败
					Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					Log.d(TAG, "onPayFinish, errCode = 支付失败");
					finish();
					break;
				case -2: // 支付取消
					Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
					Log.d(TAG, "onPayFinish, errCode = 支付取消");
					finish();
					break;
				default:
					Log.d(TAG, "onPayFinish, errCode = 支付失败2");
					// An unlisted code finishes with RESULT_OK set; this is the only branch that
					// sets a result.
					setResult(RESULT_OK);
					finish();
					break;
			}
		}
	}

}
