/*
 * DisposableSubscriber that converts each Throwable with ThrowableUtil and passes it to the
 * subclass's onError(AppErrorInfo). onComplete does nothing, so a subclass supplies only onNext
 * and that error overload.
 */
package com.privavan.app.base;

import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.engine.util.ThrowableUtil;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 订阅者基类: errors reach onError(AppErrorInfo) through ThrowableUtil.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    public abstract void onError(AppErrorInfo errorInfo);

    @Override
    public void onError(Throwable t) {
        onError(ThrowableUtil.throwableToAppErrorInfo(t));
    }

    @Override
    public void onComplete() {
    }
}
