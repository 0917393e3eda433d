package com.lanbedex.dm.framework.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background work runs on one IO thread, in the order it is handed in.
 */
public final class DMExecutors {

    private static final Executor IO = Executors.newSingleThreadExecutor();

    private DMExecutors() {
    }

    public static void ioThread(Runnable runnable) {
        IO.execute(runnable);
    }
}
