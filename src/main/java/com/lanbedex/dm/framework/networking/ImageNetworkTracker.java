package com.lanbedex.dm.framework.networking;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The images being fetched from the network; the app clears it when it starts.
 */
public final class ImageNetworkTracker {

    private static final Set<String> IMAGES_IN_PROGRESS = ConcurrentHashMap.newKeySet();

    private ImageNetworkTracker() {
    }

    public static void clear() {
        IMAGES_IN_PROGRESS.clear();
    }
}
