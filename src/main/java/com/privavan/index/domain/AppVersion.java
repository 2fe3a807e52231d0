package com.privavan.index.domain;

/**
 * The latest app version with its notice and the download url of its apk.
 */
public class AppVersion {
    private int version;
    private String notice;
    private String appkUrl;

    public int getVersion() {
        return version;
    }

    public String getNotice() {
        return notice;
    }

    public String getAppkUrl() {
        return appkUrl;
    }
}
