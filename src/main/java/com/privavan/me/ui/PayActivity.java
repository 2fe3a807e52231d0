/*
 * Lets the user pay for the coin package passed in the launching Intent, either directly through
 * WeChat or Alipay or by showing a QR code that a parent scans. The chosen method goes to
 * PayPresenter, which answers through the PayView callbacks below. A WeChat order becomes a
 * locally signed PayReq sent through the WeChat SDK, an Alipay order string goes to MyALipayUtils,
 * and a pay-instead result becomes a QR bitmap. The order number the presenter reports is kept and
 * passed to checkOrder when the pay button is pressed in QR mode, or when a "pay_success_command"
 * event arrives. paySuccess then broadcasts "pay_success_callback" and closes; back press leaves
 * QR mode before leaving the screen.
 */
package com.privavan.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privavan.R;
import com.privavan.alipay.MyALipayUtils;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.util.GsonUtil;
import com.privavan.app.util.MD5;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.app.util.spanutil.RxTextTool;
import com.privavan.index.adapter.FragmentPageAdapter;
import com.privavan.me.bean.CloudCoin;
import com.privavan.me.bean.WXOrderInfo;
import com.privavan.me.presenter.PayPresenter;
import com.privavan.me.util.QRCodeUtil;
import com.privavan.me.view.PayView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseMVPActivity<PayPresenter> implements PayView {

    @BindView(R.id.return_btn)
    ImageView mReturnBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.none_pager)
    ViewPager nonePager;
    @BindView(R.id.wechat_radio)
    RadioButton mWechatRadio;
    @BindView(R.id.alipay_radio)
    RadioButton mAlipayRadio;
    @BindView(R.id.pay_instead_radio)
    RadioButton mInsteadRadio;
    @BindView(R.id.check_terms)
    CheckBox mCheckTerms;
    @BindView(R.id.pay_web)
    TextView mPayWeb;
    @BindView(R.id.pay_button)
    Button mPayButton;
    @BindView(R.id.pay_layout)
    ViewGroup mPayLayout;
    @BindView(R.id.instead_layout)
    ViewGroup mInsteadLayout;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.pay_instead_qr_code)
    ImageView mPayInsteadQrCode;
    @BindView(R.id.pay_instead_desc)
    TextView mPayInsteadDesc;
    @BindView(R.id.pay_instead_amount)
    TextView mPayInsteadAmount;

    /**
     * Read from the "CloudCoin" extra in onCreate and dereferenced there at once, so starting this
     * screen without that extra throws a NullPointerException. Every order request takes its
     * price, coin counts, goods id and goods name from it.
     */
    private CloudCoin mCloudCoin;

    /**
     * Set only by payOrderNumber, so it stays null until the presenter reports an order, and a
     * checkOrder issued before that receives null.
     */
    private String orderNumber;

    /**
     * Created again on every weChatPay call, using the app id carried by that order.
     */
    private IWXAPI mApi;

    /**
     * Tab labels for QR mode. Index 0 is the WeChat QR tab and index 1 the Alipay QR tab, matching
     * the cases in switchIndicator. The array length sets both the tab count and the pager's
     * offscreen limit.
     */
    int[] titles = new int[]{
            R.string
                    .pay_tab_wx_instead, R.string
            .pay_tab_alipay_instead
    };

    private int mCurrentInsteadPosition;

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true to switch on the base activity's EventBus handling;
        // onReceivePaySuccessCommand only gets events while the activity is registered.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mCloudCoin = (CloudCoin) intent.getSerializableExtra("CloudCoin");
        // The price appears twice: full size here in the method-choice layout, and with a 0.6
        // proportion yen sign in the QR layout on the next line.
        mPayPrice.setText("¥" + mCloudCoin.getPrice());
        RxTextTool.getBuilder("￥").setProportion(0.6f).
                append(mCloudCoin.getPrice() + "").into(mPayInsteadAmount);
        initIndicator();
        // The return arrow goes through onBackPressed, so in QR mode it first returns to method
        // choice instead of closing the screen.
        mReturnBtn.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected PayPresenter initPresenter() {
        return new PayPresenter(this);
    }

    private void initIndicator() {
        // One pager page per title. The QR image and description the user sees are the activity's
        // own views, which switchIndicator updates, not content of these pages.
        BaseAppFragment[] mFragmentList = new BaseAppFragment[]{new NoneFragment(), new NoneFragment()};
        // Setting the limit to the tab count keeps every page alive, so switching tabs never
        // recreates them.
        nonePager.setOffscreenPageLimit(titles.length);
        nonePager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), Arrays.asList
                (mFragmentList)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView mSimplePagerTitleView = new SimplePagerTitleView(context);
                mSimplePagerTitleView.setText(titles[index]);
                mSimplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtils
                        .getDimen(R.dimen.mc_sp_14));
                mSimplePagerTitleView.setNormalColor(ResourcesUtils.getColor(R.color
                        .color_999999));
                mSimplePagerTitleView.setSelectedColor(ResourcesUtils.getColor(R.color.themeColor));
                // A tap on a tab requests a new QR order only when it moves to another page, so
                // tapping the current tab sends nothing. Swiping the pager moves the indicator
                // through ViewPagerHelper but never calls switchIndicator, so a swipe creates no
                // new order.
                mSimplePagerTitleView.setOnClickListener(view -> {
                    if (nonePager.getCurrentItem() != index) {
                        nonePager.setCurrentItem(index);
                        switchIndicator(index);
                    }
                });
                return mSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineWidth(ResourcesUtils.getDimen(R.dimen.mc_dp_30));
                indicator.setLineHeight(ResourcesUtils.getDimen(R.dimen.mc_dp_4));
                indicator.setRoundRadius(ResourcesUtils.getDimen(R.dimen.mc_dp_4));
                indicator.setColors(ResourcesUtils.getColor(R.color.lm_tab_indicator_color));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, nonePager);
    }

    /**
     * Requests a QR-mode order for the chosen tab: WxPay with channel code "4" for tab 0, AliPay
     * with "5" for tab 1. The buy-type argument is "1" when the coin has no buy type and "5"
     * otherwise. pay() uses "4" with WxPay when QR mode opens, so QR mode starts with the same
     * request as tab 0. Any other position does nothing.
     */
    private void switchIndicator(int position) {
        switch (position) {
            case 0:
                mPayInsteadDesc.setText("微信二维码支付");
                mPresenter.WxPay(mCloudCoin.getPrice()+"", mCloudCoin.getCoinAmount() + "",
                        mCloudCoin.getGiveCoin() + "", "4", mCloudCoin.getGoodsId(),
                        getLocalIpAddress(), mCloudCoin.getBuyType() == null ? "1" : "5",
                        mCloudCoin.getGoodsName
                        ());
                break;
            case 1:
                mPayInsteadDesc.setText("支付宝二维码支付");
                mPresenter.AliPay(mCloudCoin.getPrice()+"", mCloudCoin.getCoinAmount() + "",
                        mCloudCoin.getGiveCoin() + "", "5", mCloudCoin.getGoodsId(),
                        getLocalIpAddress(), mCloudCoin.getBuyType() == null ? "1" : "5",
                        mCloudCoin.getGoodsName
                                ());
                break;
        }
    }


    /**
     * The three radio buttons are kept mutually exclusive by hand here and in setChecked. The
     * meaning of the pay button depends on which layout is visible.
     */
    @OnClick({R.id.wechat_radio, R.id.alipay_radio, R.id.pay_instead_radio, R.id.pay_button,
            R.id.pay_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_radio:
                setChecked(false);
                break;
            case R.id.alipay_radio:
                setChecked(true);
                break;
            case R.id.pay_instead_radio:
                mAlipayRadio.setChecked(false);
                mWechatRadio.setChecked(false);
                mInsteadRadio.setChecked(true);
                break;
            case R.id.pay_button:
                // In QR mode the button asks the server whether the current order is paid and
                // shows progress; hideProgress in showErrorMessage is the shown path that removes
                // that progress.
                if (mInsteadLayout.getVisibility() == View.VISIBLE) {
                    mPresenter.checkOrder(orderNumber);
                    showProgress();
                } else {
                    pay();
                }
                break;
            case R.id.pay_web:
                MainWebViewActivity.start(this, LinkUtil.getModuleLink(LinkConstant.PAYMENT));
                break;
        }
    }

    /**
     * Nothing is requested unless the terms box is checked; otherwise a toast asks the user to
     * accept the payment agreement. WeChat and Alipay send channel codes "0" and "1". The
     * pay-instead choice first swaps the screen into QR mode, then requests a WeChat QR order with
     * "4". If no radio is checked, nothing happens.
     */
    public void pay() {
        if (mCheckTerms.isChecked()) {
            if (mWechatRadio.isChecked()) {
                mPresenter.WxPay(mCloudCoin.getPrice()+"", mCloudCoin.getCoinAmount() + "",
                        mCloudCoin.getGiveCoin() + "", "0", mCloudCoin.getGoodsId(),
                        getLocalIpAddress(), mCloudCoin.getBuyType() == null ? "1" : "5",
                        mCloudCoin.getGoodsName());
            } else if (mAlipayRadio.isChecked()) {
                mPresenter.AliPay(mCloudCoin.getPrice()+"", mCloudCoin.getCoinAmount() + "",
                        mCloudCoin.getGiveCoin() + "",
                        "1",
                        mCloudCoin.getGoodsId(), getLocalIpAddress(), mCloudCoin.getBuyType() ==
                                null ? "1" : "5",
                        mCloudCoin.getGoodsName());
            } else if (mInsteadRadio.isChecked()) {
                mTitle.setText("家长代付");
                // Swaps the button image for the QR-mode one; onBackPressed restores pay_button_x
                // when leaving QR mode.
                mPayButton.setBackgroundResource(R.mipmap.pay_complete);
                mPayLayout.setVisibility(View.GONE);
                mInsteadLayout.setVisibility(View.VISIBLE);
                mPresenter.WxPay(mCloudCoin.getPrice()+"", mCloudCoin.getCoinAmount() + "",
                        mCloudCoin.getGiveCoin() + "", "4", mCloudCoin.getGoodsId(),
                        getLocalIpAddress(), mCloudCoin.getBuyType() == null ? "1" : "5",
                        mCloudCoin.getGoodsName
                                ());
            }
        } else {
            ToastUtil.show("请同意《星河学堂付费协议》");
        }
    }


    /**
     * Leaves exactly one radio checked. For example, setChecked(true) checks Alipay and clears
     * WeChat and pay-instead, and setChecked(false) checks WeChat.
     */
    public void setChecked(boolean isAlipayChecked) {
        mAlipayRadio.setChecked(isAlipayChecked);
        mWechatRadio.setChecked(!isAlipayChecked);
        mInsteadRadio.setChecked(false);
    }


    private void aliPay(String orderInfo) {
        // The order string from the presenter is passed on unchanged; the Alipay call and its
        // result handling belong to MyALipayUtils.
        new MyALipayUtils.ALiPayBuilder().build().toALiPay(PayActivity.this, orderInfo);
    }

    private void weChatPay(WXOrderInfo wechatOrderInfo) {
        // A null order from the presenter ends here with a server-error toast, before any SDK
        // object is created.
        if (wechatOrderInfo == null) {
            ToastUtil.show("服务器异常");
            return;
        }
        mApi = WXAPIFactory.createWXAPI(PayActivity.this, wechatOrderInfo.getAppid());
        Log.d("PAY_GET", "run: " + wechatOrderInfo.getAppid() + "/" + wechatOrderInfo
                .getPartnerid() + "/" + wechatOrderInfo.getPrepayid() + "/" + wechatOrderInfo
                .getNoncestr()
                + "/" + wechatOrderInfo.getTimestamp() + "/" + wechatOrderInfo.getSign());

        // The version check only warns. Execution continues, and the request below is still built
        // and sent.
        if (mApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            Toast.makeText(PayActivity.this, "您未安装最新版本微信，不支持微信支付，" +
                    "请安装或升级微信版本", Toast.LENGTH_SHORT).show();
        }

        PayReq req = new PayReq();
        req.appId = wechatOrderInfo.getAppid();
        req.partnerId = wechatOrderInfo.getPartnerid();
        req.prepayId = wechatOrderInfo.getPrepayid();
        // This value must equal the "package" entry in getSecondSignParams, because the signature
        // covers it and the two would otherwise disagree.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wechatOrderInfo.getNoncestr();
        req.timeStamp = "" + wechatOrderInfo.getTimestamp();
        // The order's own sign field is only logged above. req.sign is recomputed from the same
        // five values, with the timestamp turned into text the same way as timeStamp, so the
        // signed text matches the request.
        req.sign = genSecondPackageSign(wechatOrderInfo.getAppid(), wechatOrderInfo
                        .getPartnerid(),
                wechatOrderInfo.getPrepayid(),
                wechatOrderInfo.getNoncestr(), String.valueOf(wechatOrderInfo.getTimestamp()));
        req.extData = "app data";
        mApi.sendReq(req);
    }

    // Signs the WeChat pay request: "name=value&..." followed by the API key, MD5 in upper case.
    private String genSecondPackageSign(String appid, String partnerid, String
            prepayid, String nonce, String timestamp) {
        // The list comes back with names in ascending order, and the loop adds "&" after each
        // pair. Fields A, N, P, Q and T therefore give
        // "appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=Q&timestamp=T&key=" followed
        // by the key. getBytes uses the platform default charset, UTF-8 on Android.
        List<NameValuePair> packageParams = getSecondSignParams(appid, partnerid, prepayid, nonce,
                timestamp);

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WECHAT_PAY_API_KEY");
        return MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    private List<NameValuePair> getSecondSignParams(String appid, String partnerid, String
            prepayid, String nonce, String timestamp) {
        // The insertion order is the order of the signed text, and names must stay in ASCII order
        // as the WeChat signing scheme requires. A new field must be inserted at its sorted place,
        // not appended.
        List<NameValuePair> packageParams = new LinkedList<>();

        packageParams.add(new BasicNameValuePair("appid", appid));
        packageParams.add(new BasicNameValuePair("noncestr", nonce));
        packageParams.add(new BasicNameValuePair("package", "Sign=WXPay"));
        packageParams.add(new BasicNameValuePair("partnerid", partnerid));
        packageParams.add(new BasicNameValuePair("prepayid", prepayid));
        packageParams.add(new BasicNameValuePair("timestamp", timestamp));
        return packageParams;
    }

    // Returns the first site-local address of the device, or 127.0.0.1 if there is none.
    public static String getLocalIpAddress() {
        StringBuilder ipAddress = new StringBuilder();
        try {
            Enumeration<NetworkInterface> ifaces;
            ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                NetworkInterface intf = ifaces.nextElement();
                Enumeration<InetAddress> inetAddresses = intf.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress.isSiteLocalAddress()) {
                        ipAddress.append(inetAddress.getHostAddress() + ",");
                        break;
                    }
                }
            }
            String ip = ipAddress.toString();
            // If nothing matched, the text is empty, so split gives one empty element of length 0
            // and the code falls through to the loopback default. A SocketException takes the same
            // fallback.
            String[] tmp = ip.split(",");
            if (tmp != null && tmp.length > 0) {
                ip = tmp[0];
                if (ip != null && ip.length() > 0) {
                    return ip;
                }
            }
        } catch (SocketException e) {
        }
        return "127.0.0.1";
    }

    @Override
    public void isWXPaySuccess(WXOrderInfo orderInfo) {
        // Presenter callback for a created WeChat order; it only forwards to weChatPay.
        weChatPay(orderInfo);
    }

    @Override
    public void isAliPaySuccess(String orderInfo) {
        // Presenter callback for a created Alipay order; it only forwards the order string to
        // aliPay.
        aliPay(orderInfo);
    }

    @Override
    public void isInsteadPaySuccess(String result) {

        // The result is parsed as JSON, and its "qrCode" entry is drawn at the ImageView's
        // measured size. Before the view has been laid out, both measured sizes are 0.
        Map mHashMap = GsonUtil.Gson2Maps(result);
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap((String) mHashMap.get("qrCode"), mPayInsteadQrCode
                .getMeasuredWidth(), mPayInsteadQrCode.getMeasuredHeight(), "UTF-8", "H", "1",
                Color
                        .BLACK,
                Color.WHITE);
        mPayInsteadQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void paySuccess() {
        // Other screens learn of the payment through this event before the activity finishes.
        EventBus.getDefault().post(new MessageEvent("pay_success_callback", null));
        finish();
    }

    @Override
    public void showErrorMessage(AppErrorInfo errorInfo) {
        super.showErrorMessage(errorInfo);
        // Clears the progress shown when checkOrder was requested, so a failed check does not
        // leave the screen blocked.
        hideProgress();
    }

    @Override
    public void payOrderNumber(String orderNumber) {
        // Each report replaces the previous one, so a later order, for example one made by
        // switching QR tabs, becomes the one that checkOrder checks.
        this.orderNumber = orderNumber;
    }


    /**
     * Runs on the main thread because showProgress touches the UI. It reacts only to the
     * "pay_success_command" type and checks the stored order number, the same as the QR-mode pay
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePaySuccessCommand(MessageEvent event) {
        if ("pay_success_command".equals(event.getType())) {
            mPresenter.checkOrder(orderNumber);
            showProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // In QR mode, back restores the title, the layouts and the button image without finishing;
        // only a second back, from method choice, leaves the screen.
        if (mInsteadLayout.getVisibility() == View.VISIBLE) {
            mTitle.setText(getResources().getString(R.string.pay_type));
            mInsteadLayout.setVisibility(View.GONE);
            mPayLayout.setVisibility(View.VISIBLE);
            mPayButton.setBackgroundResource(R.mipmap.pay_button_x);
        } else {
            super.onBackPressed();
        }
    }
}
