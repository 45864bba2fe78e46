/*
 * Drives the business-information step of a merchant application form, working on one
 * MaterialModel that MaterialHelper loads and saves under the key passed in the intent. onCreate
 * loads the model, fills the form from it, then attaches input filters, checkers and watchers.
 * Edits stay in the views until collectFields copies them back into the model, which happens on
 * pause, on back and on the home button; onPause then saves the model under the same key. Several
 * fields are also checked against the server as the user types, and the server's answers are kept
 * in view state and in businessLicenceRepeated. The MCC, region and group pickers are opened with
 * request codes, and onActivityResult sorts their results by those codes.
 */
package com.torderel.platform.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.PreviewImageActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.SensWordModel;
import com.torderel.platform.mvpview.GroupMerchantBusinissInfoActivity;
import com.torderel.platform.mvpview.GroupMerchantBusinissSlectActivity;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for the next button, the one-certificate toggle, the two help links
 * and the licence preview header; onClick picks the action by view id.
 */
public class MerchantBusinessInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Picture keys in materialModel.mPicHash; if any of them has a picture, call() shows the
     * certificate-number section.
     */
    private String[] certificateTypes = new String[] { "ORGANIZATIONSTRUCTCODE", "TAXREGISTRATIONCERTIFICATE", "BUSINESSLICENSE" };
    /**
     * Group merchant number that collectFields writes back. It is loaded from the model in call()
     * and replaced only by a result from the group screen (request 10001).
     */
    private String brandMchtNo;

    /**
     * Set only from a group-screen result. collectFields takes the group name from the label text
     * instead.
     */
    private String brandMchtName;

    /**
     * Shared by all checkers and callbacks, and read at call time. A picker result in
     * onActivityResult can swap it for a new instance, and later checks then see that instance.
     */
    private MaterialModel materialModel;
    @BindView(R.id.fl_merchant_info)
    FrameLayout flMerchantInfo;
    @BindView(R.id.ll_merchant_head)
    LinearLayout llMerchantHead;
    @BindView(R.id.ll_merchant_simple_name)
    LinearLayout llMerchantSimpleName;
    @BindView(R.id.ll_merchant_group_select)
    LinearLayout llMerchantGroupSelect;
    /**
     * Merchant short name; its value is stored as MchtSimpleName and checked by simpleNameChecker.
     */
    @BindView(R.id.te_merchant_name)
    TipsEditText teMerchantName;
    @BindView(R.id.te_merchant_group_select)
    TextView teMerchantGroupSelect;
    @BindView(R.id.tv_simple_info)
    TextView tvSimpleInfo;
    @BindView(R.id.tv_group_merchant_info)
    TextView tvGroupMerchantInfo;

    @BindView(R.id.tv_header_left)
    TextView mHeaderLeftTv;

    @BindView(R.id.et_business_mcc_sort)
    TipsEditText mBusinessMccSortTBtn;

    @BindView(R.id.tet_address)
    TipsEditText mAddressTet;

    @BindView(R.id.tv_header_right)
    TextView mHeaderRightTv;

    @BindView(R.id.btn_next)
    NextButton mNextBtn;

    @BindView(R.id.tv_one_certificate)
    TextView mOneCertificateTv;

    @BindView(R.id.ll_document_nums)
    LinearLayout mDocumentNumsLl;

    @BindView(R.id.tet_business_licence)
    TipsEditText mBusinessLicenceTet;

    @BindView(R.id.iv_merchant_name_repeat)
    ImageView mMerchantNameRepeatIv;

    @BindView(R.id.tet_org_struct_code)
    TipsEditText mOrgStructCodeTet;

    @BindView(R.id.tet_tax_register_num)
    TipsEditText mTaxRegisterNumTet;

    @BindView(R.id.ll_merchant_info_bottom)
    LinearLayout mMerchantInfoBottomLl;

    @BindView(R.id.tet_detail_address)
    TipsEditText mDetailAddressTet;


    /**
     * Full merchant name, used only for level "2". Each non-empty edit sends it to the server for
     * a duplicate check.
     */
    @BindView(R.id.tet_merchant_name)
    TipsEditText mMerchantNameTet;

    /**
     * Key under which MaterialHelper loads and saves the model; it is passed on unchanged to
     * MerchantAccountInfoActivity.
     */
    private String merchantInfoKey;

    /**
     * Set once in call() when any certificate picture exists. It decides whether
     * fillLevelTwoFields and collectFields handle the three certificate numbers at all.
     */
    private boolean mHasDocumentPhotos;
    /**
     * 营业执照号校验, 不能和其他商户重复
     */
    private boolean businessLicenceRepeated;

    /**
     * Licence-number rule: if a BUSINESSLICENSE picture exists the number is required and must
     * pass StringUtils.isValidBusinessLicence; with no picture an empty field is accepted. Every
     * valid value also starts an asynchronous duplicate check, so returning true only means the
     * format passed.
     */
    private TipsEditText.EditChecker businessLicenceChecker = new TipsEditText.EditChecker() {
        @Override
        public boolean check(TipsEditText tipsEditText, boolean focused) {
            String businessLicence = tipsEditText.getTrimText();
            // A picture of the licence makes the number mandatory, so an empty value fails here
            // with the format error.
            if (hasPic(materialModel, "BUSINESSLICENSE")) {
                if (StringUtils.isValidBusinessLicence(businessLicence)) {
                    verifyBusinessLicence();
                    return true;
                } else {
                    tipsEditText.showTips(R.string.format_error_business_licence);
                    return false;
                }
            } else if (TextUtils.isEmpty(businessLicence)) {
                tipsEditText.clearTips();
                return true;
            } else if (StringUtils.isValidBusinessLicence(businessLicence)) {
                verifyBusinessLicence();
                return true;
            } else {
                tipsEditText.showTips(R.string.format_error_business_licence);
                return false;
            }
        }
    };


    /**
     * Organization-code rule. It is skipped entirely when the licence number also serves as this
     * code (IsOneCertificateCode 1); otherwise it works like the licence rule but with its own
     * validator.
     */
    private TipsEditText.EditChecker orgStructCodeChecker = new TipsEditText.EditChecker() {
        @Override
        public boolean check(TipsEditText tipsEditText, boolean focused) {
            // The field is hidden in this mode and collectFields copies the licence number into
            // it, so nothing is checked.
            if (1 == materialModel.getIsOneCertificateCode()) {
                tipsEditText.clearTips();
                return true;
            } else {
                String orgStructCode = tipsEditText.getTrimText();
                // The code is required when the one-certificate option is on or an
                // ORGANIZATIONSTRUCTCODE picture exists.
                if (1 == materialModel.getIsOneCertificate() || hasPic(materialModel, "ORGANIZATIONSTRUCTCODE")) {
                    if (StringUtils.isValidOrgStructCode(orgStructCode)) {
                        tipsEditText.clearTips();
                        return true;
                    } else {
                        tipsEditText.showTips(R.string.format_error_organization_struct_code);
                        return false;
                    }
                } else {
                    // An empty optional field clears its tip and falls through to the final return
                    // true.
                    if (TextUtils.isEmpty(orgStructCode)) {
                        tipsEditText.clearTips();
                    } else {
                        if (StringUtils.isValidOrgStructCode(orgStructCode)) {
                            tipsEditText.clearTips();
                            return true;
                        } else {
                            tipsEditText.showTips(R.string.format_error_organization_struct_code);
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    };

    /**
     * Tax-number rule, built the same way as the organization-code rule but with the
     * TAXREGISTRATIONCERTIFICATE picture and isValidTaxRegisterNum; success paths fall through to
     * the final return true.
     */
    private TipsEditText.EditChecker taxRegisterNumChecker = new TipsEditText.EditChecker() {
        @Override
        public boolean check(TipsEditText tipsEditText, boolean focused) {
            if (1 == materialModel.getIsOneCertificateCode()) {
                tipsEditText.clearTips();
                return true;
            } else {
                String taxRegisterNum = tipsEditText.getTrimText();
                if (1 == materialModel.getIsOneCertificate() || hasPic(materialModel, "TAXREGISTRATIONCERTIFICATE")) {
                    if (StringUtils.isValidTaxRegisterNum(taxRegisterNum)) {
                        tipsEditText.clearTips();
                    } else {
                        tipsEditText.showTips(R.string.format_error_tax_register_num);
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(taxRegisterNum)) {
                        tipsEditText.clearTips();
                    } else {
                        if (StringUtils.isValidTaxRegisterNum(taxRegisterNum)) {
                            tipsEditText.clearTips();
                        } else {
                            tipsEditText.showTips(R.string.format_error_tax_register_num);
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    };

    private boolean simpleNameChecked = false;
    /**
     * Short-name rule: format from StringUtils.isValidSimpleName. A valid name also goes to the
     * server's sensitive-word check, whose answer arrives later as a toast and does not change
     * this return value.
     */
    private TipsEditText.EditChecker simpleNameChecker = new TipsEditText.EditChecker() {
        @Override
        public boolean check(TipsEditText tipsEditText, boolean focused) {
            String simpleName = tipsEditText.getTrimText();

            if (StringUtils.isValidSimpleName(simpleName)) {
                tipsEditText.clearTips();
                checkSensitiveWord(simpleName);
                return true;
            } else {
                tipsEditText.showTips(getString(R.string.license_merchant_simple_name_error_tips));
                return false;
            }

        }
    };

    /**
     * Asks the server whether the text holds a sensitive word. The user is warned only when
     * getConsensword() is "1", and no callback here handles other outcomes.
     */
    private void checkSensitiveWord(String str) {
        MerchantApiManager.getInstance().checkSensitiveWord(null, str, new ApiCallback2<SensWordModel>() {
            @Override
            public void onSuccess(SensWordModel sensWordModel) {
                if (TextUtils.equals(sensWordModel.getConsensword(), "1")) {
                    MessageUtil.showShortToast(MerchantBusinessInfoActivity.this, "商户简称中存在敏感词,请修改");
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_businessinfo);
        ButterKnife.bind(this);
        // The key must come from the starting intent; without it MaterialHelper has nothing to
        // load and call() closes the screen.
        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        materialModel = MaterialHelper.getMaterial(merchantInfoKey);
        // call() fills the views before bindListeners attaches the text watchers, so the initial
        // setText calls do not trigger the server checks.
        call();
        bindListeners();
    }

    /**
     * Fills the form from materialModel and sets which sections show for the model's level.
     */
    private void call() {
        // With no stored material there is nothing to edit, so the screen closes.
        if (materialModel == null) {
            finish();
            return;
        }
        setTitle(R.string.title_m_business_info);

        // 显示默认的mcc
        initMccSortField();

        mHeaderLeftTv.setText(R.string.hint_shop_name);
        mHeaderRightTv.setText(R.string.title_m_view_shop_lience);

        // Level "1" hides the merchant-info, document-number, header and group sections. For other
        // levels the document section shows only when a certificate picture exists.
        if ("1".equals(materialModel.getLevel())) {
            flMerchantInfo.setVisibility(View.GONE);
            mDocumentNumsLl.setVisibility(View.GONE);
            llMerchantHead.setVisibility(View.GONE);
            llMerchantGroupSelect.setVisibility(View.GONE);
        } else {
            if (hasAnyPic(certificateTypes)) {
                this.mHasDocumentPhotos = true;
                this.mDocumentNumsLl.setVisibility(View.VISIBLE);
                this.flMerchantInfo.setVisibility(View.VISIBLE);
            }
        }

        fillLevelTwoFields();

        // This only runs when a region name is stored, and fillAddress below sets the same tags
        // again whenever an address is stored.
        if (StringUtils.isNotEmpty(materialModel.getMerchantPccName())) {
            mAddressTet.setText(materialModel.getAddress());
            mAddressTet.setTag(R.id.tag_merchantpcc, materialModel.getMerchantPcc());
            mAddressTet.setTag(R.id.tag_merchantpccname, materialModel.getAddress());
            mAddressTet.setTag(R.id.tag_merchantpcctxt, materialModel.getMerchantPccName());
        }

        mDetailAddressTet.setText(materialModel.getMerchantAddress());

        if (StringUtils.isNotEmpty(materialModel.getMccInfoDescr())) {
            mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
        }

        // The region tags are the values collectFields saves, while the visible text is only for
        // display.
        fillAddress();

        // Kept in a field so a group-screen result can change it before collectFields writes it
        // back.
        brandMchtNo = materialModel.getBrandMchtNo();
        teMerchantName.setText(materialModel.getMchtSimpleName());

        teMerchantGroupSelect.setText(materialModel.getBrandMchtName());
        // The next button is enabled here without checking the fields.
        mNextBtn.setViewEnable(true);

    }

    /**
     * The key listeners and length filters go on first, then click handlers, the format helpers,
     * and last the checkers that TipsEditText runs.
     */
    private void bindListeners() {
        setupLicenceInput();
        setupOrgCodeInput();
        setupTaxNumberInput();
        mHeaderRightTv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mOneCertificateTv.setOnClickListener(this);
        tvGroupMerchantInfo.setOnClickListener(this);
        tvSimpleInfo.setOnClickListener(this);
        teMerchantGroupSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String brandMchtNo = materialModel.getBrandMchtNo();
                String brandMchtName = materialModel.getBrandMchtName();
                Intent i;
                // When the model has no group yet, the selection screen opens; otherwise the
                // detail screen opens for the current group number. Both return through request
                // 10001.
                if (TextUtils.isEmpty(brandMchtNo) && TextUtils.isEmpty(brandMchtName)) {
                    i = new Intent(MerchantBusinessInfoActivity.this, GroupMerchantBusinissSlectActivity.class);
                } else {
                    i = new Intent(MerchantBusinessInfoActivity.this, GroupMerchantBusinissInfoActivity.class);
                    i.putExtra("group_merchant_type", true);
                    i.putExtra("group_merchant_id", brandMchtNo);
                }
                startActivityForResult(i, 10001);
            }
        });

        bindMccSortButton();
        bindAddressButton();
        addOrgCodeFormatter();
        bindLicenceWatcher();

        // Focusing the full-name field hides the duplicate icon until the next server answer.
        mMerchantNameTet.setGetFocusedListener(new TipsEditText.FocusedListener() {
            @Override
            public void onFocused() {
                mMerchantNameRepeatIv.setVisibility(View.GONE);
            }
        });

        mMerchantNameTet.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the name hides the icon without asking the server; each non-empty
                // change sends a new request.
                if (TextUtils.isEmpty(s.toString())) {
                    mMerchantNameRepeatIv.setVisibility(View.GONE);
                } else {
                    verifyMerchantName();
                }
            }
        });

        // Checkers go on last, after all watchers are bound.
        mBusinessLicenceTet.setChecker(businessLicenceChecker);
        mOrgStructCodeTet.setChecker(orgStructCodeChecker);
        mTaxRegisterNumTet.setChecker(taxRegisterNumChecker);
        teMerchantName.setChecker(simpleNameChecker);
    }

    /**
     * With the one-certificate option on, an 18-character licence number, the most the length
     * filter allows, also serves as the organization and tax numbers. Their fields are hidden and
     * IsOneCertificateCode is set to 1. Any other length shows them again and sets it to 0.
     */
    private void bindLicenceWatcher() {
        // 选中一码证且营业执照号满18位时，隐藏组织机构代码和税务登记号
        mBusinessLicenceTet.addTextWatcher(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while the option is off leave the code flag unchanged.
                if (mOneCertificateTv.isSelected()) {
                    if (18 == s.length()) {
                        mOrgStructCodeTet.setVisibility(View.GONE);
                        mTaxRegisterNumTet.setVisibility(View.GONE);
                        mOrgStructCodeTet.clearTips();
                        mTaxRegisterNumTet.clearTips();
                        materialModel.setIsOneCertificateCode(1);
                    } else {
                        mOrgStructCodeTet.setVisibility(View.VISIBLE);
                        mTaxRegisterNumTet.setVisibility(View.VISIBLE);
                        materialModel.setIsOneCertificateCode(0);
                    }
                }
            }
        });
    }

    /**
     * Fills the full-name field, the certificate numbers and the one-certificate toggle, but only
     * for level "2".
     */
    private void fillLevelTwoFields() {
        if ("2".equals(materialModel.getLevel())) {
            mMerchantNameTet.setText(materialModel.getMerchantName());
            // Certificate numbers are loaded only when call() found a certificate picture,
            // matching the condition in collectFields.
            if (mHasDocumentPhotos) {
                mBusinessLicenceTet.setText(materialModel.getBusinessLicenseNum());

                // In one-certificate mode the stored organization and tax values equal the licence
                // number, so their fields are hidden rather than filled.
                if (1 == materialModel.getIsOneCertificateCode()) {
                    mOrgStructCodeTet.setVisibility(View.GONE);
                    mTaxRegisterNumTet.setVisibility(View.GONE);
                    mOrgStructCodeTet.clearTips();
                    mTaxRegisterNumTet.clearTips();
                } else {
                    mOrgStructCodeTet.setText(materialModel.getOrganizationStructCode());
                    mTaxRegisterNumTet.setText(materialModel.getTaxRegisterNum());
                }

                // Each field is marked as checked exactly when it has text after loading.
                mBusinessLicenceTet.setChecked(StringUtils.isNotEmpty(mBusinessLicenceTet.getTrimText()));
                mOrgStructCodeTet.setChecked(StringUtils.isNotEmpty(mOrgStructCodeTet.getTrimText()));
                mTaxRegisterNumTet.setChecked(StringUtils.isNotEmpty(mTaxRegisterNumTet.getTrimText()));
            }
            // Restores the toggle's selected state, which both the licence watcher and
            // toggleOneCertificate read.
            mOneCertificateTv.setSelected(1 == materialModel.getIsOneCertificate());
        }
    }

    /**
     * Shows the stored MCC description when a sort name exists, otherwise the hint text.
     */
    private void initMccSortField() {
        if (StringUtils.isNotEmpty(materialModel.getMccSortName())) {
            mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
        } else {
            mBusinessMccSortTBtn.setText(getResources().getString(R.string.merchant_sort_hint));
            // Stores the result of VdsAgent.trackEditTextSilent for this field, read right after
            // the hint was set, as the sort name, so later calls take the first branch.
            materialModel.setMccSortName(VdsAgent.trackEditTextSilent(mBusinessMccSortTBtn).toString());
        }
    }

    /**
     * Removes hyphens from the organization code as it is typed.
     */
    private void addOrgCodeFormatter() {
        mOrgStructCodeTet.getEditText().addTextChangedListener(new TextWatcher() {
            String old;
            private StringBuffer stringBuffer = new StringBuffer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stringBuffer.setLength(0);
                stringBuffer.append(s.toString());
                // Only the first eight positions are scanned. For "1234-5678" the hyphen at index
                // 4 is deleted, giving "12345678", and the scan stops at index 8.
                for (int i = 0; i < stringBuffer.length() && 8 != i; i++) {
                    if ('-' == stringBuffer.charAt(i)) {
                        stringBuffer.deleteCharAt(i);
                    }
                }

                // s.replace fires this watcher again. On that second pass the text equals old, so
                // nothing is replaced and the loop ends.
                if (!stringBuffer.toString().equals(old)) {
                    old = stringBuffer.toString();
                    s.replace(0, s.length(), stringBuffer.toString());
                }

            }
        });
    }

    private void bindAddressButton() {
        mAddressTet.setButtonMode(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The region picker returns through request 1103 in onActivityResult.
                ProvinceActivity.showForResult(MerchantBusinessInfoActivity.this, 1103);
            }
        });
    }

    private void bindMccSortButton() {
        mBusinessMccSortTBtn.setButtonMode(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(MerchantBusinessInfoActivity.this, MccSort2Activity.class);
                // The picker gets the whole model and returns one under the same extra key, for
                // both OK and cancel (request 1019).
                intent.putExtra("bundle_material_model", materialModel);
                intent.putExtra("fromActivity", "MerchantBusinessInfoActivity");
                startActivityForResult(intent, 1019);
            }
        });
    }

    /**
     * Limits the tax number to the characters in AppConfig.ALLOWED_INPUT_CHARS and to 21
     * characters, using a text keyboard with the visible-password variation.
     */
    private void setupTaxNumberInput() {
        // 税务登记号
        mTaxRegisterNumTet.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.ALLOWED_INPUT_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // setFilters replaces the whole filter array, so this length filter is the only filter on
        // the field.
        mTaxRegisterNumTet.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(21) });
    }

    private void setupOrgCodeInput() {
        // 组织机构代码
        mOrgStructCodeTet.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.ALLOWED_INPUT_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // The organization-code limit is 10 characters. The hyphen remover runs after this filter.
        mOrgStructCodeTet.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

    }

    private void setupLicenceInput() {
        // 营业执照号
        mBusinessLicenceTet.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.ALLOWED_INPUT_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // 18 characters is the length the one-certificate logic checks for.
        mBusinessLicenceTet.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
    }

    /**
     * Sets the region tags from the stored address. With no stored address it falls back to the
     * application's current DetailAreaModel.
     */
    private void fillAddress() {
        // address
        if (StringUtils.isNotEmpty(materialModel.getAddress())) {
            mAddressTet.setTag(R.id.tag_merchantpcc, materialModel.getMerchantPcc());
            mAddressTet.setText(materialModel.getAddress());
            mAddressTet.setTag(R.id.tag_merchantpccname, materialModel.getAddress());
            mAddressTet.setTag(R.id.tag_merchantpcctxt, materialModel.getMerchantPccName());
        } else {
            DetailAreaModel detailAreaModel = IApplication.getApplication().getDetailAreaModel();
            // The fallback is used only when the district code has exactly 6 characters; any other
            // length leaves the field empty.
            if (detailAreaModel != null && StringUtils.isNotEmpty(detailAreaModel.getDistrictCode())) {
                if (detailAreaModel.getDistrictCode().length() == 6) {
                    mAddressTet.setTag(R.id.tag_merchantpcc, detailAreaModel.getDistrictCode());
                    mAddressTet.setText(detailAreaModel.getFullName());
                    // A null province becomes an empty string, so province null, city "A",
                    // district "B" gives "AB" rather than "nullAB".
                    mAddressTet.setTag(
                            R.id.tag_merchantpccname,
                            (detailAreaModel.getProvName() == null ? "" : detailAreaModel.getProvName()) + detailAreaModel.getCityName()
                                    + detailAreaModel.getDistrictName());
                    mAddressTet.setTag(
                            R.id.tag_merchantpcctxt,
                            (detailAreaModel.getProvName() == null ? "" : detailAreaModel.getProvName()) + detailAreaModel.getCityName()
                                    + detailAreaModel.getDistrictName());
                }
            }
        }
    }

    /**
     * Returns true once any of the given types is a key in mPicHash. It returns false for an empty
     * array or a null map.
     */
    private boolean hasAnyPic(String[] types) {
        if (materialModel.mPicHash != null) {
            for (String type : types) {
                boolean hasPic = false;
                for (Map.Entry<String, String> entry : materialModel.mPicHash.entrySet()) {
                    if (type.equals(entry.getKey())) {
                        hasPic = true;
                        break;
                    }
                }
                if (hasPic) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Resets the model's isChanged flag each time the screen comes back; the MCC cancel branch
     * reads it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (materialModel != null) {
            materialModel.isChanged = false;
        }
    }

    /**
     * Every pause copies the views into the model and saves it under merchantInfoKey, including
     * the pause caused by finish().
     */
    @Override
    protected void onPause() {
        super.onPause();
        collectFields();
        MaterialHelper.saveMaterial(this, merchantInfoKey, materialModel);
    }

    /**
     * Copies the view state into materialModel. Address values come from the tags, not the visible
     * text.
     */
    private void collectFields() {
        // tag_merchantpcc gives the district code, tag_merchantpcctxt the region name, and
        // tag_merchantpccname the address.
        materialModel.setMerchantPcc((String) mAddressTet.getTag(R.id.tag_merchantpcc));
        materialModel.setMerchantPccName((String) mAddressTet.getTag(R.id.tag_merchantpcctxt));
        materialModel.setAddress((String) mAddressTet.getTag(R.id.tag_merchantpccname));
        materialModel.setMchtSimpleName(teMerchantName.getTrimText());
        materialModel.setBrandMchtNo(brandMchtNo);
        materialModel.setBrandMchtName(teMerchantGroupSelect.getText().toString());
        materialModel.setMerchantAddress(mDetailAddressTet.getTrimText());

        if ("2".equals(materialModel.getLevel())) {
            materialModel.setMerchantName(mMerchantNameTet.getTrimText());
            Logger.e("--mHasDocumentPhotos----" + mHasDocumentPhotos);
            if (mHasDocumentPhotos) {
                // A licence number the server reported as a duplicate is wiped from the field
                // before saving, so it is never stored.
                if (businessLicenceRepeated) {
                    mBusinessLicenceTet.setText("");
                }
                materialModel.setBusinessLiscenseNum(mBusinessLicenceTet.getTrimText());
                // 对于1码证的商户，机构代码和税务登记号同样为营业执照号
                if (1 == materialModel.getIsOneCertificateCode()) {
                    // In one-certificate mode the licence number is stored as the organization
                    // code and the tax number as well.
                    materialModel.setOrganizationStructCode(mBusinessLicenceTet.getTrimText());
                    materialModel.setTaxRegisterNum(mBusinessLicenceTet.getTrimText());
                } else {
                    materialModel.setOrganizationStructCode(mOrgStructCodeTet.getTrimText());
                    materialModel.setTaxRegisterNum(mTaxRegisterNumTet.getTrimText());
                }
            }
        }
    }

    /**
     * Opens the stored licence picture, or the RENTAL picture when no licence path exists. If
     * neither file is on disk, a dialog asks for a photo first.
     */
    private void previewBusinessLicence() {
        String businessLicencePicPath;
        if (null != materialModel.getPicPath("BUSINESSLICENSE")) {
            businessLicencePicPath = materialModel.getPicPath("BUSINESSLICENSE");
        } else {
            businessLicencePicPath = materialModel.getPicPath("RENTAL");
        }
        // A path alone is not enough; the file must still exist.
        if (StringUtils.isNotEmpty(businessLicencePicPath) && FileUtil2.fileExists(businessLicencePicPath)) {
            String title = mHeaderRightTv.getText().toString();
            Intent intent = new Intent(this, PreviewImageActivity.class).putExtra("extraImage", businessLicencePicPath)
                    .putExtra("extraImageTitle", title);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        } else {
            // The dialog can't be cancelled, so it closes only through its single button.
            AlertDialog dg = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.notice_take_licence_photo_first).setPositiveButton(R.string.understood, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                }
            }).create();
            if (!(dg instanceof Dialog)) {
                dg.show();
            } else {
                VdsAgent.showDialog((Dialog) dg);
            }
        }

    }

    /**
     * The home button saves the fields and reopens MerchantInfoEntryActivity with the model, like
     * the back key, and then still passes the event to super.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
        case android.R.id.home:
            collectFields();
            MerchantInfoEntryActivity.show(this, materialModel);
            finish();
            break;

        default:
            break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Back returns to the entry screen with the model in its current state instead of just
     * closing; finish() then triggers onPause, which saves.
     */
    @Override
    public void onBackPressed() {
        collectFields();
        MerchantInfoEntryActivity.show(this, materialModel);
        finish();
    }

    /**
     * Handles picker results by request code: 1019 MCC sort, 1012 service type, 1103 region, 10001
     * group merchant, 1020 model update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // The MCC picker returns a whole model that replaces materialModel. With no data the
            // old model is kept.
            if (1019 == requestCode) {
                if (data != null) {
                    materialModel = (MaterialModel) data.getSerializableExtra("bundle_material_model");
                }
                mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
                initMccSortField();
            } else if (1012 == requestCode) {
                materialModel.setServiceType(data.getStringExtra("extraServiceId"));
                materialModel.setServiceTypeName(data.getStringExtra("extraServiceName"));
            } else if (1103 == requestCode) {
                DetailAreaModel detailAreaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                mAddressTet.setTag(R.id.tag_merchantpcc, detailAreaModel.getDistrictCode());
                mAddressTet.setText(detailAreaModel.getFullName());
                mAddressTet.setTag(R.id.tag_merchantpccname, (detailAreaModel.getProvName() == null ? "" : detailAreaModel.getProvName())
                        + detailAreaModel.getCityName() + detailAreaModel.getDistrictName());
                mAddressTet.setTag(R.id.tag_merchantpcctxt, (detailAreaModel.getProvName() == null ? "" : detailAreaModel.getProvName())
                        + detailAreaModel.getCityName() + detailAreaModel.getDistrictName());
            } else if (10001 == requestCode) {
                // Updates the local number, the label and the model, so the group is kept even
                // before collectFields runs.
                GroupMerchantModel mGroupMerchantModel = (GroupMerchantModel) data.getSerializableExtra("group_merchant_data");
                brandMchtNo = mGroupMerchantModel.getMerchantNO();
                brandMchtName = mGroupMerchantModel.getMerchantName();
                teMerchantGroupSelect.setText(brandMchtName);
                materialModel.setBrandMchtName(brandMchtName);
                materialModel.setBrandMchtNo(brandMchtNo);
            } else if (1020 == requestCode) {
                if (data != null) {
                    materialModel = (MaterialModel) data.getSerializableExtra("bundle_material_model");
                }
                mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel the picker still returns a model. The label shows its description, and if
            // that model is marked changed its description is then cleared in the model only.
            if (data != null && 1019 == requestCode) {
                if (data != null) {
                    materialModel = (MaterialModel) data.getSerializableExtra("bundle_material_model");
                }
                mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
                if (materialModel.isChanged) {
                    materialModel.setMccInfoDescr("");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every click first goes to VdsAgent.onClick, then the view id picks the action.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.btn_next: {
            // finish() goes before the next screen starts. Only the key is passed on, and the data
            // reaches the next screen through the material saved in onPause.
            finish();
            Intent intent = new Intent(this, MerchantAccountInfoActivity.class).putExtra("extra_merchant_info_key", merchantInfoKey);
            if (!(this instanceof Context)) {
                startActivity(intent);
                break;
            }
            VdsAgent.startActivity((Context) this, intent);
            break;
        }
        case R.id.tv_one_certificate:
            toggleOneCertificate(v);
            break;
        case R.id.tv_simple_info:
            InnerBrowserActivity.show(this, AppConfig.WEB_BASE_URL + "/static/other/merch-intruc.html", true, true);
            break;
        case R.id.tv_group_merchant_info:
            InnerBrowserActivity.show(this, AppConfig.WEB_BASE_URL + "/static/other/merch-group-intruc.html", true, true);
            break;
        case R.id.tv_header_right:
            previewBusinessLicence();
            break;
        default:
            break;
        }
    }

    /**
     * Turning the option on needs a BUSINESSLICENSE picture; turning it off is always allowed.
     */
    private void toggleOneCertificate(View v) {
        if (!v.isSelected() && !hasPic(materialModel, "BUSINESSLICENSE")) {
            new MaterialDialog.Builder(this).content(R.string.tip_please_upload_business_license_pic).positiveText(R.string.understood).show();
        } else {
            v.setSelected(!v.isSelected());
            materialModel.setIsOneCertificate(v.isSelected() ? 1 : 0);
            // Hiding the other two fields also needs a full 18-character licence number; otherwise
            // they stay visible with code flag 0.
            if (v.isSelected() && 18 == mBusinessLicenceTet.getTrimText().length()) {
                mOrgStructCodeTet.setVisibility(View.GONE);
                mTaxRegisterNumTet.setVisibility(View.GONE);
                mOrgStructCodeTet.clearTips();
                mTaxRegisterNumTet.clearTips();
                materialModel.setIsOneCertificateCode(1);
            } else {
                // This branch runs for both turning off and turning on with a short licence, and
                // it always empties the organization and tax fields.
                mOrgStructCodeTet.setText("");
                mTaxRegisterNumTet.setText("");
                mOrgStructCodeTet.setVisibility(View.VISIBLE);
                mTaxRegisterNumTet.setVisibility(View.VISIBLE);
                materialModel.setIsOneCertificateCode(0);

            }
        }
    }

    /**
     * Treats a null picture map as having no pictures.
     */
    private boolean hasPic(MaterialModel materialModel, String type) {
        return materialModel.mPicHash != null && materialModel.mPicHash.containsKey(type);
    }

    /**
     * The duplicate icon shows only for a non-success server status. A network error leaves the
     * icon as it was.
     */
    private void verifyMerchantName() {
        ResponseCallback<JSONObject> callback = new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                mMerchantNameRepeatIv.setVisibility(View.GONE);
            }

            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String status, String desc) {
                mMerchantNameRepeatIv.setVisibility(View.VISIBLE);
            }
        };
        // The merchant id goes with the name so the server can tell this merchant's own entry from
        // others.
        MerchantApiManager.getInstance().verifyBizValue("verify_name_business", mMerchantNameTet.getTrimText(),
                materialModel.getMerchantId(), callback);
    }

    /**
     * Sends the licence number to the server. The result sets businessLicenceRepeated, which
     * collectFields uses to drop a duplicate number.
     */
    private void verifyBusinessLicence() {
        ResponseCallback<JSONObject> callback = new ResponseCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                businessLicenceRepeated = false;
                mBusinessLicenceTet.clearTips();
            }

            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String status, String desc) {
                businessLicenceRepeated = true;
                // A network error leaves both the flag and the tip unchanged.
                mBusinessLicenceTet.showTips(R.string.tip_business_licence_repeat);
            }
        };
        MerchantApiManager.getInstance().verifyBizValue("verify_licno_business", mBusinessLicenceTet.getTrimText(),
                materialModel.getMerchantId(), callback);
    }

}
