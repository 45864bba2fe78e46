/*
 * Lets the user pick phone contacts to add as potential clients or partners, then sends the picked
 * ones to the server. A source_from value of 0 selects the client title and client query and
 * submit calls; any other value selects the other ones. Startup reads source_from, sets the title,
 * builds the list and asks for READ_CONTACTS; once granted, phone contacts are read and the
 * server's list is fetched to mark matches. Submit stays disabled until something is selected or a
 * list comes back in onActivityResult, and leaving with a selection prompts to save or discard.
 */
package com.torderel.platform.potential;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.SearchPossiblePersonAdapter2;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.SideBarView;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AddPotentialActivity extends BaseActivity implements SearchPossiblePersonAdapter2.SearchPersonClickListener {

    /**
     * Index letters for the side bar: '#' followed by A to Z, 27 entries in all.
     */
    private static final char[] sideBarLetters = new char[]{
            '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    private RelativeLayout emptyLayout;
    private TextView tipText;
    private RelativeLayout contactLayout;

    private SearchPossiblePersonAdapter2 contactAdapter;
    private MenuItem submitItem;
    /**
     * Shared by the adapter, the search screen and the server callback: loadContacts appends to
     * it, contactsListener updates entries in place, and onActivityResult replaces it outright.
     */
    private ArrayList<PotentialPersonSimpleModel> contacts = new ArrayList<>();

    /**
     * Stays -1 when the extra is missing, which takes the non-client path, since only 0 picks the
     * client path.
     */
    private int sourceFrom = -1;
    public static final String EXTRA_CONTACT = "extra_contact";

    /**
     * Starts this screen for a result with request code 1995, so the caller's onActivityResult
     * runs when this activity finishes.
     */
    public static void nagtive(int sourceFrom, Activity from) {
        Intent intent = new Intent(from, AddPotentialActivity.class);
        intent.putExtra("source_from", sourceFrom);
        from.startActivityForResult(intent, 1995);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_possible);
        // Must run first, because both the title and initViews, which may load data at once, read
        // sourceFrom.
        call();
        setActionBarTitle();
        initViews();
    }

    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            sourceFrom = intent.getIntExtra("source_from", -1);
        }
    }

    private void loadPotentials() {
        // 0 queries the client list; anything else goes through queryPotentialPersonsAll. Both
        // answer into contactsListener.
        if (sourceFrom == 0) {
            MerchantApiManager.getInstance().queryPotentialPersons(contactsListener);
        } else {
            MerchantApiManager.getInstance().queryPotentialPersonsAll(contactsListener);
        }
    }

    private void setActionBarTitle() {
        showActionBarWithTitle(sourceFrom == 0 ? getString(R.string.title_add_potential_client) : getString(R.string.title_add_potential_partner));
    }

    /**
     * Once request 328 is granted, onPermissionsGranted loads the contacts and the server's
     * matches.
     */
    private void requestContactsPermission() {
        String[] perms = {Manifest.permission.READ_CONTACTS};
        // With permission already held, contacts are read synchronously before the server request
        // goes out, so contactsListener has local numbers to match against.
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadContacts();
            loadPotentials();
        } else {
            // Request code 328; the outcome arrives in onPermissionsGranted or
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    328,
                    perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // In this path initViews already handed the still-empty list to the adapter, so the filled
        // list must be set again here.
        loadContacts();
        contactAdapter.setPersons(contacts);
        loadPotentials();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the empty view in place of the list; the null check covers the menu not having
        // been created yet.
        emptyLayout.setVisibility(View.VISIBLE);
        contactLayout.setVisibility(View.GONE);
        tipText.setText(R.string.phone_no_permossion);
        if (submitItem != null) {
            submitItem.setEnabled(false);
        }
    }

    private void initViews() {
        ListView listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.cl_default);
        tipText = (TextView) findViewById(R.id.tv_tip);
        contactLayout = (RelativeLayout) findViewById(R.id.rl_contact);

        SideBarView sideBar = (SideBarView) findViewById(R.id.sideBar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        RelativeLayout rlSearch = (RelativeLayout) findViewById(R.id.rl_search);

        sideBar.setListView(listView);
        sideBar.setTextView(dialog);
        sideBar.setmLetter(sideBarLetters);
        sideBar.setPaintColor(0xFFFF9800);
        // Opens search with the current contacts list.
        rlSearch.setOnClickListener(this::openSearch);

        contactAdapter = new SearchPossiblePersonAdapter2(this);
        contactAdapter.setOnItemClickListener(this);
        listView.setAdapter(contactAdapter);
        // The adapter must exist before this call, because onPermissionsGranted may later call
        // setPersons on it.
        requestContactsPermission();

        // When permission was already held, contacts is filled by now and this shows it; otherwise
        // the list is still empty at this point.
        contactAdapter.setPersons(contacts);
    }

    final void openSearch(View view) {
        SearchPotentialActivity.nagtive(contacts, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag_editor_activity, menu);
        submitItem = menu.findItem(R.id.action_submit);
        // Submit starts disabled; onItemClick and onActivityResult turn it on.
        submitItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
                updatePotential();
        }

        // Up navigation gets the same save-or-discard check as the back key. Returning true for
        // every item marks all menu events as handled here.
        if (item.getItemId() == android.R.id.home) {
            if (contactAdapter.getSelectedPersons() != null && contactAdapter.getSelectedPersons().size() > 0) {
                showExitDialog();
            } else {
                finish();
            }
        }

        return true;
    }

    public void updatePotential() {
        // Each branch of submitListener dismisses this dialog, however the request ends.
        progressDialogBoxShow("正在上传...", false);
        // Client mode calls submitPotentialPersons and any other mode calls
        // updatePotentialPersons, both with the current selection and the same listener.
        if (sourceFrom == 0) {
            MerchantApiManager.getInstance().submitPotentialPersons(contactAdapter.getSelectedPersons(), submitListener);
        } else {
            MerchantApiManager.getInstance().updatePotentialPersons(contactAdapter.getSelectedPersons(), submitListener);
        }
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_edit)
                .setPositiveButton(R.string.save, this::onSaveClick)
                .setNegativeButton(R.string.un_save, this::onDiscardClick)
                .create()
                .show();
    }

    final void onSaveClick(DialogInterface dialog, int which) {
        // Saving runs the normal submit, so the screen closes only when submitListener gets a
        // success.
        updatePotential();
    }

    final void onDiscardClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // A non-empty selection asks before leaving; otherwise the screen closes at once.
        if (contactAdapter.getSelectedPersons() != null && contactAdapter.getSelectedPersons().size() > 0) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void loadContacts() {
        ContentResolver contentResolver = getContentResolver();
        // Column order fixes the indexes read below: 0 is the contact id, 1 the number and 2 the
        // display name.
        String[] PHONES_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
        };

        // Rows are phone numbers, not contacts, so a contact with two numbers yields two entries,
        // returned in system sort-key order.
        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION,
                null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

        if (phoneCursor != null && phoneCursor.moveToFirst()) {
            do {
                String contactId = phoneCursor.getString(0);
                String displayName = phoneCursor.getString(2);
                // Strips spaces, hyphens and plus signs so formatting does not block the phone
                // match in contactsListener; for example "+1 555-0100" becomes "15550100".
                String phoneNumber = phoneCursor.getString(1).replace(" ", "").replace("-", "").replace("+", "");
                PotentialPersonSimpleModel model = new PotentialPersonSimpleModel();
                model.setPhone(phoneNumber);
                model.setContactId(contactId);
                model.setName(displayName);
                // build the sort key from the pinyin of the display name
                List<PinyinHelper.PinyinResult> results = PinyinHelper.getInstance().convert(displayName);
                // Joins the pinyin of each part of the name with no separator and stores the
                // result as the entry's sort key.
                StringBuilder s = new StringBuilder();
                for (PinyinHelper.PinyinResult result : results) {
                    s.append(result.pinyin);
                }
                model.setSortKeyPrimary(s.toString());
                Log.d(TAG, "readContacts: " + displayName + model.getPhone());
                contacts.add(model);
            } while (phoneCursor.moveToNext());
            phoneCursor.close();
        } else {
            // A null or empty cursor replaces the list with the empty view.
            emptyLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);

            // Below API 22 the tip says there are no contacts; from API 22 on, an empty result is
            // shown as missing permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                tipText.setText(R.string.contact_is_null);
            } else {
                tipText.setText(R.string.phone_no_permossion);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 1001 with an OK result carries a list under EXTRA_CONTACT; it replaces
            // contacts entirely, refreshes the adapter and enables submit.
            if (requestCode == 1001 && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    try {
                        // Unchecked cast; any exception from it or the two lines after it is
                        // caught and only logged, with no message shown.
                        contacts = (ArrayList<PotentialPersonSimpleModel>) bundle.getSerializable(EXTRA_CONTACT);
                        contactAdapter.setPersons(contacts);
                        submitItem.setEnabled(true);
                    } catch (Exception e) {
                        Log.e(TAG, "onActivityResult: ", e);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick() {
        if (submitItem != null) {
            submitItem.setEnabled(contactAdapter.getSelectedPersons() != null && contactAdapter.getSelectedPersons().size() > 0);
        }
    }

    /**
     * Success closes the screen without setting a result, so the caller sees RESULT_CANCELED;
     * errors keep the screen open and show a toast, with the code in brackets for non-network
     * failures.
     */
    private final ResponseCallback<String> submitListener = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            progressDialogBoxDismiss();
            finish();
        }

        @Override
        public void onNetError(VolleyError error) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(mContext, NetworkErrorHelper.getErrorMessage(error, mContext));
        }

        @Override
        public void onOtherStatus(String code, String message) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(AddPotentialActivity.this, message + "[" + code + "]");
        }
    };

    private final ResponseCallback<ArrayList<PotentialPersonSimpleModel>> contactsListener = new ResponseCallback<ArrayList<PotentialPersonSimpleModel>>() {
        @Override
        public void onSuccess(ArrayList<PotentialPersonSimpleModel> potentialPersonSimpleModels) {
            // Marks each local entry whose number equals any returned number with status "0",
            // comparing every returned entry against every local one; duplicate local numbers are
            // all marked, and TextUtils.equals counts two null numbers as equal.
            for (int i = 0; i < potentialPersonSimpleModels.size(); i++) {
                for (int j = 0; j < contacts.size(); j++) {
                    if (TextUtils.equals(potentialPersonSimpleModels.get(i).getPhone(), contacts.get(j).getPhone())) {
                        contacts.get(j).setStatus("0");
                    }
                }
            }

            if(contactAdapter == null){
                contactAdapter = new SearchPossiblePersonAdapter2(AddPotentialActivity.this);
                contactAdapter.setOnItemClickListener(AddPotentialActivity.this);
            } else {
                // Pushes the updated statuses to the list.
                contactAdapter.setPersons(contacts);
            }

        }

        @Override
        public void onNetError(VolleyError error) {
            // A failed lookup leaves contacts unmarked and shows only a toast.
            MessageUtil.showShortToast(mContext, NetworkErrorHelper.getErrorMessage(error, mContext));
        }

        @Override
        public void onOtherStatus(String code, String message) {
            MessageUtil.showShortToast(AddPotentialActivity.this, message + "[" + code + "]");
        }
    };
}
