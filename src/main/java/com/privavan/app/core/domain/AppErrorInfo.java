package com.privavan.app.core.domain;

/**
 * 错误信息: an error code and the text shown to the user.
 */
public class AppErrorInfo {
    private String errorCode;
    private String cause;

    public AppErrorInfo(String cause) {
        this.cause = cause;
    }

    public AppErrorInfo(String errorCode, String cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getCause() {
        return cause;
    }
}
