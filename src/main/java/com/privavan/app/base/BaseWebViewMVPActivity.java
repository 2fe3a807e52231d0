/*
 * Hosts an X5WebView in the shared layout and pairs it with a presenter for the MVP pattern.
 * onCreate puts the subclass title view first in the root layout, attaches a chrome client that
 * drives a progress bar and full-screen video, hands the web view to initWebView, and only last
 * obtains the presenter. initWebView therefore runs before mPresenter is set. onDestroy releases
 * the web view, detaches the presenter and dismisses a showing progress dialog.
 */
package com.privavan.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.privavan.R;
import com.privavan.app.x5.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public abstract class BaseWebViewMVPActivity<P extends BaseMVPPresenter> extends BaseAppCompatActivity implements BaseMVPView {

    /**
     * Null until the end of onCreate and detached in onDestroy.
     */
    protected P mPresenter;
    /**
     * TBC WebView Layout
     */
    private RelativeLayout tbcWebViewLayout;
    private X5WebView mX5WebView;
    private ProgressBar mProgressBar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.base_tbc_webview);
        tbcWebViewLayout = findViewById(R.id.base_tbc_webview_ll);
        // Index 0 places the title view first among the root layout's children.
        tbcWebViewLayout.addView(initTitleLayout(), 0);
        mX5WebView = findViewById(R.id.base_tbc_webview);
        mProgressBar = findViewById(R.id.base_tbc_webview_progressbar);
        mX5WebView.setWebChromeClient(new ProgressBarWebChromeClient());
        initWebView(mX5WebView);

        // Set after initWebView, so web view setup must not use mPresenter.
        mPresenter = initPresenter();
    }

    private class ProgressBarWebChromeClient extends WebChromeClient {

        View myVideoView;
        IX5WebChromeClient.CustomViewCallback callback;
        View myNormalView;

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress from 0 to 100 fills the bar; at 100 it is hidden, and nothing here shows it
            // again for later loads.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // 视频播放相关的管理、销毁等相关的类。
            FrameLayout normalView = findViewById(R.id.base_tbc_webview);
            // Swaps the web view for the full-screen video view in the same parent and keeps both
            // so onHideCustomView can swap them back.
            ViewGroup viewGroup = (ViewGroup) normalView.getParent();
            viewGroup.removeView(normalView);
            viewGroup.addView(view);
            myVideoView = view;
            myNormalView = normalView;
            callback = customViewCallback;
        }

        @Override
        public void onHideCustomView() {
            // Notifies the web view once and clears the callback, then puts the web view back in
            // place of the video view.
            if (callback != null) {
                callback.onCustomViewHidden();
                callback = null;
            }
            if (myVideoView != null) {
                ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                viewGroup.removeView(myVideoView);
                viewGroup.addView(myNormalView);
                myVideoView = null;
            }
        }
    }

    /**
     * super.onDestroy runs first, then the decor view is cleared before the web view is destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        ((ViewGroup) getWindow().getDecorView()).removeAllViews();

        if (mX5WebView != null) {
            mX5WebView.destroy();
        }

        if (mPresenter != null) {
            mPresenter.detachView();
        }

        // The inherited progressDialog is dismissed only while it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Subclasses supply the title view that onCreate adds at index 0.
     */
    protected abstract View initTitleLayout();

    protected abstract void initWebView(X5WebView mX5WebView);

    /**
     * Called once at the end of onCreate, and the result becomes mPresenter.
     */
    protected abstract P initPresenter();
}
