package com.privavan.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an Alipay order string through the Alipay SDK off the main thread. resultStatus 9000 (paid)
 * posts pay_success_command, the same as a WeChat payment; any other answer shows its message.
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    public void toALiPay(Activity activity, String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            new Handler(Looper.getMainLooper()).post(() -> {
                if ("9000".equals(result.get("resultStatus"))) {
                    EventBus.getDefault().post(new MessageEvent("pay_success_command", null));
                } else {
                    ToastUtil.show("支付未完成：%s", result.get("memo"));
                }
            });
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
