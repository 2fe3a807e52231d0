/*
 * Receives the WeChat SDK's callbacks for login authorization and for sharing, and passes the
 * outcome to the rest of the app over EventBus. onCreate hands its launch intent to the IWXAPI,
 * which calls onResp. onResp posts the login code or a share success and shows a toast on cancel
 * or denial. It then always posts a dialog-dismiss event and finishes.
 */
package com.privavan.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private IWXAPI iwxapi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The third argument asks the SDK to check the signature of the calling app.
		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		iwxapi.registerApp("YOUR_WX_APP_ID");
		try {
			boolean isWXAPIIntent = iwxapi.handleIntent(getIntent(), this);
			// Not an SDK intent means no callback will come, so the activity closes at once. If
			// handleIntent throws, the exception is only printed and the activity stays open.
			if (!isWXAPIIntent) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any response other than a share is labelled as authorization in the log and toast text.
		boolean isShare = resp instanceof SendMessageToWX.Resp ? true : false;
		String showText = isShare ? "分享" : "授权";
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// 返回码为0, 表示成功
				if (resp instanceof SendAuth.Resp) {
					String code = ((SendAuth.Resp) resp).code;
					EventBus.getDefault().post(new MessageEvent("third_login_weixin_success", code));
				} else if (isShare) {
					EventBus.getDefault().post(new MessageEvent("share_response_success", null));
				}
				Timber.e("%s成功", showText);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// 返回码为-2, 表示取消了操作
				Timber.e("取消%s", showText);
				ToastUtil.show("取消%s", showText);
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				// 返回码为-4, 表示用户拒绝了授权
				Timber.e("%s失败", showText);
				ToastUtil.show("%s失败", showText);
				break;
			default:
				break;
		}
		// Sent for every result code, including unlisted ones, so whoever opened a waiting dialog
		// can close it.
		EventBus.getDefault().post(new MessageEvent("third_login_dismiss_dialog", null));
		finish();
	}
}
