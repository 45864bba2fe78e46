/*
 * Shows a letter-indexed, searchable list of banks and returns the tapped one under extraBankModel
 * with RESULT_OK. fromActivity picks the source: RegBankAccountInfoActivity requests operator
 * banks, IndividualToPublicInfoActivity requests banks by reserve with "0", and any other caller
 * reads the cached list, requesting by level only when that cache is empty. banksCallback
 * dismisses the dialog itself and builds a fresh adapter, while bankCallback dismisses in
 * onFinish, reuses an existing adapter and refreshes the cache. Typing filters through the adapter
 * once one exists.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.adapter.BankAdapter3;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.ui.SelectionOverlay;
import com.torderel.platform.ui.SideBarView;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;

/**
 * 选择银行列表页
 */
public class BankListActivity extends BaseActivity {

    /**
     * Assigned in call(), which onCreate runs before loadBanks, since the cached path and both
     * callbacks set their adapter on it.
     */
    private ListView listView;

    /**
     * 字符列表
     */
    private char[] letters = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F',
            'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    /**
     * 显示字符的文本框
     */
    private TextView letterPopup;
    /**
     * Null until a list is loaded; the text watcher checks for that, and the item click reads the
     * tapped bank from it.
     */
    private BankAdapter3 adapter;
    private ArrayList<BankModel> bankList;
    private EditText searchEdit;
    /**
     * Both come from the intent; level is sent only with the request by level.
     */
    private String fromActivity, level;
    private boolean haodaFlag;

    /**
     * Used only for IndividualToPublicInfoActivity. As a plain ResponseCallback it has no onFinish
     * here, so each of its three paths dismisses the dialog itself.
     */
    private ResponseCallback<ArrayList<BankModel>> banksCallback = new ResponseCallback() {

        @Override
        public void onSuccess(Object response) {
            handleBanks((ArrayList<BankModel>) response);
        }

        @Override
        public void onNetError(VolleyError error) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(BankListActivity.this,
                    NetworkErrorHelper.getErrorMessage(error, BankListActivity.this));
        }

        @Override
        public void onOtherStatus(String code, String message) {
            progressDialogBoxDismiss();
            // The code is appended in brackets: message "failed" with code "E01" shows
            // "failed[E01]".
            MessageUtil.showShortToast(BankListActivity.this, message + "[" + code + "]");
        }

        public void handleBanks(ArrayList<BankModel> users) {
            progressDialogBoxDismiss();
            // A null or empty list leaves the screen unchanged and shows no message.
            if (users != null && users.size() > 0) {
                bankList = users;
                // A new adapter is built on every success here, replacing any earlier one.
                adapter = new BankAdapter3(BankListActivity.this, bankList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (("IndividualToPublicInfoActivity").equals(fromActivity)) {
                }
            }
        }

    };

    /**
     * Serves both the operator list and the by-level list.
     */
    ResponseCallback<ArrayList<BankModel>> bankCallback = new ApiCallback() {

        @Override
        public void onLoginTimeout() {
            loginTimeout();
        }

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

        @Override
        public void onSuccess(Object response) {
            handleBankListResult((ArrayList<BankModel>) response);
        }

        public void handleBankListResult(ArrayList<BankModel> banks) {
            super.onSuccess(banks);
            if (banks != null && banks.size() > 0) {
                bankList = banks;
                if (adapter == null) {
                    adapter = new BankAdapter3(BankListActivity.this,
                            bankList);
                }
                listView.setAdapter(adapter);
                // The operator list is never saved here, so it never replaces what the default
                // path reads from this cache.
                if (!("RegBankAccountInfoActivity").equals(fromActivity)) {
                    // 缓存开户行
                    BankHelper.saveBanks(BankListActivity.this, bankList,
                            "BankList", "cacheBankList");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.searchlist_layout);
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        level = intent.getStringExtra("level");
        haodaFlag = intent.getBooleanExtra("EXTRA_HAODA_FLAG", false);
        // call() must come first: the title, listeners and loading all use listView or searchEdit.
        call();
        setupTitle();
        setupListeners();
        loadBanks();
        // 字符提示框
        SideBarView letterLayout = (SideBarView) findViewById(R.id.letter_bar);
        letterLayout.setmLetter(letters);
        // 显示字符的TextView
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        letterPopup = (TextView) SelectionOverlay.createOverlayView(inflater, windowManager);
        letterPopup.setVisibility(View.INVISIBLE);
        letterLayout.setListView(listView);
        letterLayout.setTextView(letterPopup);
    }

    private void call() {
        listView = (ListView) findViewById(R.id.listview);
        searchEdit = (EditText) findViewById(R.id.edittext);
    }

    private void setupTitle() {
        setTitle(R.string.choose_bank);
        searchEdit.setHint(R.string.choose_bank_hint);
    }

    private void setupListeners() {
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The result intent is new, so none of the launch extras come back to the caller.
                setResult(RESULT_OK,
                        new Intent().putExtra("extraBankModel", (BankModel) adapter.getItem(position)));
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // 列表未加载成功时没有适配器
                if (adapter != null) {
                    // Each change filters the adapter's rows by the whole current text.
                    adapter.getFilter().filter(s.toString());
                }
            }

        });
    }

    private void loadBanks() {
        loadBanksBySource();
    }

    /**
     * Every options item closes the screen before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void loadBanksBySource() {
        if (("RegBankAccountInfoActivity").equals(fromActivity)) {
            // On both request paths the dialog shown here is dismissed by the matching callback.
            progressDialogBoxShow(getString(R.string.loading), true);
            MerchantApiManager.getInstance().queryOperatorBanks(bankCallback);
        } else if (("IndividualToPublicInfoActivity").equals(fromActivity)) {
            progressDialogBoxShow(getString(R.string.loading), true);
            MerchantApiManager.getInstance().queryBanksByReserve(IApplication.getApplication().getUserInfo().getAccessToken(), "0", banksCallback);
        } else {
            // The cached path shows no dialog; only when the cache is null or empty does it fall
            // through to the request by level.
            bankList = BankHelper.loadBanks(this, "BankList", "cacheBankList");
            if (bankList != null && bankList.size() > 0) {
                if (adapter == null) {
                    adapter = new BankAdapter3(BankListActivity.this, bankList);
                }
                listView.setAdapter(adapter);
            } else {
                progressDialogBoxShow(getString(R.string.loading), true);
                MerchantApiManager.getInstance().queryBanksByLevel(IApplication.getApplication().getUserInfo().getAccessToken(), level, bankCallback);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked: RESULT_FIRST_USER from any child reloads by source, and on
        // the default path a filled cache is read again instead of requesting.
        switch (resultCode) {
            case RESULT_FIRST_USER:
                loadBanksBySource();
                break;
            default:
                break;
        }
    }
}
