/*
 * Holds one eagerly created singleton that owns a single cached thread pool, so every caller of
 * getCache submits work to the same executor.
 */
package com.sytetix.android.fw.general.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XCExecutorHelper {
    private static XCExecutorHelper instance = new XCExecutorHelper();
    private ExecutorService cache = Executors.newCachedThreadPool();

    private XCExecutorHelper() {}

    public static XCExecutorHelper getExecutorHelperInstance() {
        return instance;
    }

    /**
     * The shared cached thread pool.
     */
    public ExecutorService getCache() {
        return cache;
    }
}
