/*
 * Searches branches of one bank by name and returns the tapped branch to the caller under
 * extraBankModel with RESULT_OK. The bank code and pcc come from the intent and go unchanged into
 * every queryUnionBanks request. A search starts from the button, the Enter or Search key, or a
 * child screen returning RESULT_FIRST_USER, and is skipped when the trimmed text is empty. Each
 * response replaces branches, which the click listener reads; fromActivity chooses between
 * BankAdapter2 with an empty-result message and BankListAdapter with no such check.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.adapter.BankAdapter2;
import com.torderel.platform.adapter.BankListAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.SpanModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.util.StringUtils;

import java.util.List;

/**
 * 查找开户行页面
 */
public class BankBranchActivity extends BaseStuffActivity {

    /**
     * Null until the first response; the click listener that reads it is attached only after a
     * response sets it.
     */
    private List<BankModel> branches;
    private String fromActivity;
    private String bankPcc;
    private String bankCode;

    @BindView(R.id.tv_result)
    TextView mResultTv;
    @BindView(R.id.et_search)
    ClearTextEditView mSearchEt;
    @BindView(R.id.btn_search)
    Button mSearchBtn;
    @BindView(R.id.lv_bank_branch)
    ListView mBankBranchLv;
    @BindView(R.id.tv_search_branch_tips)
    TextView mSearchBranchTipsTv;

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The event action is not checked, so each key event with either code, down or up,
            // reaches this branch.
            if (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                StringUtils.hideKeyboard(mSearchEt);
                searchBranches();
            }
            // Returning false leaves the key to the edit view's own handling as well.
            return false;
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // A tap at position branches.size(), one past the last branch, returns nothing: with 3
            // branches, rows 0 to 2 return a branch and row 3 does nothing.
            if (position != branches.size()) {
                // The result is the launch intent itself, so the caller gets back its own extras
                // plus the chosen branch.
                setResult(RESULT_OK, getIntent()
                        .putExtra("extraBankModel",
                                branches.get(position)));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_branch);
        ButterKnife.bind(this);
        // Extras are read before the views are set up, so every later request uses the passed
        // bankPcc and bankCode.
        call();
        setupViews();
    }

    private void call() {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        bankPcc = intent.getStringExtra("extraBankPcc");
        bankCode = intent.getStringExtra("extraBankCode");
    }

    private void setupViews() {
        setTitle(R.string.registed_bank_branch);
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEt.setSingleLine();
        mSearchBtn.setVisibility(View.VISIBLE);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringUtils.hideKeyboard(mSearchEt);
                searchBranches();
            }
        });
        mSearchEt.setOnKeyListener(keyListener);

        // The tip text from the layout is re-rendered with the two example strings highlighted in
        // the normal text colour.
        String tips = mSearchBranchTipsTv.getText().toString();
        SpanModel model1 = new SpanModel(getString(R.string.shenzhen_icbc_branch),
                getResources().getColor(R.color.text_common_color_normal));
        SpanModel model2 = new SpanModel(getString(R.string.high_tech_zone),
                getResources().getColor(R.color.text_common_color_normal));
        mSearchBranchTipsTv.setText(StringUtils.highlightText(tips, model1, model2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child screen returning RESULT_FIRST_USER reruns the
        // search with the text still in the box.
        switch (resultCode) {
            case RESULT_FIRST_USER:
                searchBranches();
                break;
            default:
                break;
        }
    }

    private void searchBranches() {
        // The tip is hidden on every attempt, even when nothing is sent: input of only spaces
        // trims to "" and skips the request.
        mSearchBranchTipsTv.setVisibility(View.GONE);
        String bankName = mSearchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(bankName)) {
            fetchBranches(bankName);
        }
    }


    private void fetchBranches(String bankName) {
        ApiCallback callback = new ApiCallback() {

            @Override
            public void onSuccess(Object response) {
                onBranchesLoaded((List<BankModel>) response);
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            // Nothing here resets mResultTv; it leaves the loading text only on the success path
            // below.
            @Override
            public void onFinish() {

            }

            public void onBranchesLoaded(List<BankModel> users) {
                super.onSuccess(users);
                branches = users;
                // Only a caller named RegBankAccountInfoActivity gets the empty-result message;
                // for every other value, null included, the list is shown as is.
                if (StringUtils.isNotEmpty(fromActivity) && "RegBankAccountInfoActivity".equals(fromActivity)) {
                    showFilteredBranches();
                } else {
                    showBranchList();
                }
            }
        };
        mResultTv.setText(R.string.loading);
        mResultTv.setVisibility(View.VISIBLE);
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        MerchantApiManager.getInstance().queryUnionBanks(userInfo.getAccessToken(), bankName, bankPcc, bankCode, callback);
    }

    /**
     * No size check is made: an empty response shows an empty list and hides the status text.
     */
    private void showBranchList() {
        BankListAdapter adapter = new BankListAdapter(this, branches);
        mBankBranchLv.setAdapter(adapter);
        mBankBranchLv.setVisibility(View.VISIBLE);
        mBankBranchLv.setOnItemClickListener(itemClickListener);
        mResultTv.setVisibility(View.GONE);
    }

    private void showFilteredBranches() {
        if (branches.size() == 0) {
            mResultTv.setVisibility(View.VISIBLE);
            mResultTv.setText(R.string.data_null);
            mBankBranchLv.setVisibility(View.GONE);
        } else {
            BankAdapter2 adapter = new BankAdapter2(this, branches);
            mBankBranchLv.setAdapter(adapter);
            mBankBranchLv.setVisibility(View.VISIBLE);
            mBankBranchLv.setOnItemClickListener(itemClickListener);
            mResultTv.setVisibility(View.GONE);
        }
    }
}
