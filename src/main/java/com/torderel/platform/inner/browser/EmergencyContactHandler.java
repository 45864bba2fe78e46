package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.model.event.SetEmergencyEvent;
import com.torderel.platform.service.SendContactService;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.xhd.SetEmergencyContactActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 紧急联系人
 */

public class EmergencyContactHandler extends BaseBridgeAction {
    String contactCallbackName;
    JSONObject resultData = new JSONObject();

    public EmergencyContactHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        EventBus.getDefault().register(this);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        contactCallbackName = JsonUtil.getString(params, "callbackName");

        Intent intent = new Intent(activity, SetEmergencyContactActivity.class);
        if (activity instanceof Context) {
            VdsAgent.startActivity(activity, intent);
        } else {
            activity.startActivity(intent);
        }

        return null;
    }

    @Subscribe
    public void onEventMainThread(SetEmergencyEvent event) {
        if (event != null && event.isFinish()) {
            resultData = new JSONObject();
            checkContactsPermission();

            try {
                resultData.put("userName", event.getContactModel().getName());
                resultData.put("phoneNo", event.getContactModel().getPhone());
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }

            sendResult(contactCallbackName, resultData);
        }

        EventBus.getDefault().unregister(this);
    }

    private void checkContactsPermission() {
        //获取联系人
        Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(contactUri, null, null, null, "display_name COLLATE LOCALIZED ASC");

        if (cursor.moveToFirst()) {
            Intent intent = new Intent(activity, SendContactService.class);
            activity.startService(intent);
        } else {
            //提示
            Toast toast = Toast.makeText(activity, "请在系统设置-权限管理-应用中允许读取通讯录", Toast.LENGTH_LONG);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }

        cursor.close();
    }
}
