/*
 * Camera QR scanning screen: onCreate shows the layout and hands QrScanner a callback. The scanned
 * text becomes a link through LinkUtil.getQRLink and opens in MainWebViewActivity, and then this
 * screen finishes so it leaves the back stack.
 */
package com.privavan.scan.ui;

import android.os.Bundle;

import com.privavan.R;
import com.privavan.scan.presenter.ScanActivityPresenter;
import com.privavan.scan.view.ScanActivityView;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.util.LinkUtil;

import camera.QrScanner;

/**
 * Scans a QR code with the camera and opens its link in the web page, then closes.
 */
public class ScanActivity extends BaseMVPActivity<ScanActivityPresenter> implements ScanActivityView {

    @Override
    protected ScanActivityPresenter initPresenter() {
        return new ScanActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        QrScanner.start(this, text -> {
            // Since this activity is the context, MainWebViewActivity.start adds no new-task flag
            // and the page joins this task.
            MainWebViewActivity.start(this, LinkUtil.getQRLink(text));
            finish();
        });
    }
}
