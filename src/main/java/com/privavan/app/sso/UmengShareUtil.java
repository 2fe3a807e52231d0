package com.privavan.app.sso;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galmetra.android.mc.util.BitmapUtils;
import com.privavan.R;
import com.privavan.app.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a channel. The Umeng share service is not served here: WeChat and Moments
 * go through the WeChat SDK (its answer comes back to WXEntryActivity); QQ and QZone have no share
 * service and only say so.
 */
public class UmengShareUtil {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * @param shareType the channel's string resource id
     * @param params    title, then description
     */
    public static void share(int shareType, Activity activity, String url, String... params) {
        if (shareType == R.string.wx || shareType == R.string.wx_circle) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
            iwxapi.registerApp(WX_APP_ID);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = params[0];
            msg.description = params[1];
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_logo);
            msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = System.currentTimeMillis() + "webpage";
            req.message = msg;
            req.scene = shareType == R.string.wx ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            iwxapi.sendReq(req);
        } else {
            ToastUtil.show("暂不支持该分享方式");
        }
    }
}
