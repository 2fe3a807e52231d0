/*
 * Web view client whose onPageFinished only defers to the default, serving as a base for
 * subclasses.
 */
package com.privavan.app.base;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

}
