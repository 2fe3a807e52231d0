/*
 * Keeps an absolute end time on the elapsed-realtime clock and a posted runnable. On each run the
 * runnable compares the current time with that end time, reports the remaining time and posts
 * itself again. pause removes the runnable and stores what is left, and start or resume turns that
 * remainder into a fresh end time. After stop nothing can run until reset restores the full
 * duration.
 */
package com.privavan.app.comp;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main looper that can be paused, resumed, stopped and reset; ticks every
 * countDownInterval and finishes once millisInFuture has run.
 */
public class CountDownTimerSupport implements ITimerSupport {

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private long mMillisUntilFinished;
    private long mStopTime;
    private boolean mRunning;
    private OnCountDownTimerListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The remaining time is recomputed from the clock rather than counted down, so late
            // runs of the handler do not add up to drift.
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mRunning = false;
                mMillisUntilFinished = 0;
                if (mListener != null) {
                    mListener.onFinish();
                }
            } else {
                mMillisUntilFinished = left;
                if (mListener != null) {
                    mListener.onTick(left);
                }
                // The next run waits the shorter of the interval and what is left. For 10000 ms
                // with a 1000 ms interval, ticks come near 9000, 8000 and so on; with 500 ms left
                // the wait is 500, after which onFinish fires.
                mHandler.postDelayed(this, Math.min(left, mCountDownInterval));
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
        this.mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.mListener = listener;
    }

    @Override
    public void start() {
        // A start while already running, or after stop or a finished count (nothing left), does
        // nothing.
        if (mRunning || mMillisUntilFinished <= 0) {
            return;
        }
        mRunning = true;
        mStopTime = SystemClock.elapsedRealtime() + mMillisUntilFinished;
        mHandler.postDelayed(mTick, Math.min(mMillisUntilFinished, mCountDownInterval));
    }

    @Override
    public void pause() {
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            mMillisUntilFinished = Math.max(0, mStopTime - SystemClock.elapsedRealtime());
            mRunning = false;
        }
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mMillisUntilFinished = 0;
    }

    @Override
    public void reset() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mMillisUntilFinished = mMillisInFuture;
    }
}
