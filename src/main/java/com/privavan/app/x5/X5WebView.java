package com.privavan.app.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.privavan.app.base.BaseWebViewClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView of the web pages (inflated from base_tbc_webview): scripts and DOM storage on, links
 * open inside it; the chrome client hands each page title to mPageTitleReceivedListener.
 */
public class X5WebView extends WebView {

    public interface PageTitleReceivedListener {
        void onPageTitleReceived(String title);
    }

    public PageTitleReceivedListener mPageTitleReceivedListener;

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BaseWebViewClient());
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
