/*
 * Shows a toast naming each Weibo share outcome (success, cancel, failure), and logs the same text
 * at error level through Timber.
 */
package com.privavan.app.sso;

import com.privavan.app.util.ToastUtil;
import com.sina.weibo.sdk.share.WbShareCallback;

import timber.log.Timber;

public class SinaShareCallback implements WbShareCallback {
  @Override
  public void onWbShareSuccess() {
    ToastUtil.show("分享成功");
    // Success is logged at error level too, like cancel and failure.
    Timber.e("分享成功");
  }

  @Override
  public void onWbShareCancel() {
    ToastUtil.show("取消分享");
    Timber.e("取消分享");
  }

  @Override
  public void onWbShareFail() {
    ToastUtil.show("分享失败");
    Timber.e("分享失败");
  }
}
