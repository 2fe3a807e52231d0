/*
 * Bridge object exposed to page JavaScript, so that a web page can read the login token and status
 * bar height and can trigger native actions. Some methods act directly on the host activity by
 * finishing it or starting screens. Others only post an EventBus event, leaving the work to
 * whatever subscriber handles that key or event type, and return nothing to the page. All public
 * methods carry @JavascriptInterface, which WebView requires before a page can call them, and
 * WebView runs those calls on its own background thread rather than the UI thread.
 */
package com.privavan.web.js;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.privavan.MainApplication;
import com.privavan.app.constant.AppConstant;
import com.privavan.app.util.ApplicationUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.ButtonConfigEvent;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.IndexActivity;
import com.privavan.me.bean.CloudCoin;
import com.privavan.me.ui.PayActivity;
import com.privavan.web.ui.DraftPaperActivity;
import com.privavan.web.ui.VideoActivity;
import com.privavan.web.util.LinkUtil;
import com.galmetra.android.mc.comp.convenientbanner.utils.ScreenUtil;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来供JS调用的JAVA本地方法
 */
public class MainJavaScriptInterface {

    /**
     * Host activity, used both as the Context for new Intents and as the target of finish().
     */
    private Activity mContext;

    public MainJavaScriptInterface(Activity mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public String getToken() {
        return LoginLocalDataSource.getTokenSp();
    }

    @JavascriptInterface
    public int getAndroidPaddingTop() {
        // The helper returns pixels and the page lays out in CSS units, so the value is converted
        // to dp before returning. For example, 72 px at density 3 returns 24.
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // 状态栏高度以 dp 返回
        return ScreenUtil.px2dip(mContext, statusBarHeight);
    }

    @JavascriptInterface
    public void finishH5Page() {
        mContext.finish();
    }

    @JavascriptInterface
    public void selectPicture() {
        // Only signals the request; choosing and uploading the image is done by the subscriber of
        // "feedback_upload_image".
        EventBus.getDefault().post(new MessageEvent("feedback_upload_image", null));
    }

    @JavascriptInterface
    public void reLogin() {
        ApplicationUtil.logoutApp(mContext);
    }

    @JavascriptInterface
    public void coinRecharge() {
        EventBus.getDefault().post(new MessageEvent("COIN_RECHARGE", null));
    }

    /**
     * 跳转我的/分享的分析结果页
     * @param shareDesc  分享描述
     * @param shareUrl   分享URL
     * @param shareType  分享类型 RESULT：我的考试分析结果，ANALYSIS：我的学情分析，
     */
    @JavascriptInterface
    public void gotoShare(String shareDesc, String shareUrl, String shareType) {
        // Builds the share payload and posts it as "share_command". For shareType "result" and
        // shareUrl "/report", the URL becomes "/report/<current user id>", then
        // LinkUtil.getModuleLink rewrites it before it is stored.
        try{
            JSONObject object = new JSONObject();
            object.put("share_desc", shareDesc);
            object.put("share_type", shareType);
            //把用户userId拼在URL后面
            String tempUrl=shareUrl;
            // equalsIgnoreCase makes "result" and "RESULT" behave alike; any other type keeps the
            // URL unchanged.
            if("RESULT".equalsIgnoreCase(shareType) || "ANALYSIS".equalsIgnoreCase(shareType)){
                tempUrl=String.format("%s/%s", tempUrl, MainApplication.getUserInfo().getId());
            }
            tempUrl= LinkUtil.getModuleLink(tempUrl);
            object.put("share_url", tempUrl);
            EventBus.getDefault().post(new MessageEvent("share_command", object));
        }catch (JSONException e){
            // On a JSON error nothing is posted, so the page gets no share action and no error.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gotoDraftPaper() {
        mContext.startActivity(new Intent(mContext, DraftPaperActivity.class));
    }

    @JavascriptInterface
    public void gotoDailyPractice() {
        mContext.startActivity(new Intent(mContext, IndexActivity.class));
    }

    @JavascriptInterface
    public void courseRecharge(String amount, String courseId, String courseName) {
        // amount arrives as a string from JavaScript; non-numeric text makes Double.valueOf throw
        // NumberFormatException before any screen opens.
        CloudCoin cloudCoin = new CloudCoin(courseId, Double.valueOf(amount), 0, 0);
        cloudCoin.setGoodsName(courseName);
        cloudCoin.setBuyType("5");
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("CloudCoin", cloudCoin);
        mContext.startActivity(intent);
    }

    /**
     * H5播放视频
     * url:视频url， 可以为服务器上视频id
     */
    @JavascriptInterface
    public void goToVideo(String url, String name) {
        //非法地址
        if (TextUtils.isEmpty(url) || "undefined".equals(url)) {
            // Rejects null, empty and the literal text "undefined", which a page can pass for an
            // unset variable.
            ToastUtil.show("暂无视频");
            return;
        }
        //非http开头时：纯视频id发事件处理，否则拼接视频服务地址
        if (!url.startsWith("http")) {
            // A value with neither "/" nor "." counts as a bare video id and is sent as an event,
            // e.g. "abc123". A value such as "v/1.mp4" gets the service prefix instead. Any value
            // starting with "http", including "https", is played as given.
            if (!url.contains("/") && !url.contains(".")) {
                EventBus.getDefault().post(new MessageEvent("qgyun_service_fs_video_id", url));
                return;
            } else {
                url = AppConstant.JY_SERVICES_VIDEO_URL + url;
            }
        }
        VideoActivity.start(mContext, url, name);
    }

    @JavascriptInterface
    public void configButtonAction() {
        EventBus.getDefault().post(new ButtonConfigEvent("web_button_config_action"));
    }


}
