/*
 * Callbacks its presenter calls on the view with payment results: success, an order number, and
 * order info for three payment routes.
 */
package com.privavan.me.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.me.bean.WXOrderInfo;

public interface PayView extends BaseMVPView {
    void paySuccess();

    void payOrderNumber(String orderNumber);

    void isAliPaySuccess(String orderInfo);

    void isWXPaySuccess(WXOrderInfo orderInfo);

    void isInsteadPaySuccess(String orderInfo);
}
