/*
 * Checks the error types in turn. The app's own exception keeps its code and cause, an HTTP error
 * gets its status code with a fixed server text, and anything else becomes a network error.
 */
package com.privavan.app.core.engine.util;

import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.AppOpenException;
import com.privavan.app.util.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 异常转换: turns what a request threw into the AppErrorInfo a view shows, and posts the session
 * events for the server's 419 (token unknown), 420 (signed in elsewhere) and 404 answers.
 */
public class ThrowableUtil {

    public static AppErrorInfo throwableToAppErrorInfo(Throwable e) {
        if (e instanceof AppOpenException) {
            AppOpenException exception = (AppOpenException) e;
            return new AppErrorInfo(exception.getErrorCode(), exception.getErrorCause());
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String code = String.valueOf(httpException.code());
            // The status is compared as text; 419 and 420 share one event that carries the code.
            if ("419".equals(code) || "420".equals(code)) {
                EventBus.getDefault().post(new MessageEvent("abnormal_exit_dialog_show", code));
            } else if ("404".equals(code)) {
                EventBus.getDefault().post(new MessageEvent("tip_404_dialog_show", errorBody(httpException)));
            }
            // Every HTTP error returns this result, whether or not an event was posted.
            return new AppErrorInfo(code, "服务器异常");
        }
        return new AppErrorInfo("NETWORK_ERROR", "请求出错！");
    }

    private static String errorBody(HttpException e) {
        try {
            // An absent response or error body throws here and falls back to "{}", just as a read
            // failure does.
            return e.response().errorBody().string();
        } catch (Exception ex) {
            return "{}";
        }
    }
}
