// Stand-in for Getui's PushManager: there is no push server. initialize() gives this install a client id
// (made once at random and kept in the app's preferences); registerPushIntentService() tells the app's
// GTIntentService that id, as the real SDK does once it has registered.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "stub_push_manager";
    private static final String KEY_CLIENT_ID = "client_id";
    private static PushManager instance;

    private String clientId;
    private Class<?> pushService;
    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushService = userPushService;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        if (clientId != null) {
            context.startService(new Intent(context, service)
                    .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_CLIENT_ID)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /** The client id, or null before initialize(). */
    public String getClientid(Context context) {
        return clientId;
    }
}
