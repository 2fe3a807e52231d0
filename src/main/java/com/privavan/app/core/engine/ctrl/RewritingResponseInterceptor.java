/*
 * Runs the call through CustomHttpLoggingInterceptor.logHttpRequest and turns any exception it
 * raises into an AppOpenException whose error code and cause come from ThrowableUtil.
 */
package com.privavan.app.core.engine.ctrl;

import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.AppOpenException;
import com.privavan.app.core.engine.util.ThrowableUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 接口返回值拦截器,用于处理非正确响应码处理逻辑,将错误抛异常处理
 *
 *
 */

public class RewritingResponseInterceptor implements Interceptor {

	@Override
	public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
		try {
			// 包装响应体并返回
			return CustomHttpLoggingInterceptor.logHttpRequest(chain);
		}catch(Exception e){
			AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
			// AppOpenException is unchecked, so it can leave intercept even though the signature
			// declares only IOException.
			throw new AppOpenException(errorInfo.getErrorCode(), errorInfo.getCause());
		}
	}
}
