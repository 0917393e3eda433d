package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Play services' maps initializer, a device service that is not rebuilt here:
 * it reports the preferred renderer as the one in use.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public enum Renderer {
        LEGACY,
        LATEST
    }

    public interface OnMapsSdkInitializedCallback {
        void onMapsSdkInitialized(Renderer renderer);
    }

    public static void initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        callback.onMapsSdkInitialized(preferredRenderer);
    }
}
