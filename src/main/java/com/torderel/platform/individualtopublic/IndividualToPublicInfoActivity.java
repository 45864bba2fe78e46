/*
 * Collects a company name, business-license number and validity, business site, bank account with
 * its bank, branch and region, and up to three document images, then submits them to the server.
 * An account-type extra of "0" or "2" selects the title, the help page, the success tips and
 * whether the opening-permit image applies. On creation the activity reads its launch extras,
 * prepares card-bin data and a default region, and may fetch an earlier record into the shared
 * model field, which fillForm copies into the widgets. Bank, branch and region pickers return
 * through onActivityResult into bankCode, unionNo and districtCode, and uploaded image URLs are
 * kept per row in uploadedImages. On submit, validateForm checks the widgets, collectForm copies
 * them into the model, and success shows a dialog whose timer then leaves the screen.
 */
package com.torderel.platform.individualtopublic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BankBranchActivity;
import com.torderel.platform.BankListActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.BaseStuffActivity;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.ActivityStack;
import com.torderel.platform.base.Constants;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.AuditResultModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.IndividualToPublicModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.ui.FormatWatcher;
import com.torderel.platform.ui.ImageChooser;
import com.torderel.platform.ui.MyTimeSelector;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.CountdownTimer;
import com.torderel.platform.util.DateUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.wallet.kits.util.StringUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class IndividualToPublicInfoActivity extends com.torderel.platform.BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by show, which writes them, and readIntentExtras, which reads them;
     * the "fromActivity" key is written as a literal in both places instead.
     */
    public static final String EXTRA_ACCOUNT_TYPE = "account_type";
    public static final String EXTRA_AUDIT_INFO = "audit_info";
    public static final String NOT_NEED_LOAD = "not_need_load";

    /**
     * ButterKnife fills these views in onCreate's bind call, so they are null before that call and
     * every later step depends on it having run.
     */
    @BindView(R.id.et_business_location) EditText mEtBusinessLocation;
    @BindView(R.id.nbtn_sure) NextButton mNbtnSure;
    @BindView(R.id.sw_valid_time) Switch mSwTime;
    @BindView(R.id.tet_bank_name) CommonItemView mTetBankName;
    @BindView(R.id.tet_bankcardnum) EditText mTetBankcardnum;
    @BindView(R.id.tet_business_license) EditText mTetBusinessLicense;
    @BindView(R.id.tet_company_name) EditText mTetCompanyName;
    @BindView(R.id.tet_location) CommonItemView mTetLocation;
    @BindView(R.id.tet_search_branch) CommonItemView mTetSearchBranch;
    @BindView(R.id.tv_deny_msg) TextView mTvDenyMsg;
    @BindView(R.id.tv_opr_ex) TextView mTvOprEx;
    @BindView(R.id.tet_business_license_valid_during) CommonItemView mTvTime;
    @BindView(R.id.tv_upload_account_opening_permit) CommonItemView mTvUploadAccountOpeningPermit;
    @BindView(R.id.tv_upload_application_for_transfer) CommonItemView mTvUploadApplicationForTransfer;
    @BindView(R.id.tv_upload_business_license) CommonItemView mTvUploadBusinessLicense;
    /**
     * Expected to be "0" or "2"; onCreate switches on it at once, and a switch on a null String
     * throws NullPointerException, so every launch must supply this extra.
     */
    private String accountType;
    /**
     * When true, loadInfo skips the server query and model stays null, which makes validateForm
     * demand fresh uploads of the license and transfer images, plus the permit image for type "0".
     */
    private boolean notNeedLoad;
    /**
     * Compared with "Regist2InfoListActivity" when the success timer finishes, to choose between
     * opening MainActivity and closing ChooseAccountTypeActivity.
     */
    private String fromActivity;
    /**
     * Maps an upload row's view id to the URL returned by uploadImage; collectForm and
     * validateForm look images up by the same ids, and a second upload to a row replaces its
     * entry.
     */
    private SparseArray<String> uploadedImages;
    /**
     * Created on the first selectTime call and reused after that.
     */
    private MyTimeSelector timeSelector;

    /**
     * Requested together under request code 125 before the image chooser may open.
     */
    private String[] cameraPermissions = new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Holds the record loaded from the server, or the one built by collectForm; null means no
     * earlier record is present, and validateForm then requires new uploads.
     */
    private IndividualToPublicModel model;
    private ImageChooser imageChooser;
    private ImageChooser.PhotoChoiceCallback imageChooserCallback;
    /**
     * Non-null only while the success countdown runs; onFinish resets it and onDestroy checks it.
     */
    private CountdownTimer countDownTimer;
    /**
     * Upload row most recently tapped; the chooser's success callback uploads for whichever row
     * this holds when the image arrives.
     */
    private CommonItemView uploadTarget;
    /**
     * Set by a bin match, by the bank-list result, or from the loaded model; the branch search
     * opens only when it is not blank.
     */
    private String bankCode;
    /**
     * Union number of the chosen branch; it is set to null when a branch name is typed by hand,
     * and collectForm then stores an empty string.
     */
    private String unionNo;
    /**
     * Set from the app's default area, from the loaded model, or from the region picker; the
     * branch search refuses to open while it is blank.
     */
    private String districtCode;

    /**
     * Bank entries, each with its bin prefixes, scanned by matchBin on every edit of the card
     * number.
     */
    private List<CardBinModel> cardBinList;


    /**
     * Keeps the card-number field consistent while typing: it clears a stale bank name, caps the
     * length, then re-matches the bank by prefix.
     */
    private TextWatcher bankCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Clears the bank name when the single character at index 6 is deleted with nothing
            // inserted, or when the change inserts exactly six characters. For example, deleting
            // the last digit of "1234567" gives start 6, count 1 and after 0, so the name matched
            // from the longer prefix is dropped.
            if ((start == 6 && count == 1 && after == 0) || after == 6) {
                mTetBankName.setRightText("");
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Caps the text at 37 characters. setText re-enters this watcher, but on that pass the
            // text is within the limit, so the truncation does not repeat.
            Editable text = VdsAgent.trackEditTextSilent(mTetBankcardnum);
            if (text.length() > 37) {
                int selectEnd = Selection.getSelectionEnd(text);
                mTetBankcardnum.setText(text.toString().substring(0, 37));
                Editable newText = VdsAgent.trackEditTextSilent(mTetBankcardnum);

                // Puts the cursor back where it was, clamped to the new length; a cursor at 40
                // ends up at 37.
                Selection.setSelection(newText, selectEnd > newText.length() ? newText.length() : selectEnd);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed before matching, so "1234 5678" is matched as "12345678". Empty
            // text skips matching altogether.
            String inputCardNum = StringUtils.removeSpaces(s.toString());
            if (inputCardNum.length() > 0) {
                matchBin(inputCardNum);
            }
        }
    };
    private FormatWatcher formatWatcher;

    /**
     * Tests the card number against every bin prefix of every bank. The outer loop does not stop
     * at a hit, so when several banks match, the last matching one in cardBinList sets bankCode
     * and the shown name. When nothing matches, this method changes neither.
     */
    private void matchBin(String inputCardNum) {
        String cardNum = StringUtils.removeSpaces(inputCardNum);
        if (cardBinList != null && cardBinList.size() != 0) {
            for (CardBinModel binModel : cardBinList) {
                boolean isValidBank = false;
                List<String> binList = binModel.getBinNums();
                for (String itemBin : binList) {
                    // A bin "622" matches any card number beginning "622"; one hit is enough to
                    // mark this bank, so the inner loop stops there.
                    if (cardNum.startsWith(itemBin)) {
                        isValidBank = true;
                        break;
                    }
                }
                if (isValidBank) {
                    String bankName = binModel.getBankName();
                    bankCode = binModel.getBankCode();
                    mTetBankName.setRightText(bankName);
                    // A match makes the branch search usable, the same as choosing a bank from the
                    // list does.
                    mTetSearchBranch.setEnabled(true);
                }
            }
        }

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_to_public_info);
        ButterKnife.bind(this);

        // Must run first, because the title switch, initData and showApplyTipsDialog all read
        // accountType and notNeedLoad.
        readIntentExtras();

        call();

        // Runs before loadInfo, so model is still null at this point and type "0" shows the tips
        // dialog on every creation.
        showApplyTipsDialog();
        initData();
        // Runs after initData, so fillForm, which runs when the request completes, overrides the
        // default region with the loaded one.
        loadInfo();
        bindListeners();
    }

    /**
     * Sets the title for type "0" or "2"; any other value keeps the default title.
     */
    private void call() {
        switch (accountType) {
            case "0":
                setTitle(getString(R.string.title_individual_to_public));
                break;
            case "2":
                setTitle(getString(R.string.title_individual_to_business));
                break;
        }

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent != null) {
            accountType = intent.getStringExtra(EXTRA_ACCOUNT_TYPE);
            notNeedLoad = intent.getBooleanExtra(NOT_NEED_LOAD, false);
            fromActivity = intent.getStringExtra("fromActivity");
        }
    }

    private void showApplyTipsDialog() {
        if (TextUtils.equals(accountType, "0") && model == null) {
            //申请对公账户提示
            MaterialDialog dialogTips = new MaterialDialog.Builder(this)
                    .title(R.string.apply_public_account_tips)
                    .content(R.string.apply_public_account_content)
                    .positiveText(getString(R.string.sure)).build();
            if (!(dialogTips instanceof Dialog)) {
                dialogTips.show();
            } else {
                VdsAgent.showDialog((Dialog) dialogTips);
            }
        }
    }


    private void initData() {
        uploadedImages = new SparseArray<>();
        CardBinHelper2 cardBinHelper = CardBinHelper2.getInstance();
        // Uses the cached card-bin file when CardBinHelper2 reports it up to date, and otherwise
        // falls back to the bins from BankHelper.
        if (cardBinHelper.isCachedUpToDate("card_18.json", "card_18.json")) {
            cardBinList = cardBinHelper.readCardBinList("card_18.json");
        } else {
            cardBinList = BankHelper.loadRegCardBins();
        }
        // The app-wide area supplies the default region. districtCode is still null at this point,
        // so the next block fills it whenever an area exists.
        detailArea = IApplication.getApplication().getDetailAreaModel();

        if (districtCode == null && detailArea != null) {
            districtCode = detailArea.getDistrictCode();
            mTetLocation.setRightText(StringUtils.nullToEmpty(detailArea.getFullName()));
        }

        imageChooser = new ImageChooser(this);
        // Only success leads to an upload. Failure and cancel do nothing, so the tapped row keeps
        // the gray color set in onClick.
        imageChooserCallback = new ImageChooser.PhotoChoiceCallback() {
            @Override
            public void onSuccess(String file) {
                if (uploadTarget != null)
                    handleImageSelected(file, uploadTarget);
            }

            @Override
            public void onFaild() {
            }

            @Override
            public void onCancel() {

            }
        };
        // The branch search stays disabled until a bank becomes known, either through a bin match
        // or through the bank-list result.
        mTetSearchBranch.setEnabled(false);
        mNbtnSure.setViewEnable(true);
        // The opening-permit row is shown only for type "0"; for type "2", collectForm also clears
        // the permit image.
        switch (accountType) {
            case "0":
                mTvUploadAccountOpeningPermit.setVisibility(View.VISIBLE);
                break;
            case "2":
                mTvUploadAccountOpeningPermit.setVisibility(View.GONE);
                break;
        }
    }

    private void loadInfo() {
        // A load in progress blocks the screen with a non-cancelable progress dialog, and each of
        // the three callbacks dismisses it.
        if (!notNeedLoad) {
            progressDialogBoxShow(getString(R.string.loading), false);
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleModel((IndividualToPublicModel) result);
                }

                public void handleModel(IndividualToPublicModel model) {
                    progressDialogBoxDismiss();
                    // Stores the loaded record in the activity's field. The callback's parameter
                    // shadows that field, hence the qualified assignment.
                    IndividualToPublicInfoActivity.this.model = model;
                    fillForm();
                }

                @Override
                public void onNetError(VolleyError error) {
                    progressDialogBoxDismiss();
                    MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, NetworkErrorHelper.getErrorMessage(error, IndividualToPublicInfoActivity.this));
                    // fillForm also runs on failure; with model still null it does nothing, so the
                    // defaults from initData stay in place.
                    fillForm();
                }

                @Override
                public void onOtherStatus(String code, String msg) {
                    progressDialogBoxDismiss();
                    MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, msg + "[" + code + "]");
                    fillForm();
                }
            };

            // The query uses the current user's access token from the application object.
            MerchantApiManager.getInstance().queryIndividualToPublic(IApplication.getApplication().getUserInfo().getAccessToken(), callback);
        }
    }

    private void bindListeners() {
        // Restricts the license-number input before the click listeners are attached.
        setupBusinessLicenseInput();
        mTvUploadAccountOpeningPermit.setOnClickListener(this);
        mTvUploadApplicationForTransfer.setOnClickListener(this);
        mTvUploadBusinessLicense.setOnClickListener(this);
        mNbtnSure.setOnClickListener(this);
        mTvOprEx.setOnClickListener(this);

        setupPickers();
        setupBankCardInput();
        // Turning the switch on hides the validity-date row, and validateForm then skips the date
        // check; collectForm records the switch as flag 1 or 0.
        mSwTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    mTvTime.setVisibility(View.GONE);
                } else {
                    mTvTime.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Copies the loaded record into the widgets and the picker fields; with no record it does
     * nothing.
     */
    private void fillForm() {
        if (model != null) {
            bankCode = model.getBankCode();
            unionNo = model.getUnionNo();
            districtCode = model.getBankRegionCode();
            applyAuditColors(model.getAuditResult());
            mTetCompanyName.setText(StringUtils.nullToEmpty(model.getBusinessName()));
            mTetBusinessLicense.setText(StringUtils.nullToEmpty(model.getBusinessLicenseNo()));
            mTetLocation.setRightText(StringUtils.nullToEmpty(model.getBankRegionName()));
            // Setting the card text fires bankCardWatcher, which can replace bankCode through a
            // bin match; the next line then puts back the bank name stored in the record.
            mTetBankcardnum.setText(StringUtils.nullToEmpty(model.getBankAccout()));
            mTetBankName.setRightText(StringUtils.nullToEmpty(model.getBankName()));
            mTetSearchBranch.setRightText(StringUtils.nullToEmpty(model.getUnionName()));

            // A flag of 1 turns the switch on and hides the date row, matching what the switch
            // listener does when the user toggles it.
            mSwTime.setChecked(model.getBlPerpetualFlag() == 1);
            mTvTime.setVisibility(model.getBlPerpetualFlag() == 1 ? View.GONE : View.VISIBLE);
            mTvTime.setRightText(StringUtils.nullToEmpty(model.getBlValidDate()));

            mEtBusinessLocation.setText(StringUtils.nullToEmpty(model.getBusinessSite()));

            //set right text
            mTvUploadBusinessLicense
                    .setRightText(TextUtils.isEmpty(model.getBusinessLicenseImage()) ? R.string.upload_image : R.string.modify);
            mTvUploadApplicationForTransfer
                    .setRightText(TextUtils.isEmpty(model.getTransAppImage()) ? R.string.upload_image : R.string.modify);
            mTvUploadAccountOpeningPermit
                    .setRightText(TextUtils.isEmpty(model.getOpenPermitImage()) ? R.string.upload_image : R.string.modify);

            // The record's remark is shown in the deny-message view when present and hidden
            // otherwise.
            if (!StringUtil.isEmpty(model.getRemark())) {
                mTvDenyMsg.setText(model.getRemark());
                mTvDenyMsg.setVisibility(View.VISIBLE);
            } else {
                mTvDenyMsg.setVisibility(View.GONE);
            }
        }
    }


    private void setupBusinessLicenseInput() {
        //设置输入格式
        mTetBusinessLicense.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return Constants.LICENSE_NO_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT;
            }
        });
        // Caps the license number at 18 characters.
        mTetBusinessLicense.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    private void setupPickers() {
        //省市区
        mTetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // This request code is matched by the region case in onActivityResult.
                ProvinceActivity.showForResult(IndividualToPublicInfoActivity.this, 0x044F);
            }
        });

        //银行选取
        mTetBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The bank list returns its choice under request code 0x441, which
                // onActivityResult handles by setting bankCode and the bank name.
                startActivityForResult(new Intent(IndividualToPublicInfoActivity.this, BankListActivity.class)
                        .putExtra("fromActivity", "IndividualToPublicInfoActivity"), 0x441);
            }
        });

        mTetSearchBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The region is checked first. Only then are a bank code and a non-empty card
                // number required before the branch list opens with both codes.
                String pccCode = districtCode;
                String bankCode = IndividualToPublicInfoActivity.this.bankCode;

                if (!StringUtils.isNotBlank(pccCode)) {
                    MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, R.string.should_choice_pcc);
                } else if (StringUtils.isNotBlank(bankCode) && StringUtils.isNotBlank(VdsAgent.trackEditTextSilent(mTetBankcardnum).toString())) {
                    startActivityForResult(new Intent(IndividualToPublicInfoActivity.this, BankBranchActivity.class)
                            .putExtra("extraBankPcc", pccCode)
                            .putExtra("extraBankCode", bankCode)
                            .putExtra("fromActivity", "IndividualToPublicInfoActivity"), 0x444);
                } else
                    MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, R.string.should_finish_bankinfo);
            }
        });
    }

    private void setupBankCardInput() {
        mTetBankcardnum.addTextChangedListener(bankCardWatcher);
        mTetBankcardnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, an invalid number only raises a toast, while a valid one is
                // rewritten without spaces; that rewrite fires bankCardWatcher again.
                if (!hasFocus) {
                    String bankCardNum = StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mTetBankcardnum).toString());
                    if (!StringUtils.isValidBankCard(bankCardNum)) {
                        Toast toast = Toast.makeText(IndividualToPublicInfoActivity.this, R.string.format_error_bankcardnum, Toast.LENGTH_SHORT);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        } else {
                            VdsAgent.showToast((Toast) toast);
                        }
                    } else {
                        mTetBankcardnum.setText(bankCardNum);
                    }
                }

            }
        });
        // The FormatWatcher checker returns EMPTY for a blank number, WRONG_FORMAT for one that
        // fails StringUtils.isValidBankCard, and OK otherwise, showing a toast in the first two
        // cases.
        formatWatcher = new FormatWatcher(this, mTetBankcardnum, R.id.tips);
        formatWatcher.setChecker(new FormatWatcher.FormatChecker() {
            @Override
            public Enum check(View v) {
                String bankCardNum = VdsAgent.trackEditTextSilent(mTetBankcardnum).toString().replace(" ", "");
                if (TextUtils.isEmpty(bankCardNum)) {
                    MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, R.string.bankcardnum_cannot_be_null);
                    return BaseStuffActivity.CheckResult.EMPTY;
                }

                if (!StringUtils.isValidBankCard(bankCardNum)) {
                    MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, R.string.format_error_bankcardnum);
                    return BaseStuffActivity.CheckResult.WRONG_FORMAT;
                }

                return BaseStuffActivity.CheckResult.OK;
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_opr_ex:
                // The help page path depends on the account type; other values open nothing.
                switch (accountType) {
                    case "0":
                        InnerBrowserActivity.show(this, Constants.BASE_URL + "/static/other/opra-examp-tog.html", true, true);
                        break;
                    case "2":
                        InnerBrowserActivity.show(this, Constants.BASE_URL + "/static/other/opra-examp-tos.html", true, true);
                        break;
                }
                break;
            case R.id.tv_upload_business_license:
                // Grays the row's label and records it as uploadTarget before asking for
                // permissions, so the chooser callback knows which row receives the upload.
                applyGrayColor(mTvUploadBusinessLicense.getItemRightTv());
                uploadTarget = mTvUploadBusinessLicense;
                takePhotoPermission();
                break;
            case R.id.tv_upload_account_opening_permit:
                applyGrayColor(mTvUploadAccountOpeningPermit.getItemRightTv());
                uploadTarget = mTvUploadAccountOpeningPermit;
                takePhotoPermission();
                break;
            case R.id.tv_upload_application_for_transfer:
                applyGrayColor(mTvUploadApplicationForTransfer.getItemRightTv());
                uploadTarget = mTvUploadApplicationForTransfer;
                takePhotoPermission();
                break;
            case R.id.nbtn_sure:
                // Validation runs before any request is built; only a valid form reaches
                // collectForm and the submit call.
                boolean isFormValid = validateForm();
                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleSubmitted((String) result);
                    }

                    public void handleSubmitted(String npt) {
                        progressDialogBoxDismiss();
                        showSuccessDialog();
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        progressDialogBoxDismiss();
                        MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, NetworkErrorHelper.getErrorMessage(error, IndividualToPublicInfoActivity.this));
                    }

                    @Override
                    public void onOtherStatus(String code, String msg) {
                        progressDialogBoxDismiss();
                        MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, msg + "[" + code + "]");
                    }
                };
                if (isFormValid) {
                    // collectForm creates the model when it is null, so the getters below can
                    // safely be read afterwards.
                    collectForm();
                    progressDialogBoxShow(getString(R.string.uploading), false);
                    // With the perpetual flag set to 1, an empty validity date is sent in place of
                    // whatever the date row still shows.
                    MerchantApiManager.getInstance().submitCorporateBusiness(IApplication.getApplication().getUserInfo().getAccessToken(),
                            accountType, model.getBusinessName(), model.getBankAccout(), model.getBankName(),
                            model.getBankCode(), model.getBankRegionCode(), model.getUnionName(),
                            model.getUnionNo(), model.getBusinessLicenseNo(),
                            model.getBusinessLicenseImage(), model.getTransAppImage(), model.getOpenPermitImage(),
                            model.getBankCardImage(), model.getBlPerpetualFlag(), (model.getBlPerpetualFlag() == 1 ? "" : model.getBlValidDate()), model.getBusinessSite(), callback);
                }
                break;
        }
    }

    private void showSuccessDialog() {
        // Builds the success dialog from the progressbar_dialog layout and sets its tips text per
        // account type.
        final CustomAlertDialog dialog = new CustomAlertDialog(this, R.style.MyAlertDialogStyle);
        View view = View.inflate(this, R.layout.progressbar_dialog, null);
        dialog.setView(view);
        ImageView ivSuccess = (ImageView) view.findViewById(R.id.iv_success);
        TextView tvResult = (TextView) view.findViewById(R.id.tv_result);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvResult.setText(R.string.commit_success);
        switch (accountType) {
            case "0":
                tvTips.setText(R.string.individual_to_public_tips);
                break;
            case "2":
                tvTips.setText(R.string.individual_to_business_tips);
                break;
        }

        ivSuccess.setImageResource(R.drawable.right);
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
        // The dialog cannot be cancelled, so the screen stays until the timer's onFinish navigates
        // away.
        dialog.setCancelable(false);
        // Runs for 3000 ms in 1000 ms ticks. The ticks do nothing; all navigation happens in
        // onFinish.
        countDownTimer = new CountdownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                IndividualToPublicInfoActivity.this.progressDialogBoxDismiss();
                // Coming from the registration list opens MainActivity. Otherwise the account-type
                // chooser is closed through ActivityStack, and in both cases this activity
                // finishes.
                if (TextUtils.equals(fromActivity, "Regist2InfoListActivity")) {
                    IndividualToPublicInfoActivity activity = IndividualToPublicInfoActivity.this;
                    Intent intent = new Intent(IndividualToPublicInfoActivity.this, MainActivity.class);
                    if (!(activity instanceof Context)) {
                        activity.startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) activity, intent);
                    }
                    finish();
                } else {
                    ActivityStack.getInstance().finishActivityByClass(ChooseAccountTypeActivity.class);
                    finish();
                }

            }
        }.start();
    }

    /**
     * Reads every widget into the model, creating it if no record was loaded. It runs only after
     * validateForm succeeds.
     */
    private void collectForm() {
        if (model == null)
            model = new IndividualToPublicModel();
        model.setBusinessName(VdsAgent.trackEditTextSilent(mTetCompanyName).toString());
        // The card number is stored as the field shows it; validateForm strips spaces only for its
        // own check.
        model.setBankAccout(VdsAgent.trackEditTextSilent(mTetBankcardnum).toString());
        model.setBankName(mTetBankName.getRightText().toString());
        model.setBankCode(StringUtils.nullToEmpty(bankCode));
        model.setBankRegionCode(StringUtils.nullToEmpty(districtCode));
        model.setUnionName(mTetSearchBranch.getRightText().toString());
        model.setUnionNo(StringUtils.nullToEmpty(unionNo));
        model.setBusinessLicenseNo(VdsAgent.trackEditTextSilent(mTetBusinessLicense).toString());
        model.setBlPerpetualFlag(mSwTime.isChecked() ? 1 : 0);
        // The date is read even when the perpetual switch is on; the submit call blanks it in that
        // case.
        model.setBlValidDate(mTvTime.getItemRightTv().getText().toString());
        model.setBusinessSite(VdsAgent.trackEditTextSilent(mEtBusinessLocation).toString());

        // An image URL is overwritten only when a new upload exists for that row, so URLs from a
        // loaded record are kept otherwise.
        if (!TextUtils.isEmpty(uploadedImages.get(mTvUploadBusinessLicense.getId()))) {
            model.setBusinessLicenseImage(uploadedImages.get(mTvUploadBusinessLicense.getId()));
        }
        if (!TextUtils.isEmpty(uploadedImages.get(mTvUploadApplicationForTransfer.getId()))) {
            model.setTransAppImage(uploadedImages.get(mTvUploadApplicationForTransfer.getId()));
        }

        // Type "0" takes a new permit upload when there is one, while type "2" always clears the
        // permit image.
        switch (accountType) {
            case "0":
                if (!TextUtils.isEmpty(uploadedImages.get(mTvUploadAccountOpeningPermit.getId()))) {
                    model.setOpenPermitImage(uploadedImages.get(mTvUploadAccountOpeningPermit.getId()));
                }
                break;
            case "2":
                model.setOpenPermitImage(null);
                break;
        }
    }

    /**
     * Checks fields top to bottom; the first failure shows its message and returns false, so only
     * one problem is reported per press.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mTetCompanyName).toString())) {
            MessageUtil.showShortToast(this, getString(R.string.company_name_no_nul));
            return false;
        }
        if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mTetBusinessLicense).toString())) {
            MessageUtil.showShortToast(this, getString(R.string.business_license_no_null));
            return false;
        }
        // The validity date is required only while the perpetual switch is off.
        if ((!mSwTime.isChecked()) && TextUtils.isEmpty(mTvTime.getRightText().toString())) {
            MessageUtil.showShortToast(this, getString(R.string.business_license_time_no_null));
            return false;
        }
        if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mEtBusinessLocation).toString())) {
            MessageUtil.showShortToast(this, getString(R.string.business_location_no_null));
            return false;
        }
        // The region is checked through its shown text, not through districtCode.
        if (TextUtils.isEmpty(mTetLocation.getRightText().toString())) {
            MessageUtil.showShortToast(this, getString(R.string.location_no_null));
            return false;
        }
        if (!StringUtils.isValidBankCard(StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mTetBankcardnum).toString()))) {
            MessageUtil.showShortToast(this, getString(R.string.bank_card_format_fail));
            return false;
        }
        if (TextUtils.isEmpty(mTetBankName.getRightText().toString())) {
            MessageUtil.showShortToast(this, getString(R.string.bank_name_no_null));
            return false;
        }
        if (TextUtils.isEmpty(mTetSearchBranch.getRightText().toString())) {

            MessageUtil.showShortToast(this, getString(R.string.bank_branch_no_null));
            return false;
        }
        // Without a loaded record every image must be freshly uploaded. With one, only the type
        // "0" permit is checked, and it passes if either a new upload or the record's URL exists.
        if (model == null) {
            if (TextUtils.isEmpty(uploadedImages.get(mTvUploadBusinessLicense.getId()))) {
                MessageUtil.showShortToast(this, getString(R.string.business_license_img_no_null));
                return false;
            }
            if (TextUtils.equals(accountType, "0")) {
                if (TextUtils.isEmpty(uploadedImages.get(mTvUploadAccountOpeningPermit.getId()))) {

                    MessageUtil.showShortToast(this, getString(R.string.opening_permit_no_null));
                    return false;
                }
            }
            if (TextUtils.isEmpty(uploadedImages.get(mTvUploadApplicationForTransfer.getId()))) {
                MessageUtil.showShortToast(this, getString(R.string.apply_for_transfer_img_no_null));
                return false;
            }
        } else {
            if (TextUtils.equals(accountType, "0") && TextUtils.isEmpty(uploadedImages.get(mTvUploadAccountOpeningPermit.getId()))
                    && TextUtils.isEmpty(model.getOpenPermitImage())) {
                MessageUtil.showShortToast(this, getString(R.string.opening_permit_no_null));
                return false;
            }
        }

        return true;
    }

    /**
     * EasyPermissions calls this method again after the permissions under code 125 are granted, so
     * the chooser opens without a second tap.
     */
    @AfterPermissionGranted(125)
    private void takePhotoPermission() {
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            imageChooser.show(imageChooserCallback);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 125, cameraPermissions);
        }
    }

    /**
     * Decodes a downsampled copy of the picked image, then shows the progress dialog and uploads
     * the file at filePath.
     */
    private void handleImageSelected(String filePath, final CommonItemView target) {
        decodeScaledBitmap(filePath);
        progressDialogBoxShow(getString(R.string.uploading), false);
        uploadFile(filePath, target);
    }

    private void uploadFile(String filePath, final CommonItemView target) {
        File file = new File(filePath);
        MerchantApiManager.getInstance().uploadImage(file, new UploadCallback() {
            @Override
            public void onSuccess(Object result) {
                handleUploaded((String) result);
            }

            @Override
            public void publishProgress(int pro) {
            }

            public void handleUploaded(String url) {
                progressDialogBoxDismiss();
                // After the first upload to a row its label becomes "modify"; the URL is then
                // stored under that row's view id for collectForm.
                if (!TextUtils.equals(target.getRightText(), getResources().getString(R.string.modify)))
                    target.setRightText(R.string.modify);
                uploadedImages.put(target.getId(), url);
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, NetworkErrorHelper.getErrorMessage(error, IndividualToPublicInfoActivity.this));
            }

            @Override
            public void onOtherStatus(String errorNo, String msg) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(IndividualToPublicInfoActivity.this, msg + "[" + errorNo + "]");
            }
        });
    }

    private void applyGrayColor(TextView tv) {
        // Resets a row's label to the gray color when the user taps it to upload again.
        tv.setTextColor(getResources().getColor(R.color.gray));
    }

    //对审核失败字段变色
    private void applyAuditColors(ArrayList<AuditResultModel> resultList) {

        for (AuditResultModel model : resultList) {
            switch (model.getField()) {
                // Both "bankAccName" and "businessName" color the company-name field.
                case "bankAccName":
                case "businessName":
                    mTetCompanyName.setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "bankAccout":
                    mTetBankcardnum.setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "bankName":
                    mTetBankName.getItemRightTv().setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "unionName":
                    mTetSearchBranch.getItemRightTv().setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "businessLicenseNo":
                    mTetBusinessLicense.setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "bankRegionName":
                    mTetLocation.getItemRightTv().setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "businessLicenseImage":
                    mTvUploadBusinessLicense.getItemRightTv().setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "transAppImage":
                    mTvUploadApplicationForTransfer.getItemRightTv().setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "openPermitImage":
                    mTvUploadAccountOpeningPermit.getItemRightTv().setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;
                case "businessLocation":
                    mEtBusinessLocation.setTextColor(TextUtils.equals(model.getStatus(), "1") ? getResources()
                            .getColor(R.color.refuse_red) : getResources()
                            .getColor(R.color.aim_gray_color));
                    continue;


            }
        }
    }

    /**
     * The first decode reads only the image bounds; the sample size is then computed for a 200x200
     * target, and the second decode loads the scaled bitmap in ALPHA_8 configuration.
     */
    private Bitmap decodeScaledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inSampleSize = com.zhengtong.util.ImageUtil.calculateInSampleSize(options, 200, 200);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Default area read from the application in initData; it is used only when districtCode is
     * still unset.
     */
    private DetailAreaModel detailArea;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip the switch but are still passed to super and to
        // imageChooser.
        if (Activity.RESULT_OK == resultCode)
            switch (requestCode) {
                case 0x0441:
                    // A bank chosen from the list enables the branch search and replaces both
                    // bankCode and the shown bank name.
                    mTetSearchBranch.setEnabled(true);
                    BankModel model = (BankModel) data.getSerializableExtra("extraBankModel");
                    bankCode = model.getBankCode();
                    if (model != null) mTetBankName.setRightText(model.getBankName());
                    break;
                case 0x0444:
                    // A branch picked from the list sets unionNo and its name. A manually entered
                    // branch sets only the name and clears unionNo.
                    BankModel bank = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (bank != null) {
                        unionNo = bank.getUnionNo();
                        mTetSearchBranch.setRightText(bank.unionName);
                    } else if (data.getStringExtra("extraManualBranch") != null) {
                        String branchName = data.getStringExtra("extraManualBranch");
                        unionNo = null;
                        mTetSearchBranch.setRightText(branchName);
                    }

                    break;
                case 0x044F:
                    // A region picked in ProvinceActivity replaces both the shown region name and
                    // districtCode.
                    DetailAreaModel detailArea = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mTetLocation.setRightText(detailArea.getFullName());
                    districtCode = detailArea.getDistrictCode();
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to imageChooser so it can complete its own camera or gallery
        // requests.
        imageChooser.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // onFinish is called after cancel so the navigation and the field reset still happen
            // when the activity is destroyed during the countdown.
            countDownTimer.onFinish();
        }
    }

    /**
     * Launches this activity with the three extras that readIntentExtras reads; accountType must
     * not be null.
     */
    public static void show(Context context, String accountType, String fromActivity, boolean notNeedLoad) {
        Intent intent = new Intent(context, IndividualToPublicInfoActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(NOT_NEED_LOAD, notNeedLoad);
        intent.putExtra("fromActivity", fromActivity);
        if (!(context instanceof Context)) {
            context.startActivity(intent);

        } else {
            VdsAgent.startActivity((Context) context, intent);
        }

    }

    /**
     * On the first open, initTimeSelector fills an empty date with today before it is parsed, so
     * a date loaded from the model is kept. If the text does not parse as
     * yyyy-MM-dd, the failure is only logged and the picker is not shown.
     */
    @OnClick(R.id.tet_business_license_valid_during)
    public void selectTime() {
        if (timeSelector == null) {
            initTimeSelector();
        }
        // Only year, month and day can be scrolled, so the callback receives a time part that it
        // discards.
        timeSelector.disableScrollUnits(new TimeSelector.SCROLLTYPE[]{TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE});//滚动方式
        timeSelector.setMode(TimeSelector.MODE.YMD);
        try {
            // Parses the row's text with the same yyyy-MM-dd pattern that the selection callback
            // writes back.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(mTvTime.getRightText());
            timeSelector.show(date);
        } catch (ParseException e) {
            Log.d(TAG, "date format exception");
        }
    }

    private void initTimeSelector() {
        // Picks dates between 1980-01-01 and 2150-12-31. The callback keeps the text before the
        // first space, so "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd".
        timeSelector = new MyTimeSelector(this, new MyTimeSelector.OnTimeSelectedCallback() {
            @Override
            public void handle(String time) {
                mTvTime.setRightText(time.split(" ")[0]);
            }
        }, "1980-01-01 00:00", "2150-12-31 00:00");
        // Today's date is used only when the row is empty, so a date loaded from the record or
        // picked earlier stays as it is.
        String now = DateUtil.formatCurrentDate("yyyy-MM-dd");
        if (TextUtils.isEmpty(mTvTime.getRightText()))
            mTvTime.setRightText(now);
    }
}
