/*
 * Hosts an X5WebView inside a shared layout with a title bar, an optional bottom bar and a loading
 * indicator, and leaves page setup to subclasses through initWebView. onCreate builds the layout
 * in a fixed order: title area, bottom area, the web view and indicator, the chrome client, and
 * only then initWebView, so subclasses receive a view already wired for progress and titles. The
 * inner chrome client reads the activity's fields to drive the indicator, swaps in full-screen
 * video views, and writes page titles into the title TextView. The back key walks the web history
 * before closing the activity.
 */
package com.privavan.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.x5.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public abstract class BaseWebViewActivity extends BaseAppCompatActivity {

    private X5WebView mX5WebView;
    private ProgressBar mProgressBar;
    private ImageView mMiddleLoadingView;
    /**
     * Frame animation taken from the centre ImageView's drawable; it is restarted on each progress
     * event until the first load completes.
     */
    private AnimationDrawable loadingAnim;
    //true 屏幕中间的loading动画显示
    private boolean isMiddleProgress = true;
    //true只显示首页加载动画
    private boolean loadFirstPageOnly = true;
    protected Handler mHandler;

    /**
     * Set only by initBroadCast; onDestroy unregisters it only when it is non-null.
     */
    private LocalBroadcastReceiver localReceiver;
    private TextView mStandardTextView;
    /**
     * Target for received page titles, set through setTitle with the standard title's TextView; it
     * stays null when a custom title layout is used, so titles are then not shown here.
     */
    private TextView title;
    /**
     * Root of the base layout, exposed to subclasses.
     */
    protected View container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs the shared base layout; subclasses add content only through the title, bottom
        // and web view hooks.
        super.setContentView(R.layout.base_tbc_webview);
        container = findViewById(R.id.base_tbc_webview_ll);
        RelativeLayout titleLayout = findViewById(R.id.base_tbc_webview_title_ll);
        RelativeLayout bottomLayout = findViewById(R.id.base_tbc_webview_bottom_ll);


        // A null custom title selects the standard title bar and routes received titles to its
        // TextView; overrides run twice here, once for the test and once for the view that is
        // added.
        if (initCustomTitleLayout() == null) {
            titleLayout.addView(initStandardTitleLayout());
            setTitle(getStandardTitleView());
        } else {
            titleLayout.addView(initCustomTitleLayout());
        }

        // initBottomLayout is likewise called twice when it returns a view.
        if (initBottomLayout() != null){
            bottomLayout.addView(initBottomLayout());
        }

        mX5WebView = findViewById(R.id.base_tbc_webview);
        mProgressBar = findViewById(R.id.base_tbc_webview_progressbar);
        mMiddleLoadingView =findViewById(R.id.base_tbc_webview_middle_loading_view);
        mMiddleLoadingView.setImageResource(R.drawable.middle_loading_anim_list);
        // The drawable is the animation-list set on the line above, so the cast to
        // AnimationDrawable holds.
        loadingAnim = (AnimationDrawable) mMiddleLoadingView.getDrawable();

        // Chooses between the thin progress bar and the centre animation, and only one is visible
        // at a time.
        if (isMiddleProgress){
            mProgressBar.setVisibility(View.GONE);
            mMiddleLoadingView.setVisibility(View.VISIBLE);
        }else{
            mProgressBar.setVisibility(View.VISIBLE);
            mMiddleLoadingView.setVisibility(View.GONE);
        }

        // Attached before initWebView so subclass setup runs with progress and title handling in
        // place; a subclass that sets its own chrome client replaces this one.
        mX5WebView.setWebChromeClient(new ProgressBarWebChromeClient());

        initWebView(mX5WebView);

    }

    public View initStandardTitleLayout(){
        View titleView = LayoutInflater.from(this).inflate(R.layout.app_webview_standard_title, null);
        initFinishBtn(titleView.findViewById(R.id.close_btn));
        mStandardTextView = titleView.findViewById(R.id.app_webview_title_tv);
        return titleView;
    }
    /**
     * The title bar's close button closes the page at once, whatever its history.
     */
    protected void initFinishBtn(TextView closeBtn) {
        closeBtn.setOnClickListener(v -> finish());
    }

    /**
     * 返回标准标题View的 TextView
     */
    protected TextView getStandardTitleView() {
        return mStandardTextView;
    }

    /**
     * Stores the TextView that onReceivedTitle writes to; passing null stops title updates.
     */
    protected void setTitle(TextView title) {
        this.title = title;
    }

    /**
     * Called at the end of onCreate with the ready web view, so subclasses do their page setup
     * here.
     */
    protected abstract void initWebView(X5WebView mX5WebView);

    protected View initBottomLayout() {
        return null;
    }

    /**
     * Returning a view replaces the standard title bar, and page titles are then not written
     * anywhere by this class.
     */
    public View initCustomTitleLayout() {
        return null;
    }

    private class ProgressBarWebChromeClient extends WebChromeClient {

        View myVideoView;
        IX5WebChromeClient.CustomViewCallback callback;
        View myNormalView;

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Bar mode: progress from 0 to 100 fills the bar, and at 100 it is hidden; for
            // example, 60 sets the bar to 60 and keeps it shown.
            if (!isMiddleProgress){
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }else{
                
                // Animation mode applies only during the first load. start() is repeated on every
                // event; at 100 the animation stops and hides, and loadFirstPageOnly becomes false
                // so later loads skip this branch.
                if (loadingAnim != null && loadFirstPageOnly){
                    mMiddleLoadingView.setVisibility(View.VISIBLE);
                    loadingAnim.start();
                    if (newProgress == 100){
                        loadingAnim.stop();
                        mMiddleLoadingView.setVisibility(View.GONE);
                        loadFirstPageOnly = false;
                    }
                }
            }
            super.onProgressChanged(webView, newProgress);

        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // 视频播放相关的管理、销毁等相关的类。
            FrameLayout normalView = findViewById(R.id.base_tbc_webview);
            // The web view is removed from its parent and the video view is put in its place, so
            // the video fills the space the page had.
            ViewGroup viewGroup = (ViewGroup) normalView.getParent();
            viewGroup.removeView(normalView);
            viewGroup.addView(view);
            myVideoView = view;
            myNormalView = normalView;
            callback = customViewCallback;
        }

        @Override
        public void onHideCustomView() {
            // Tells the web view that full screen has ended, then clears the callback so a second
            // hide does not notify twice.
            if (callback != null) {
                callback.onCustomViewHidden();
                callback = null;
            }
            // Restores the original web view into the video view's parent.
            if (myVideoView != null) {
                ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                viewGroup.removeView(myVideoView);
                viewGroup.addView(myNormalView);
                myVideoView = null;
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String receivedTitle) {
            super.onReceivedTitle(webView, receivedTitle);
            System.out.println("===ProgressBarWebChromeClient.onReceivedTitle===" + receivedTitle);

            if (!("http://" + receivedTitle).equals(webView.getUrl())) {
                if (title != null) {
                    title.setText(receivedTitle);
                }
            }

            // Forwards every title, including URL-like ones, to a listener set on the web view.
            if (mX5WebView.mPageTitleReceivedListener != null) {
                mX5WebView.mPageTitleReceivedListener.onPageTitleReceived(receivedTitle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((ViewGroup) getWindow().getDecorView()).removeAllViews();

        // Runs after the decor view has dropped all its children, so the web view is already
        // detached from the window when it is destroyed.
        if (mX5WebView != null) {
            mX5WebView.destroy();
        }

        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(BaseWebViewActivity.this).unregisterReceiver(localReceiver);
        }
    }

    private class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Creates the receiver and registers it with LocalBroadcastManager using a filter with no
     * actions added.
     */
    private void initBroadCast() {
        localReceiver = new LocalBroadcastReceiver();
        IntentFilter itFilter = new IntentFilter();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseWebViewActivity.this);
        localBroadcastManager.registerReceiver(localReceiver, itFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the web history; for example, after visiting two pages, one press
        // returns to the first page. With no history left the activity finishes, and the key is
        // consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mX5WebView.canGoBack()) {
                mX5WebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
