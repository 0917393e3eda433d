package com.lanbedex.dm.framework.networking;

/**
 * Whether a request runs on the calling thread or off it.
 */
public enum HTTPExecutionMode {
    SYNCHRONOUS,
    ASYNCHRONOUS
}
