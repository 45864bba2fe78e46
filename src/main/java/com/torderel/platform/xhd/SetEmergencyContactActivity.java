/*
 * Lists the device contacts that have a phone number, ordered by their sort key and grouped under
 * A–Z letters, and lets the user pick one as an emergency contact. onCreate fills allContacts
 * through getContact, hands that same list to ContactAdapter, and wires the letter bar to jump to
 * the adapter's letter positions. A tap reads up to three numbers for the contact with
 * getContactNumber. Several numbers open SetEmergencyContactNumberActivity; otherwise the number
 * is posted at once as a SetEmergencyEvent. Any SetEmergencyEvent, including the one the back key
 * posts, finishes this screen, so the activity stays registered on EventBus from onCreate until
 * onDestroy.
 */
package com.torderel.platform.xhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.ContactAdapter;
import com.torderel.platform.model.event.SetEmergencyEvent;
import com.zhengtong.model.ContactModel;
import com.zhengtong.view.LetterListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetEmergencyContactActivity extends BaseActivity {


    @BindView(R.id.common_lv_list)
    ListView contactListView;

    public ContactAdapter contactAdapter;
    /**
     * Same list object as allContacts once onCreate has run, because getContact returns that
     * field; adapter positions are therefore indexes into allContacts.
     */
    List<ContactModel> contacts;
    @BindView(R.id.overlay)
    TextView overlay;
    @BindView(R.id.contact_ll_right_search)
    LetterListView letterListView;

    /**
     * Filled only by getContact, which never clears it, so a second call would append every
     * contact again.
     */
    ArrayList<ContactModel> allContacts = new ArrayList<ContactModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);
        call();
        // Registered before the list is shown so that taps and the back key, which post
        // SetEmergencyEvent, reach onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        contacts = getContact(this);
        contactAdapter = new ContactAdapter(SetEmergencyContactActivity.this, contacts);
        contactListView.setAdapter(contactAdapter);

        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // Position i indexes allContacts directly, since the adapter was built on that
                // same list.
                ContactModel contactModel = allContacts.get(i);
                // Each entry is a copy carrying this contact's id and name plus one number, three
                // entries at most.
                final ArrayList<ContactModel> list = getContactNumber(contactModel);
                if (list != null) {
                    if (list.size() > 1) {
                        Intent intent = new Intent(SetEmergencyContactActivity.this, SetEmergencyContactNumberActivity.class);
                        intent.putExtra("contactModels", list);
                        SetEmergencyContactActivity activity = SetEmergencyContactActivity.this;
                        // An Activity is always a Context, so the else branch is the one that runs
                        // and the start goes through VdsAgent.
                        if (!(activity instanceof Context)) {
                            activity.startActivity(intent);
                        } else {
                            VdsAgent.startActivity((Context) activity, intent);
                        }

                    } else {
                        // The numbers are queried again here; the first entry's phone is copied
                        // onto the tapped contact, which is then posted with true and so also
                        // finishes this screen.
                        ContactModel contactModel1 = getContactNumber(contactModel).get(0);
                        if (contactModel1 != null) {
                            contactModel.setPhone(contactModel1.getPhone());
                            EventBus.getDefault().post(new SetEmergencyEvent(true, contactModel));

                        } else {
                            EventBus.getDefault().post(new SetEmergencyEvent(false, contactModel));
                        }
                    }
                }
            }
        });

        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
    }

    /**
     * Finishes on any SetEmergencyEvent whatever its flag, so a choice made here or in the number
     * screen, or a back press, closes this list.
     */
    @Subscribe
    public void onEventMainThread(SetEmergencyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {

        // Pairs with the register call in onCreate so a destroyed activity receives no more
        // events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 修改标题栏
     */
    private void call() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.contact_emergency_title);
    }


    /**
     * 获取联系人信息
     *
     * @return 联系人信息
     */
    public ArrayList<ContactModel> getContact(Activity activity) {
        Cursor cursor = null;
        try {

            // 联系人的Uri
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            String selection = null;
            String[] selectionArgs = null;
            // Ordering by the sort key puts contacts with the same first letter next to each
            // other.
            String sortOrder = "sort_key";
            // Columns are read by position below, so the order of contactProjection matters: 0 id,
            // 1 name, 2 has-phone flag, 3 sort key.
            cursor = activity.getContentResolver().query(uri, contactProjection, selection, selectionArgs, sortOrder);
            // 获取下标再名字
            if (cursor.moveToFirst()) {
                do {
                    // Column 2 is HAS_PHONE_NUMBER, so contacts whose flag is 0 are skipped.
                    int id = cursor.getInt(2);
                    if (id > 0) {
                        String name = cursor.getString(1);
                        ContactModel contactModel = new ContactModel();
                        contactModel.setContactId(cursor.getString(0));
                        contactModel.setName(name);
                        contactModel.setHasPhoneNumber(id);
                        // The index letter comes from the sort key, not from the display name.
                        String firstLetter = toFirstLetter(cursor.getString(3));
                        contactModel.setFirstLetter(firstLetter);
                        allContacts.add(contactModel);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }

        return allContacts;
    }

    /**
     * 1.拼音
     * 2.正则匹配,是否为A-Z中的一位
     * 3.不是返回#默认
     */
    private static String toFirstLetter(String str) {
        // Example: a sort key of "wang" gives "W", while one starting with a digit or a non-Latin
        // character gives "#".
        String c = (str.substring(0, 1)).toUpperCase();
        String regex = "[A-Z]";
        if (!c.matches(regex)) {
            return "#";
        }
        return c;
    }


    private static final String[] contactProjection = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.SORT_KEY_PRIMARY
    };
    /**
     * "data1" is the phone number column of a Phone data row; getContactNumber reads it by name.
     */
    private static final String[] phoneProjection = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            "data1"
    };

    /**
     * 联系人电话, 最多取3个
     */
    public ArrayList<ContactModel> getContactNumber(ContactModel contactModel) {
        Cursor phones = SetEmergencyContactActivity.this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection,
                "contact_id = ?", new String[]{String.valueOf(contactModel.getContactId())}, null);
        ArrayList<ContactModel> phones_string = new ArrayList<>();
        // Rows are copied until three have been taken and the fourth pass breaks out, so a contact
        // with five numbers yields three entries and one with no rows yields an empty list.
        if (phones.moveToFirst()) {
            int i = 0;
            do {
                ContactModel contactModel1 = null;
                if (i < 3) {
                    contactModel1 = new ContactModel();
                } else {
                    break;
                }
                contactModel1.setPhone(phones.getString(phones.getColumnIndex("data1")));
                contactModel1.setContactId(contactModel.getContactId());
                contactModel1.setName(contactModel.getName());
                phones_string.add(contactModel1);
                i++;
            } while (phones.moveToNext());
        }
        phones.close();
        return phones_string;
    }


    //A~Z选项的触摸监听
    private class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no contacts are ignored; otherwise the list jumps to that letter's
            // first row and the letter flashes in the overlay.
            if (contactAdapter.letterPositions.containsKey(s)) {
                int position = contactAdapter.letterPositions.get(s);

                contactListView.setSelection(position);//跳转到position这个位置
                overlay.setText(String.valueOf(s));
                overlay.setVisibility(View.VISIBLE);
                // Each touch schedules its own hide on the thread the touch arrived on, so the
                // overlay disappears 500 ms after the last letter shown.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        overlay.setVisibility(View.GONE);
                    }
                }, 500);        //延迟500毫秒之后悬浮的TextView消失
            }
        }

    }


    /**
     * 物理返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed: instead of the default handling an event with false and no contact is
        // posted, which finishes this screen and any other subscriber through onEventMainThread.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            EventBus.getDefault().post(new SetEmergencyEvent(false,null));
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;


    }
}
