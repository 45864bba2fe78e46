/*
 * Lets the user choose between a merchant account (level "2") and an individual account (level
 * "1"), shows each level's quotas fetched from the server, and then either opens merchant info
 * entry or returns the chosen level to the caller. onCreate reads the launch extras into pageType,
 * material and mobile, wires listeners, sets up the views for pageType and requests the rate list;
 * the two type rows start disabled and are first enabled by that request's success or by later
 * text input once it has succeeded. A click on a row sets selectedType and then, by pageType,
 * either validates the phone and queries stored material or writes the level into the passed
 * material and finishes with RESULT_OK. applyLevel and applySaLimit read amountRates and
 * selectedType, so both must be set before either runs.
 */
package com.torderel.platform.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.model.AmountRateModel;
import com.torderel.platform.network.model.MerchantAmtRateModel;
import com.torderel.platform.ui.FormatWatcher;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.ui.UpdatedCheckableLinearLayout;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户类型选择
 */
public class MerchantTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values for the "bundle_come_from_page_type" extra; they pick the title, whether the mobile
     * row shows, and what a type click does. onResume tests PAGE_TYPE_MAIN by its literal value.
     */
    public static final int PAGE_TYPE_MAIN = 0x88a1;
    public static final int PAGE_TYPE_OPEN_REGISTER = 0x88a2;
    public static final int PAGE_TYPE_DRAFT_BOX = 0x88a3;
    public static final int PAGE_TYPE_MATERIAL_INFO_MODIFY = 0x88a4;
    public static final int PAGE_TYPE_BUSINESS_OPPORTUNITY = 0x88a5;

    /**
     * Set as the view tags of the two rows in setupViews; a click copies the tag into
     * selectedType, and applyLevel maps merchant to level "2" and individual to level "1".
     */
    public static final String TAG_TYPE_MERCHANT = "type_merchant";
    public static final String TAG_TYPE_INDIVIDUAL = "type_individual";



    /**
     * The two type rows act as a single-choice pair through selectedItem; showQuotas hides a row
     * whose level has no per-receipt quota.
     */
    @BindView(R.id.item_merchant) UpdatedCheckableLinearLayout mMerchantItem;
    @BindView(R.id.item_individual) UpdatedCheckableLinearLayout mIndividualItem;
    /**
     * Filled by showQuotas from the level "1" rate entry: daily limit, first per-receipt limit and
     * its method.
     */
    @BindView(R.id.each_receipt_balance_debit_credit_individual) CheckedTextView mEachReceiptBalanceDebitCreditIndividual;
    @BindView(R.id.daily_balance_individual) CheckedTextView mDailyBalanceIndividual;
    @BindView(R.id.ct_personal_bankcard_type) CheckedTextView mCtPersonalBankcardType;
    /**
     * Filled by showQuotas from the level "2" rate entry, the same way as the individual texts.
     */
    @BindView(R.id.each_receipt_balance_debit_merchant) CheckedTextView mEachReceiptBalanceDebitMerchant;
    @BindView(R.id.daily_balance_merchant) CheckedTextView mDailyBalanceMerchant;
    @BindView(R.id.ct_merchant_bankcard_type_1) CheckedTextView mCtMerchantBankcardType1;

    @BindView(R.id.tet_mobile) TipsEditText mMobileTet;
    @BindView(R.id.tv_ins) TextView mInsTv;
    @BindView(R.id.merchant_type_tips) TextView merchantTypeTips;

    @BindView(R.id.rl_mobile) RelativeLayout mMobileRl;

    /**
     * Phone number sent to queryMaterialByType and written into the material; it comes from the
     * intent (business opportunity), from the passed material (open register) or from the field
     * after validation (main).
     */
    private String mobile;
    /**
     * Null until a row is clicked, and applyLevel leaves the model unchanged while it is null.
     * restoreLevelSelection checks a row without setting it.
     */
    private String selectedType = null;
    /**
     * Set only in loadAmountRates' success path; the text watcher keeps both rows disabled while
     * it is false.
     */
    private boolean amountRatesLoaded = false;
    /**
     * Taken from the launch material's level, so it keeps the original level after applyLevel
     * overwrites it; used to build is_person_to_merchant.
     */
    private boolean isLevelOne = false; //当前商户是否为一级商户
    private MaterialModel material = null;
    /**
     * Stays -1 when the extra is missing; -1 matches no page-type case, so setupViews uses its
     * default branch and most switches do nothing.
     */
    private int pageType = -1;

    /**
     * Null until the rate request succeeds; showQuotas and applySaLimit iterate it.
     */
    private List<AmountRateModel> amountRates;
    private FormatWatcher mobileWatcher;
    /**
     * The currently checked row, so the next click can uncheck it.
     */
    private UpdatedCheckableLinearLayout selectedItem;

    /**
     * Used for the main flow: the explain text is read back in call() and, when not empty, is
     * shown in a dialog before the material query.
     */
    public static void show(Context ctx, String explain, int fromPageType) {
        Intent intent = new Intent(ctx, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", fromPageType);
        intent.putExtra("bundle_enter_merchant_explain", explain);
        ctx.startActivity(intent);
    }

    /**
     * The mobile extra is read only when fromPageType is PAGE_TYPE_BUSINESS_OPPORTUNITY.
     */
    public static void show(Context ctx, int fromPageType, String merchantMobile) {
        Intent intent = new Intent(ctx, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", fromPageType);
        intent.putExtra("bundle_merchant_mobile", merchantMobile);
        ctx.startActivity(intent);
    }

    /**
     * The material extra is read for the modify, draft box and open register page types, and
     * readIntent calls getLevel on it directly, so those page types need a non-null material.
     */
    public static void show(Context ctx, int fromPageType, MaterialModel material) {
        Intent intent = new Intent(ctx, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", fromPageType);
        intent.putExtra("bundle_material_model", material);
        ctx.startActivity(intent);
    }

    /**
     * The modify and draft box flows finish with setResult(RESULT_OK) carrying the updated
     * material, so the caller receives it under requestCode.
     */
    public static void showForResult(Activity ctx, int fromPageType, MaterialModel material, int requestCode) {
        Intent intent = new Intent(ctx, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", fromPageType);
        intent.putExtra("bundle_material_model", material);
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before listeners are attached, setupViews needs pageType
        // and material from readIntent, and the rate request goes last so its success branch sees
        // the final pageType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_type);
        ButterKnife.bind(this);
        readIntent();
        bindListeners();
        setupViews();
        loadAmountRates();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            pageType = intent.getIntExtra("bundle_come_from_page_type", -1);
            switch (pageType) {
                case MerchantTypeActivity.PAGE_TYPE_MATERIAL_INFO_MODIFY:
                case MerchantTypeActivity.PAGE_TYPE_DRAFT_BOX:
                case MerchantTypeActivity.PAGE_TYPE_OPEN_REGISTER:
                    material = (MaterialModel) intent.getSerializableExtra("bundle_material_model");
                    // For example, a material with level "1" makes isLevelOne true; any other
                    // level, including null, leaves it false.
                    isLevelOne = "1".equals(material.getLevel());
                    break;
                case MerchantTypeActivity.PAGE_TYPE_BUSINESS_OPPORTUNITY:
                    mobile = intent.getStringExtra("bundle_merchant_mobile");
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Tags are set before any click so the listener can read selectedType from the clicked view;
     * both rows start disabled until rates arrive.
     */
    private void setupViews() {
        mMerchantItem.setTag(TAG_TYPE_MERCHANT);
        mIndividualItem.setTag(TAG_TYPE_INDIVIDUAL);

        mMerchantItem.setEnabled(false);
        mIndividualItem.setEnabled(false);

        switch (pageType) {
            default:
                setTitle(R.string.fast_regist);
                break;
            case PAGE_TYPE_OPEN_REGISTER:
                    // Open register copies the number from the material and then falls through
                    // into the business-opportunity branch, so both lock the field, fill it and
                    // use the same title.
                    mobile = material.getMobile();
            case PAGE_TYPE_BUSINESS_OPPORTUNITY:
                // The field is locked because the number comes from the launch data rather than
                // user input.
                mMobileTet.setEnabled(false);

                if (StringUtils.isNotBlank(mobile)) {
                    mMobileTet.setText(mobile);
                } else {
                    mMobileTet.setText("");
                }
                setTitle(R.string.fast_regist);
                break;
            // Draft box and modify flows hide the mobile row; they finish with a result on click
            // and never query by mobile.
            case PAGE_TYPE_DRAFT_BOX:
                setTitle(R.string.click_here_to_modify_type);
                mMobileRl.setVisibility(View.GONE);
                mMobileTet.setVisibility(View.GONE);
                break;
            case PAGE_TYPE_MATERIAL_INFO_MODIFY:
                setTitle(R.string.click_here_to_modify_type);
                mMobileRl.setVisibility(View.GONE);
                mMobileTet.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs after rates load for the modify and draft box flows; level "2" checks the merchant row,
     * "1" the individual row, any other level checks neither.
     */
    private void restoreLevelSelection() {
        if (material != null) {
            String level = material.getLevel();
            if ("2".equals(level)) {
                mMerchantItem.setChecked(true);
            } else if ("1".equals(level)) {
                mIndividualItem.setChecked(true);
            }
        }
    }

    /**
     * The 13-character cap leaves room for separators, because the text watcher counts the 11
     * digits after stripSpaces.
     */
    private void bindListeners() {
        mMerchantItem.setOnClickListener(typeClickListener);
        mIndividualItem.setOnClickListener(typeClickListener);
        mInsTv.setOnClickListener(this);
        mMobileTet.getEditText().addTextChangedListener(mobileTextWatcher);
        mMobileTet.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mMobileTet.getEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(13) });
        mMobileTet.setChecker(this.mobileChecker);
        // formatChecker reads mobileWatcher.getText(), so the watcher must exist before any format
        // check runs.
        mobileWatcher = new FormatWatcher(MerchantTypeActivity.this, mMobileTet.getEditText(), mMobileTet.getTipsViewId(), 1);
        mobileWatcher.setFormatChecker(formatChecker);
    }

    /**
     * Strips spaces and validates with isMobile; a valid number clears the tip, an invalid one
     * shows the error only when showError is true.
     */
    private TipsEditText.EditChecker mobileChecker = (tipsText, showError) -> {
        String mobile = StringUtils.stripSpaces(VdsAgent.trackEditTextSilent(tipsText).toString());
        if (StringUtils.isMobile(mobile)) {
            tipsText.clearTips();
            return true;
        } else {
            if (showError) {
                tipsText.showTips(R.string.format_error_mobile);
            }
            return false;
        }
    };

    /**
     * 格式检查回调
     **/
    private com.torderel.platform.ui.FormatWatcher.FormatChecker formatChecker = new com.torderel.platform.ui.FormatWatcher.FormatChecker() {
        /**
         * @see com.torderel.platform.ui.FormatWatcher.FormatChecker#check(android.view.View)
         **/
        @Override
        public Enum check(View view) {
            // An empty number gives EMPTY, otherwise OK or WRONGFORMAT; the main flow proceeds
            // only on OK.
            String mobile = mobileWatcher.getText();
            if (TextUtils.isEmpty(mobile)) {
                return FormatWatcher.Result.EMPTY;
            } else {
                return StringUtils.isMobile(mobile) ? FormatWatcher.Result.OK : FormatWatcher.Result.WRONGFORMAT;
            }
        }
    };

    /**
     * Keeps a single selection by unchecking and disabling the previous row; the clicked row is
     * disabled too, which blocks repeat taps until loadUserMaterial's onFinish re-enables both
     * rows or the activity finishes.
     */
    private View.OnClickListener typeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (selectedItem != null) {
                selectedItem.setEnabled(false);
                selectedItem.setChecked(false);
            }
            v.setEnabled(false);
            selectedItem = ((UpdatedCheckableLinearLayout) v);
            selectedItem.setChecked(true);
            selectedType = (String) selectedItem.getTag();

            switch (pageType) {
                case PAGE_TYPE_MAIN:
                    // On a bad number the method returns early, but the clicked row stays checked
                    // and disabled and selectedType already holds its tag.
                    if (mobileWatcher.getResult() != FormatWatcher.Result.OK) {
                        mMobileTet.showTips(R.string.format_error_mobile);
                        return;
                    }
                    mMobileTet.clearTips();
                    mobile = mobileWatcher.getText();
                    call();
                    break;

                case PAGE_TYPE_OPEN_REGISTER:
                    // Open register and business opportunity already have the number from the
                    // intent, so they query material directly without the explain dialog.
                    loadUserMaterial();
                    break;
                case PAGE_TYPE_BUSINESS_OPPORTUNITY:
                    loadUserMaterial();
                    break;
                case PAGE_TYPE_MATERIAL_INFO_MODIFY:
                    // Writes the chosen level into the launch material; for example, a material
                    // launched with level "1" and a merchant click gets level "2" and isP2m true.
                    applyLevel(material);

                    // 标识一级商户是否转为二级商户
                    boolean isP2m = isLevelOne && TAG_TYPE_MERCHANT.equals(selectedType);
                    applyLevel(material);

                    // The result reuses the launch intent, so the caller gets its original extras
                    // plus the updated material and the flag.
                    Intent intent = getIntent();
                    intent.putExtra("bundle_material_model", material);
                    intent.putExtra("is_person_to_merchant", isP2m);

                    setResult(RESULT_OK, intent);
                    finish();

                    break;
                case PAGE_TYPE_DRAFT_BOX:

                    // The draft box returns only the updated material, without the level-change
                    // flag.
                    applyLevel(material);

                    Intent mIntent = getIntent();
                    mIntent.putExtra("bundle_material_model", material);
                    setResult(RESULT_OK, mIntent);
                    finish();
                    break;
            }
        }
    };

    /**
     * Continues the main flow after the explain dialog is confirmed: starts the material query,
     * then closes the dialog.
     */
    final void onExplainConfirmed(Dialog dialog, View view) {
        loadUserMaterial();
        dialog.dismiss();
    }

    private void call() {
        Intent intent = getIntent();
        String explain = intent.getStringExtra("bundle_enter_merchant_explain");
        // An empty or missing explain text skips the dialog; otherwise the dialog is not
        // cancelable, so its OK button is the only way to continue.
        if (TextUtils.isEmpty(explain)) {
            loadUserMaterial();
        } else {                                   //有说明文字时先弹框展示，确认后再继续
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_limit_business,null);
            Dialog callDialog = new Dialog(this, R.style.cusdom_dialog);
            callDialog.setCancelable(false);
            callDialog.setCanceledOnTouchOutside(false);
            callDialog.setContentView(view);
            TextView textView = (TextView) view.findViewById(R.id.tv_limit_tip);

            textView.setText(explain);

            // The OK listener gets both the activity and the dialog so it can act on both.
            view.findViewById(R.id.btn_ok).setOnClickListener(new MerchantTypeDialogClickListener(MerchantTypeActivity.this, callDialog));
            callDialog.show();
        }
    }


    private TextWatcher mobileTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts digits after spaces are stripped; for example "138 0013 8000" gives 11, which
            // enables both rows and hides the keyboard once rates are loaded, and any other length
            // disables them and shows the keyboard.
            String mobile = StringUtils.stripSpaces(s.toString());
            if (amountRatesLoaded && mobile.length() == 11) {
                mMerchantItem.setEnabled(true);
                mIndividualItem.setEnabled(true);
                StringUtils.hideSoftInput(mMobileTet.getEditText());
            } else {
                mMerchantItem.setEnabled(false);
                mIndividualItem.setEnabled(false);
                StringUtils.showSoftInput(mMobileTet.getEditText());
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only in the main flow: a number of at least 13 characters after stripping hides the
        // keyboard, anything shorter requests it for the mobile field.
        if(pageType==0x88a1){
            int length = StringUtils.stripSpaces(VdsAgent.trackEditTextSilent(mMobileTet).toString()).length();
            if (length >= 13) {
                StringUtils.hideSoftInput(mMobileTet.getEditText());
            } else {
                StringUtils.requestSoftInput(mMobileTet.getEditText());
            }
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the user comes back to this screen, for example from the entry page; material
        // is reloaded from MaterialHelper by the material's own mobile, or else by the trimmed
        // field text when that is not empty.
        super.onRestart();

        // 重新加载商户资料。
        if (material != null && !TextUtils.isEmpty(material.getMobile())) {
            material = MaterialHelper.getMaterial(material.getMobile());
        } else if (!TextUtils.isEmpty(mMobileTet.getTrimText())) {
            material = MaterialHelper.getMaterial(mMobileTet.getTrimText());
        }
    }

    /**
     * Queries stored material for mobile with the user's access token; success goes to
     * onMaterialLoaded, and onFinish closes the progress dialog and re-enables both rows for every
     * listed page type, while pageType -1 matches no case.
     */
    private void loadUserMaterial() {
        progressDialogBoxShow(getString(R.string.loading_wait), true);

        final ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                onMaterialLoaded((MaterialModel) object);
            }

            @Override
            public void onFinish() {
                    progressDialogBoxDismiss();
                switch (pageType) {
                    case MerchantTypeActivity.PAGE_TYPE_MAIN:
                        mMerchantItem.setEnabled(true);
                        mIndividualItem.setEnabled(true);
                        break;
                    case MerchantTypeActivity.PAGE_TYPE_MATERIAL_INFO_MODIFY:
                    case MerchantTypeActivity.PAGE_TYPE_DRAFT_BOX:
                        mMerchantItem.setEnabled(true);
                        mIndividualItem.setEnabled(true);
                        break;
                    case MerchantTypeActivity.PAGE_TYPE_OPEN_REGISTER:
                    case MerchantTypeActivity.PAGE_TYPE_BUSINESS_OPPORTUNITY:
                        mMerchantItem.setEnabled(true);
                        mIndividualItem.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            // The parameter shadows the field, hence the explicit
            // MerchantTypeActivity.this.material; a null result is treated as an unregistered
            // material with flag "0".
            public void onMaterialLoaded(MaterialModel material) {
                super.onSuccess(material);

                if (material == null) {
                    material = new MaterialModel();
                    material.setA3RegisteFlag("0");
                }

                String a3registe = material.getA3RegisteFlag();
                // A registered material (flag "1") outside open register goes through the
                // confirmation dialog, which keeps the loaded material; otherwise source -1 makes
                // goToMerchantInfoEntry reload material from MaterialHelper by mobile.
                if ("1".equals(a3registe) && MerchantTypeActivity.PAGE_TYPE_OPEN_REGISTER != pageType) {
                    showAddInfoDialog(material);
                } else {
                    if (MerchantTypeActivity.this.material == null) {
                        MerchantTypeActivity.this.material = new MaterialModel();
                    }

                    if (MerchantTypeActivity.PAGE_TYPE_OPEN_REGISTER != pageType) {
                        MerchantTypeActivity.this.material.setSource(-1);
                    }
                    goToMerchantInfoEntry();
                }
            }
        };

        UserModel user = IApplication.getApplication().getUserInfo();
        MerchantApiManager.getInstance().queryMaterialByType(user.getAccessToken(), mobile, callback);
    }

    /**
     * 进入信息录入页面
     */
    private void goToMerchantInfoEntry() {

        // Open register keeps the material passed at launch; every other page type replaces it
        // from MaterialHelper unless its source is 4, which showAddInfoDialog sets to keep the
        // server material.
        switch (pageType) {
            case PAGE_TYPE_OPEN_REGISTER:  //不重新获取material对象
                break;
            case MerchantTypeActivity.PAGE_TYPE_BUSINESS_OPPORTUNITY:
            default:
                if (4 != material.getSource()) {
                    material = MaterialHelper.getMaterial(mobile);
                }
                break;
        }

        // A null lookup result falls back to an empty model, so mobile and level can always be
        // written before the entry page opens.
        if (material == null) {
            material = new MaterialModel();
        }

        material.setMobile(mobile);
        applyLevel(material);

        MerchantInfoEntryActivity.show(MerchantTypeActivity.this,material);
    }

    /**
     * @param material
     * @description 显示提示对话框, 确认或取消后进入信息录入页面
     */
    private void showAddInfoDialog(MaterialModel material) {
        // Stores the loaded material and marks it with source 4 so goToMerchantInfoEntry does not
        // replace it.
        MerchantTypeActivity.this.material = material;
        MerchantTypeActivity.this.material.setSource(4);

        CustomAlertDialog addInfoDialog = new CustomAlertDialog(this, R.style.MyAlertDialogStyle);
        addInfoDialog.setMessageById(R.string.add_info_about_open_register);
        addInfoDialog.setPositiveButton(R.string.ok, new MerchantTypeDialogListener(this));
        // Cancelling the dialog still proceeds to info entry, so every dismissal path continues
        // the flow.
        addInfoDialog.setOnCancelListener(dialog -> goToMerchantInfoEntry());
        addInfoDialog.show();
    }

    /**
     * Proceeds to info entry; the parameters match a dialog button click callback.
     */
    final void onAddInfoConfirmed(DialogInterface dialog, int which) {
        goToMerchantInfoEntry();
    }

    /**
     * Fetches per-level quota settings; success stores them, fills the quota views and remark,
     * sets amountRatesLoaded and enables rows by page type, while a null model leaves the rows
     * disabled and the flag false.
     */
    private void loadAmountRates() {
        ModelCallback<MerchantAmtRateModel> callback = new ModelCallback<MerchantAmtRateModel>() {

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(MerchantAmtRateModel model) {
                if (model != null) {
                    amountRates = model.getAmountList();
                    String amountRemark = model.getAmountRemark();
                    setAmountRemark(amountRemark);
                    showQuotas();
                    progressDialogBoxDismiss();
                    amountRatesLoaded = true;

                    switch (pageType) {
                        case MerchantTypeActivity.PAGE_TYPE_MAIN: {
                            // In the main flow the number may have been typed before rates
                            // arrived, when the watcher kept the rows disabled, so the length is
                            // checked again here.
                            String mobile = StringUtils.stripSpaces(VdsAgent.trackEditTextSilent(mMobileTet).toString().trim());
                            if (mobile.length() == 11) {
                                mMerchantItem.setEnabled(true);
                                mIndividualItem.setEnabled(true);
                            }
                            break;
                        }
                        case MerchantTypeActivity.PAGE_TYPE_OPEN_REGISTER:
                        case MerchantTypeActivity.PAGE_TYPE_BUSINESS_OPPORTUNITY:
                            mMerchantItem.setEnabled(true);
                            mIndividualItem.setEnabled(true);
                            break;
                        case MerchantTypeActivity.PAGE_TYPE_MATERIAL_INFO_MODIFY:
                        case MerchantTypeActivity.PAGE_TYPE_DRAFT_BOX:
                            // Modify and draft box preselect the material's current level before
                            // the rows become clickable.
                            restoreLevelSelection();
                            mMerchantItem.setEnabled(true);
                            mIndividualItem.setEnabled(true);
                            break;
                    }

                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(MerchantTypeActivity.this,
                        NetworkErrorHelper.getErrorMessage(error, MerchantTypeActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                // Shows the server message with its code, for example msg "busy" and code "500"
                // gives "busy[500]".
                MessageUtil.showShortToast(MerchantTypeActivity.this, msg + "[" + code + "]");
            }
        };

        progressDialogBoxShow(getString(R.string.loading_wait), false);
        MerchantApiManager.getInstance().queryMerchantAmtRate(callback);
    }

    /**
     * 根据各级别的限额配置填充界面，没有单笔限额的级别不显示
     */
    private void showQuotas() {
        // Handles only entries with level "1" or "2"; other levels are ignored. getEachQuota must
        // return an ArrayList for the cast to succeed.
        for (AmountRateModel item : amountRates) {
            ArrayList<AmountRateModel.Quota> quotas = (ArrayList<AmountRateModel.Quota>) item.getEachQuota();
            switch (item.getLevel()) {
                case "1": {
                    AmountRateModel.Quota q1 = null;
                    // An empty quota list leaves q1 null, which hides the individual row; the
                    // break leaves the switch before any text is set.
                    if (quotas.size() >= 1) {
                        q1 = item.getEachQuota().get(0);
                    }
                    if (q1 == null) {
                        mIndividualItem.setVisibility(View.GONE);
                        break;
                    } else {
                        mDailyBalanceIndividual.setText(getString(R.string.rmb_trim, StringUtils.formatAmount(item.getDayQuota())));
                        mEachReceiptBalanceDebitCreditIndividual.setText(getString(R.string.rmb_trim, StringUtils.formatAmount(q1.getQuota())));
                        mCtPersonalBankcardType.setText(q1.getMethod());
                    }
                    break;
                }
                case "2": {
                    AmountRateModel.Quota q2 = null;
                    // Same as level "1": no first quota hides the merchant row, otherwise the
                    // merchant texts come from the first quota.
                    if (quotas.size() >= 1) {
                        q2 = item.getEachQuota().get(0);
                    }
                    if (q2 == null) {
                        mMerchantItem.setVisibility(View.GONE);
                        break;
                    } else {
                        mDailyBalanceMerchant.setText(getString(R.string.rmb_trim, StringUtils.formatAmount(item.getDayQuota())));
                        mEachReceiptBalanceDebitMerchant.setText(getString(R.string.rmb_trim, StringUtils.formatAmount(q2.getQuota())));
                        mCtMerchantBankcardType1.setText(q2.getMethod());
                    }
                    break;
                }
            }
        }
    }

    /**
     * 从配置的商户级别数据中，找出选中类型对应的级别并设置到material中去。
     */
    private void applyLevel(MaterialModel materialModel) {

        // A null model is ignored; a null or unknown selectedType also leaves the model unchanged.
        if (materialModel == null) {
            return;
        }

        if (TAG_TYPE_MERCHANT.equals(selectedType)) {
            materialModel.setLevel("2");
            materialModel.setLevelName(getString(R.string.merchant));
            materialModel.setAccoutType("1");
            // The merchant choice gets level "2" and the daily quota of the level "2" rate entry
            // as its limit.
            applySaLimit(materialModel, amountRates);

        } else if (TAG_TYPE_INDIVIDUAL.equals(selectedType)) {
            materialModel.setLevel("1");
            materialModel.setLevelName(getString(R.string.personal));
            materialModel.setAccoutType("1");
            applySaLimit(materialModel, amountRates);
            // The individual choice also copies the merchant contact into the bank account name,
            // using "" when the contact is null or empty.
            materialModel.setBankAccName(TextUtils.isEmpty(materialModel.getMerchantContact()) ? "" : materialModel.getMerchantContact());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the info text view is handled; it opens a non-cancelable dialog explaining the
        // mobile field.
        switch (v.getId()) {
            case R.id.tv_ins: {
                new MaterialDialog.Builder(MerchantTypeActivity.this)
                        .content(R.string.ins_mobile)
                        .positiveText(R.string.understood)
                        .cancelable(false)
                        .show();
                break;
            }
        }
    }

    private void applySaLimit(MaterialModel model, List<AmountRateModel> amountRates) {
        // applyLevel calls this only after matching selectedType to one of the two tags, so the
        // string switch never sees null here. When several entries share the level, the last one's
        // daily quota wins, and with none the limit stays unchanged.
        switch (selectedType) {
            case TAG_TYPE_MERCHANT:
                for (AmountRateModel rate : amountRates) {
                    if ("2".equals(rate.getLevel())) {
                        model.setSaLimitAmt(rate.getDayQuota());
                    }
                }
                break;
            case TAG_TYPE_INDIVIDUAL:
                for (AmountRateModel rate : amountRates) {
                    if ("1".equals(rate.getLevel())) {
                        model.setSaLimitAmt(rate.getDayQuota());
                    }
                }
                break;
        }
    }

    /**
     * Shows the server's amount remark from the rate response under the type choices.
     */
    public void setAmountRemark(String remark) {
        merchantTypeTips.setText(remark);
    }
}
