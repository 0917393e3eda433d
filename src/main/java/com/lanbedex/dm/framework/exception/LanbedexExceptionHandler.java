/*
 * Chains an uncaught exception handler: it logs the exception first, then passes the same thread
 * and throwable on to the handler it replaced, if there is one.
 */
package com.lanbedex.dm.framework.exception;

import android.content.Context;

import com.lanbedex.dm.framework.utils.LogUtil;

/**
 * Logs an uncaught exception, then hands it on to the handler that was there before.
 */
public class LanbedexExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    public LanbedexExceptionHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.error("LanbedexExceptionHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        // With no previous handler, the exception is only logged. Passing it on lets the earlier
        // handler end the thread or process in its usual way.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
