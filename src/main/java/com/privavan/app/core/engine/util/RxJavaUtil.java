package com.privavan.app.core.engine.util;

import com.privavan.app.base.BaseMVPView;
import com.privavan.app.core.domain.AppOpenException;
import com.privavan.app.core.domain.ResponseModel;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 线程切换: requests run on the io scheduler and answer on the main thread.
 */
public class RxJavaUtil {

    /** Fires when a view's presenter detaches, so that the view's requests are dropped. */
    private static final Map<BaseMVPView, PublishProcessor<Object>> DETACHED = new WeakHashMap<>();

    /**
     * Only switches threads; the answer reaches the subscriber as it came.
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the view's progress and hands the whole ResponseModel on, unless the view was detached
     * first.
     */
    public static <T> FlowableTransformer<T, T> applySchedulersWithoutBase(BaseMVPView view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(detachedSignal(view))
                .doOnSubscribe(subscription -> showProgress(view))
                .doFinally(() -> hideProgress(view));
    }

    /**
     * Shows the view's progress and unwraps the ResponseModel: a failed answer becomes an error
     * with its status code and message, a successful one without data UNEXPECTED_RESPONSE.
     */
    public static <T> FlowableTransformer<ResponseModel<T>, T> applySchedulersWithBase(BaseMVPView view) {
        return upstream -> upstream.flatMap(RxJavaUtil::unwrap)
                .compose(applySchedulersWithoutBase(view));
    }

    private static synchronized PublishProcessor<Object> detachedSignal(BaseMVPView view) {
        PublishProcessor<Object> signal = DETACHED.get(view);
        if (signal == null) {
            signal = PublishProcessor.create();
            DETACHED.put(view, signal);
        }
        return signal;
    }

    /**
     * Ends the view's requests: an answer that comes later reaches neither the view nor its
     * presenter.
     */
    public static synchronized void cancelRequests(BaseMVPView view) {
        PublishProcessor<Object> signal = DETACHED.remove(view);
        if (signal != null) {
            signal.onNext(view);
        }
    }

    private static <T> Flowable<T> unwrap(ResponseModel<T> model) {
        if (model.getSuccess() == null || !model.getSuccess()) {
            return Flowable.error(new AppOpenException(model.getStatusCode(), model.getMessage()));
        }
        if (model.getData() == null) {
            return Flowable.error(new AppOpenException("UNEXPECTED_RESPONSE", model.getMessage()));
        }
        return Flowable.just(model.getData());
    }

    private static void showProgress(BaseMVPView view) {
        if (view != null) {
            view.showProgress();
        }
    }

    private static void hideProgress(BaseMVPView view) {
        if (view != null) {
            view.hideProgress();
        }
    }
}
