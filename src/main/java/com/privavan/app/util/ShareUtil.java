/*
 * Shares a web link to WeChat chats, WeChat Moments, QQ or Qzone. showShareDialog makes sure
 * storage permission is held, explaining the need in a dialog first when it is not, and then opens
 * a SharePopupWindow whose picks go to UmengShareUtil. share builds the WeChat API and Tencent
 * clients once into static fields, then dispatches on the string resource id of the chosen
 * channel. The WeChat path sends a webpage message with the app logo as thumbnail, while the QQ
 * paths send a Bundle. params must hold at least a title and a description, read as params[0] and
 * params[1].
 */
package com.privavan.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.privavan.R;
import com.privavan.app.comp.TbcDialog;
import com.privavan.app.sso.TencentAuthListener;
import com.privavan.app.sso.UmengShareUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.widget.SharePopupWindow;
import com.galmetra.android.mc.util.BitmapUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareUtil {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Created lazily by share and kept for the life of the process, so later calls reuse the first
     * client.
     */
    private static IWXAPI iwxapi;

    private static Tencent tencent;

    /**
     * 显示分享弹出框
     */
    public static void showShareDialog(Activity context, View container, String url, String... params) {
        // Without storage permission the popup is not shown directly. A non-cancelable dialog
        // explains the need first, and its only button starts the request.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//判断权限信息
            //没有权限，弹出说明
            StringBuilder content = new StringBuilder();
            content.append("照片和文件权限：实现对相关缓存和文件进行读写，以及访问照片");
            TbcDialog tbcDialog = new TbcDialog.Builder(context)
                    .setTitle("权限申请")
                    .setContent(content.toString())
                    .setBtnList(new int[]{R.string.ok})
                    .setBtnSelectListener((str, position, dialog) -> {
                        // Only the success callback opens the popup; a denial falls back to the
                        // toasts in AbstractRequestPermission.
                        PermissionUtil.requestStorage(new PermissionUtil.AbstractRequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(int requestCode) {
                                //同意获取权限信息
                                SharePopupWindow.OnItemClickListener clickListener = (shareType) -> UmengShareUtil.share(shareType, context, url, params);
                                SharePopupWindow sharePopupWindow = new SharePopupWindow(context, clickListener);
                                sharePopupWindow.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
                            }
                        }, new RxPermissions(context));
                        // The explanation dialog closes right after the request starts, whatever
                        // the outcome.
                        dialog.dismiss();
                    }).setShadow(true)
                    .build();
            tbcDialog.setCancelable(false);
            tbcDialog.show();
        } else {
            SharePopupWindow.OnItemClickListener clickListener = (shareType) -> UmengShareUtil.share(shareType, context, url, params);
            SharePopupWindow sharePopupWindow = new SharePopupWindow(context, clickListener);
            sharePopupWindow.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 分享
     *
     * @param shareType 分享渠道的字符串资源id
     * @param params    依次为，标题(title)，内容(desc)
     */
    public static void share(int shareType, final Activity activity, String url, String... params) {
        // createWXAPI and registerApp run only on the first call, using that call's activity.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
            iwxapi.registerApp(WX_APP_ID);
        }
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        }
        // When a QQ or Qzone share completes, a share_response_success MessageEvent is posted on
        // the default EventBus. The WeChat path does not use this listener.
        TencentAuthListener listener = new TencentAuthListener("分享");
        listener.setAuthCompleteListener(new TencentAuthListener.AuthCompleteListener() {
            @Override
            public void doOnComplete(JSONObject jsonObject) {
                EventBus.getDefault().post(new MessageEvent("share_response_success", null));
            }
        });
        switch (shareType) {
            case R.string.wx:
            case R.string.wx_circle:
                shareWithWX(shareType, activity, url, params);
                break;
            case R.string.qq:
                shareWithQQ(activity, url, listener, params);
                break;
            case R.string.qq_zone:
                shareWithQZone(activity, url, listener, params);
                break;
            // Unknown channel ids do nothing.
            default:
        }
    }

    /**
     * 分享给微信
     *
     * @param shareType R.string.wx 为微信好友，其他为朋友圈
     * @param params    依次为，标题(title)，内容(desc)
     */
    private static void shareWithWX(int shareType, final Activity activity, final String url, final String... params) {
        // Returns quietly if share has not created the client yet.
        if (iwxapi == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Throws ArrayIndexOutOfBoundsException when fewer than two params are given.
        msg.title = params[0];
        msg.description = params[1];
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_logo);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp plus a suffix gives each request a distinct transaction id.
        req.transaction = System.currentTimeMillis() + "webpage";
        req.message = msg;
        // R.string.wx sends to a chat session; any other id, which in the dispatch means
        // wx_circle, posts to Moments.
        req.scene = shareType == R.string.wx ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    /**
     * 分享给QQ好友
     */
    private static void shareWithQQ(final Activity activity, String url, TencentAuthListener listener, final String... params) {
        // Relies on share having created tencent first.
        tencent.shareToQQ(activity, qqSharePage(activity, url, params), listener);
    }

    /**
     * 分享给QQ空间
     */
    private static void shareWithQZone(final Activity activity, String url, TencentAuthListener listener, final String... params) {
        tencent.shareToQzone(activity, qqSharePage(activity, url, params), listener);
    }

    /**
     * 分享给QQ的页面
     *
     * @param params 依次为，标题(title)，内容(desc)
     */
    private static Bundle qqSharePage(Activity activity, String url, String... params) {
        Bundle page = new Bundle();
        page.putString(QQShare.SHARE_TO_QQ_TITLE, params[0]);
        page.putString(QQShare.SHARE_TO_QQ_SUMMARY, params[1]);
        page.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // Points QQ at the app logo through an android.resource URI built from the package name
        // and the resource id.
        page.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "android.resource://" + activity.getPackageName() + "/" + R.mipmap.app_logo);
        return page;
    }

}
