package com.privavan.app.constant;

import com.privavan.app.core.constant.AppEnvConstants;

/**
 * App-wide constants.
 */
public class AppConstant {
    //视频服务地址, 拼接视频相对路径
    public static String JY_SERVICES_VIDEO_URL = "http://" + AppEnvConstants.host + "/fs/file/v/";
}
