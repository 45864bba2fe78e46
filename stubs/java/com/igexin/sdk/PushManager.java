// Stand-in for Getui's PushManager: there is no push server. initialize() gives this install a client id
// (made once at random and kept in the app's preferences); registerPushIntentService() tells the app's
// GTIntentService that id, as the real SDK does once it has registered. deliver() stands for the push
// connection: a pass-through message for this install goes to that GTIntentService.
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

    /** A pass-through message from the push server: starts the registered GTIntentService with it. */
    public void deliver(Context context, byte[] payload) {
        if (intentService != null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            context.startService(new Intent(context, intentService)
                    .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_MESSAGE)
                    .putExtra(GTIntentService.EXTRA_MESSAGE, new com.igexin.sdk.message.GTTransmitMessage(
                            context.getPackageName(), id, id, payload, context.getPackageName(), clientId)));
        }
    }

    /** The client id, or null before initialize(). */
    public String getClientid(Context context) {
        return clientId;
    }
}
