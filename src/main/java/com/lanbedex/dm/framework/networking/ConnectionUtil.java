/*
 * Answers whether the device has a connected active network by asking the system connectivity
 * service, through the running application, on each call.
 */
package com.lanbedex.dm.framework.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanbedex.dm.framework.InjectionWrapper;

public final class ConnectionUtil {

    private static final ConnectionUtil INSTANCE = new ConnectionUtil();

    private ConnectionUtil() {
    }

    public static ConnectionUtil getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) InjectionWrapper.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the lack of an active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
