/*
 * Lifecycle contract for timers: start, pause, resume, stop and reset, each described below.
 */
package com.privavan.app.comp;

public interface ITimerSupport {
    /**
     *  开始
     */
    void start();

    /**
     * 暂停
     */
    void pause();

    /**
     *  恢复
     */
    void resume();

    /**
     * 停止
     */
    void stop();

    /**
     *  重置
     */
    void reset();
}
