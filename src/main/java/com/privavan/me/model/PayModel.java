package com.privavan.me.model;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.login.domain.User;
import com.privavan.me.api.PayService;

import io.reactivex.Flowable;

/**
 * Recharge orders of the current user, and the paid check of an order.
 */
public class PayModel extends BaseMVPModel {

    private PayService getService() {
        return ServiceGenerator.createService(PayService.class);
    }

    /**
     * The kept user has no school id, so none is sent. payType: 0 WeChat, 1 Alipay, 4 WeChat QR, 5 Alipay QR (parent pays).
     */
    public Flowable<ResponseModel<String>> createRechargePay(String payAmount, String coinAmount, String giveCoinAmount,
                                                             String payType, String goodsId, String ip,
                                                             String buyType, String subject) {
        User user = MainApplication.getUserInfo();
        if ("1".equals(payType) || "5".equals(payType)) {
            return getService().aliPay(user.getId(), null, user.getCurClassId(), payAmount, coinAmount,
                    giveCoinAmount, buyType, payType, goodsId, ip, subject);
        }
        return getService().WechatPay(user.getId(), null, user.getCurClassId(), payAmount, coinAmount,
                giveCoinAmount, buyType, payType, goodsId, ip, subject);
    }

    public Flowable<ResponseModel<Object>> checkOrder(String orderNumber) {
        return getService().checkOrder(orderNumber);
    }
}
