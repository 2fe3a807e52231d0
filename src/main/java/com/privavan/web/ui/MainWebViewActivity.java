/*
 * Hosts a web page opened with a "url" extra; ScanActivity opens it, and so do its own recharge
 * commands. initWebView registers MainJavaScriptInterface as window.android before loading that
 * URL. Commands arrive as MessageEvent posts that onWebCommand handles on the main thread by event
 * type, while activity results go on to the share SDK. Each command either shows UI here, starts
 * another page, or, for a video id, asks IndexService for a playable URL and starts VideoActivity
 * with it.
 */
package com.privavan.web.ui;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.privavan.R;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.base.BaseWebViewActivity;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.ShareUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.app.x5.X5WebView;
import com.privavan.index.api.IndexService;
import com.privavan.web.LinkConstant;
import com.privavan.web.js.MainJavaScriptInterface;
import com.privavan.web.util.LinkUtil;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * In-app web page: loads the given URL with the JS bridge (window.android) and acts on the events
 * the bridge posts: share sheet, picture picker, coin recharge page, video by file id.
 */
public class MainWebViewActivity extends BaseWebViewActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MainWebViewActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the new page joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initWebView(X5WebView mX5WebView) {
        // Registered before loadUrl, so scripts in the first page load can already reach the
        // bridge object.
        mX5WebView.addJavascriptInterface(new MainJavaScriptInterface(this), "android");
        mX5WebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转交给友盟分享SDK处理回调 (QQ / QZone shares)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts this activity into the event bus, which onWebCommand depends on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebCommand(MessageEvent event) {
        // Only the page in front answers its bridge; web pages further down the stack are paused.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        if ("share_command".equals(event.getType())) {
            // The share payload is a JSONObject; optString yields an empty string for a missing
            // key instead of throwing.
            JSONObject share = (JSONObject) event.getMessage();
            // The share type is stored before the dialog opens, so it is already saved whenever
            // the share is handled.
            LoginLocalDataSource.updateShareType(share.optString("share_type"));
            ShareUtil.showShareDialog(this, container, share.optString("share_url"),
                    ResourcesUtils.getString(R.string.share_title), share.optString("share_desc"));
        } else if ("feedback_upload_image".equals(event.getType())) {
            startActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else if ("COIN_RECHARGE".equals(event.getType())) {
            // Opens the recharge module in a further instance of this activity on top of the
            // current one, which stays below, paused.
            start(this, LinkUtil.getModuleLink(LinkConstant.RECHARGE));
        } else if ("qgyun_service_fs_video_id".equals(event.getType())) {
            // Here the message is a file id string; its full visit URL is fetched through
            // RxJavaUtil.applySchedulers, and failures are shown by showErrorMessage.
            ServiceGenerator.createService(IndexService.class)
                    .getFullVisitUrl((String) event.getMessage())
                    .compose(RxJavaUtil.applySchedulers())
                    .subscribe(new BaseSubscriber<ResponseModel<String>>() {
                        @Override
                        public void onError(AppErrorInfo errorInfo) {
                            showErrorMessage(errorInfo);
                        }

                        @Override
                        public void onNext(ResponseModel<String> response) {
                            // No name is passed, so VideoActivity gets a null title extra.
                            VideoActivity.start(MainWebViewActivity.this, response.getData(), null);
                        }
                    });
        }
    }
}
