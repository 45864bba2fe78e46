package com.torderel.platform.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.LiveIndentifyModel;
import com.torderel.platform.network.callback.ModelCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the phone book (name and number of each entry) and uploads it as the user's address book.
 */
public class SendContactService extends IntentService {

    private static final String TAG = "SendContactService";

    public SendContactService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        JSONArray contacts = readContacts();
        JSONObject body = new JSONObject();
        try {
            body.put("contacts", contacts);
        } catch (JSONException e) {
            Log.e(TAG, "error", e);
            return;
        }
        MerchantApiManager.getInstance().submitLiveIdentifyRaw(body, new ModelCallback<LiveIndentifyModel>() {
            @Override
            public void onLoginTimeout() {
                Log.w(TAG, "login timeout");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(LiveIndentifyModel model) {
                Log.d(TAG, "address book saved");
            }

            @Override
            public void onNetError(VolleyError error) {
                Log.w(TAG, "net error", error);
            }

            @Override
            public void onOtherStatus(String errorNo, String errorInfo) {
                Log.w(TAG, errorNo + ":" + errorInfo);
            }
        });
    }

    private JSONArray readContacts() {
        JSONArray contacts = new JSONArray();
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.put(contact);
            }
        } catch (JSONException e) {
            Log.e(TAG, "error", e);
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
