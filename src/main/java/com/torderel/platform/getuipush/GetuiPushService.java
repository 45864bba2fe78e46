package com.torderel.platform.getuipush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Getui keeps alive to hold its push connection; handed to PushManager.initialize.
 * Messages themselves are delivered to GetuiIntentService.
 */
public class GetuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
