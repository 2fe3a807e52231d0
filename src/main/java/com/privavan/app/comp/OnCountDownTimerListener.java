package com.privavan.app.comp;

/**
 * Callbacks of CountDownTimerSupport, both on the main thread.
 */
public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
