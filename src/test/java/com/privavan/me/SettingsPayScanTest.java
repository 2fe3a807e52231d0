/*
 * Tests the settings screen, the app update download, recharge payment and QR scanning against the
 * server. Payment has three ways: WeChat and Alipay each create an order that stays unpaid, and
 * the pay-for-me way shows a QR code and polls the order on each further tap until the server
 * marks it paid, which closes the screen. The same PayActivity flow serves a coin package and a
 * course bought from its web page.
 */
package com.privavan.me;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.me.bean.CloudCoin;
import com.privavan.me.ui.MeSettingActivity;
import com.privavan.me.ui.PayActivity;
import com.privavan.me.ui.UpdateActivity;
import com.privavan.scan.ui.ScanActivity;
import com.privavan.web.js.MainJavaScriptInterface;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.util.LinkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import camera.QrScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E10-E13: settings, app update, recharge and scan. */
public class SettingsPayScanTest extends MeTestSupport {

    @Test
    public void settingsShowAndClearTheCacheAndOpenTheirPages() throws Exception {
        // 2048 bytes are shown as 2.00K, since 2048 / 1024 = 2.00; after clearing, the size shows
        // 0K.
        Files.write(new File(MainApplication.getInstance().getCacheDir(), "cached.bin").toPath(), new byte[2048]);
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        assertEquals("2.00K", text(settings, R.id.me_cache));
        click(settings, R.id.me_clear_cache);
        idleUntilToast("清理成功!");
        assertEquals("0K", text(settings, R.id.me_cache));

        // Before any version is fetched the screen reports the latest version, and checking opens
        // nothing.
        assertEquals("已是最新版本", text(settings, R.id.me_update));
        click(settings, R.id.me_check_version);
        assertNull(nextStarted());
        click(settings, R.id.me_terms);
        assertEquals("/service", opened());
        click(settings, R.id.me_mark);
        // Rating opens the market details page for the app's package.
        assertEquals("market://details?id=com.privavan", nextStarted().getDataString());

        // fetchAppVersion stores the server's latest version in MainApplication, so a new settings
        // screen offers the upgrade and opens UpdateActivity.
        fetchAppVersion();
        settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        assertEquals("升级新版", text(settings, R.id.me_update));
        click(settings, R.id.me_check_version);
        assertEquals("UpdateActivity", opened());
    }

    @Test
    public void updateDownloadsThePackageToInstall() {
        fetchAppVersion();
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the download service, which the system would start in its own process
        Intent service = new Intent(MainApplication.getInstance(), FileDownloadService.SeparateProcessService.class);
        // Binding the intent to a service built in this process lets the download run without the
        // separate process.
        shadowOf(MainApplication.getInstance()).setComponentNameAndServiceForBindServiceForIntent(service,
                service.getComponent(), Robolectric.buildService(FileDownloadService.SeparateProcessService.class)
                        .create().get().onBind(service));
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // The update notice shown is the one the server gave with the fetched version.
        assertEquals(MainApplication.getAppVersion().getNotice(), text(update, R.id.update_content));
        click(update, R.id.update_now);
        // The download is done once its success event is posted, and the package file then exists
        // under SAVE_PATH.
        idleUntil(() -> events.contains("app_update_download_success"));
        assertTrue(new File(UpdateActivity.SAVE_PATH + "jyot_2.apk").exists());
    }

    private PayActivity openPay() {
        // The package travels as a CloudCoin extra, and its price shows as ¥30.0.
        Intent intent = new Intent().putExtra("CloudCoin", new CloudCoin("g2", 30.0, 30, 3));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("¥30.0", text(pay, R.id.pay_price));
        return pay;
    }

    /** WeChat (not installed here), then Alipay (its stand-in answers unpaid): an order each. */
    private void orderByWeChatThenAlipay(PayActivity pay) {
        // WeChat is chosen until another radio is tapped, so this first order goes to WeChat.
        click(pay, R.id.pay_button);
        idleUntilToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
        // The order is created at the server even though WeChat then fails.
        String weChatOrder = server.lastOrderNumber();
        assertNotNull(weChatOrder);
        click(pay, R.id.alipay_radio);
        click(pay, R.id.pay_button);
        idleUntilToast("支付未完成：用户取消");
        // Alipay creates a second order with a new number.
        assertFalse(weChatOrder.equals(server.lastOrderNumber()));
    }

    @Test
    public void weChatAndAlipayOrdersStayUnpaid() {
        PayActivity pay = openPay();
        // Without the terms accepted, the tap shows the agreement toast and creates no order.
        click(pay, R.id.pay_button);
        idleUntilToast("请同意《星河学堂付费协议》");
        ((CheckBox) pay.findViewById(R.id.check_terms)).setChecked(true);
        assertNull(server.lastOrderNumber());
        orderByWeChatThenAlipay(pay);
        assertFalse(pay.isFinishing());
        // Unpaid orders leave the coin balance at 0.
        assertEquals(0, me.coin);
    }

    @Test
    public void parentPaysByQrCodeAndAPaidOrderCompletes() {
        PayActivity pay = openPay();
        ((CheckBox) pay.findViewById(R.id.check_terms)).setChecked(true);
        // Paying for me creates the order and shows its QR code; each later tap asks the server
        // whether the order has been paid.
        click(pay, R.id.pay_instead_radio);
        click(pay, R.id.pay_button);
        ImageView qr = pay.findViewById(R.id.pay_instead_qr_code);
        idleUntil(() -> qr.getDrawable() != null);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.instead_layout).getVisibility());
        click(pay, R.id.pay_button);
        idleUntilToast("订单未支付");
        server.markOrderPaid(server.lastOrderNumber());
        click(pay, R.id.pay_button);
        idleUntil(pay::isFinishing);
        assertTrue(events.contains("pay_success_callback"));
        // The paid g2 package takes the balance from 0 to 33 and posts the payment success event.
        assertEquals(33, me.coin);
    }

    @Test
    public void aCourseFromItsPageIsOrderedByEachButtonAndBoughtWhenPaid() {
        MainWebViewActivity.start(MainApplication.getInstance(), LinkUtil.getDetailLink("/detail/%s/STORE", "m1"));
        MainWebViewActivity page = Robolectric.buildActivity(MainWebViewActivity.class, nextStarted()).setup().get();
        // The bridge's course recharge starts PayActivity for course m1.
        new MainJavaScriptInterface(page).courseRecharge("23", "m1", "时分秒微课");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, nextStarted()).setup().get();
        ((CheckBox) pay.findViewById(R.id.check_terms)).setChecked(true);
        orderByWeChatThenAlipay(pay);
        click(pay, R.id.pay_instead_radio);
        click(pay, R.id.pay_button);
        ImageView qr = pay.findViewById(R.id.pay_instead_qr_code);
        idleUntil(() -> qr.getDrawable() != null);
        click(pay, R.id.pay_button);
        idleUntilToast("订单未支付");
        server.markOrderPaid(server.lastOrderNumber());
        click(pay, R.id.pay_button);
        idleUntil(pay::isFinishing);
        assertTrue(me.bought.contains("m1"));
        // Paying for a course adds it to the bought list and leaves the coin balance unchanged.
        assertEquals(0, me.coin);
    }

    @Test
    public void aScannedQrCodeOpensItsLink() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The scanned link's id parameter 42 becomes paperId=42 in the web page it opens, and the
        // scan screen closes.
        QrScanner.deliver("http://www.qr-portal.example/s?omsv=dopaper&id=42");
        assertTrue(nextStarted().getStringExtra("url").contains("/answerQDaily?paperId=42"));
        assertTrue(scan.isFinishing());
    }
}
