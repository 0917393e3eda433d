package com.lanbedex.dm.framework.networking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanbedex.dm.framework.Constants;

/**
 * Tells the app whether it is connected to the internet each time connectivity changes.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent status = new Intent(Constants.BROADCAST_INTERNET_CONNECTION_STATUS)
                .setPackage(context.getPackageName())
                .putExtra(Constants.IS_CONNECTED_TO_INTERNET, ConnectionUtil.getInstance().isOnline());
        context.sendBroadcast(status);
    }
}
