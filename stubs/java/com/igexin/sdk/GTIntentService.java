// Stand-in for Getui's GTIntentService (no registry serves Getui): an IntentService that hands each
// intent it is started with to the callback it names (EXTRA_TYPE): the client id, a pass-through
// message (EXTRA_MESSAGE), the online state, the push process id or a command result.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public static final String EXTRA_TYPE = "com.igexin.sdk.type";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.message";
    public static final String EXTRA_ONLINE = "com.igexin.sdk.online";
    public static final String EXTRA_PID = "com.igexin.sdk.pid";
    public static final int TYPE_CLIENT_ID = 1;
    public static final int TYPE_MESSAGE = 2;
    public static final int TYPE_ONLINE_STATE = 3;
    public static final int TYPE_PID = 4;
    public static final int TYPE_COMMAND = 5;

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case TYPE_MESSAGE:
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case TYPE_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case TYPE_PID:
                onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
                break;
            case TYPE_COMMAND:
                onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
