/*
 * Manages the user's linked sign-ins. It shows the phone number and asks the presenter for the
 * bound QQ and WeChat accounts. Tapping a row starts a third-party login or offers to unbind that
 * account. Login results arrive as event bus messages (for QQ, first through onActivityResult into
 * the shared listener), and the QQ access token or WeChat code is passed to the presenter to bind.
 * After a successful update the list is fetched again, and getThdAccountSuccess redraws the labels
 * and resets the stored ids that decide what a click does.
 */
package com.privavan.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.sso.TencentAuthListener;
import com.privavan.app.sso.TencentLoginUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.me.bean.ThdAccount;
import com.privavan.me.presenter.MePresenter;
import com.privavan.me.view.MeView;
import com.privavan.me.widget.BottomPopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MeAccountManageActivity extends BaseMVPActivity<MePresenter> implements MeView {

  TextView meAccountTel;
  TextView qqAccount;
  TextView wxAccount;
  View container;

  private Tencent mTencent;
  private IWXAPI iwxapi;
  private TencentAuthListener loginListener;

  /**
   * A null or empty id means not bound, so the click handler starts a login instead of offering
   * unbind.
   */
  private String qqAccountId;
  private String wxAccountId;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_me_account_manage);
    // The reply comes back through getThdAccountSuccess, which sets both account labels and ids.
    mPresenter.thdAccountList();
    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    loginListener = new TencentAuthListener();
    iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
    iwxapi.registerApp("YOUR_WX_APP_ID");

    // The number is shown only when a user exists and has a non-empty number; otherwise the label
    // keeps its layout text.
    if (MainApplication.getUserInfo() != null && !TextUtils.isEmpty(MainApplication.getUserInfo().getMobilePhone())) {
      meAccountTel.setText(MainApplication.getUserInfo().getMobilePhone());
    }

  }


  public void onViewClick(View view) {
    Integer unbindTitle = R.string.me_account_unbind;
    switch (view.getId()) {
      case R.id.me_account_tel_layout:
        startActivity(MeUpdateTelActivity.class);
        break;
      case R.id.me_account_pwd_layout:
        startActivity(MeUpdatePwdActivity.class);
        break;
      case R.id.me_account_qq_layout:
        if (TextUtils.isEmpty(qqAccountId)) {
          TencentLoginUtil.loginWithQQ(this, mTencent, loginListener);
        } else {
          // The popup asks for confirmation, and its action sends the stored QQ id to the
          // presenter for unbinding.
          new BottomPopupWindow(this, v -> mPresenter.unbindThdAccount(qqAccountId), unbindTitle)
              .showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
        }
        break;
      case R.id.me_account_wx_layout:
        if (TextUtils.isEmpty(wxAccountId)) {
          doWeixinLogin();
        } else {
          new BottomPopupWindow(this, v -> mPresenter.unbindThdAccount(wxAccountId), unbindTitle)
              .showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
        }
        break;
    }
  }


  private void doWeixinLogin() {
    // Without the WeChat app no request is sent, so no login result will arrive to close the
    // progress dialog; it is hidden here instead.
    if (!iwxapi.isWXAppInstalled()) {
      ToastUtil.show("您还未安装微信客户端！");
      hideProgress();
      return;
    }
    SendAuth.Req req = new SendAuth.Req();
    // Both scope and state are fixed strings sent with the auth request; the resulting code comes
    // back later as a third_login_weixin_success event.
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_ebc_android";
    iwxapi.sendReq(req);
  }


  @Override
  protected MePresenter initPresenter() {
    return new MePresenter(this);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Back from changing the phone: the stored user is reloaded, so the new number shows.
    mPresenter.getUserInfo();
  }

  @Override
  public void getUserInfoSuccess() {
    meAccountTel.setText(MainApplication.getUserInfo().getMobilePhone());
  }

  @Override
  public void updateUserInfoSuccess() {
    // A successful update reloads the account list, which redraws both labels and ids.
    mPresenter.thdAccountList();
  }

  @Override
  public void getThdAccountSuccess(List<ThdAccount> thdAccountList) {
    // Both entries are reset first, so a type missing from the list shows as unbound; if the list
    // holds two accounts of one type, the last one wins.
    qqAccount.setText(R.string.me_account_manage_unbind);
    qqAccountId = null;
    wxAccount.setText(R.string.me_account_manage_unbind);
    wxAccountId = null;
    for (ThdAccount thdAccount : thdAccountList) {
      if ("QQ_MOBILE".equals(thdAccount.getType())) {
        qqAccount.setText(thdAccount.getNickName());
        qqAccountId = thdAccount.getId();
      } else if ("WX_MOBILE".equals(thdAccount.getType())) {
        wxAccount.setText(thdAccount.getNickName());
        wxAccountId = thdAccount.getId();
      }
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // QQ 登录的请求码
    if (requestCode == 11101) {
      // Only this request code is forwarded to the SDK, which reports the outcome through
      // loginListener.
      Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    // Opting in lets the @Subscribe methods below receive messages.
    return true;
  }

  /**
   * 接收关闭加载框消息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveDismissCommand(MessageEvent event) {
    if ("third_login_dismiss_dialog".equals(event.getType())) {
      hideProgress();
    }
  }

  /**
   * 接收第三方登录成功消息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveThirdLoginSuccess(MessageEvent event) {
    if ("third_login_weixin_success".equals(event.getType())) {
      // The WeChat message carries the authorization code as a String.
      String code = (String) event.getMessage();
      mPresenter.wxAccountBind(code);
    } else if ("third_login_qq_success".equals(event.getType())) {
      JSONObject jsonObject = (JSONObject) event.getMessage();
      try {
        String access_token = jsonObject.getString("access_token");
        // getString throws when openid is absent, and the catch then skips binding; only the
        // access token reaches the presenter.
        jsonObject.getString("openid");
        mPresenter.qqAccountBind(access_token);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  @Override
  public void uploadSuccess(String imgUrl) {

  }
}
