package com.privavan.me.presenter;

import com.google.gson.Gson;
import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.me.bean.OrderInfo;
import com.privavan.me.bean.WXOrderInfo;
import com.privavan.me.model.PayModel;
import com.privavan.me.view.PayView;

/**
 * Recharge presenter: createRechargePay answers an OrderInfo as JSON (the order number, and in
 * payMsg what the payment path needs: WeChat's order info as JSON, Alipay's order string, or JSON
 * with the qrCode for parent pay); checkOrder tells whether the order is paid.
 */
public class PayPresenter extends BaseMVPPresenter<PayView, PayModel> {

    public PayPresenter(PayView view) {
        attachView(view);
    }

    @Override
    protected PayModel initModel() {
        return new PayModel();
    }

    /**
     * payType "0" pays in the WeChat app, "4" makes the WeChat QR code for parent pay.
     */
    public void WxPay(String payAmount, String coinAmount, String giveCoinAmount, String payType, String goodsId,
                      String ip, String buyType, String subject) {
        createOrder(payAmount, coinAmount, giveCoinAmount, payType, goodsId, ip, buyType, subject);
    }

    /**
     * payType "1" pays in Alipay, "5" makes the Alipay QR code for parent pay.
     */
    public void AliPay(String payAmount, String coinAmount, String giveCoinAmount, String payType, String goodsId,
                       String ip, String buyType, String subject) {
        createOrder(payAmount, coinAmount, giveCoinAmount, payType, goodsId, ip, buyType, subject);
    }

    private void createOrder(String payAmount, String coinAmount, String giveCoinAmount, String payType,
                             String goodsId, String ip, String buyType, String subject) {
        mModel.createRechargePay(payAmount, coinAmount, giveCoinAmount, payType, goodsId, ip, buyType, subject)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(String data) {
                        OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                        mView.payOrderNumber(orderInfo.getOrderNumber());
                        switch (payType) {
                            case "0":
                                mView.isWXPaySuccess(new Gson().fromJson(orderInfo.getPayMsg(), WXOrderInfo.class));
                                break;
                            case "1":
                                mView.isAliPaySuccess(orderInfo.getPayMsg());
                                break;
                            default:
                                mView.isInsteadPaySuccess(orderInfo.getPayMsg());
                        }
                    }
                });
    }

    /**
     * A paid order (success and data not false) completes the payment; otherwise the server's
     * message shows.
     */
    public void checkOrder(String orderNumber) {
        mModel.checkOrder(orderNumber)
                .compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel<Object>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel<Object> response) {
                        if (Boolean.TRUE.equals(response.getSuccess()) && !Boolean.FALSE.equals(response.getData())) {
                            mView.paySuccess();
                        } else {
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage() == null ? "订单未支付" : response.getMessage()));
                        }
                    }
                });
    }
}
