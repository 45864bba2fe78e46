/*
 * Collects the settlement account for a merchant application: bank area, card number, bank,
 * branch, account holder name and settlement cycle and rate. A MaterialModel loaded by key in
 * onCreate is the shared state behind every field. Child screens (area picker, card number entry,
 * bank list, branch list, cycle picker, card scanner) return results that onActivityResult writes
 * into that model. Because onActivityResult runs before onResume, fillMaterialFields then pushes
 * the updated model into the views. saveInputs copies view text and tags back into the model on
 * pause, back, home and the complete button, and onPause also persists it through MaterialHelper.
 */
package com.torderel.platform.apply;

import com.torderel.platform.base.AppConfig;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.BankBranchActivity;
import com.torderel.platform.BankListActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.PreviewImageActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.b.Callback;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.CycleRateModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.sensetime.bankcard.BankCard;
import com.sensetime.bankcard.BankCardActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MerchantAccountInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_header_left)
    TextView mHeaderLeftTv;
    @BindView(R.id.tv_header_right)
    TextView mHeaderRightTv;
    @BindView(R.id.tet_address)
    TipsEditText mAddressTet;
    @BindView(R.id.iv_bank_card_ocr)
    ImageView mBankCardOcrIv;
    @BindView(R.id.iv_bank_card_repeat)
    ImageView mBankCardRepeatIv;
    @BindView(R.id.tet_bank_card_num)
    TipsEditText mBankCardNumTet;
    @BindView(R.id.tet_bank_name)
    TipsEditText mBankNameTet;
    @BindView(R.id.tet_account_name)
    TipsEditText mAccountNameTet;
    @BindView(R.id.tet_bank_branch)
    TipsEditText mBankBranchTet;
    @BindView(R.id.ibtn_account_dropdown)
    ImageButton mAccountDropdownIbtn;
    @BindView(R.id.tv_cycles_name)
    TextView mCyclesNameTv;
    @BindView(R.id.tv_rate_name)
    TextView mRateNameTv;
    @BindView(R.id.btn_next)
    NextButton mNextBtn;
    @BindView(R.id.tv_friendly_hint)
    TextView mFriendlyHintTv;
    @BindView(R.id.rl_payment_clear)
    RelativeLayout mPaymentClearRl;
    /**
     * Created on each showAccountDropdown call and dismissed by the item click handler.
     */
    private PopupWindow mAccountPopupWindow;
    /**
     * Rebuilt on every fillMaterialFields call, holding the merchant contact first and the
     * merchant name second, each only when non-empty.
     */
    private ArrayList<String> mAccountNames;
    /**
     * Guards the card number button: the first tap opens the entry screen and raises it to 1, and
     * onActivityResult sets it back to 0 when request 1090 returns OK or canceled.
     */
    private int bankCardTapCount = 0;
    /**
     * Filled only by requestCycleRates, which runs only when no cycle display text is saved; it is
     * forwarded to the cycle picker.
     */
    private ArrayList<CycleRateModel> mCycleRateModels;
    /**
     * Shared model that every view reads from and writes to; call() reads it right away, so it
     * must be loaded in onCreate first.
     */
    private MaterialModel mMaterial;
    /**
     * Key used both to load the model in onCreate and to save it in onPause and before opening the
     * help page.
     */
    private String mMerchantInfoKey;
    String[] cameraPermissions = {Manifest.permission.CAMERA};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_accountinfo);
        ButterKnife.bind(this);
        // The key must be read before the model lookup, and the model must be loaded before
        // call(), which dereferences it.
        mMerchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        mMaterial = MaterialHelper.getMaterial(mMerchantInfoKey);
        call();
        setListeners();
    }

    private void call() {
        setTitle(R.string.title_m_account_info);
        mHeaderLeftTv.setText(R.string.collection_of_info);
        mHeaderRightTv.setVisibility(View.GONE);
        // Card number and branch stay disabled until an area is known; restoreAddress,
        // fillMaterialFields and the area and bank results enable them.
        mBankCardNumTet.setEnabled(false);
        mBankBranchTet.setEnabled(false);
        mFriendlyHintTv.setText(R.string.friendly_hint);
        setupHelpLink();
        // Both branches lock the account name field for direct typing; only level "2" shows the
        // dropdown, so only that level can switch between contact and merchant name.
        if ("2".equals(mMaterial.getLevel())){
            mAccountDropdownIbtn.setVisibility(View.VISIBLE);
            mAccountNameTet.setEnabled(false);
        } else {
            mAccountNameTet.setEnabled(false);
            mAccountDropdownIbtn.setVisibility(View.GONE);
        }
        mNextBtn.setViewEnable(true);
        updateCoMarketing();
    }

    /**
     * 更新联媒的状态
     */
    private void updateCoMarketing() {
        // Value "1" enables, "2" disables, and any other value, null included, makes no call.
        if ("1".equals(mMaterial.getIsCoMarketing())) {
            setCoMarketingEnabled(true);
        } else if ("2".equals(mMaterial.getIsCoMarketing())) {
            setCoMarketingEnabled(false);
        }
    }

    private void setupHelpLink() {
        // The callback saves the current model under mMerchantInfoKey before leaving for the
        // in-app help page, so the page visit starts from persisted data.
        StringUtils.setClickableText(this, R.string.friendly_hint, mFriendlyHintTv, 40, 44, new Callback() {
            @Override
            public void call() {
                MaterialHelper.saveMaterial(MerchantAccountInfoActivity.this, mMerchantInfoKey, mMaterial);
                InnerBrowserActivity.show(MerchantAccountInfoActivity.this, AppConfig.WEB_BASE_URL + "help/bankInformation.html", getString(R.string.beneficiary_bank_list), false, null);
            }
        });
    }

    private void setCoMarketingEnabled(boolean enabled){
    }

    private void setListeners() {
        mBankCardOcrIv.setOnClickListener(this);
        mHeaderRightTv.setOnClickListener(this);
        mPaymentClearRl.setOnClickListener(this);
        mAccountDropdownIbtn.setOnClickListener(this);
        // Area picker started with request 1098; its result is handled in onActivityResult.
        mAddressTet.setButtonMode(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProvinceActivity.showForResult(MerchantAccountInfoActivity.this, 1098);
            }
        });
        // Focusing the card field hides the duplicate-card marker until the next verification sets
        // it again.
        mBankCardNumTet.setGetFocusedListener(new TipsEditText.FocusedListener() {
            @Override
            public void onFocused() {
                mBankCardRepeatIv.setVisibility(View.GONE);
            }
        });
        mBankCardNumTet.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mBankCardRepeatIv.setVisibility(View.GONE);
                } else {
                    verifyBankCardNum();
                }
            }
        });

        mBankCardNumTet.setButtonMode(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap while the entry screen is still pending disables the field instead
                // of opening another screen.
                if (bankCardTapCount == 0) {
                    bankCardTapCount++;
                    openCardNumInput();
                } else {
                    mBankCardNumTet.setEnabled(false);
                }
            }
        });
        mBankNameTet.setButtonMode(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBankList();
            }
        });
        mBankBranchTet.setButtonMode(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either tag can be null when no area or bank has been chosen; the branch screen
                // receives whatever is present, and its result comes back as request 1092.
                String bankPcc = (String) mAddressTet.getTag(R.id.tag_bankpcc);
                String bankCode = (String) mBankNameTet.getTag(R.id.tag_bankcode);
                startActivityForResult(new Intent(MerchantAccountInfoActivity.this, BankBranchActivity.class)
                        .putExtra("extraBankPcc", bankPcc)
                        .putExtra("extraBankCode", bankCode).putExtra("fromActivity", "MerchantAccountInfoActivity"), 1092);
            }
        });
        mNextBtn.setText(R.string.complete_without_space);
        mNextBtn.setOnClickListener(this);
    }


    /**
     * 数据恢复,
     *
     */
    private void restoreAddress() {
        // A saved area name wins; otherwise the app-wide default area is used. The card field is
        // enabled only when one of them supplies an area, and nothing changes when neither exists.
        if (StringUtils.isNotEmpty(mMaterial.getBankPccName())) {
            mAddressTet.setText(mMaterial.getBankPccName());
            mAddressTet.setTag(R.id.tag_bankpcc, mMaterial.getBankPcc());
            mBankCardNumTet.setEnabled(true);
        } else {
            //自动获取默认省市区
            DetailAreaModel detailAreaModel = IApplication.getApplication().getDetailAreaModel();
            if (detailAreaModel != null) {
                mBankCardNumTet.setEnabled(true);
                // The label joins province, city and district names, while the tag keeps only the
                // district code, which saveInputs later stores as the bank area code.
                mAddressTet.setText(detailAreaModel.getProvName() + detailAreaModel.getCityName() + detailAreaModel.getDistrictName());
                mAddressTet.setTag(R.id.tag_bankpcc, detailAreaModel.getDistrictCode());
            }
        }
    }

    private void requestCycleRates() {
        // The loading dialog is dismissed in all three callback paths, so no outcome leaves it
        // showing.
        progressDialogBoxShow(getString(R.string.loading), true);
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        ResponseCallback<ArrayList<CycleRateModel>> callback = new ResponseCallback<ArrayList<CycleRateModel>>() {

            @Override
            public void onSuccess(ArrayList<CycleRateModel> jsonObject) {
                progressDialogBoxDismiss();
                // Only the first returned entry is applied as the default cycle and rate; the
                // whole list is kept for the picker. An empty or null list changes nothing.
                if (jsonObject != null && jsonObject.size() > 0) {
                    mCycleRateModels = jsonObject;
                    applyCycleRate(mCycleRateModels.get(0));
                    mCyclesNameTv.setText(mCycleRateModels.get(0).getCyclesName());
                    mRateNameTv.setText(mCycleRateModels.get(0).getRateName());
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
            }

            @Override
            public void onOtherStatus(String status, String message) {
                progressDialogBoxDismiss();
            }
        };
        MerchantApiManager.getInstance().queryCycleRates(accessToken, mMaterial.getSN(), callback);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like back: inputs are saved, the entry screen is shown with the model, and
        // this screen finishes.
        switch (item.getItemId()) {
            case android.R.id.home:
                saveInputs();
                MerchantInfoEntryActivity.show(MerchantAccountInfoActivity.this, mMaterial);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        saveInputs();
        MerchantInfoEntryActivity.show(this, mMaterial);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each child-screen result already written into mMaterial is
        // redrawn here.
        fillMaterialFields();
    }

    /**
     * pause state to save inputs
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Copy view values into the model first, then persist it, so the stored copy includes the
        // latest edits.
        saveInputs();
        MaterialHelper.saveMaterial(this, mMerchantInfoKey, mMaterial);
    }

    /**
     * 恢复数据
     */
    private void fillMaterialFields() {
        // Area comes first because the branch field's enabled state below depends on the area tag.
        restoreAddress();
        // Saved display text skips the network call; only an empty cycle display triggers
        // requestCycleRates.
        if (StringUtils.isNotEmpty(mMaterial.getCycleDisplay())) {
            mCyclesNameTv.setText(mMaterial.getCycleDisplay());
            mRateNameTv.setText(mMaterial.getSettleRateDisplay());
        } else {
            //只取第一条
            requestCycleRates();
        }
        if (StringUtils.isNotEmpty(mMaterial.getBankCardNum())) {
            // The tag records the raw number, and the field shows a formatted version; saveInputs
            // later strips that formatting back out.
            mBankCardNumTet.setTag(R.id.tag_bankcardnum, mMaterial.getBankCardNum());
            mBankCardNumTet.setText(StringUtils.formatCardNum(mMaterial.getBankCardNum(), 0));
            //识别银行名称
            fillBankInfoFromCardBin(mMaterial.getBankCardNum());
        }
        if (StringUtils.isNotEmpty(mMaterial.getBankName())) {
            mBankNameTet.setTag(R.id.tag_bankcode, mMaterial.getBankCode());
            mBankNameTet.setText(mMaterial.getBankName());
            // Branch selection is allowed only when both a bank and an area are known.
            mBankBranchTet.setEnabled(mAddressTet.getTag(R.id.tag_bankpcc) != null);
        } else {
            mBankNameTet.setText(mMaterial.getBankName());
        }
        mAccountNames = new ArrayList<>();
        if (StringUtils.isNotEmpty(mMaterial.getMerchantContact())) {
            mAccountNames.add(mMaterial.getMerchantContact());
        }
        if (StringUtils.isNotEmpty(mMaterial.getMerchantName())) {
            mAccountNames.add(mMaterial.getMerchantName());
        }
        Logger.e("----如果当前是商户---getAccoutType---" + mMaterial.getAccoutType());
        // With two names, account type "1" shows the contact and "2" shows the merchant name. Any
        // other type shows the first entry, which is the contact. For example, contact "A", name
        // "B" and type "2" show "B".
        if(mAccountNames.size()>1){
            if("1".equals(mMaterial.getAccoutType())){
                String merchantContact = TextUtils.isEmpty(mMaterial.getMerchantContact())?"":mMaterial.getMerchantContact();
                mAccountNameTet.setText(merchantContact);
            }else if("2".equals(mMaterial.getAccoutType())){
                if (TextUtils.isEmpty(mMaterial.getMerchantName())){
                    mAccountNameTet.setText(mMaterial.getMerchantContact());
                }else {
                    mAccountNameTet.setText(mMaterial.getMerchantName());
                }
            }else {
                mAccountNameTet.setText(mAccountNames.get(0));
            }
        }else if(mAccountNames.size()>0){
            mAccountNameTet.setText(mAccountNames.get(0));
        }

        // The branch number lives in the tag and the branch name in the text; saveInputs reads
        // them back separately.
        mBankBranchTet.setTag(R.id.tag_branchnum, mMaterial.getUnionNum());
        mBankBranchTet.setText(mMaterial.getUnionName());
    }

    private void saveInputs() {
        // Each value is copied only when its tag is set, so fields never filled do not overwrite
        // the model with empty text; the branch name is the exception and is always copied.
        if (mAddressTet.getTag(R.id.tag_bankpcc) != null) {
            mMaterial.setBankPccName(mAddressTet.getText().toString());
            mMaterial.setBankPcc((String) mAddressTet.getTag(R.id.tag_bankpcc));
        }
        if (mBankNameTet.getTag(R.id.tag_bankcode) != null) {
            mMaterial.setBankCode((String) mBankNameTet.getTag(R.id.tag_bankcode));
            mMaterial.setBankName(mBankNameTet.getText().toString());
        }
        if (mBankBranchTet.getTag(R.id.tag_branchnum) != null) {
            mMaterial.setUnionNum((String) mBankBranchTet.getTag(R.id.tag_branchnum));
        }
        mMaterial.setUnionName(mBankBranchTet.getText().toString());
        if (mBankCardNumTet.getTag(R.id.tag_bankcardnum) != null) {
            // Stores the card number without the display formatting added by formatCardNum.
            mMaterial.setBankCardNum(StringUtils.stripCardNum(mBankCardNumTet.getText().toString()));
        }
        String accountName = mAccountNameTet.getText().toString().trim();
        // Account type must be derived from the same trimmed name that becomes the bank account
        // name.
        saveAccountType(accountName);
        saveBankAccName(accountName);
    }

    private void saveBankAccName(String accountName) {
        // At level "1" the account name is always the merchant contact, whatever the field shows;
        // other levels take the field's trimmed text.
        if ("1".equals(mMaterial.getLevel())) {
            mMaterial.setBankAccName(mMaterial.getMerchantContact());
        }else {
            mMaterial.setBankAccName(accountName);
        }
    }

    private void saveAccountType(String accountName) {
        // Compares against the contact first, so when contact and merchant name are equal the type
        // is "1". A name matching neither clears the type to an empty string.
        if (accountName.equals(mMaterial.getMerchantContact())) {
            mMaterial.setAccoutType("1");
        } else if (accountName.equals(mMaterial.getMerchantName())) {
            mMaterial.setAccoutType("2");
        } else {
            mMaterial.setAccoutType("");
        }
    }

    private void openCardNumInput() {
        Intent intent = new Intent(this, CardNumActivity2.class);
        intent.putExtra("level", mMaterial.getLevel());
        String bankPhotoPath = mMaterial.getPicPath("BUSINESSBANKCARD");
        // The stored card photo is passed only if its path is non-empty and the file still exists.
        if (StringUtils.isNotEmpty(bankPhotoPath) && FileUtil2.fileExists(bankPhotoPath)) {
            intent.putExtra("extraImage", bankPhotoPath);
        }
        // Existing card text and its tags are passed so the entry screen can start from them; the
        // result returns as request 1090.
        if (!TextUtils.isEmpty(mBankCardNumTet.getText())) {
            intent.putExtra("extraBankCardNum", mBankCardNumTet.getText());
            intent.putExtra("extraBankBranchNum", (String) mBankCardNumTet.getTag(R.id.tag_branchnum));
        }
        intent.putExtra("extraBankPcc", (String) mAddressTet.getTag(R.id.tag_bankpcc));
        intent.putExtra("fromActivity", "MerchantAccountInfoActivity");
        startActivityForResult(intent, 1090);
    }

    private void openBankList() {
        Intent intent = new Intent(this, BankListActivity.class);
        intent.putExtra("level", mMaterial.getLevel());
        // Request 1089 returns the chosen bank as a BankModel under "extraBankModel".
        intent.putExtra("EXTRA_HAODA_FLAG", mMaterial.getHaodaFlag());
        startActivityForResult(intent, 1089);
    }

    private void previewLicensePhoto() {
        String licenseFilePath = mMaterial.getPicPath("BUSINESSBANKCARD");
        // Shows the stored photo when the file exists; otherwise a dialog that cannot be dismissed
        // by back or outside touch asks for the photo first, and its button only closes it.
        if (StringUtils.isNotEmpty(licenseFilePath) && FileUtil2.fileExists(licenseFilePath)) {
            String title = mHeaderRightTv.getText().toString();
            Intent intent = new Intent(MerchantAccountInfoActivity.this, PreviewImageActivity.class).putExtra("extraImage", licenseFilePath)
                    .putExtra("extraImageTitle", title);
            startActivity(intent);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(MerchantAccountInfoActivity.this).
                    setCancelable(false).setMessage(R.string.notice_take_licence_photo_first).
                    setPositiveButton(R.string.understood, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * 显示账户名选择列表
     */
    private void showAccountDropdown(View view) {
        View menuView = getLayoutInflater().inflate(R.layout.layout_popup_menu, null);
        // The adapter shares mAccountNames, so the item click reads the same list the rows show.
        ArrayAdapter listAdapter = new ArrayAdapter<>(this, R.layout.item_row, mAccountNames);
        ListView lv = (ListView) menuView.findViewById(R.id.listview);
        lv.setAdapter(listAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mAccountPopupWindow.dismiss();
                mAccountNameTet.setText(mAccountNames.get(position));
            }
        });
        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // Width is half the screen but at least 300 px: a 1080 px screen gives 540, and a 480 px
        // screen gives 240, which is raised to 300.
        int mLeft = dm2.widthPixels / 2;
        int minWidth = mLeft > 300 ? mLeft : 300;

        mAccountPopupWindow = new PopupWindow(menuView, minWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAccountPopupWindow.setTouchable(true);
        mAccountPopupWindow.setOutsideTouchable(true);
        // A background drawable, even an empty one, is what lets an outside-touchable PopupWindow
        // close on outside taps on older platform versions.
        mAccountPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mAccountPopupWindow.showAsDropDown(view);
    }

    private void applyCycleRate(CycleRateModel cycleRateModel) {
        // A null model is ignored. Otherwise the ids, the model and the display text are all
        // written together, so fillMaterialFields skips the network request on the next resume.
        if (cycleRateModel != null) {
            mMaterial.setSettleCycleId(cycleRateModel.getCyclesID());
            mMaterial.setSettleRateId(cycleRateModel.getRateId());
            mMaterial.setCycleRateModel(cycleRateModel);
            mMaterial.setCycleDisplay(cycleRateModel.getCyclesName());
            mMaterial.setSettleRateDisplay(cycleRateModel.getRateName());
        }
    }

    private void openPaymentClear() {
        Intent btn = new Intent(this, PaymentClearV3Activity.class);
        // Passes the fetched list, the model and the current rate id; the picker answers with
        // request 1010.
        btn.putExtra("extra_cycle_rate_model", mCycleRateModels);
        btn.putExtra("bundle_material_model", mMaterial);
        btn.putExtra("extra_cycle_rate_key", mMaterial.getSettleRateId());
        startActivityForResult(btn, 1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner results use their own result codes, which handleOcrResult interprets, so they
        // are routed before the standard OK and canceled checks.
        if (requestCode == 223) {
            handleOcrResult(resultCode, data);
        }

        if (RESULT_CANCELED == resultCode) {
            switch (requestCode) {
                case 1090:
                    // A canceled card entry re-arms the card number button so the next tap opens
                    // the screen again.
                    bankCardTapCount = 0;
                    break;
                default:
            }
        }

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1089:
                    // Enabled only once an area is also set, since the branch lookup needs both.
                    mBankBranchTet.setEnabled(mAddressTet.getTag(R.id.tag_bankpcc) != null);
                    BankModel bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (bankModel != null) {
                        // Must run before the bank code is overwritten, because it compares the
                        // new code with the one still stored in the model.
                        clearBranchIfBankChanged(bankModel);
                        mMaterial.setBankCode(bankModel.getBankCode());
                        mMaterial.setBankName(bankModel.getBankName());
                    }
                    break;
                case 1090:
                    BankModel bankCardModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (bankCardModel != null) {
                        Logger.e(bankCardModel.toString());
                        clearBranchIfBankChanged(bankCardModel);
                        mMaterial.setBankCardNum(bankCardModel.getBankCardNum());
                        mMaterial.setBankCode(bankCardModel.getBankCode());
                        // Writing the model is enough here; onResume redraws the number and the
                        // bank name from it.
                        mMaterial.setBankName(bankCardModel.bankName);
                        mBankNameTet.setEnabled(true);
                    }
                    bankCardTapCount = 0;
                    break;
                case 1092:
                    BankModel branchModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    // A manually entered branch leaves the stored branch untouched; a picked
                    // branch replaces its number and name and clears any manual name.
                    if (!branchModel.isManualInput()) {
                        mMaterial.setUnionNum(branchModel.unionNo);
                        mMaterial.setUnionName(branchModel.unionName);
                        mMaterial.setBranchManualInput(false);
                        mMaterial.setManualBranchName(null);
                    }
                    break;
                case 1098:
                    DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mBankCardNumTet.setEnabled(true);
                    // Sets the area in the model only; restoreAddress shows it on resume because
                    // the saved area name is now non-empty.
                    mMaterial.setBankPccName(areaModel.getProvName() + areaModel.getCityName() + areaModel.getDistrictName());
                    mMaterial.setBankPcc(areaModel.getDistrictCode());
                    break;
                case 1010:
                    // The cycle picker returns its choice under the key "bundle_material_model",
                    // read here as a CycleRateModel.
                    CycleRateModel cycleRateModel = (CycleRateModel) data.getSerializableExtra("bundle_material_model");
                    applyCycleRate(cycleRateModel);
                    break;
            }
            Log.d(TAG, "onActivityResult: " + requestCode + resultCode);
        }
    }

    /**
     * bank changed, so clear the branch
     */
    private void clearBranchIfBankChanged(BankModel bankModel) {
        // Empty or different bank codes clear the branch. For example, a stored code "X" with a
        // new code "X" keeps the branch, while a new code "Y" clears it.
        if (TextUtils.isEmpty(bankModel.getBankCode()) || !bankModel.getBankCode().equals(mMaterial.getBankCode())) {
            mMaterial.setUnionNum("");
            mMaterial.setUnionName("");
            mMaterial.setBranchManualInput(false);
        }
    }

    private void handleOcrResult(int result, Intent data) {
        switch (result) {
            case 1: {
                // Code 1 carries a BankCard parcel; a missing parcel shows an error toast and
                // leaves the model unchanged.
                BankCard bankCard = (BankCard) data.getParcelableExtra("com.sensetime.card.scanResult");
                if (bankCard == null) {
                    Toast.makeText(this, R.string.ocr_bankcard_error, Toast.LENGTH_LONG).show();
                } else {
                    // A new scanned number invalidates the old branch, so both branch fields are
                    // cleared.
                    mMaterial.setBankCardNum(TextUtils.isEmpty(bankCard.getNumber()) ? "" : bankCard.getNumber());
                    mMaterial.setUnionNum("");
                    mMaterial.setUnionName("");
                }
                break;
            }
            case 0: {
                Toast.makeText(this, R.string.ocr_scan_cancle, Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                Toast.makeText(this, R.string.ocr_camare_not_use, Toast.LENGTH_LONG).show();
                break;
            }
            case 3: {
                // Appends the package name to the message text.
                Toast.makeText(this, getString(R.string.ocr_scan_password_not_access) + getPackageName(), Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                Toast.makeText(this, R.string.ocr_bankcard_error, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_payment_clear:
                openPaymentClear();
                break;

            case R.id.btn_next:
                // Saves into the model before handing it to the entry screen, since that screen
                // receives the model object directly.
                saveInputs();
                MerchantInfoEntryActivity.show(this, mMaterial);
                finish();
                break;
            case R.id.iv_bank_card_ocr:
                startOcrPermission();
                break;
            case R.id.ibtn_account_dropdown:
                // The popup is anchored under the dropdown button itself.
                showAccountDropdown(findViewById(R.id.ibtn_account_dropdown));
                break;

            case R.id.tv_header_right:
                previewLicensePhoto();
                break;
        }
    }

    /**
     * 检测权限，启动ocr
     */
    @AfterPermissionGranted(123)
    private void startOcrPermission() {
        boolean hasCameraPermission = EasyPermissions.hasPermissions(this, cameraPermissions);
        if (hasCameraPermission) {
            startBankCardScan();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, cameraPermissions);
        }
    }

    /**
     * scan bank card
     */
    private void startBankCardScan() {
        Intent intent = new Intent(this, BankCardActivity.class);
        // Scanner options are passed as intent extras; the result comes back as request 223.
        intent.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_scan_back);
        intent.putExtra("com.sensetime.card.rectifiedImage", true); //拍照矫正
        intent.putExtra("com.sensetime.card.orientation", 1);
        intent.putExtra("com.sensetime.card.scanTips", getString(R.string.ocr_bankcard_scan_tips));
        startActivityForResult(intent, 223);
    }

    private void verifyBankCardNum() {
        ResponseCallback<JSONObject> callback = new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Success hides the duplicate marker, any other status shows it, and a network
                // error leaves it as it was.
                mBankCardRepeatIv.setVisibility(View.GONE);
            }

            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String status, String message) {
                mBankCardRepeatIv.setVisibility(View.VISIBLE);
            }
        };
        // Sends the trimmed card number together with the merchant id for the server-side check.
        MerchantApiManager.getInstance().verifyBizValue("verify_bank_business", mBankCardNumTet.getTrimText(), mMaterial.getMerchantId(), callback);
    }


    /**
     * 根据银行卡号，得到银行名称
     *
     * @param cardNum 卡号
     */
    private void fillBankInfoFromCardBin(String cardNum) {
        String bankName = null;
        String bankCode = null;
        List<CardBinModel> cardBinModels = new ArrayList<>();
        CardBinHelper2 cardBinHelper = CardBinHelper2.getInstance();
        // Uses the cached card-bin list when it is current, otherwise loads it through BankHelper;
        // null or empty results leave the model unchanged.
        if (cardBinHelper.isCachedUpToDate("card.json", "card.json")) {
            cardBinModels = cardBinHelper.readCardBinList("card.json");
        } else {
            cardBinModels = BankHelper.loadCardBins();
        }
        if (cardBinModels != null && cardBinModels.size() != 0) {
            for (CardBinModel cardBinModel : cardBinModels) {
                //循环判断号码是否相同
                List<String> prefixs = cardBinModel.getBinNums();
                for (String prefix : prefixs) {
                    // The break leaves only the prefix loop, so the outer loop goes on and a later
                    // model with a matching prefix overwrites an earlier match.
                    if (cardNum.startsWith(prefix)) {
                        bankCode = cardBinModel.getBankCode();
                        bankName = cardBinModel.getBankName();
                        mMaterial.setBankCode(bankCode);
                        mMaterial.setBankName(bankName);
                        break;
                    }
                }
            }
        }
    }

}
