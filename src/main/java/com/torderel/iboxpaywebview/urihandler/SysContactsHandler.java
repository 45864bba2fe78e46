/*
 * Lets web content pick a phone number from the device contacts. onReceiveUri first asks for
 * READ_CONTACTS through TransferActivity with request code 99. Once the permission is granted, it
 * opens the system contact picker with request code 1 and passes the picked contact's row to
 * getContactPhone. getContactPhone reads every phone row of that contact and answers with
 * {"phone", "contactName"}: at once when there is a single number, or after the user taps one in a
 * list dialog. Denials and read errors go to the same callback as BaseException, with code
 * wallet-505 or wallet-506.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.iboxpaywebview.R;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.widget.ActivityResultListener;
import com.torderel.wallet.kits.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录资源handler
 */
public class SysContactsHandler extends UriDispatcherHandler {

    public SysContactsHandler(final Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "Sys.contacts";
    }

    @Override
    public void onReceiveUri(UriRequest uri, final UriResponseCallback result) {
        checkContext(uri);

        //请求权限
        final UriRequest finalUri = uri;
        TransferActivity.requestPermission(uri.getActivity(), mApplication.getString(R.string.webview_get_contact_need_permission),
                99,
                new ActivityResultListener.PermissionCallback() {
                    @Override
                    public String[] initPermissions() {
                        return new String[]{Manifest.permission.READ_CONTACTS};
                    }

                    @Override
                    public void onPermissionGranted(int requestCode) {
                        // Only the code passed to requestPermission (99) continues. Any other code
                        // is ignored and the callback is not answered.
                        if (requestCode == 99) {
                            TransferActivity.startActivityForResult(finalUri.getActivity(), new ActivityResultListener.ActivityStarter() {
                                @Override
                                public void startActivityForResult(Activity activity) {
                                    //打开通讯录
                                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
                                }
                            }, new ActivityResultListener() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // A cancelled pick or a different request code leaves the
                                    // callback unanswered.
                                    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                                        try {
                                            Uri contactData = data.getData();
                                            // The query targets the one picked contact, so its
                                            // first row is the only one getContactPhone reads;
                                            // managedQuery ties the cursor to the activity.
                                            Cursor c = finalUri.getActivity().managedQuery(contactData, null, null, null, null);
                                            getContactPhone(finalUri.getActivity(), c, result);
                                        } catch (Exception e) {
                                            result.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-505", e.getMessage()));
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
                        // Failure is reported with the same code wallet-506 in one of two ways: at
                        // once when the helper returns false, or from the listener passed to it
                        // when it returns true.
                        if (!TransferActivity.checkDeniedPermissionsNeverAskAgain(finalUri.getActivity(),
                                mApplication.getString(R.string.webview_contact_ask_again),
                                R.string.webview_setting, R.string.kits_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        result.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-506", mApplication.getString(R.string.webview_contact_permission_not_exit)));
                                    }
                                }, deniedPermissions)) {
                            result.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-506", mApplication.getString(R.string.webview_contact_permission_not_exit)));
                        }
                    }
                });
    }

    @Override
    public void onResponsed() {

    }

    /**
     * Reads the first row of the picked-contact cursor. When HAS_PHONE_NUMBER is above zero, it
     * queries the Phone table by that row's _ID and collects every NUMBER. If the column is
     * missing, or the phone query finds no row, no answer is sent.
     */
    private void getContactPhone(final Activity act, Cursor cursor, final UriResponseCallback callback) {
        final List<String> phones = new ArrayList<String>();
        cursor.moveToFirst();
        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        if (phoneColumn != -1) {
            // getCount guards an empty cursor, since moveToFirst above may have found no row. A
            // contact with zero numbers takes the else branch.
            if (cursor.getCount() > 0 && cursor.getInt(phoneColumn) > 0) {//判断联系人是否有电话号码，如果没有电话号码，返回值为0
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones_cursor = act.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (phones_cursor.moveToFirst()) {
                    // moveToFirst succeeded, so the loop reads at least one row and always
                    // replaces this placeholder. With several rows, the last row's DISPLAY_NAME is
                    // the one sent.
                    String contactName = "-";
                    while (!phones_cursor.isAfterLast()) {
                        //获取电话号码
                        String phone = phones_cursor.getString(phones_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        contactName = phones_cursor.getString(phones_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phones.add(phone);
                        phones_cursor.moveToNext();
                    }
                    // Example: a contact with one number is answered at once. With two rows, say
                    // mobile and work, the dialog below is shown and the callback waits for a tap.
                    // The else branch only ever sees two or more numbers.
                    if (phones.size() == 1) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("phone", phones.get(0));
                            jsonObject.put("contactName", contactName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onSuccess(jsonObject);
                    } else {
                        // Copied into a final array so the click listener can index it after this
                        // method returns and the cursor is closed.
                        final String[] phonesArray = new String[phones.size()];
                        for (int i = 0; i < phones.size(); i++) {
                            phonesArray[i] = phones.get(i);
                        }
                        final String finalContactName = contactName;
                        AlertDialog.Builder builder = new AlertDialog.Builder(act).setTitle(R.string.webview_phone_contact_select_title).setItems(
                                phonesArray, new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            // which is the tapped item's position, and the items
                                            // are in the phone cursor's row order.
                                            jsonObject.put("phone", phonesArray[which]);
                                            jsonObject.put("contactName", finalContactName);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        callback.onSuccess(jsonObject);
                                    }
                                });
                        // builder is a non-null AlertDialog.Builder, so this test is false. The
                        // dialog is handed to VdsAgent.showAlertDialogBuilder rather than to
                        // builder.show().
                        if (!(builder instanceof AlertDialog.Builder)) {
                            builder.show();
                        } else {
                            VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder);
                        }
                    }
                    // The dialog holds only phonesArray and finalContactName, so the cursor can be
                    // closed while the dialog is still open.
                    if (!phones_cursor.isClosed()) {
                        phones_cursor.close();
                    }
                }
            } else {
                // For a contact without a number, the user sees a toast and the caller gets a
                // BUSINESS failure, wallet-506, with the same text.
                ToastUtil.show(act, R.string.webview_phone_not_exist);
                callback.onFailed(new BaseException(BaseException.Kind.BUSINESS, "wallet-506", act.getString(R.string.webview_phone_not_exist)));
            }
        }
    }
}
