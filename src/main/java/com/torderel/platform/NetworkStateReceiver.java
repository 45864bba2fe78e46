/*
 * Broadcast receiver that passes each broadcast it receives to one optional listener, as a flag
 * for whether the network is connected.
 */
package com.torderel.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.util.StringUtils;

public class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            // The flag comes from a network check on the application context, not from the intent.
            listener.onNetworkStateChanged(StringUtils.isNetworkAvailable(IApplication.getApplication()));
        }
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean isConnect);
    }
}
