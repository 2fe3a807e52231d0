/*
 * Each of the three SDK outcomes posts the dismiss event last, after the login result or a toast,
 * so a progress dialog closes on success, error and cancel alike. action names the operation in
 * the toasts and defaults to login.
 */
package com.privavan.app.sso;

import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * QQ SDK listener: a login answer goes out as "third_login_qq_success" (unless an
 * AuthCompleteListener takes it), and every end closes the progress with "third_login_dismiss_dialog".
 */
public class TencentAuthListener implements IUiListener {

    private final String action;
    /**
     * When set, it receives the login answer in place of the success event.
     */
    private AuthCompleteListener authCompleteListener;

    public TencentAuthListener() {
        this("登录");
    }

    public TencentAuthListener(String action) {
        this.action = action;
    }

    public void setAuthCompleteListener(AuthCompleteListener authCompleteListener) {
        this.authCompleteListener = authCompleteListener;
    }

    @Override
    public void onComplete(Object response) {
        if (authCompleteListener != null) {
            // The answer is cast to JSONObject only on this branch; the event carries it uncast.
            authCompleteListener.doOnComplete((JSONObject) response);
        } else {
            EventBus.getDefault().post(new MessageEvent("third_login_qq_success", response));
        }
        EventBus.getDefault().post(new MessageEvent("third_login_dismiss_dialog", null));
    }

    @Override
    public void onError(UiError error) {
        // The toast text joins the action with the SDK's error message.
        ToastUtil.show(action + "失败：" + error.errorMessage);
        EventBus.getDefault().post(new MessageEvent("third_login_dismiss_dialog", null));
    }

    @Override
    public void onCancel() {
        ToastUtil.show(action + "已取消");
        EventBus.getDefault().post(new MessageEvent("third_login_dismiss_dialog", null));
    }

    public interface AuthCompleteListener {
        void doOnComplete(JSONObject jsonObject);
    }
}
