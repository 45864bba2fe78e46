/*
 * Lets a user correct and resubmit a merchant application after an audit has flagged some of its
 * fields. onCreate reads an AuditMaterialModel from the intent, builds the form, and fills it. The
 * model's semicolon-delimited field string marks which views are shown in red. Picker screens
 * started from onClick report back through onActivityResult, which updates both the views and
 * materialModel, the state that most methods share. The menu's submit item runs onNextClicked:
 * guard checks, then buildSubmitModel, then photo checks, then submitForm, which either binds an
 * SN first or submits directly, and submitCallback sends the result to dialogs or to
 * SubmittingModifyActivity.
 */
package com.torderel.platform.mymerchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BankBranchActivity;
import com.torderel.platform.BankListActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.IdentityAuthActivity;
import com.torderel.platform.LocationReceiver;
import com.torderel.platform.PhotoPreviewActivity;
import com.torderel.platform.ProfileQRCodeScanActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.apply.AssessmentMethodSelectedActivity;
import com.torderel.platform.apply.CardNumActivity2;
import com.torderel.platform.apply.MccSort2Activity;
import com.torderel.platform.apply.MerchantTypeActivity;
import com.torderel.platform.apply.PaymentClearV3Activity;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AssessmentMethod;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CycleRateModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.SensWordModel;
import com.torderel.platform.model.SnModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.mvpview.GroupMerchantBusinissInfoActivity;
import com.torderel.platform.mvpview.GroupMerchantBusinissSlectActivity;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.photo.BusinessPhotoManager;
import com.torderel.platform.photo.PersonPhotoManager;
import com.torderel.platform.photo.PhotoManager2;
import com.torderel.platform.photo.ResubmitPhotoCache;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.MaterialInfoBaseView;
import com.torderel.platform.ui.MaterialInfoButton;
import com.torderel.platform.ui.MaterialInfoEditText;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PictureNameMapper;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that every clickable row registered in initEditListeners is
 * handled by the single onClick switch, which starts a picker screen or opens a dialog.
 */
public class MaterialInfoModifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the person-to-merchant flag. show() writes it, call() reads it at
     * start-up, and the merchant-type result (request 41394) reads it again.
     */
    public static final String IS_PERSON_TO_MERCHANT = "is_person_to_merchant";
    /**
     * Visible only while an SN is bound. fillForm, unbindSn and afterSnBound show or hide it,
     * always opposite to the scan icon ivSnScan.
     */
    @BindView(R.id.tv_unbind_sn)
    TextView mUnbindSnTv;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.tv_identity_authentication_status)
    TextView mIdentityAuthenticationStatusTv;
    @BindView(R.id.rl_identity_authentication)
    RelativeLayout mIdentityAuthenticationRl;
    @BindView(R.id.line_identity_authentication)
    View mIdentityAuthenticationLine;
    /**
     * Snapshot that is actually sent to the server. onNextClicked rebuilds it on every submit
     * attempt, and navigateToSubmitting reuses it when it is non-null, so the confirm-dialog path
     * forwards the same object that was submitted.
     */
    private MaterialModel submitModel;

    /**
     * Decides whether the photo set is complete in refreshPhotoTips. Set to BusinessPhotoManager
     * at level "2" and to PersonPhotoManager otherwise, and set again whenever the merchant type
     * changes.
     */
    private PhotoManager2 photoChecker;
    /**
     * Backing list for the account-opener spinner adapter. buildSubmitModel takes the name at the
     * spinner's selected position as the bank account name, so the list order must match the
     * spinner rows.
     */
    private ArrayList<String> merchantNameList;
    private ArrayAdapter merchantNameAdapter;
    /**
     * Shake animation loaded once in initViews and played on the photo tip when refreshPhotoTips
     * finds photos that still need to be taken.
     */
    private Animation shakeAnimation;

    /**
     * Working copy of the application. Several activity results (1115, 41394, 1019, 41395) replace
     * this reference outright, so code reads the field again whenever it needs the current state.
     */
    private AuditMaterialModel materialModel;

    /**
     * Set only by the spinner's item listener. Until then buildSubmitModel sends account type "1"
     * whatever the model holds.
     */
    private boolean accountTypeSelected = false;
    /**
     * Whether this screen is upgrading a personal merchant to an enterprise one. It adds photo
     * fields in addDefaultPhotoFields, and onNextClicked uses it to demand the four shop photos.
     */
    private boolean isPersonToMerchant = false;
    /**
     * onNextClicked sets this to true so that the validation run during submit does not start a
     * sensitive-word request. checkSensitiveWord clears it after one check, so only that next
     * check is skipped.
     */
    private boolean skipSensitiveCheck = false;

    /**
     * SN field. Its EditText cannot take focus by touch, so tapping it opens showSnInputDialog
     * instead of the keyboard.
     */
    @BindView(R.id.sn)
    MaterialInfoEditText mSn;
    @BindView(R.id.tv_merchant_simple_name)
    MaterialInfoEditText tvMerchantSimpleName;
    @BindView(R.id.merchant_type)
    MaterialInfoButton mMerchantType;
    @BindView(R.id.tv_merchant_name)
    MaterialInfoEditText mMerchantName;
    @BindView(R.id.mobile)
    MaterialInfoEditText mMobile;
    @BindView(R.id.payclear_info)
    MaterialInfoButton mPayClearInfo;
    @BindView(R.id.personal_name)
    MaterialInfoEditText mPersonalName;
    @BindView(R.id.idcard)
    MaterialInfoEditText mIdcard;
    @BindView(R.id.business_licence)
    MaterialInfoEditText mBusinessLicence;
    @BindView(R.id.tv_one_certificate)
    TextView mOneCertificateTv;
    @BindView(R.id.line_one_certificate)
    View mOneCertificateLine;
    @BindView(R.id.org_struct_code)
    MaterialInfoEditText mOrgStructCode;
    @BindView(R.id.tax_register_num)
    MaterialInfoEditText mTaxRegisterNum;
    @BindView(R.id.business_address)
    MaterialInfoEditText mBusinessAddress;
    @BindView(R.id.bank_opener_namelayout)
    LinearLayout mBankOpenerNamelayout;
    @BindView(R.id.bankAccountOpenerSp)
    Spinner mBankAccountOpenerSp;
    @BindView(R.id.regions_address)
    MaterialInfoButton mRegionsAddress;
    @BindView(R.id.bank_card_num)
    MaterialInfoButton mBankCardNum;
    @BindView(R.id.bank_name)
    MaterialInfoButton mBankName;
    @BindView(R.id.branch_name)
    MaterialInfoButton mBranchName;
    @BindView(R.id.bank_pcc)
    MaterialInfoButton mBankPcc;
    @BindView(R.id.mcc_sort)
    MaterialInfoButton mMccSort;
    @BindView(R.id.rent_sn_price)
    MaterialInfoEditText mRentSnPrice;
    @BindView(R.id.assessment_method)
    MaterialInfoButton mAssessmentMethod;

    @BindView(R.id.tv_view_photo)
    TextView mViewPhotoTv;
    @BindView(R.id.phototips)
    TextView mPhototips;
    @BindView(R.id.payclear_type)
    RelativeLayout mPayclearType;

    @BindView(R.id.view_type)
    RelativeLayout mViewType;
    @BindView(R.id.view_photo)
    RelativeLayout mViewPhoto;
    @BindView(R.id.ll_personal_info)
    LinearLayout mLlPersonalInfo;
    @BindView(R.id.ll_business_info)
    LinearLayout mLlBusinessInfo;
    @BindView(R.id.ll_account_info)
    LinearLayout mLlAccountInfo;
    @BindView(R.id.merchantinfo_enter_spe_rl)
    RelativeLayout mSpeInstructionsRl;
    @BindView(R.id.tv_specialinstructions)
    TextView mSpeInstructionsTv;
    @BindView(R.id.ibtn_special_instructions)
    ImageButton mSpecialinstructionsBtn;
    @BindView(R.id.view_groupmerchant)
    RelativeLayout mViewGroupMerchant;
    @BindView(R.id.mib_merchant_group)
    MaterialInfoButton mibMerchantGroup;
    @BindView(R.id.iv_sn_scan)
    ImageView ivSnScan;
    /**
     * True when the model's level is "2". Computed in initViews and again after a merchant-type
     * change. Most enterprise-only fields and checks depend on it.
     */
    private boolean isEnterpriseLevel;
    /**
     * Result of the liveness identity check returned with request 41395. fillFrontalPortrait
     * compares its name and certificate number with the current fields to decide which portrait
     * data to submit.
     */
    private LivingIdentityModel livingIdentityModel;
    /**
     * Display width in pixels, cached in onCreate so that the special-instructions dialog can span
     * the screen.
     */
    private int screenWidth;
    /**
     * Registered in initLocationReceiver and unregistered in onDestroy, so the receiver lives
     * exactly as long as this activity.
     */
    private LocationReceiver locationReceiver;
    /**
     * Captured in onPrepareOptionsMenu. Before the menu exists it is null, and setSubmitEnabled
     * then does nothing.
     */
    private MenuItem nextMenuItem;

    /**
     * Attached to both the ID card and the personal name fields, so the identity-auth button
     * follows whichever of the two changes last.
     */
    private TextWatcher identityAuthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when both the trimmed ID number and the trimmed real name
            // pass their format checks. If either is invalid, it is disabled.
            mIdentityAuthenticationTv.setEnabled(StringUtils.isValidIdCard(mIdcard.getTrimText()) && StringUtils.isValidRealName(mPersonalName.getTrimText()));
        }
    };

    /**
     * Identity-auth button that identityAuthWatcher enables and disables. The watcher runs only
     * after ButterKnife has bound this field.
     */
    @BindView(R.id.tv_identity_authentication)
    TextView mIdentityAuthenticationTv;
    /**
     * Result handler shared by both submit paths, submitForm and afterSnBound. Every outcome
     * dismisses the progress dialog and re-enables the submit menu item before anything else.
     */
    private ResponseCallback<String> submitCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String response) {
            // On success the server's response body is a short status string, which
            // handleSubmitResult interprets.
            handleSubmitResult(response);
        }

        @Override
        public void onNetError(VolleyError error) {
            setSubmitEnabled(true);
            progressDialogBoxDismiss();
            Logger.e("mMaterialInfoModifyCallback onNetError");
            MessageUtil.showShortToast(MaterialInfoModifyActivity.this, R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String code, String msg) {
            setSubmitEnabled(true);
            progressDialogBoxDismiss();
            // Only these three server codes get the two-button dialog with the server's message.
            // Any other code shows the message as a toast.
            if ("5004".equals(code) || "5005".equals(code) || "KTB-10121".equals(code)) {
                showChangeDialog(msg);
            } else {
                MessageUtil.showShortToast(MaterialInfoModifyActivity.this, msg);
            }
        }

        // An empty status, or any value other than "1", "2" or "3", goes straight on to the
        // submitting screen. The three known values first ask for confirmation through
        // showConfirmDialog, which can still continue.
        public void handleSubmitResult(String status) {
            setSubmitEnabled(true);
            progressDialogBoxDismiss();
            if (!StringUtils.isNotEmpty(status)) {
                navigateToSubmitting();
                return;
            }
            switch (status) {
                case "1":
                    showConfirmDialog(getString(R.string.cardid_repeat));
                    break;
                case "2":
                    showConfirmDialog(getString(R.string.merchant_name_repeat));
                    break;
                case "3":
                    // Status "3" shows both warnings in one dialog, separated by a newline: the
                    // card-ID text, then the merchant-name text.
                    String msg = getString(R.string.cardid_repeat) + "\n" + getString(R.string.merchant_name_repeat);
                    showConfirmDialog(msg);
                    break;
                default:
                    navigateToSubmitting();
                    break;
            }
        }

        // No button callback is set here, so both buttons only close the dialog and the user stays
        // on the form to edit.
        private void showChangeDialog(String message) {
            new MaterialDialog.Builder(MaterialInfoModifyActivity.this).content(message).positiveText(R.string.alert_dialog_cancel).negativeText(R.string.change).show();
        }
    };

    /**
     * Cannot be dismissed by tapping outside or pressing back, so the user must choose. The
     * positive button submits despite the warning, and the negative button keeps the form open
     * with submit enabled.
     */
    private void showConfirmDialog(String message) {
        new MaterialDialog.Builder(this).content(message).positiveText(R.string.continued_submit).negativeText(R.string.alert_dialog_cancel).cancelable(false).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // navigateToSubmitting reuses the submitModel that was already built, because it
                // is non-null by this point.
                navigateToSubmitting();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                setSubmitEnabled(true);
            }
        }).show();
    }

    /**
     * Puts the model under "bundle_material_model". call() casts that extra to AuditMaterialModel,
     * so callers must pass that subtype.
     */
    public static void showForResult(Activity activity, MaterialModel materialModel, int requestCode) {
        Intent intent = new Intent(activity, MaterialInfoModifyActivity.class);
        intent.putExtra("bundle_material_model", materialModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as showForResult plus the person-to-merchant flag. It then finishes the calling
     * activity, so this screen replaces the caller instead of returning to it.
     */
    public static void show(Activity activity, MaterialModel materialModel, boolean isPersonToMerchant) {
        Intent intent = new Intent(activity, MaterialInfoModifyActivity.class);
        intent.putExtra("bundle_material_model", materialModel);
        intent.putExtra(IS_PERSON_TO_MERCHANT, isPersonToMerchant);
        if (activity instanceof Context) {
            VdsAgent.startActivity((Context) activity, intent);
        } else {
            activity.startActivity(intent);
        }
        // Finishing the caller means nothing receives a result from this screen when it is opened
        // through show().
        activity.finish();
    }

    /**
     * The order of steps matters. Views are bound before any of them are touched, call() loads
     * materialModel before initViews dereferences it, and initViews creates merchantNameList
     * before fillForm fills it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_info_modify);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ButterKnife.bind(this);
        // Starts location updates before the form is built, so the receiver is listening while the
        // user edits.
        initLocationReceiver();
        // Must run before initViews and fillForm, which dereference materialModel and read
        // isPersonToMerchant.
        call();
        initViews();
        initEditListeners();
        fillForm();
        // Runs last because fillForm's updateMerchantType may have reset the level to "1", so the
        // cache is set up for "1" or "2".
        ResubmitPhotoCache.initForType(materialModel.getLevel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guard kept in case initialisation stopped before the receiver was assigned.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(MaterialInfoModifyActivity.this).unregisterReceiver(locationReceiver);
        }
    }

    /**
     * Reads the model and the person-to-merchant flag from the launching intent. isSnEmpty records
     * whether the model arrived without an SN, which later decides whether submitForm must bind an
     * SN before submitting.
     */
    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            materialModel = (AuditMaterialModel) intent.getSerializableExtra("bundle_material_model");
            isPersonToMerchant = intent.getBooleanExtra(IS_PERSON_TO_MERCHANT, false);
            // isSnEmpty is true for a null or empty SN. After that only unbindSn and afterSnBound
            // change it.
            isSnEmpty = TextUtils.isEmpty(materialModel.getSN());
        }
    }

    /**
     * Uses the location helper to start locating and registers a local broadcast receiver for
     * "intent_broadcast_location" intents, which onDestroy unregisters.
     */
    private void initLocationReceiver() {
        BaiduLocationHelper.getInstance(IApplication.getApplication()).initLocation();
        locationReceiver = new LocationReceiver();
        // LocalBroadcastManager keeps the broadcasts inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("intent_broadcast_location"));
    }

    /**
     * One-time view setup that depends on the loaded model: the level-specific labels and photo
     * checker, the rent-price and assessment-method rows, the special-instructions label and the
     * portrait flag.
     */
    private void initViews() {
        setTitle(R.string.merchant_detail);
        merchantNameList = new ArrayList<>();
        merchantNameAdapter = new ArrayAdapter<String>(this, R.layout.item_merchantname, R.id.text1, merchantNameList);
        // The identity-auth row and its divider are shown only when the logged-in user's
        // ztserviceOpen value is "1".
        if ("1".equals(IApplication.getApplication().getUserInfo().getZtserviceOpen())) {
            mIdentityAuthenticationRl.setVisibility(View.VISIBLE);
            mIdentityAuthenticationLine.setVisibility(View.VISIBLE);
        } else {
            mIdentityAuthenticationRl.setVisibility(View.GONE);
            mIdentityAuthenticationLine.setVisibility(View.GONE);
        }
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Marks the working model as a resubmission. buildSubmitModel copies this flag into every
        // submitted model.
        materialModel.setReSubmit(true);
        // Any level other than "2" is treated as personal here, which matches updateMerchantType,
        // where such levels become "1".
        isEnterpriseLevel = "2".equals(materialModel.getLevel());

        // Enterprise applications use the business photo rules and show the group-merchant row.
        // The name and ID labels switch between contact wording and applicant wording.
        if (isEnterpriseLevel) {
            photoChecker = new BusinessPhotoManager(this);
            mViewGroupMerchant.setVisibility(View.VISIBLE);
            mPersonalName.setLeftKeyTv(getString(R.string.personal_name_with_colon));
            mIdcard.setLeftKeyTv(getString(R.string.personal_idcard_with_colon));
        } else {
            photoChecker = new PersonPhotoManager(this);
            mViewGroupMerchant.setVisibility(View.GONE);
            mPersonalName.setLeftKeyTv(getString(R.string.apply_person_name));
            mIdcard.setLeftKeyTv(getString(R.string.apply_person_id_card));
        }
        // Runs after the level-specific setup and before fillForm, so fillForm's red marking
        // already sees the added photo keys.
        addDefaultPhotoFields(isPersonToMerchant);

        // The merchant-type button itself is disabled. The type is changed through the mViewType
        // row, whose click opens MerchantTypeActivity.
        mMerchantType.setEnabled(false);
        mBusinessAddress.setViewBackground(0);
        mBranchName.setViewBackground(0);
        refreshSpecialInstructions();

        // When snApplication is "1", the rent price and assessment rows are shown and pre-filled
        // from the model. Otherwise both rows are hidden.
        if ("1".equals(materialModel.getSnApplication())) {
            mRentSnPrice.setText(materialModel.getTerminalPrice());
            if (materialModel.getAssesExplain() != null) {
                mAssessmentMethod.setText(materialModel.getAssesExplain().getMethodName());
                // Whether the assessment method can be changed comes from the stored assessment's
                // chooseAble value.
                setAssessmentEnabled(materialModel.getAssesExplain().getChooseAble());
            }
            mRentSnPrice.setVisibility(View.VISIBLE);
            mAssessmentMethod.setVisibility(View.VISIBLE);
        } else {
            mRentSnPrice.setVisibility(View.GONE);
            mAssessmentMethod.setVisibility(View.GONE);
        }

        // Both branches only pass the co-marketing flag to setCoMarketingVisible.
        if ("1".equals(materialModel.getIsCoMarketing())) {
            setCoMarketingVisible(true);
        } else {
            setCoMarketingVisible(false);
        }

        // The portrait counts as passed exactly when a frontal-portrait value is present.
        // fillForm's status text and the identity-auth result rely on this flag.
        materialModel.setIsfrontalPortraitPass(TextUtils.isEmpty(materialModel.getFrontalPortrait()) ? false : true);

    }

    // Marks the merchant photos as fields to be resubmitted.
    private void addDefaultPhotoFields(boolean isPersonToMerchant) {
        // Only the person-to-merchant upgrade adds these keys. Otherwise the field string is left
        // as it is.
        if (isPersonToMerchant) {
            StringBuilder sb;
            // The entries written here use the ";key;" form that containsField and the red marking
            // look for.
            String oldString = materialModel.getFieldStringPinjie();
            // Empty or null string: the result is
            // ";businessLicense;picture2;picture3;picture4;picture5;", with a leading ';' so that
            // the first key is delimited too.
            if (!StringUtils.isNotEmpty(oldString)) {
                sb = new StringBuilder();
                sb.append(";").append("businessLicense").append(";");
                sb.append("picture2").append(";");
                sb.append("picture3").append(";");
                sb.append("picture4").append(";");
                sb.append("picture5").append(";");
                materialModel.setFieldStringPinjie(sb.toString());
            } else {
                // Existing string: only the absent keys are appended, each followed by ';'. For
                // example ";picture2;" becomes
                // ";picture2;businessLicense;picture3;picture4;picture5;". This relies on the old
                // string already ending in ';'.
                sb = new StringBuilder(oldString);

                // The presence test is a plain substring search, so a key counts as present
                // wherever it appears in the old string.
                if (!oldString.contains("businessLicense")) {
                    sb.append("businessLicense").append(";");
                }
                if (!oldString.contains("picture2")) {
                    sb.append("picture2").append(";");
                }
                if (!oldString.contains("picture3")) {
                    sb.append("picture3").append(";");
                }
                if (!oldString.contains("picture4")) {
                    sb.append("picture4").append(";");
                }
                if (!oldString.contains("picture5")) {
                    sb.append("picture5").append(";");
                }
                materialModel.setFieldStringPinjie(sb.toString());
            }
        }
    }

    /**
     * "1" enables the assessment-method button and "0" disables it. Empty, null or any other value
     * leaves its current state unchanged.
     */
    private void setAssessmentEnabled(String chooseable) {
        if (!TextUtils.isEmpty(chooseable)) {
            switch (chooseable) {
                case "1":
                    mAssessmentMethod.setEnabled(true);
                    break;
                case "0":
                    mAssessmentMethod.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * Wires every text watcher, field checker, click listener and input restriction once at
     * creation. The checkers attached here run whenever a view's validate is called, mainly during
     * buildSubmitModel.
     */
    private void initEditListeners() {
        initPersonalNameWatcher();
        initMerchantNameWatcher();
        initOrgCodeWatcher();
        initBusinessLicenseWatcher();
        initPersonalNameChecker();
        initIdCardChecker();
        initSnChecker();
        initMerchantNameChecker();
        initBusinessLicenseChecker();
        initSimpleNameChecker();
        initOrgCodeChecker();
        initTaxChecker();
        initPayClearChecker();
        initRegionsChecker();
        initBankPccChecker();
        initBankCardChecker();
        initBankNameChecker();
        initBranchChecker();
        initAccountOpenerListeners();

        // Every clickable row is handled by onClick in this activity, which switches on the view
        // id.
        mUnbindSnTv.setOnClickListener(this);
        ivSnScan.setOnClickListener(this);
        mRegionsAddress.setOnClickListener(this);
        mViewPhoto.setOnClickListener(this);
        mViewType.setOnClickListener(this);
        mPayclearType.setOnClickListener(this);
        mMccSort.setOnClickListener(this);
        mBankName.setOnClickListener(this);
        mBankCardNum.setOnClickListener(this);
        mBranchName.setOnClickListener(this);
        mBankPcc.setOnClickListener(this);
        mSpeInstructionsRl.setOnClickListener(this);
        mOneCertificateTv.setOnClickListener(this);
        mIdentityAuthenticationTv.setOnClickListener(this);
        mAssessmentMethod.setOnClickListener(this);

        mibMerchantGroup.setOnClickListener(this);

        // Both fields feed the same watcher, so the auth button is re-evaluated whichever one is
        // edited.
        mIdcard.addTextWatcher(identityAuthWatcher);
        mPersonalName.addTextWatcher(identityAuthWatcher);

        // The input restrictions are set after the listeners. Each replaces the EditText's key
        // listener and filters, so each must be applied only once.
        initSnInput();
        initBusinessLicenseInput();
        initOrgCodeInput();
        initTaxRegisterInput();
        initRentPriceInput();
    }

    /**
     * Limits the rent price to digits and '.', and keeps at most two decimal places.
     */
    private void initRentPriceInput() {
        // A NumberKeyListener with TYPE_CLASS_NUMBER shows a numeric keyboard and rejects any
        // character outside getAcceptedChars.
        mRentSnPrice.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
                return numberChars;
            }
        });
        mRentSnPrice.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep at most two digits after the decimal point.
                String edit = s.toString();
                // The first '.' is the split point. A second '.' typed later still counts toward
                // the decimal length.
                int posDot = edit.indexOf(".");
                // Example: "12.345" has its dot at index 2 and length 6, so 6-2-1 = 3 decimals,
                // which is more than 2. delete(5, 6) then removes the digit at index 5, leaving
                // "12.34". A dot at index 0 fails posDot > 0 and is not trimmed.
                if (posDot > 0 && edit.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * Restricts the tax registration number to AppConfig.CODE_INPUT_CHARS, shown as visible plain
     * text.
     */
    private void initTaxRegisterInput() {
        mTaxRegisterNum.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.CODE_INPUT_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // At most 21 characters. initTaxChecker and StringUtils.isValidTaxRegisterNum judge the
        // format.
        mTaxRegisterNum.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
    }

    /**
     * Only matters while the one-certificate option is selected. A license number of exactly 18
     * characters then stands in for the organisation code and the tax number, so those two rows
     * are hidden.
     */
    private void initBusinessLicenseWatcher() {
        mBusinessLicence.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the option off, typing in the license field leaves isOneCertificateCode and
                // the other two rows unchanged.
                if (mOneCertificateTv.isSelected()) {
                    // Exactly 18 characters sets the code flag to 1, which later makes
                    // copyViewToModel copy the license number into both the organisation code and
                    // the tax number. Any other length sets it to 0 and shows both rows again.
                    if (s.length() == 18) {
                        mOrgStructCode.setVisibility(View.GONE);
                        mTaxRegisterNum.setVisibility(View.GONE);
                        materialModel.setIsOneCertificateCode(1);
                    } else {
                        mOrgStructCode.setVisibility(View.VISIBLE);
                        mTaxRegisterNum.setVisibility(View.VISIBLE);
                        materialModel.setIsOneCertificateCode(0);
                    }
                }
            }
        });
    }

    /**
     * Strips '-' from the first eight characters of the organisation code as the user types.
     */
    private void initOrgCodeWatcher() {
        mOrgStructCode.getEditText().addTextChangedListener(new TextWatcher() {
            // lastText keeps the last value written back. s.replace fires afterTextChanged again,
            // and the equality test stops that second call from replacing the text once more.
            String lastText;
            StringBuffer sb = new StringBuffer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes dashes within the first eight characters.
                sb.setLength(0);
                sb.append(s.toString());
                for (int i = 0; i < sb.length(); i++) {
                    if (i == 8) {
                        break;
                    }
                    if (sb.charAt(i) == '-') {
                        sb.deleteCharAt(i);
                    }
                }
                // Example: "1234-5678-9". The dash at index 4 is removed, giving "12345678-9". At
                // i == 8 the loop stops, so the dash that has moved to index 8 is kept and the
                // result is "12345678-9".
                if (!sb.toString().equals(lastText)) {
                    lastText = sb.toString();
                    s.replace(0, s.length(), sb.toString());
                }
            }
        });
    }

    /**
     * The organisation code takes the same character set as the other certificate numbers.
     */
    private void initOrgCodeInput() {
        mOrgStructCode.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.CODE_INPUT_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // At most 10 characters, counting any '-' the watcher leaves after the eighth position.
        mOrgStructCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    /**
     * Business license input takes the code character set, shown as visible text.
     */
    private void initBusinessLicenseInput() {
        mBusinessLicence.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.CODE_INPUT_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // The 18-character cap matches the length that the license watcher and
        // toggleOneCertificate treat as a combined certificate number.
        mBusinessLicence.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    /**
     * Limits the SN to upper-case A–Z and digits, at most 24 characters. Direct typing is turned
     * off, so the SN is entered through the dialog or by scanning.
     */
    private void initSnInput() {
        mSn.getEditText().setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
                        'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        // The filter allows up to 24 characters, but bindSnAndCheck sends only 12-character SNs to
        // the server for lookup.
        mSn.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        // Without touch focus and cursor, a tap reaches the click listener below, which opens the
        // input dialog.
        mSn.getEditText().setFocusableInTouchMode(false);
        mSn.getEditText().setCursorVisible(false);
        mSn.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showSnInputDialog();
            }
        });
    }


    /**
     * Keeps the account-opener spinner and materialModel's account type in step.
     */
    private void initAccountOpenerListeners() {
        // Touching the spinner takes focus away from both name fields, so neither keeps focus
        // while a choice is made. Returning false lets the spinner handle the touch as usual.
        mBankAccountOpenerSp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPersonalName.clearFocus();
                mMerchantName.clearFocus();
                return false;
            }
        });
        // Selections are recorded as a 1-based account type, and accountTypeSelected tells
        // buildSubmitModel to send the model's value instead of the default "1".
        mBankAccountOpenerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
                // Position 0 becomes "1" and position 1 becomes "2", the same mapping that
                // restoreAccountOpener reverses.
                materialModel.setAccoutType("" + (position + 1));
                accountTypeSelected = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The button checkers follow one pattern: on failure they show a tip only when display is
     * true, re-enable the submit item and return false. On success they clear the tip.
     */
    private void initBranchChecker() {
        mBranchName.setChecker(new MaterialInfoButton.ButtonChecker() {

            @Override
            public boolean check(MaterialInfoButton view, boolean display) {
                boolean valid = true;
                // The branch is valid only when its trimmed display text is non-empty. Its code is
                // not checked here.
                if (!StringUtils.isNotEmpty(MaterialInfoModifyActivity.this.mBranchName.getText().trim())) {
                    if (display) {
                        MaterialInfoModifyActivity.this.mBranchName.showTips(R.string.format_error_branchname);
                    }
                    // Re-enabling here keeps the submit item usable after onOptionsItemSelected
                    // disabled it and validation then failed.
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    MaterialInfoModifyActivity.this.mBranchName.hideTips();
                }
                return valid;
            }
        });
    }

    private void initBankNameChecker() {
        mBankName.setChecker(new MaterialInfoButton.ButtonChecker() {

            @Override
            public boolean check(MaterialInfoButton view, boolean display) {
                boolean valid = true;
                if (!StringUtils.isNotEmpty(MaterialInfoModifyActivity.this.mBankName.getText().trim())) {
                    if (display) {
                        MaterialInfoModifyActivity.this.mBankName.showTips(R.string.format_error_bankname);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    MaterialInfoModifyActivity.this.mBankName.hideTips();
                }
                return valid;
            }
        });
    }

    /**
     * Validates the bank card number with StringUtils.isValidBankCard on the view's trimmed text,
     * following the same tip and re-enable pattern.
     */
    private void initBankCardChecker() {
        mBankCardNum.setChecker(new MaterialInfoButton.ButtonChecker() {
            @Override
            public boolean check(MaterialInfoButton view, boolean display) {
                boolean valid = true;
                // getTrimText is used rather than the raw text, so surrounding whitespace does not
                // decide the result.
                if (!StringUtils.isValidBankCard(view.getTrimText())) {
                    if (display) {
                        view.showTips(R.string.format_error_bankcardnum);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    view.hideTips();
                }
                return valid;
            }
        });
    }

    /**
     * The bank's province/city selection must be non-empty. Its tip text asks the user to choose
     * the province and city first.
     */
    private void initBankPccChecker() {
        mBankPcc.setChecker(new MaterialInfoButton.ButtonChecker() {
            @Override
            public boolean check(MaterialInfoButton view, boolean display) {
                boolean valid = true;
                if (!StringUtils.isNotEmpty(mBankPcc.getText().trim())) {
                    if (display) {
                        mBankPcc.showTips(R.string.please_choose_provincecity_first);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    mBankPcc.hideTips();
                }
                return valid;
            }
        });
    }

    /**
     * The merchant region button must show some text. The codes kept in its tags are not checked
     * here.
     */
    private void initRegionsChecker() {
        mRegionsAddress.setChecker(new MaterialInfoButton.ButtonChecker() {
            @Override
            public boolean check(MaterialInfoButton view, boolean display) {
                boolean valid = true;
                if (!StringUtils.isNotEmpty(view.getText().trim())) {
                    if (display) {
                        view.showTips(R.string.detail_regions_is_empty);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    view.hideTips();
                }
                return valid;
            }
        });
    }

    /**
     * Settlement cycle and rate must have display text. The text is cleared when the SN is missing
     * or changes, so the user must pick them again.
     */
    private void initPayClearChecker() {
        mPayClearInfo.setChecker(new MaterialInfoButton.ButtonChecker() {
            @Override
            public boolean check(MaterialInfoButton view, boolean display) {
                boolean valid = true;
                if (!StringUtils.isNotEmpty(mPayClearInfo.getText())) {
                    if (display) {
                        view.showTips(R.string.format_error_cyclerate);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    view.hideTips();
                }
                return valid;
            }
        });
    }

    /**
     * Validates the tax registration number. It shows its tip whatever display is. It always
     * passes when the row is hidden or the license already stands in as a combined certificate
     * (isOneCertificateCode == 1).
     */
    private void initTaxChecker() {
        mTaxRegisterNum.setChecker(new MaterialInfoEditText.EditChecker() {
            @Override
            public boolean check(MaterialInfoEditText v, boolean display) {
                boolean valid = true;
                // Rows hidden by the one-certificate logic are skipped, so their stale text cannot
                // block a submit.
                if (v.getVisibility() != View.VISIBLE || 1 == materialModel.getIsOneCertificateCode()) {

                } else {
                    String text = v.getTrimText();
                    // The number is required and must be valid in three cases: the one-certificate
                    // option is on, a tax certificate URL is on file and the field string does not
                    // flag it, or a new tax certificate photo is in mPicHash.
                    if (1 == materialModel.getIsOneCertificate() || isTaxCertMissing(materialModel) || hasPicHashKey(materialModel, "TAXREGISTRATIONCERTIFICATE")) {
                        if (StringUtils.isValidTaxRegisterNum(text)) {
                            v.hideTips();
                        } else {
                            v.showTips(R.string.format_error_tax_register_num);
                            setSubmitEnabled(true);
                            valid = false;
                        }
                    } else {
                        // In any other case the field is optional. Empty passes, and a non-empty
                        // value must still be in a valid format.
                        if (TextUtils.isEmpty(text)) {
                            v.hideTips();
                        } else {
                            if (StringUtils.isValidTaxRegisterNum(text)) {
                                v.hideTips();
                            } else {
                                v.showTips(R.string.format_error_tax_register_num);
                                setSubmitEnabled(true);
                                valid = false;
                            }
                        }
                    }
                }
                return valid;
            }

        });
    }

    /**
     * Same decision structure as initTaxChecker, applied to the organisation code with its own
     * validity test and tip text.
     */
    private void initOrgCodeChecker() {

        mOrgStructCode.setChecker(new MaterialInfoEditText.EditChecker() {

            @Override
            public boolean check(MaterialInfoEditText v, boolean display) {
                boolean valid = true;
                if (v.getVisibility() != View.VISIBLE || 1 == materialModel.getIsOneCertificateCode()) {

                } else {
                    String text = v.getTrimText();
                    // Required when one-certificate is on, when a new organisation-code photo
                    // exists, or when an organisation-code URL is on file and not flagged.
                    // Otherwise it is optional but must be valid when filled.
                    if (1 == materialModel.getIsOneCertificate() || isOrgCodeMissing(materialModel) || hasPicHashKey(materialModel, "ORGANIZATIONSTRUCTCODE")) {
                        if (StringUtils.isValidOrgStructCode(text)) {
                            v.hideTips();
                        } else {
                            v.showTips(R.string.format_error_organization_struct_code);
                            setSubmitEnabled(true);
                            valid = false;
                        }
                    } else {
                        if (TextUtils.isEmpty(text)) {
                            v.hideTips();
                        } else {
                            if (StringUtils.isValidOrgStructCode(text)) {
                                v.hideTips();
                            } else {
                                v.showTips(R.string.format_error_organization_struct_code);
                                setSubmitEnabled(true);
                                valid = false;
                            }
                        }

                    }
                }
                return valid;
            }
        });
    }

    /**
     * Validates the business license number only while its row is visible, so personal-level
     * forms, where the row is hidden, always pass.
     */
    private void initBusinessLicenseChecker() {

        mBusinessLicence.setChecker(new MaterialInfoEditText.EditChecker() {

            @Override
            public boolean check(MaterialInfoEditText v, boolean display) {
                boolean valid = true;
                // A hidden row leaves valid true and shows no tip.
                if (v.getVisibility() != View.VISIBLE) {

                } else {
                    String text = v.getTrimText();
                    // The license number is required when a license photo URL is on file and not
                    // flagged for resubmission, or when a new license photo was taken. Otherwise
                    // it may be empty, but must be valid if given.
                    if (isBusinessLicenseMissing(materialModel) || hasPicHashKey(materialModel, "BUSINESSLICENSE")) {
                        if (StringUtils.isValidBusinessLicense(text)) {
                            v.hideTips();
                        } else {
                            v.showTips(R.string.license_length_error_tips);
                            setSubmitEnabled(true);
                            valid = false;
                        }
                    } else {
                        if (TextUtils.isEmpty(text)) {
                            v.hideTips();
                        } else {
                            if (StringUtils.isValidBusinessLicense(text)) {
                                v.hideTips();
                            } else {
                                v.showTips(R.string.license_length_error_tips);
                                setSubmitEnabled(true);
                                valid = false;
                            }
                        }
                    }
                }
                return valid;
            }

        });
    }

    /**
     * Validates the merchant short name and may also start an asynchronous sensitive-word lookup.
     * It does not call setSubmitEnabled, so the caller re-enables submit when buildSubmitModel
     * returns null.
     */
    private void initSimpleNameChecker() {

        tvMerchantSimpleName.setChecker(new MaterialInfoEditText.EditChecker() {
            @Override
            public boolean check(MaterialInfoEditText v, boolean display) {
                String text = v.getTrimText();
                // The lookup result arrives later as a toast and never changes the value returned
                // here.
                checkSensitiveWord(text);
                boolean isSubmitEnable = false;
                if (StringUtils.isValidSimpleName(text)) {
                    // The name must pass isValidSimpleName and be at most 15 characters long. For
                    // example, a valid 16-character name still shows the tip and fails.
                    if (text.length() <= 15) {
                        isSubmitEnable = true;
                        v.hideTips();
                    } else {
                        v.showTips(R.string.license_merchant_simple_name_error_tips);
                    }
                } else {
                    v.showTips(R.string.license_merchant_simple_name_error_tips);
                }
                return isSubmitEnable;
            }
        });
    }

    /**
     * Runs a sensitive-word lookup for each check except the one straight after onNextClicked sets
     * skipSensitiveCheck.
     */
    private void checkSensitiveWord(String text) {
        if (!skipSensitiveCheck)
            querySensitiveWord(text);
        // Cleared unconditionally, so the skip covers exactly one check. Later edits and
        // validations query again.
        skipSensitiveCheck = false;
    }

    /**
     * Sends the short name to the server without blocking. A null first argument is passed as it
     * stands.
     */
    private void querySensitiveWord(String text) {
        MerchantApiManager.getInstance().checkSensitiveWord(null, text, new ApiCallback2<SensWordModel>() {
            @Override
            public void onSuccess(SensWordModel data) {
                showSensitiveWords(data);
            }

            public void showSensitiveWords(SensWordModel sensWordModel) {
                // Only a consensword value of "1" produces a toast, which lists the flagged words
                // from getSensword. Any other value is silent.
                if (TextUtils.equals(sensWordModel.getConsensword(), "1")) {
                    MessageUtil.showShortToast(MaterialInfoModifyActivity.this, "商户简称存在敏感词" + Arrays.toString(sensWordModel.getSensword()) + "请修改");
                }
            }
        });
    }

    /**
     * Reports whether a new photo under this key is in the model's picture map. A null map counts
     * as having no photos.
     */
    private boolean hasPicHashKey(MaterialModel materialModel, String key) {
        return materialModel.mPicHash != null && materialModel.mPicHash.containsKey(key);
    }


    /**
     * True when a business-license photo URL is on file and the field string does not flag that
     * photo for resubmission (the string is empty, or lacks ";" + mapped key + ";"). Several
     * checks treat this state like a new license photo: the license number is then required.
     */
    private boolean isBusinessLicenseMissing(MaterialModel materialModel) {
        return StringUtils.isNotEmpty(materialModel.getBusinessLicenseUrl()) &&
                (!StringUtils.isNotEmpty(materialModel.getFieldStringPinjie())
                        || !materialModel.getFieldStringPinjie().contains(";" + PictureNameMapper.getInstance().mapKey("BUSINESSLICENSE") + ";")
                );
    }

    /**
     * Same test as isBusinessLicenseMissing, applied to the organisation-code photo URL and its
     * mapped key.
     */
    private boolean isOrgCodeMissing(MaterialModel materialModel) {
        return StringUtils.isNotEmpty(materialModel.getOrganizationStructCodeUrl()) &&
                (!StringUtils.isNotEmpty(materialModel.getFieldStringPinjie())
                        || !materialModel.getFieldStringPinjie().contains(";" + PictureNameMapper.getInstance().mapKey("ORGANIZATIONSTRUCTCODE") + ";")
                );
    }

    /**
     * Same test again, for the tax registration certificate URL and its mapped key.
     */
    private boolean isTaxCertMissing(MaterialModel materialModel) {

        return StringUtils.isNotEmpty(materialModel.getTaxRegistrationNumUrl()) &&
                (!StringUtils.isNotEmpty(materialModel.getFieldStringPinjie())
                        || !materialModel.getFieldStringPinjie().contains(";" + PictureNameMapper.getInstance().mapKey("TAXREGISTRATIONCERTIFICATE") + ";")
                );
    }


    /**
     * Rebuilds the account-opener choices whenever the merchant name changes: the personal name
     * first, then the merchant name, with empty values left out.
     */
    private void initMerchantNameWatcher() {

        mMerchantName.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check covers edits that arrive before initViews has created the list.
                if (merchantNameList != null) {
                    merchantNameList.clear();
                    String personalName = mPersonalName.getTrimText();
                    if (!TextUtils.isEmpty(personalName)) {
                        merchantNameList.add(personalName);
                    }

                    String merchantName = s.toString().trim();
                    if (!TextUtils.isEmpty(merchantName)) {
                        merchantNameList.add(merchantName);
                    }
                    merchantNameAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * The merchant name must be at least 2 characters after trimming while its row is visible. For
     * example, "A " trims to "A" and fails. Hidden rows, as at personal level, pass.
     */
    private void initMerchantNameChecker() {

        mMerchantName.setChecker(new MaterialInfoEditText.EditChecker() {

            @Override
            public boolean check(MaterialInfoEditText v, boolean display) {
                boolean valid = true;
                if (v.getVisibility() != View.VISIBLE) {

                } else {
                    // Only the length is checked here. copyViewToModel later rewrites ideographic
                    // full stops in the accepted value.
                    if (v.getText().trim().length() < 2) {
                        if (display) {
                            v.showTips(R.string.merchant_name_length_less_than_2);
                        }
                        valid = false;
                        setSubmitEnabled(true);
                    } else {
                        v.hideTips();
                    }
                }
                return valid;
            }

        });
    }

    /**
     * An SN is required. Any non-blank text passes here, and format and binding are handled by the
     * SN dialog and submitForm.
     */
    private void initSnChecker() {

        mSn.setChecker(new MaterialInfoEditText.EditChecker() {

            @Override
            public boolean check(MaterialInfoEditText v, boolean display) {
                boolean valid = true;
                if (v.getText().trim().length() <= 0) {
                    if (display) {
                        v.showTips(R.string.format_error_sn);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    v.hideTips();
                }
                return valid;
            }

        });
    }

    /**
     * Validates the ID card number after normalising it, without writing the normalised text back
     * to the field.
     */
    private void initIdCardChecker() {
        mIdcard.setChecker(new MaterialInfoEditText.EditChecker() {
            @Override
            public boolean check(MaterialInfoEditText view, boolean display) {
                boolean valid = true;
                // Spaces are removed, and both '*' and lower-case 'x' become 'X' before
                // validation, so a final check character typed as x or * is accepted.
                String idcard = StringUtils.removeSpaces(view.getText()).replace("*", "X").replace("x", "X");
                if (!StringUtils.isValidIdCard(idcard)) {
                    if (display) {
                        view.showTips(R.string.format_error_idcard);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    view.hideTips();
                }
                return valid;
            }
        });
    }

    /**
     * Validates the contact's real name with StringUtils.isValidRealName on the trimmed text.
     */
    private void initPersonalNameChecker() {

        mPersonalName.setChecker(new MaterialInfoEditText.EditChecker() {

            @Override
            public boolean check(MaterialInfoEditText view, boolean display) {
                boolean valid = true;
                if (!StringUtils.isValidRealName(view.getText().trim())) {
                    if (display) {
                        view.showTips(R.string.format_error_realname);
                    }
                    setSubmitEnabled(true);
                    valid = false;
                } else {
                    view.hideTips();
                }
                return valid;
            }

        });
    }

    /**
     * Rebuilds the spinner choices when the personal name changes. Unlike the merchant-name
     * watcher, it adds the merchant name only at enterprise level.
     */
    private void initPersonalNameWatcher() {

        mPersonalName.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (merchantNameList != null) {
                    merchantNameList.clear();
                    String personalName = s.toString().trim();
                    if (!TextUtils.isEmpty(personalName)) {
                        merchantNameList.add(personalName);
                    }

                    String merchantName = mMerchantName.getTrimText();
                    // At personal level the spinner offers only the contact's own name.
                    if (isEnterpriseLevel && !TextUtils.isEmpty(merchantName)) {
                        merchantNameList.add(merchantName);
                    }
                    merchantNameAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * The special-instructions row is always shown. Its label and icon switch between "edit" when
     * a remark already exists and "add" when it does not.
     */
    private void refreshSpecialInstructions() {
        mSpeInstructionsRl.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(materialModel.getApplyRemark())) {
            mSpeInstructionsTv.setText(getResources().getString(R.string.specialinstructions_edit));
            mSpecialinstructionsBtn.setBackgroundResource(R.drawable.ic_edit_selector);
        } else {
            mSpeInstructionsTv.setText(getResources().getString(R.string.specialinstructions_add));
            mSpecialinstructionsBtn.setBackgroundResource(R.drawable.ic_add_selector);
        }
    }

    /**
     * Inflates the shared action menu. Its menu_next item becomes the submit item in
     * onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Caches the submit item, relabels it and enables it. Because this runs each time the menu is
     * prepared, any re-preparation also re-enables submit.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        nextMenuItem = menu.findItem(R.id.menu_next);
        nextMenuItem.setTitle(R.string.complete_without_space);
        // setSubmitEnabled works through this cached item, so the item must be looked up before
        // any submit attempt.
        nextMenuItem.setEnabled(true);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Back-arrow presses close the screen, and the submit item is disabled before onNextClicked
     * runs so that a double tap cannot start two submissions. Each handled case reports its result
     * to VdsAgent.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            // onNextClicked and the callbacks it starts must each re-enable the item on failure.
            // Otherwise it stays disabled.
            case R.id.menu_next:
                setSubmitEnabled(false);
                onNextClicked();
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                break;
        }
        return handled;
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the item.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (nextMenuItem != null) {
            nextMenuItem.setEnabled(enabled);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the model into the views, assigns the field keys used to mark flagged fields,
     * attaches the checkers that depend on those keys, and marks every field named in the field
     * string in red.
     */
    private void fillForm() {
        Logger.e(materialModel.toString());
        mMobile.setText(materialModel.getMobile());
        mMobile.setKey("mobile");
        // The mobile number is shown for reference only and cannot be edited.
        mMobile.setEnabled(false);

        mPersonalName.setText(materialModel.getMerchantContact());
        mPersonalName.setKey("merchantContact");
        mPersonalName.setFocusable(true);

        tvMerchantSimpleName.setText(materialModel.getMchtSimpleName());

        mibMerchantGroup.setText(materialModel.getBrandMchtName());

        updateMerchantType();

        mIdcard.setText(materialModel.getCardId());
        mIdcard.setKey("cardId");

        // When the model's source is 4, the contact name and ID card are shown but locked.
        if (4 == materialModel.getSource()) {
            mPersonalName.setEnabled(false);
            mIdcard.setEnabled(false);
        }

        // Three states: a passed portrait that the field string flags shows the re-authenticate
        // text, a portrait that has not passed shows the not-authenticated text, and any other
        // passed portrait shows the edit text.
        if (materialModel.isfrontalPortraitPass() && !TextUtils.isEmpty(materialModel.getFieldStringPinjie()) && materialModel.getFieldStringPinjie().contains(";frontalPortrait;")) {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_reauth_or_delete);
        } else if (!materialModel.isfrontalPortraitPass()) {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
        } else {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
        }

        // Without an SN the settlement text is blanked, so its checker fails until the user picks
        // a cycle and rate. With an SN the tags are seeded because copyViewToModel reads the IDs
        // from them.
        if (TextUtils.isEmpty(materialModel.getSN())) {
            clearPayClearText();
        } else {
            // The cycle ID, rate ID and cycle display live in view tags, not fields. The 1116
            // result updates them together.
            mPayClearInfo.setTag(R.id.tag_cycle_id, materialModel.getSettleCycleId());
            mPayClearInfo.setTag(R.id.tag_rate_id, materialModel.getSettleRateId());
            mPayClearInfo.setTag(R.id.tag_cycle_display, materialModel.getCycleDisplay());
            String txt = materialModel.getCycleDisplay() + "," + materialModel.getSettleRateDisplay();
            mPayClearInfo.setText(txt);
        }

        // Cleared right before fillMerchantFields so the spinner choices start from the model
        // values instead of whatever earlier watcher calls added.
        merchantNameList.clear();
        fillMerchantFields(isEnterpriseLevel);
        showMccSort();
        // Displayed as "sort name>description". copyViewToModel later saves this whole text as the
        // service type name.
        mMccSort.setText(materialModel.getMccSortName() + ">" + materialModel.getMccInfoDescr());
        mMccSort.setCode(materialModel.getMccSortCode());
        mMccSort.setKey("mccGroup");

        // The MCC checker fails only for a visible, empty button. It never re-enables submit, so
        // onNextClicked's null-model path does that.
        mMccSort.setChecker(new MaterialInfoButton.ButtonChecker() {

            @Override
            public boolean check(MaterialInfoButton view, boolean display) {
                boolean valid = true;
                // A hidden MCC row always passes. showMccSort currently makes it visible.
                if (view.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(view.getText())) {
                        if (display) {
                            view.showTips(R.string.merchant_sort_hint);
                        }
                        valid = false;
                    } else {
                        view.hideTips();
                    }
                }
                return valid;
            }

        });

        mBusinessAddress.setText(materialModel.getMerchantAddress());
        mBusinessAddress.setKey("businessAddress");
        // The business address must be non-blank. The tip appears only when display is true.
        mBusinessAddress.setChecker(new MaterialInfoEditText.EditChecker() {

            @Override
            public boolean check(MaterialInfoEditText v, boolean display) {
                boolean hasContent = true;
                if (TextUtils.isEmpty(v.getText().trim())) {
                    if (display) {
                        v.showTips(R.string.detail_address_is_empty);
                    }
                    hasContent = false;
                } else {
                    v.hideTips();
                }
                return hasContent;
            }

        });

        // The button shows the region name, while three tags hold the address text, the region
        // code and the region display text. copyViewToModel writes each non-empty tag back to the
        // model.
        mRegionsAddress.setText(materialModel.getMerchantPccName());
        mRegionsAddress.setKey("businessRegionCode");
        // The 1103 result overwrites these tags. Until then they hold the model's original values.
        mRegionsAddress.setTag(R.id.tag_merchantpccname, materialModel.getAddress());
        mRegionsAddress.setTag(R.id.tag_merchantpcc, materialModel.getMerchantPcc());
        mRegionsAddress.setTag(R.id.tag_merchantpcctxt, materialModel.getMerchantPccName());
        // Runs after fillMerchantFields has set the spinner adapter, because selecting a position
        // needs the adapter's rows.
        restoreAccountOpener(isEnterpriseLevel);

        mSn.setText(materialModel.getSN());
        mSn.setKey("applySn");
        // An existing SN is locked and offered for unbinding. Without one, the field is editable
        // and the scan icon is shown instead of the unbind link.
        if (StringUtils.isNotEmpty(materialModel.getSN())) {
            mSn.setEnabled(false);
            mUnbindSnTv.setVisibility(View.VISIBLE);
            ivSnScan.setVisibility(View.GONE);
        } else {
            mSn.setEnabled(true);
            mUnbindSnTv.setVisibility(View.GONE);
            ivSnScan.setVisibility(View.VISIBLE);
        }

        mBankPcc.setText(materialModel.getBankPccName());
        mBankPcc.setCode(materialModel.getBankPcc());
        mBankPcc.setTag(R.id.tag_bankpcc, materialModel.getBankPcc());
        mBankCardNum.setText(materialModel.getBankCardNum());
        mBankName.setText(materialModel.getBankName());
        mBankName.setCode(materialModel.getBankCode());
        mBankCardNum.setText(materialModel.getBankCardNum());

        mBranchName.setText(materialModel.getUnionName());
        mBranchName.setCode(materialModel.getUnionNum());

        // These calls must come after every setKey above. markRedIfMissing looks up each view's
        // key in the field string.
        markRedIfMissing(mPersonalName);
        markRedIfMissing(mIdcard);
        markRedIfMissing(mSn);
        markRedIfMissing(mMerchantName);

        markRedIfMissing(mBusinessLicence);
        markRedIfMissing(mOrgStructCode);
        markRedIfMissing(mTaxRegisterNum);

        // The settlement row turns red when the field string contains "settlementDate" or "rate"
        // anywhere, found by a plain substring search rather than the delimited form.
        if (materialModel.getFieldStringPinjie() != null && (materialModel.getFieldStringPinjie().contains("settlementDate") || materialModel.getFieldStringPinjie().contains("rate"))) {
            mPayClearInfo.setRedMistake();
        }
        markRedIfMissing(mRegionsAddress);
        markRedIfMissing(mBusinessAddress);
        // If the field string flags either the bank account or the collecting bank code, all four
        // bank rows turn red together.
        if (containsField(materialModel.getFieldStringPinjie(), "bankAccout") || containsField(materialModel.getFieldStringPinjie(), "collectBankCode")) {
            mBankPcc.setRedMistake();
            mBankCardNum.setRedMistake();
            mBankName.setRedMistake();
            mBranchName.setRedMistake();
        }

        // Any flagged photo key turns the "view photo" label red, pointing the user to the preview
        // screen where photos are retaken.
        if (containsField(materialModel.getFieldStringPinjie(), "bankCardPositive")
                || containsField(materialModel.getFieldStringPinjie(), "businessLicense")
                || containsField(materialModel.getFieldStringPinjie(), "picture7")
                || containsField(materialModel.getFieldStringPinjie(), "picture8")
                || containsField(materialModel.getFieldStringPinjie(), "picture9")
                || containsField(materialModel.getFieldStringPinjie(), "userMerchantPic")
                || containsField(materialModel.getFieldStringPinjie(), "legalIdNegative")
                || containsField(materialModel.getFieldStringPinjie(), "legalIdPositive")
                || containsField(materialModel.getFieldStringPinjie(), "picture1")
                || containsField(materialModel.getFieldStringPinjie(), "picture2")
                || containsField(materialModel.getFieldStringPinjie(), "picture5")
                || containsField(materialModel.getFieldStringPinjie(), "picture3")
                || containsField(materialModel.getFieldStringPinjie(), "picture4")
                || containsField(materialModel.getFieldStringPinjie(), "orgCode")
                || containsField(materialModel.getFieldStringPinjie(), "taxRegistration")
                || containsField(materialModel.getFieldStringPinjie(), "picture6")) {
            mViewPhotoTv.setTextColor(getResources().getColor(R.color.holo_red_light));
        }

    }

    /**
     * Level "2" shows the enterprise type text. Every other level shows the personal text and is
     * normalised to "1" in the model.
     */
    private void updateMerchantType() {
        if ("2".equals(materialModel.getLevel())) {
            mMerchantType.setText(getString(R.string.merchant_everyday_5w));
        } else {
            mMerchantType.setText(getString(R.string.personal_everyday_2w));
            // The level is rewritten on the model itself, so buildSubmitModel and
            // ResubmitPhotoCache see "1" from now on.
            materialModel.setLevel("1");
        }
    }

    /**
     * Selects the spinner row that matches the stored account type: "1" selects row 0 and "2"
     * selects row 1 at enterprise level, and personal level always selects row 0. A null account
     * type throws inside the try, is logged, and leaves the selection unchanged.
     */
    private void restoreAccountOpener(boolean isEnterpriseLevel) {
        try {
            if (isEnterpriseLevel) {
                // An account type other than "1" or "2" leaves the spinner at its current
                // position.
                if (materialModel.getAccoutType().equals("1")) {
                    mBankAccountOpenerSp.setSelection(0, true);
                } else if (materialModel.getAccoutType().equals("2")) {
                    mBankAccountOpenerSp.setSelection(1, true);
                }
            } else {
                mBankAccountOpenerSp.setSelection(0, true);
            }
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * Sets up the name list, the spinner adapter and the certificate rows for the given level. It
     * runs from fillForm and again after a merchant-type change.
     */
    private void fillMerchantFields(boolean isEnterpriseLevel) {
        if (isEnterpriseLevel) {
            merchantNameList.add(materialModel.getMerchantName());
            merchantNameList.add(materialModel.getMerchantContact());
            // The adapter is attached here rather than in initViews, after the list has been
            // filled for the current level.
            mBankAccountOpenerSp.setAdapter(merchantNameAdapter);
            // When upgrading a person to an enterprise with no merchant name on file, the field
            // starts empty and gets an empty key, so markRedIfMissing does not mark it.
            if (isPersonToMerchant && !StringUtils.isNotEmpty(materialModel.getMerchantName())) {
                mMerchantName.setText("");
                mMerchantName.setKey("");
            } else {
                mMerchantName.setText(materialModel.getMerchantName());
                mMerchantName.setKey("merchantName");
            }
            // The one-certificate toggle and the license row appear only at enterprise level.
            mOneCertificateTv.setVisibility(View.VISIBLE);
            mOneCertificateLine.setVisibility(View.VISIBLE);
            mBusinessLicence.setVisibility(View.VISIBLE);
            // The toggle starts in the model's isOneCertificate state.
            mOneCertificateTv.setSelected(1 == materialModel.getIsOneCertificate());
            if (mOneCertificateTv.isSelected() && (StringUtils.isNotEmpty(materialModel.getFieldStringPinjie())
                    && materialModel.getFieldStringPinjie().contains(";" + PictureNameMapper.getInstance().mapKey("BUSINESSLICENSE") + ";")
            )) {
                // If one-certificate is on but the license photo is flagged for resubmission,
                // toggleOneCertificate switches it off, clearing the organisation code and tax
                // number, and the old license number is also cleared.
                toggleOneCertificate();
                materialModel.setBusinessLiscenseNum("");
                mBusinessLicence.setText("");
            }
            // When the license already serves as the combined certificate, the organisation code
            // and tax rows stay hidden. Otherwise they are filled from the model and shown.
            if (1 == materialModel.getIsOneCertificateCode()) {
                mOrgStructCode.setVisibility(View.GONE);
                mTaxRegisterNum.setVisibility(View.GONE);
            } else {
                mOrgStructCode.setText(materialModel.getOrganizationStructCode());
                mTaxRegisterNum.setText(materialModel.getTaxRegisterNum());
                mOrgStructCode.setVisibility(View.VISIBLE);
                mTaxRegisterNum.setVisibility(View.VISIBLE);
            }
            mBankAccountOpenerSp.setEnabled(true);
            // Keys are set so that markRedIfMissing in fillForm can match these fields against the
            // field string.
            mBusinessLicence.setKey("businessLicenseNo");
            mBusinessLicence.setText(materialModel.getBusinessLicenseNum());

            mOrgStructCode.setKey("organizationcode");
            mTaxRegisterNum.setKey("taxRegistrationNo");
        } else {
            merchantNameList.add(materialModel.getMerchantContact());
            mBankAccountOpenerSp.setAdapter(merchantNameAdapter);
            mMerchantName.setVisibility(View.GONE);
            mOneCertificateTv.setVisibility(View.GONE);
            mOneCertificateLine.setVisibility(View.GONE);
            mBusinessLicence.setVisibility(View.GONE);
            mOrgStructCode.setVisibility(View.GONE);
            mTaxRegisterNum.setVisibility(View.GONE);
        }
    }

    private void showMccSort() {
        mMccSort.setVisibility(View.VISIBLE);
    }

    /**
     * Marks a view red when the field string contains ";" + its key + ";". Only button and
     * edit-text views have a red state, and any other MaterialInfoBaseView is left as it is.
     */
    private void markRedIfMissing(MaterialInfoBaseView view) {
        if (containsField(materialModel.getFieldStringPinjie(), view.getKey())) {
            if (view instanceof MaterialInfoButton) {
                ((MaterialInfoButton) view).setRedMistake();
            } else if (view instanceof MaterialInfoEditText) {
                ((MaterialInfoEditText) view).setRedMistake();
            }
        }
    }

    /**
     * Null-safe and delimiter-aware: for example, "picture2" matches ";picture2;" but not
     * ";picture20;".
     */
    private boolean containsField(String str, String key) {
        return str != null && str.contains(";" + key + ";");
    }

    /**
     * Unbinds the current SN on the server and then resets every SN-dependent field, so the next
     * submit must bind a new SN first.
     */
    private void unbindSn() {
        // With no SN in the field, nothing is sent and a format-error toast is shown.
        if (!StringUtils.isNotEmpty(mSn.getTrimText())) {
            MessageUtil.showShortToast(this, R.string.format_error_sn);
            return;
        }

        progressDialogBoxShow(getString(R.string.loading_unbind_sn), false);
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        // onFinish dismisses the progress dialog. onSuccess changes the form. A login timeout is
        // passed on to the base activity's loginTimeout.
        ApiCallback<JSONObject> callback = new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                MessageUtil.showShortToast(MaterialInfoModifyActivity.this, R.string.unbind_sn_success);
                mUnbindSnTv.setVisibility(View.GONE);
                ivSnScan.setVisibility(View.VISIBLE);
                mRentSnPrice.setText("");
                mAssessmentMethod.setText("");
                // isSnEmpty = true sends the next submitForm through checkSnOnServer and
                // bindSnToServer before the application is submitted.
                isSnEmpty = true;
                mSn.setText("");
                mSn.setEnabled(true);
                materialModel.setSN("");
                mRentSnPrice.setVisibility(View.GONE);
                mAssessmentMethod.setVisibility(View.GONE);
                materialModel.setAssesExplain(null);
                materialModel.setTerminalPrice("");
                // RESULT_OK tells a caller that used showForResult that the binding changed, even
                // if the user never submits.
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }
        };
        // Uses the SN and merchant ID from the model rather than from the view.
        MerchantApiManager.getInstance().queryTerminalAssessment(materialModel.getSN(), materialModel.getMerchantId(), userInfo.getAccessToken(), callback);
    }

    /**
     * Either binds an SN first or submits directly. Both paths end in submitCallback.
     */
    private void submitForm() {
        // When no SN is bound, the chain is checkSnOnServer, then bindSnToServer, then
        // afterSnBound, which performs the submission.
        if (isSnEmpty) {
            checkSnOnServer();
        } else {
            String licenseNum = "";
            String name = "";
            // Only level "2" keeps a merchant name. The license number is kept only if a new
            // license photo exists or one is on file and not flagged. Example: level "1" sends
            // both the name and the license number as "".
            if ("2".equals(submitModel.getLevel())) {
                name = submitModel.getMerchantName();
                // The number is blanked when neither photo condition holds, matching
                // clearStaleLicenseFields.
                if (hasPicHashKey(submitModel, "BUSINESSLICENSE") || isBusinessLicenseMissing(submitModel)) {
                    licenseNum = TextUtils.isEmpty(submitModel.getBusinessLicenseNum()) ? "" : submitModel.getBusinessLicenseNum();
                }
            }
            submitModel.setBusinessLiscenseNum(licenseNum);
            submitModel.setMerchantName(name);
            // The SN is taken from the view again at this point, so the submitted value is
            // whatever the field shows now.
            submitModel.setSN(mSn.getText().trim());
            MerchantApiManager.getInstance().submitMerchantApplication(submitModel, submitCallback);
        }
    }

    private void checkSnOnServer() {
        // Reads the SN as the field currently shows it. An empty SN stops here and re-enables
        // submit.
        String sn = VdsAgent.trackEditTextSilent(mSn.getEditText()).toString();
        if (!StringUtils.isNotEmpty(sn)) {
            MessageUtil.showShortToast(this, "SN号不能为空");
            setSubmitEnabled(true);
            return;
        }

        progressDialogBoxShow(getString(R.string.loading_check_sn), false);
        ApiCallback<JSONObject> callback = new ApiCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                progressDialogBoxDismiss();
                // A successful check passes on to binding, using the same submitModel that was
                // validated.
                bindSnToServer(submitModel);
            }

            // onFinish re-enables submit and dismisses the dialog. afterSnBound disables the item
            // again when the chain goes on.
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
                setSubmitEnabled(true);
            }

            @Override
            public void onLoginTimeout() {
                progressDialogBoxDismiss();
                loginTimeout();
            }
        };
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        MerchantApiManager.getInstance().queryAccountByToken(userInfo.getAccessToken(), submitModel.getSN(), callback);
    }

    /**
     * Opens SubmittingModifyActivity with the submit model. It first asks for confirmation if
     * photos cleared for resubmission have not been retaken.
     */
    private void navigateToSubmitting() {
        // On the confirm-dialog path submitModel already exists, so the snapshot the server
        // checked is the one forwarded.
        if (submitModel == null) {
            submitModel = buildSubmitModel();
        }
        ArrayList<String> untakenPhotoList = null;
        // The cleared-photo list is copied so that removing entries below does not change the list
        // held by submitModel.
        if (submitModel.getClearPhotoList() != null) {
            untakenPhotoList = new ArrayList<String>();
            for (String s : submitModel.getClearPhotoList()) {
                untakenPhotoList.add(s);
            }
            // Photos that already have a new entry in mPicHash are removed from the copy. Example:
            // cleared [A, B] with a new A leaves [B].
            if (submitModel.mPicHash != null) {
                Iterator<String> iter = untakenPhotoList.iterator();
                while (iter.hasNext()) {
                    if (submitModel.mPicHash.get(iter.next()) != null) {
                        iter.remove();
                    }
                }
            }
        }
        // Only when some photos are still untaken does the user have to confirm. Otherwise the
        // next screen opens at once.
        if (untakenPhotoList != null && untakenPhotoList.size() > 0) {
            // A business photo manager supplies the titles whatever the level, joined with ", "
            // into the dialog text.
            PhotoManager2 tempPhotoManager = new BusinessPhotoManager(MaterialInfoModifyActivity.this);
            String names = "";
            for (int i = 0; i < untakenPhotoList.size(); i++) {
                names += tempPhotoManager.getTitleByName(untakenPhotoList.get(i));
                if (i < untakenPhotoList.size() - 1) {
                    names += ", ";
                }
            }
            // Only the positive button starts the next screen. Cancel leaves the user here with
            // submit already re-enabled by submitCallback.
            new MaterialDialog.Builder(this).content(getString(R.string.notice_untaken_optional_photo, names))
                    .positiveText(R.string.confirm_submit).negativeText(R.string.cancel).callback(new MaterialDialog.ButtonCallback() {

                @Override
                public void onPositive(MaterialDialog dialog) {
                    MaterialInfoModifyActivity activity = MaterialInfoModifyActivity.this;
                    Intent intent = new Intent(MaterialInfoModifyActivity.this, SubmittingModifyActivity.class);
                    intent.putExtra("bundle_material_model", submitModel);
                    if (activity instanceof Context) {
                        VdsAgent.startActivity((Context) activity, intent);
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }).show();
        } else {
            Intent intent = new Intent(this, SubmittingModifyActivity.class);
            intent.putExtra("bundle_material_model", submitModel);
            if (this instanceof Context) {
                VdsAgent.startActivity((Context) this, intent);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Binds the SN on the server, along with the terminal price and assessment method. On success
     * afterSnBound submits the application.
     */
    private void bindSnToServer(final MaterialModel materialModel) {
        progressDialogBoxShow(getString(R.string.loading_bind_sn), false);
        String token = IApplication.getApplication().getUserInfo().getAccessToken();
        ApiCallback<JSONObject> callback = new ApiCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                progressDialogBoxDismiss();
                afterSnBound(materialModel);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
                setSubmitEnabled(true);
            }

            @Override
            public void onLoginTimeout() {
                progressDialogBoxDismiss();
                loginTimeout();
            }

        };

        // A missing assessment is sent as null rather than skipped.
        AssessmentMethod assesExplain = materialModel.getAssesExplain();
        MerchantApiManager.getInstance().submitTerminalAssessment(materialModel.getSN(), materialModel.getMerchantId(), token, materialModel.getTerminalPrice(), assesExplain == null ? null : assesExplain.getAssesMethod(), callback);
    }

    /**
     * Locks the SN UI as bound and then submits the application with the same model.
     */
    private void afterSnBound(MaterialModel materialModel) {
        // Submit stays disabled during the second request. submitCallback re-enables it.
        setSubmitEnabled(false);
        mUnbindSnTv.setVisibility(View.VISIBLE);
        ivSnScan.setVisibility(View.GONE);
        // Clearing isSnEmpty means a later retry goes straight to submitMerchantApplication
        // instead of binding again.
        isSnEmpty = false;
        mSn.setEnabled(false);
        mSn.clearFocus();
        setResult(Activity.RESULT_OK);
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        // The result is handled by submitCallback, like a direct submit.
        MerchantApiManager.getInstance().submitMerchantApplication(materialModel, submitCallback);
    }

    /**
     * Asks photoChecker whether the photos meet the resubmission rules for the model's field
     * string and new pictures, and shows or hides the retake tip to match.
     */
    private boolean refreshPhotoTips(MaterialModel materialModel) {
        String fieldsString = materialModel.getFieldStringPinjie();
        // The same check serves initial submits and the photo-preview result, with whichever model
        // is passed in.
        final boolean isSubmitValid = photoChecker.isPhotoSubmitValid(fieldsString, materialModel.mPicHash);
        final TextView photoTips = (TextView) findViewById(R.id.phototips);
        if (!isSubmitValid) {
            photoTips.setText(R.string.should_retake_photo);
            photoTips.setVisibility(View.VISIBLE);
            // The scroll is posted so that it runs after the tip's visibility change has been laid
            // out and heights are current.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (mScrollView != null && mRootLayout != null) {
                        // Scrolls to the bottom: the root layout's measured height minus the
                        // scroll view's height, clamped at 0. Example: 2400 − 1600 = 800. A root
                        // shorter than the viewport gives 0.
                        int scrollYOffset = mRootLayout.getMeasuredHeight() - mScrollView.getHeight();
                        if (scrollYOffset < 0) {
                            scrollYOffset = 0;
                        }
                        mScrollView.scrollTo(0, scrollYOffset);
                        photoTips.startAnimation(shakeAnimation);
                    }
                }
            });
        } else {
            photoTips.setVisibility(View.GONE);
            photoTips.setText("");
        }
        // Submit is re-enabled only when photos are missing. A valid result lets onNextClicked go
        // on and submit, and the submit callbacks enable it again.
        if (!isSubmitValid) {
            setSubmitEnabled(true);
        }
        return isSubmitValid;
    }

    /**
     * Routes each picker's result into the matching view and materialModel. Most cases act only on
     * RESULT_OK, while 1019 and 41395 read their extras first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data intent, a canceled picker changes nothing.
        if (null == data) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        DetailAreaModel m;
        BankModel bankModel;
        switch (requestCode) {
            // Result of the photo preview: the returned model replaces materialModel with its new
            // pictures and its name and ID.
            case 1115:
                if (resultCode == Activity.RESULT_OK) {
                    materialModel = (AuditMaterialModel) data.getSerializableExtra("bundle_material_model");
                    // At enterprise level with no new license photo and none on file unflagged,
                    // the one-certificate toggle is deselected and all three numbers are restored
                    // from the returned model.
                    if (isEnterpriseLevel) {
                        if (!this.hasPicHashKey(materialModel,
                                "BUSINESSLICENSE") && !this.isBusinessLicenseMissing(materialModel)) {
                            mOneCertificateTv.setSelected(false);
                            mBusinessLicence.setText(materialModel.getBusinessLicenseNum());
                            mOrgStructCode.setText(materialModel.getOrganizationStructCode());
                            mTaxRegisterNum.setText(materialModel.getTaxRegisterNum());
                            mOrgStructCode.setVisibility(View.VISIBLE);
                            mTaxRegisterNum.setVisibility(View.VISIBLE);
                        }
                    }
                    // Refreshes name, ID and bank card from the returned model, then re-checks
                    // photos so that the tip reflects the new pictures.
                    refreshBasicFields();
                    refreshPhotoTips(materialModel);
                }
                return;
            // Scan result: text before the first '&' is the SN, and an optional second part is a
            // key. Example: "ABC123&K9" gives SN "ABC123" and key "K9".
            case 1011:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    String decodeString = data.getStringExtra("bundle_scan_result");
                    // Assumes the scan activity always returns "bundle_scan_result" when the
                    // result is RESULT_OK.
                    String[] arrayOfStrings = decodeString.split("&");
                    String sn = null;
                    String key = null;
                    // Three or more parts leave both values null, so bindSnAndCheck resets the SN
                    // fields.
                    int len = arrayOfStrings.length;
                    if (len == 1) {
                        sn = arrayOfStrings[0];
                    }
                    if (len == 2) {
                        sn = arrayOfStrings[0];
                        key = arrayOfStrings[1];
                    }
                    // Scanned SNs are looked up with query type "2". Typed SNs use "1".
                    bindSnAndCheck(sn, "2", key);
                }
                return;
            // Group merchant picked or viewed: only a non-null model updates the button and the
            // brand fields.
            case 10001:
                if (resultCode == RESULT_OK) {
                    GroupMerchantModel groupMerchantModel = (GroupMerchantModel) data.getSerializableExtra("group_merchant_data");
                    applyGroupMerchant(groupMerchantModel);
                }
                break;
            // Merchant type changed: every piece of level-dependent state is rebuilt, namely the
            // photo checker, the photo cache, the spinner names, the account opener, the
            // merchant-name row and the group row.
            case 41394:
                if (resultCode == RESULT_OK) {
                    materialModel = (AuditMaterialModel) data.getSerializableExtra("bundle_material_model");
                    isPersonToMerchant = data.getBooleanExtra(IS_PERSON_TO_MERCHANT, false);
                    // isEnterpriseLevel is recomputed before updateMerchantType, which may
                    // normalise a non-"2" level to "1".
                    this.isEnterpriseLevel = "2".equals(materialModel.getLevel());
                    updateMerchantType();
                    if (isEnterpriseLevel) {
                        photoChecker = new BusinessPhotoManager(this);
                    } else {
                        photoChecker = new PersonPhotoManager(this);
                    }
                    // Runs after updateMerchantType so the cache sees the normalised level.
                    ResubmitPhotoCache.initForType(materialModel.getLevel());
                    merchantNameList.clear();
                    fillMerchantFields(isEnterpriseLevel);
                    restoreAccountOpener(isEnterpriseLevel);
                    setMerchantNameVisible(isEnterpriseLevel);
                    updateGroupMerchantVisibility(isEnterpriseLevel);
                }
                return;
            // Bank province/city/district: the text joins the three names with nothing in between,
            // and the district code goes to the button's tag, its code and the model.
            case 1098:
                if (resultCode == RESULT_OK) {
                    m = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    // The concatenation turns a null name into "null". The region case below
                    // guards only the province.
                    this.mBankPcc.setText(m.getProvName() + "" + m.getCityName() + "" + m.getDistrictName());
                    this.mBankPcc.setTag(R.id.tag_bankpcc, m.getDistrictCode());
                    this.mBankPcc.setCode(m.getDistrictCode());
                    this.materialModel.setBankPcc(m.getDistrictCode());
                }
                return;
            // Merchant region: the full name is shown, and the district code and the combined
            // names go into the tags that copyViewToModel reads.
            case 1103:
                if (resultCode == RESULT_OK) {
                    m = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    this.mRegionsAddress.setTag(R.id.tag_merchantpcc, m.getDistrictCode());
                    this.mRegionsAddress.setText(m.getFullName());

                    // A null province becomes "" here. City and district are joined as returned.
                    this.mRegionsAddress.setTag(R.id.tag_merchantpccname, (m.getProvName() == null ? "" : m.getProvName()) + m.getCityName() + m.getDistrictName());
                    this.mRegionsAddress.setTag(R.id.tag_merchantpcctxt, (m.getProvName() == null ? "" : m.getProvName()) + m.getCityName() + m.getDistrictName());
                }
                return;
            // Bank picked from the list: the name and code update both the button and the model.
            case 1089:
                if (resultCode == RESULT_OK) {
                    bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (bankModel != null) {
                        this.mBankName.setText(bankModel.getBankName());
                        this.mBankName.setCode(bankModel.getBankCode());
                        this.materialModel.setBankCode(bankModel.getBankCode());
                        this.materialModel.setBankName(bankModel.getBankName());
                    }
                }
                return;
            // Bank card entered: the number is shown formatted, and the bank name button is filled
            // and enabled from the card's bank.
            case 1071:
                if (resultCode == RESULT_OK) {
                    BankModel model = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (model != null) {
                        Logger.e(model.toString());
                        this.mBankCardNum.setText(StringUtils.formatBankCardNum(model.getBankCardNum(), 0));
                        this.mBankName.setEnabled(true);
                        this.mBankName.setCode(model.getBankCode());
                        this.mBankName.setText(model.bankName);
                        // A different card number clears the province/city and branch text so they
                        // are chosen again for the new card. Re-entering the same number keeps
                        // them.
                        if (!model.getBankCardNum().equals(materialModel.getBankCardNum())) {
                            this.mBankPcc.setText("");
                            this.mBranchName.setText("");
                        }
                        this.materialModel.setBankCardNum(model.getBankCardNum());
                        this.materialModel.setBankCode(model.getBankCode());
                    }
                }
                break;
            // Branch picked from the list: only a non-manual choice is applied, updating the union
            // number, name and manual flag.
            case 1092:
                if (resultCode == RESULT_OK) {
                    BankModel branch = (BankModel) data.getSerializableExtra("extraBankModel");
                    // A result marked as manual input leaves the branch unchanged here.
                    if (!branch.isManualInput()) {
                        this.materialModel.setBranchManualInput(false);
                        this.materialModel.setUnionNum(branch.getUnionNo());
                        this.materialModel.setUnionName(branch.getUnionName());
                        this.mBranchName.setCode(branch.getUnionNo());
                        this.mBranchName.setText(branch.getUnionName());
                    }
                }
                break;
            // The MCC screen returns the model for both results. A cancel after changes blanks the
            // code and description, so the checker flags the row.
            case 1019:
                materialModel = (AuditMaterialModel) data.getSerializableExtra("bundle_material_model");
                String code = materialModel.getMccSortCode();
                String name = materialModel.getMccInfoDescr();
                // Example: the user changed the category and then backed out. isChanged is true,
                // code and description are set to "", and the button shows "sort name>".
                if (resultCode == RESULT_CANCELED) {
                    if (materialModel.isChanged) {
                        materialModel.setMccSortCode("");
                        materialModel.setMccInfoDescr("");
                    }
                    code = materialModel.getMccSortCode();
                    name = materialModel.getMccInfoDescr();
                }
                this.mMccSort.setText(materialModel.getMccSortName() + ">" + name);
                this.mMccSort.setCode(code);
                // validate(true) shows the tip at once when the code or text is empty.
                this.mMccSort.validate(true);
                break;
            // Settlement cycle and rate: the display text is "cycle,rate". The IDs go into the
            // view tags and into the model.
            case 1116:
                if (resultCode == RESULT_OK) {
                    CycleRateModel cycleRateModel = (CycleRateModel) data.getSerializableExtra("bundle_material_model");
                    this.mPayClearInfo.setText(cycleRateModel.getCyclesName() + "," + cycleRateModel.getRateName());
                    this.mPayClearInfo.setTag(R.id.tag_cycle_display, cycleRateModel.getCyclesName());
                    this.mPayClearInfo.setTag(R.id.tag_rate_id, cycleRateModel.getRateId());
                    this.mPayClearInfo.setTag(R.id.tag_cycle_id, cycleRateModel.getCyclesID());
                    this.materialModel.setSettleCycleId(cycleRateModel.getCyclesID());
                    this.materialModel.setSettleRateId(cycleRateModel.getRateId());
                    this.materialModel.setCycleDisplay(cycleRateModel.getCyclesName());
                    this.materialModel.setSettleRateDisplay(cycleRateModel.getRateName());
                }
                return;
            // Identity auth returns the model and liveness data whatever the result code. Both
            // replace the current values before the result code is checked.
            case 41395:
                materialModel = (AuditMaterialModel) data.getSerializableExtra("extra_material_model");
                livingIdentityModel = (LivingIdentityModel) data.getParcelableExtra("extra_living_identity_params_model");
                // The status shows "edit" only when the portrait passed and liveness data came
                // back. Any other OK result shows "not authenticated".
                if (resultCode == RESULT_OK) {
                    if (materialModel.isfrontalPortraitPass() && livingIdentityModel != null) {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
                    } else {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
                    }
                }
                break;
            // Assessment method chosen: the model and the button text are updated. A null
            // selection changes nothing.
            case 41396:
                if (resultCode == RESULT_OK) {
                    AssessmentMethod method = (AssessmentMethod) data.getSerializableExtra("extra_selected_assessment_method");
                    if (method != null) {
                        materialModel.setAssesExplain(method);
                        mAssessmentMethod.setText(method.getMethodName());
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Same label and group-row choices as initViews, repeated after the level changes.
     */
    private void updateGroupMerchantVisibility(boolean isEnterpriseLevel) {
        if (isEnterpriseLevel) {
            mViewGroupMerchant.setVisibility(View.VISIBLE);
            mPersonalName.setLeftKeyTv(getString(R.string.personal_name_with_colon));
            mIdcard.setLeftKeyTv(getString(R.string.personal_idcard_with_colon));
        } else {
            mViewGroupMerchant.setVisibility(View.GONE);
            mPersonalName.setLeftKeyTv(getString(R.string.apply_person_name));
            mIdcard.setLeftKeyTv(getString(R.string.apply_person_id_card));
        }
    }

    /**
     * Reloads name and ID from the model. Bank card text is replaced only when it really differs.
     */
    private void refreshBasicFields() {
        this.mPersonalName.setText(materialModel.getMerchantContact());
        this.mIdcard.setText(materialModel.getCardId());
        // Spaces are ignored in the comparison: "1234 5678" and "12345678" are equal, so bank and
        // branch names are kept. A real change clears them for reselection.
        if (!TextUtils.equals(StringUtils.removeSpaces(materialModel.getBankCardNum().trim()), StringUtils.removeSpaces(mBankCardNum.getText().trim()))) {
            this.mBankCardNum.setText(materialModel.getBankCardNum());
            this.mBankName.setText("");
            this.mBranchName.setText("");
        }
    }

    private void setMerchantNameVisible(boolean visible) {
        mMerchantName.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * Copies the chosen group's name and number into the model and shows the name.
     */
    private void applyGroupMerchant(GroupMerchantModel groupMerchantModel) {
        if (groupMerchantModel != null) {
            String groupMerchantNo = groupMerchantModel.getMerchantNO();
            String groupMerchantName = groupMerchantModel.getMerchantName();

            mibMerchantGroup.setText(groupMerchantName);
            materialModel.setBrandMchtName(groupMerchantName);
            materialModel.setBrandMchtNo(groupMerchantNo);
        }
    }

    /**
     * Validates and copies every form view in the layout into the model, looking one level inside
     * FrameLayouts. It stops at the first invalid view, so only that view's tip appears in a pass.
     */
    private boolean collectLayoutValues(LinearLayout layout, MaterialModel model) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof MaterialInfoBaseView) {
                if (!copyViewToModel((MaterialInfoBaseView) layout.getChildAt(i), model)) {
                    return false;
                }
            } else if (layout.getChildAt(i) instanceof FrameLayout) {
                FrameLayout subLayout = (FrameLayout) layout.getChildAt(i);
                for (int j = 0; j < subLayout.getChildCount(); j++) {
                    if (subLayout.getChildAt(j) instanceof MaterialInfoBaseView) {
                        if (!copyViewToModel((MaterialInfoBaseView) subLayout.getChildAt(j), model)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Validates one view with display on, then copies its value into the model field that matches
     * the view. Views that match no branch are validated but not copied.
     */
    private boolean copyViewToModel(MaterialInfoBaseView view, MaterialModel materialModel) {
        // Validation comes first, so an invalid value is never written into the submit model.
        if (!view.validate(true)) {
            return false;
        }
        if (view.equals(mPersonalName)) {
            materialModel.setMerchantContact(mPersonalName.getText().trim());
        } else if (view.equals(mIdcard)) {
            materialModel.setCardId(mIdcard.getTrimText().trim());
        } else if (view.equals(mPayClearInfo)) {
            materialModel.setCycleDisplay((String) mPayClearInfo.getTag(R.id.tag_cycle_display));
            materialModel.setSettleRateDisplay((String) mPayClearInfo.getTag(R.id.tag_rate_display));
            materialModel.setSettleCycleId((String) mPayClearInfo.getTag(R.id.tag_cycle_id));
            materialModel.setSettleRateId((String) mPayClearInfo.getTag(R.id.tag_rate_id));
        } else if (view.equals(mMerchantName)) {
            // Each ideographic full stop in the merchant name becomes a middle dot before it is
            // stored. At enterprise level the spinner's position is also saved as the account
            // type.
            String merchantName = mMerchantName.getText().trim().replaceAll("。", "·");
            if (isEnterpriseLevel) {
                materialModel.setMerchantName(merchantName);
                materialModel.setAccoutType("" + (mBankAccountOpenerSp.getSelectedItemPosition() + 1));
            } else {
                materialModel.setMerchantName(merchantName);
            }
        } else if (view.equals(mBusinessAddress)) {
            materialModel.setMerchantAddress(mBusinessAddress.getTrimText());
        } else if (view.equals(mBusinessLicence)) {
            if (mBusinessLicence.getVisibility() == View.VISIBLE) {
                materialModel.setBusinessLiscenseNum(mBusinessLicence.getTrimText());
            }
        } else if (view.equals(mOrgStructCode)) {
            // With a combined certificate, both the organisation code and the tax number take the
            // license number. For example, an 18-character license fills all three fields with the
            // same value.
            if (1 == this.materialModel.getIsOneCertificateCode()) {
                materialModel.setOrganizationStructCode(mBusinessLicence.getTrimText());
            } else {
                if (mOrgStructCode.getVisibility() == View.VISIBLE) {
                    materialModel.setOrganizationStructCode(mOrgStructCode.getTrimText());
                }
            }
        } else if (view.equals(mTaxRegisterNum)) {
            if (1 == this.materialModel.getIsOneCertificateCode()) {
                materialModel.setTaxRegisterNum(mBusinessLicence.getTrimText());
            } else {
                if (mOrgStructCode.getVisibility() == View.VISIBLE) {
                    materialModel.setTaxRegisterNum(mTaxRegisterNum.getTrimText());
                }
            }
        } else if (view.equals(mMccSort)) {
            if (mMccSort.getVisibility() == View.VISIBLE) {
                materialModel.setMccSortCode(mMccSort.getCode());
                materialModel.setServiceTypeName(mMccSort.getText().trim());
            }
        } else if (view.equals(mSn)) {
            materialModel.setSN(mSn.getText().trim());
        } else if (view.equals(mBankCardNum)) {
            materialModel.setBankCardNum(mBankCardNum.getTrimText());
        } else if (view.equals(mBankName)) {
            materialModel.setBankName(mBankName.getText().trim());
            materialModel.setBankCode(mBankName.getCode());
        } else if (view.equals(mBranchName)) {
            materialModel.setUnionName(mBranchName.getText().trim());
            // A manually typed branch is sent without a union number. Otherwise the picked code is
            // used.
            if (!materialModel.isBranchManualInput()) {
                materialModel.setUnionNum(mBranchName.getCode().trim());
            } else {
                materialModel.setUnionNum(null);
            }
        } else if (view.equals(mRegionsAddress)) {
            // Each region tag overwrites the model only when it is non-empty, so empty tags keep
            // the copied values.
            String regionsAddress = mRegionsAddress.getText().trim();
            if (StringUtils.isNotEmpty(regionsAddress)) {
                String merchantPccName = (String) mRegionsAddress.getTag(R.id.tag_merchantpccname);
                if (StringUtils.isNotEmpty(merchantPccName)) {
                    materialModel.setAddress(merchantPccName);
                }
                String merchantPcc = (String) mRegionsAddress.getTag(R.id.tag_merchantpcc);
                if (StringUtils.isNotEmpty(merchantPcc)) {
                    materialModel.setMerchantPcc(merchantPcc);
                }
                String merchantPccText = (String) mRegionsAddress.getTag(R.id.tag_merchantpcctxt);
                if (StringUtils.isNotEmpty(merchantPccText)) {
                    materialModel.setMerchantPccName(merchantPccText);
                }
            }
        } else if (view.equals(mBankPcc)) {
            // The bank province/city/district is copied only when both its text and its code tag
            // are present.
            String bankPcc = mBankPcc.getText();
            String bankCode = (String) mBankPcc.getTag(R.id.tag_bankpcc);
            if (StringUtils.isNotEmpty(bankPcc) && StringUtils.isNotEmpty(bankCode)) {
                materialModel.setBankPccName(bankPcc);
                materialModel.setBankPcc(bankCode);
            }
        } else if (view.equals(tvMerchantSimpleName)) {
            materialModel.setMchtSimpleName(tvMerchantSimpleName.getText().trim());
        }
        return true;
    }

    /**
     * Runs the submit guards in order: license and certificate numbers, upgrade shop photos, the
     * form build, then the photo, ID-in-hand, bank card, rent price and license/rental rules. It
     * stops at the first failure, and each stop re-enables submit.
     */
    private void onNextClicked() {
        // The validation in buildSubmitModel then skips one sensitive-word lookup.
        skipSensitiveCheck = true;
        // Enterprise-only guards: stale numbers are cleared first, so a number without matching
        // photos is neither validated nor sent.
        if (isEnterpriseLevel) {
            clearStaleLicenseFields();
            // When a license photo is new or on file and unflagged, the license number must pass
            // isValidBusinessLicense. The toast replaces the inline tip here.
            if ((hasPicHashKey(materialModel, "BUSINESSLICENSE") || isBusinessLicenseMissing(materialModel))
                    && !StringUtils.isValidBusinessLicense(mBusinessLicence.getTrimText())) {
                MessageUtil.showShortToast(this, R.string.format_error_business_licence);
                setSubmitEnabled(true);
                return;
            }
            // Organisation code and tax number are required only when the license is not the
            // combined certificate and the matching photo conditions hold.
            if (0 == materialModel.getIsOneCertificateCode()) {
                if (1 == materialModel.getIsOneCertificate() || hasPicHashKey(materialModel, "ORGANIZATIONSTRUCTCODE") || isOrgCodeMissing(materialModel)) {
                    if (mOrgStructCode.getTrimText() == null || !StringUtils.isNotEmpty(mOrgStructCode.getTrimText())) {
                        MessageUtil.showShortToast(this, R.string.format_error_organization_struct_code);
                        setSubmitEnabled(true);
                        return;
                    }
                }
                if (1 == materialModel.getIsOneCertificate() || hasPicHashKey(materialModel, "TAXREGISTRATIONCERTIFICATE") || isTaxCertMissing(materialModel)) {
                    if (mTaxRegisterNum.getTrimText() == null || !StringUtils.isNotEmpty(mTaxRegisterNum.getTrimText())) {
                        MessageUtil.showShortToast(this, R.string.format_error_tax_register_num);
                        setSubmitEnabled(true);
                        return;
                    }
                }
            }
            // An upgrade from person to enterprise needs door, cashier, store and goods photos,
            // each either newly taken or already on file.
            if (isPersonToMerchant) {
                // Any of the four shop photos missing blocks the upgrade.
                if ((!hasPicHashKey(materialModel, "ATDOORPHOTO") && !StringUtils.isNotEmpty(materialModel.getShopDoorUrl()))
                        || (!hasPicHashKey(materialModel, "PHOTOCASHER") && !StringUtils.isNotEmpty(materialModel.getPosUrl()))
                        || (!hasPicHashKey(materialModel, "STOREPHOTO") && !StringUtils.isNotEmpty(materialModel.getShopWholeViewUrl()))
                        || (!hasPicHashKey(materialModel, "GOODSPHOTO") && !StringUtils.isNotEmpty(materialModel.getProductUrl()))) {
                    MessageUtil.showShortToast(this, getString(R.string.should_retake_photo));
                    setSubmitEnabled(true);
                    return;
                }
            }
        }
        // A null result means some view failed validation. refreshPhotoTips is then skipped and
        // submit is re-enabled below.
        submitModel = buildSubmitModel();
        // The photo rules must also pass before the remaining checks run.
        if (submitModel != null && refreshPhotoTips(submitModel)) {
            HashMap<String, String> mPicHash;
            // A missing picture map is treated as an empty one, so the lookups below cannot fail
            // on null.
            if (submitModel.mPicHash == null) {
                mPicHash = new HashMap<String, String>();
            } else {
                mPicHash = submitModel.mPicHash;
            }
            // Personal level needs an ID-in-hand photo, and every level needs a bank card photo,
            // each either on file or newly taken.
            if (!isEnterpriseLevel && TextUtils.isEmpty(submitModel.getIdcardOnHandUrl()) && TextUtils.isEmpty(mPicHash.get("IDCARDHAND"))) {
                MessageUtil.showShortToast(this, getString(R.string.upload_id_card_hand));
                setSubmitEnabled(true);
            } else if (TextUtils.isEmpty(submitModel.getBankCardUrl()) && TextUtils.isEmpty(mPicHash.get("BUSINESSBANKCARD"))) {
                MessageUtil.showShortToast(this, getString(R.string.upload_bank_card_img));
                setSubmitEnabled(true);
            } else if ("1".equals(materialModel.getSnApplication()) && TextUtils.isEmpty(mRentSnPrice.getText().trim())) {
                MessageUtil.showShortToast(this, getString(R.string.tip_input_rent_sn_price));
                setSubmitEnabled(true);
            } else {
                // The price is read from the field at submit time, after the checks have passed.
                submitModel.setTerminalPrice(mRentSnPrice.getText().trim());

                // If the license photo is flagged, there is no rental agreement on file and
                // neither a new license nor a new rental photo was taken, the user must retake
                // one.
                if (isEnterpriseLevel && submitModel.getFieldStringPinjie() != null) {
                    if ((submitModel.getFieldStringPinjie().contains(";" + PictureNameMapper.getInstance().mapKey("BUSINESSLICENSE") + ";"))
                            && !StringUtils.isNotEmpty(materialModel.getRentAgreementUrl()) && hasNoLicensePhoto(submitModel)) {
                        new MaterialDialog.Builder(this).content(R.string.need_retake_photo).positiveText(R.string.confirm).show();
                        setSubmitEnabled(true);
                        return;
                    }
                    // The mirror rule: a flagged rental photo with no license on file also needs a
                    // new license or rental photo.
                    if (submitModel.getFieldStringPinjie().contains(";" + PictureNameMapper.getInstance().mapKey("RENTAL") + ";")
                            && !StringUtils.isNotEmpty(materialModel.getBusinessLicenseUrl()) && hasNoLicensePhoto(submitModel)) {
                        new MaterialDialog.Builder(this).content(R.string.need_retake_photo).positiveText(R.string.confirm).show();
                        setSubmitEnabled(true);
                        return;
                    }
                }
                submitForm();
            }
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Blanks certificate numbers that have no photo to back them, in the model and in the view, so
     * they are neither validated nor submitted.
     */
    private void clearStaleLicenseFields() {
        if (!hasPicHashKey(materialModel, "BUSINESSLICENSE") && !isBusinessLicenseMissing(materialModel)) {
            materialModel.setBusinessLiscenseNum("");
            mBusinessLicence.setText("");
        }

        // With one-certificate on, the organisation code and tax number are left alone because
        // they come from the license.
        if (1 != materialModel.getIsOneCertificate()) {
            if (!hasPicHashKey(materialModel, "ORGANIZATIONSTRUCTCODE") && !isOrgCodeMissing(materialModel)) {
                materialModel.setOrganizationStructCode("");
                mOrgStructCode.setText("");
            }
            if (!hasPicHashKey(materialModel, "TAXREGISTRATIONCERTIFICATE") && !isTaxCertMissing(materialModel)) {
                materialModel.setTaxRegisterNum("");
                mTaxRegisterNum.setText("");
            }
        }
    }

    // True when neither a new business license nor a new rental photo was taken.
    private boolean hasNoLicensePhoto(MaterialModel submitModel) {
        return submitModel.mPicHash == null || materialModel == null || (!StringUtils.isNotEmpty(submitModel.mPicHash.get("BUSINESSLICENSE"))
                && !StringUtils.isNotEmpty(submitModel.mPicHash.get("RENTAL")));
    }

    /**
     * Builds a fresh MaterialModel from materialModel plus validated form values. It returns null
     * as soon as a layout fails validation.
     */
    private MaterialModel buildSubmitModel() {
        MaterialModel submitModel = new MaterialModel();
        submitModel.setMobile(materialModel.getMobile());
        submitModel.setMerchantId(materialModel.getMerchantId());
        submitModel.setLevel(materialModel.getLevel());
        submitModel.setMerchantName(materialModel.getMerchantName());
        submitModel.setSN(materialModel.getSN());
        submitModel.setReSubmit(materialModel.isReSubmit());
        // The picture map is assigned, not copied, so the submit model and the working model share
        // one map.
        submitModel.mPicHash = materialModel.mPicHash;
        submitModel.setFieldStringPinjie(materialModel.getFieldStringPinjie());

        // No spinner selection (-1) sends an empty account name. Otherwise the name at the
        // selected index of merchantNameList is sent.
        if (mBankAccountOpenerSp.getSelectedItemPosition() == -1) {
            submitModel.setBankAccName("");
        } else {
            submitModel.setBankAccName(merchantNameList.get(mBankAccountOpenerSp.getSelectedItemPosition()));
        }
        submitModel.setLongitude(materialModel.getLongitude());
        submitModel.setLatitude(materialModel.getLatitude());
        submitModel.setSettleCycleId(materialModel.getSettleCycleId());
        submitModel.setSettleRateId(materialModel.getSettleRateId());
        submitModel.setRateName(materialModel.getRateName());
        submitModel.setCycleDisplay(materialModel.getCycleDisplay());
        submitModel.setSettleRateDisplay(materialModel.getSettleRateDisplay());

        submitModel.setApplyRemark(materialModel.getApplyRemark());
        submitModel.setMccSortCode(materialModel.getMccSortCode());
        submitModel.setMccSortName(materialModel.getMccSortName());
        submitModel.setMccInfoCode(materialModel.getMccInfoCode());
        submitModel.setMccInfoId(materialModel.getMccInfoId());
        submitModel.setMccInfoDescr(materialModel.getMccInfoDescr());
        submitModel.setMchtSimpleName(materialModel.getMchtSimpleName());

        submitModel.setBrandMchtName(materialModel.getBrandMchtName());
        submitModel.setBrandMchtNo(materialModel.getBrandMchtNo());

        submitModel.setServiceType(materialModel.getServiceType());
        submitModel.setServiceTypeName(materialModel.getServiceTypeName());

        // The list of photos cleared for resubmission comes from the cache and is built only when
        // there is a field string.
        if (materialModel.getFieldStringPinjie() != null) {
            submitModel.setClearPhotoList(ResubmitPhotoCache.getResubmittedPhotos(this,
                    materialModel.getFieldStringPinjie()));
        }
        submitModel.setIdcardOnHandUrl(materialModel.getIdcardOnHandUrl());
        submitModel.setShopDoorUrl(materialModel.getShopDoorUrl());
        submitModel.setPosUrl(materialModel.getPosUrl());
        submitModel.setShopWholeViewUrl(materialModel.getShopWholeViewUrl());
        submitModel.setProductUrl(materialModel.getProductUrl());
        submitModel.setBankCardUrl(materialModel.getBankCardUrl());
        submitModel.setSignContractUrl(materialModel.getSignContractUrl());
        submitModel.setIdcardPosUrl(materialModel.getIdcardPosUrl());
        submitModel.setIdcardNegUrl(materialModel.getIdcardNegUrl());

        // Until the user has touched the spinner, account type "1" is sent.
        if (!accountTypeSelected) {
            submitModel.setAccoutType("1");
        } else {
            submitModel.setAccoutType(materialModel.getAccoutType());
        }
        submitModel.setIsOneCertificate(materialModel.getIsOneCertificate());
        submitModel.setIsOneCertificateCode(materialModel.getIsOneCertificateCode());

        submitModel.setBusinessLicenseUrl(materialModel.getBusinessLicenseUrl());
        submitModel.setOrganizationStructCodeUrl(materialModel.getOrganizationStructCodeUrl());
        submitModel.setTaxRegistrationNumUrl(materialModel.getTaxRegistrationNumUrl());
        submitModel.setOpenPermitLicenceUrl(materialModel.getOpenPermitLicenceUrl());
        submitModel.setRentAgreementUrl(materialModel.getRentAgreementUrl());
        submitModel.setGroupPhotoUrl_1(materialModel.getGroupPhotoUrl_1());
        submitModel.setGroupPhotoUrl_2(materialModel.getGroupPhotoUrl_2());
        submitModel.setGroupPhotoUrl_3(materialModel.getGroupPhotoUrl_3());
        submitModel.setMerchantGroupPhotoUrl(materialModel.getMerchantGroupPhotoUrl());
        submitModel.setBranchManualInput(materialModel.isBranchManualInput());

        // The three layouts are checked in order: personal, business, then account. A failure in
        // an earlier layout leaves later ones unvalidated.
        if (!collectLayoutValues(mLlPersonalInfo, submitModel)) {
            return null;
        }
        if (!collectLayoutValues(mLlBusinessInfo, submitModel)) {
            return null;
        }
        if (!collectLayoutValues(mLlAccountInfo, submitModel)) {
            return null;
        }

        submitModel.setPicture1Source(materialModel.getPicture1Source());
        submitModel.setPicture2Source(materialModel.getPicture2Source());
        submitModel.setPicture3Source(materialModel.getPicture3Source());
        submitModel.setPicture4Source(materialModel.getPicture4Source());
        submitModel.setPicture5Source(materialModel.getPicture5Source());
        submitModel.setPicture6Source(materialModel.getPicture6Source());
        submitModel.setPicture7Source(materialModel.getPicture7Source());
        submitModel.setPicture8Source(materialModel.getPicture8Source());
        submitModel.setPicture9Source(materialModel.getPicture9Source());
        submitModel.setLegalIdNegativeSource(materialModel.getLegalIdNegativeSource());
        submitModel.setLegalIdPositiveSource(materialModel.getLegalIdPositiveSource());
        submitModel.setLeaseAgreementSource(materialModel.getLeaseAgreementSource());
        submitModel.setBusinessLicenseSource(materialModel.getBusinessLicenseSource());
        submitModel.setTaxRegistrationSource(materialModel.getTaxRegistrationSource());
        submitModel.setOrgCodeSource(materialModel.getOrgCodeSource());
        submitModel.setBankCardPositiveSource(materialModel.getBankCardPositiveSource());
        submitModel.setUserMerchantPicSource(materialModel.getUserMerchantPicSource());
        submitModel.setSignContractSource(materialModel.getSignContractSource());

        submitModel.setIsCoMarketing(materialModel.getIsCoMarketing());

        // Chooses between the liveness result, the old portrait and no portrait at all, based on
        // the current name and ID.
        fillFrontalPortrait(submitModel);
        submitModel.setAssesExplain(materialModel.getAssesExplain());

        submitModel.setIdOcrModel(materialModel.getIdOcrModel());
        submitModel.setBankAccoutOCR(materialModel.getBankAccoutOCR());
        return submitModel;
    }

    /**
     * Picks the portrait data to submit. A liveness result is used only when it matches the
     * current name and ID. Otherwise the old portrait is kept if name and ID are unchanged, and
     * cleared if they were edited.
     */
    private void fillFrontalPortrait(MaterialModel submitModel) {
        if (TextUtils.equals(mPersonalName.getTrimText(), materialModel.getMerchantContact())
                && TextUtils.equals(mIdcard.getTrimText(), materialModel.getCardId())) {
            // Name and ID unchanged without liveness data: the old portrait, score and source go
            // through as they are.
            if (livingIdentityModel == null) {
                fillPortraitFromOld(submitModel);
            } else {
                if (TextUtils.equals(livingIdentityModel.getUsernm(), mPersonalName.getTrimText())
                        && TextUtils.equals(livingIdentityModel.getCertseq(), mIdcard.getTrimText())) {
                    fillPortraitFromLiving(submitModel);
                } else {
                    fillPortraitFromOld(submitModel);
                }
            }
        } else {
            // Name or ID edited and no matching liveness result: the portrait is removed and the
            // score is set to "0". For example, editing the ID without re-authenticating clears
            // the portrait.
            if (livingIdentityModel == null) {
                clearPortrait(submitModel);
            } else {
                if (TextUtils.equals(livingIdentityModel.getUsernm(), mPersonalName.getTrimText())
                        && TextUtils.equals(livingIdentityModel.getCertseq(), mIdcard.getTrimText())) {
                    fillPortraitFromLiving(submitModel);
                } else {
                    clearPortrait(submitModel);
                }
            }
        }
    }

    /**
     * Uses the fresh liveness result: its score as text, its image under "frontalPortrait" in the
     * submit model's pictures, and source "1".
     */
    private void fillPortraitFromLiving(MaterialModel submitModel) {
        submitModel.setAuthScore("" + livingIdentityModel.getScores());
        submitModel.addPicPath("frontalPortrait", livingIdentityModel.getImagePath());
        submitModel.setFrontalPortraitSource("1");
    }

    /**
     * Carries over the portrait data already on file unchanged.
     */
    private void fillPortraitFromOld(MaterialModel submitModel) {
        submitModel.setAuthScore(materialModel.getAuthScore());
        submitModel.setFrontalPortrait(materialModel.getFrontalPortrait());
        submitModel.setFrontalPortraitSource(materialModel.getFrontalPortraitSource());

    }

    /**
     * Removes every trace of the portrait: the score becomes "0", and the picture, source and
     * portrait value become empty.
     */
    private void clearPortrait(MaterialModel submitModel) {
        submitModel.setAuthScore("0");
        submitModel.removePic("frontalPortrait");
        submitModel.setFrontalPortraitSource("");
        submitModel.setFrontalPortrait("");
    }

    private void setCoMarketingVisible(boolean isCoMarketingIble) {
    }


    /**
     * Dispatches each registered view to its handler. Most handlers start a picker whose result
     * comes back through onActivityResult.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_sn_scan:
                scanSn();
                return;
            case R.id.tv_identity_authentication:
                startIdentityAuth();
                return;
            case R.id.tv_unbind_sn:
                confirmUnbindSn();
                return;
            case R.id.assessment_method:
                chooseAssessmentMethod();
                return;
            case R.id.tv_one_certificate:
                onOneCertificateClick(v);
                return;
            case R.id.view_type:
                openMerchantType();
                return;
            case R.id.payclear_type:
                openPaymentClear();
                return;
            case R.id.mcc_sort:
                openMccSort();
                return;
            case R.id.regions_address:
                openProvinceSelector(1103);
                return;
            case R.id.bank_card_num:
                openBankCardNum();
                return;
            case R.id.bank_pcc:
                openProvinceSelector(1098);
                return;
            case R.id.bank_name:
                openBankList();
                return;
            case R.id.branch_name:
                openBankBranch();
                return;
            case R.id.merchantinfo_enter_spe_rl:
                displayCustomDialog(this);
                return;
            case R.id.view_photo:
                previewPhoto();
                break;
            case R.id.mib_merchant_group:
                openGroupMerchant();
                return;
            default:
                break;
        }
    }

    /**
     * Without a brand merchant number the selection screen opens. With one, the info screen opens
     * for that group. Both report back under 10001.
     */
    private void openGroupMerchant() {
        String brand_merchant_no = materialModel.getBrandMchtNo();
        Intent intent;
        if (TextUtils.isEmpty(brand_merchant_no)) {
            intent = new Intent(MaterialInfoModifyActivity.this, GroupMerchantBusinissSlectActivity.class);
        } else {
            intent = new Intent(MaterialInfoModifyActivity.this, GroupMerchantBusinissInfoActivity.class);
            intent.putExtra("group_merchant_id", brand_merchant_no);
            intent.putExtra("group_merchant_type", true);
        }
        startActivityForResult(intent, 10001);
    }

    /**
     * Opens the QR scanner with type -1. The scanned text comes back under 1011.
     */
    private void scanSn() {
        Intent intent = new Intent(this, ProfileQRCodeScanActivity.class);
        intent.putExtra("qrode_type", -1);
        this.startActivityForResult(intent, 1011);
    }

    private void chooseAssessmentMethod() {
        Intent intent = new Intent(this, AssessmentMethodSelectedActivity.class);
        startActivityForResult(intent, 41396);
    }

    /**
     * Builds the liveness request from the current name and ID fields rather than the model, so
     * that fillFrontalPortrait's comparison later matches these same values.
     */
    private void startIdentityAuth() {
        LivingIdentityModel livingIdentityModel = new LivingIdentityModel();
        livingIdentityModel.setMobile(materialModel.getMobile());
        livingIdentityModel.setUsernm(mPersonalName.getTrimText());
        livingIdentityModel.setCertseq(mIdcard.getTrimText());
        livingIdentityModel.setIsTest(false);

        IdentityAuthActivity.showForResult(this, livingIdentityModel, materialModel, 41395);
    }

    /**
     * The combined-certificate option can always be switched off. Switching it on requires a new
     * license photo or one on file and not flagged, and otherwise a dialog asks for a license
     * photo.
     */
    private void onOneCertificateClick(View view) {
        if (view.isSelected() || isBusinessLicenseMissing(materialModel) || hasPicHashKey(materialModel,
                "BUSINESSLICENSE")) {
            toggleOneCertificate();
        } else {
            new MaterialDialog.Builder(this).content(R.string.tip_please_upload_business_license_pic).positiveText(R.string.understood).show();
        }
    }

    /**
     * Flips the combined-certificate toggle and sets isOneCertificate to match. The certificate
     * code flag follows only when the license number is exactly 18 characters.
     */
    private void toggleOneCertificate() {
        mOneCertificateTv.setSelected(!mOneCertificateTv.isSelected());
        materialModel.setIsOneCertificate(mOneCertificateTv.isSelected() ? 1 : 0);
        // Turning it on with an 18-character license hides the other two rows and copies the
        // license number into both model fields, with the code flag set to 1.
        if (mOneCertificateTv.isSelected() && this.mBusinessLicence.getTrimText().length() == 18) {
            mOrgStructCode.setVisibility(View.GONE);
            mTaxRegisterNum.setVisibility(View.GONE);
            mOrgStructCode.hideTips();
            mTaxRegisterNum.hideTips();
            materialModel.setOrganizationStructCode(mBusinessLicence.getTrimText());
            materialModel.setTaxRegisterNum(mBusinessLicence.getTrimText());
            materialModel.setIsOneCertificateCode(1);
        } else {
            // Turning it off, or on with a shorter license, clears and shows both rows with code
            // 0. For example, a 15-character license switched on gives isOneCertificate 1 but
            // isOneCertificateCode 0.
            mOrgStructCode.setText("");
            mTaxRegisterNum.setText("");
            mOrgStructCode.setVisibility(View.VISIBLE);
            mTaxRegisterNum.setVisibility(View.VISIBLE);
            materialModel.setOrganizationStructCode("");
            materialModel.setTaxRegisterNum("");
            materialModel.setIsOneCertificateCode(0);
        }
    }

    private void openProvinceSelector(int code) {
        ProvinceActivity.showForResult(this, code);
    }

    /**
     * Unbinding needs an explicit choice in a dialog that cannot be dismissed by tapping outside.
     * Only the positive button calls unbindSn.
     */
    private void confirmUnbindSn() {
        new MaterialDialog.Builder(this).content(R.string.notice_unbind_sn).positiveText(R.string.unbind).negativeText(R.string.cancel).cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        unbindSn();
                    }
                }).show();
    }

    /**
     * Saves the typed name and ID into the model first, so the preview screen works with current
     * values. Its result comes back under 1115.
     */
    private void previewPhoto() {
        saveInputToModel();
        Intent intent = new Intent(MaterialInfoModifyActivity.this, PhotoPreviewActivity.class);
        intent.putExtra("fromActivity", "MaterialInfoModifyActivity");
        intent.putExtra("bundle_material_model", materialModel);
        startActivityForResult(intent, 1115);
    }

    /**
     * Only non-blank values overwrite the model, so clearing a field does not erase the stored
     * value.
     */
    private void saveInputToModel() {
        if (!TextUtils.isEmpty(mPersonalName.getText().trim())) {
            materialModel.setMerchantContact(mPersonalName.getText().trim());
        }
        if (!TextUtils.isEmpty(mIdcard.getTrimText())) {
            materialModel.setCardId(mIdcard.getTrimText());
        }
    }

    /**
     * The branch picker opens only when province/city and bank both validate, because it is given
     * the model's bank province code and bank code.
     */
    private void openBankBranch() {
        if (mBankPcc.validate(true) && mBankName.validate(true)) {
            Intent intent = new Intent(MaterialInfoModifyActivity.this, BankBranchActivity.class);
            intent.putExtra("extraBankPcc", materialModel.getBankPcc());
            intent.putExtra("fromActivity", "MaterialInfoModifyActivity");
            intent.putExtra("extraBankCode", materialModel.getBankCode());
            startActivityForResult(intent, 1092);
        }
    }

    /**
     * Passes the working model to the MCC screen, which returns it under 1019.
     */
    private void openMccSort() {
        AuditMaterialModel model = materialModel;
        Intent intent = new Intent(MaterialInfoModifyActivity.this, MccSort2Activity.class);
        intent.putExtra("fromActivity", "MaterialInfoModifyActivity");
        intent.putExtra("bundle_material_model", model);
        startActivityForResult(intent, 1019);
    }

    private void openPaymentClear() {
        Intent intent = new Intent(MaterialInfoModifyActivity.this, PaymentClearV3Activity.class);
        intent.putExtra("bundle_material_model", materialModel);
        startActivityForResult(intent, 1116);
    }

    /**
     * The merchant-type screen gets the model and returns it with its new level under 41394.
     */
    private void openMerchantType() {
        MerchantTypeActivity.showForResult(this, 34980, materialModel, 41394);
    }

    /**
     * The card entry screen gets the model's level. Its result comes back under 1071.
     */
    private void openBankCardNum() {
        Intent intent = new Intent(MaterialInfoModifyActivity.this, CardNumActivity2.class);
        intent.putExtra("level", materialModel.getLevel());
        startActivityForResult(intent, 1071);
    }

    private void openBankList() {
        Intent intent = new Intent(MaterialInfoModifyActivity.this, BankListActivity.class);
        intent.putExtra("level", materialModel.getLevel());
        startActivityForResult(intent, 1089);
    }


    /**
     * Shows a bottom-anchored, full-width dialog for editing the special-instructions remark. Save
     * stores the text in the model and refreshes the row label.
     */
    public void displayCustomDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.cusdom_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_specialinstructions, null);
        dialog.setContentView(view);
        ImageButton btn_spe_left = (ImageButton) view.findViewById(R.id.btn_spe_left);
        ImageButton btn_spe_right = (ImageButton) view.findViewById(R.id.btn_spe_right);
        final EditText edt_spe_contents = (EditText) view.findViewById(R.id.edt_spe_contents);
        edt_spe_contents.setText(materialModel.getApplyRemark());
        edt_spe_contents.setSelection(edt_spe_contents.length());
        // Keeps the remark at 200 characters by deleting the character just typed and restoring
        // the cursor.
        edt_spe_contents.addTextChangedListener(new TextWatcher() {

            CharSequence temp;
            int editStart;
            int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = edt_spe_contents.getSelectionStart();
                editEnd = edt_spe_contents.getSelectionEnd();
                // Example: typing a 201st character at the end gives selection 201, delete(200,
                // 201) drops it, and the cursor returns to 201, clamped by the shorter text.
                if (temp.length() > 200) {
                    Toast toast = Toast.makeText(context, R.string.edit_content_limit, Toast.LENGTH_SHORT);
                    if (toast instanceof Toast) {
                        VdsAgent.showToast(toast);
                    } else {
                        toast.show();
                    }
                    // The deletion assumes the cursor sits right after the new character, as it
                    // does after a single typed character.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    edt_spe_contents.setText(s);
                    edt_spe_contents.setSelection(tempSelection);
                }
            }
        });

        // Cancel closes the keyboard and the dialog without touching the model.
        btn_spe_left.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Logger.e("点击取消");
                StringUtils.closeKeyboard(edt_spe_contents);
                dialog.cancel();
            }
        });
        // Save always stores the text, even when it is empty. Empty text shows a prompt to fill it
        // in, and any other text shows a saved message.
        btn_spe_right.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String cheatContent = VdsAgent.trackEditTextSilent(edt_spe_contents).toString();
                if (cheatContent.length() < 1) {
                    MessageUtil.showShortToast(MaterialInfoModifyActivity.this, R.string.please_fill_in_description);
                } else {
                    MessageUtil.showShortToast(MaterialInfoModifyActivity.this, R.string.save_successfully);
                }
                // refreshSpecialInstructions switches the row between add and edit based on this
                // stored remark.
                materialModel.setApplyRemark(cheatContent);
                refreshSpecialInstructions();
                StringUtils.closeKeyboard(edt_spe_contents);
                dialog.dismiss();
            }
        });

        // The width is set to the screen width cached in onCreate, and the dialog is anchored
        // bottom-left.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        lp.width = screenWidth;

        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
        // The keyboard is requested 100 ms after showing the dialog so that the edit field is
        // already attached to the window.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edt_spe_contents, 0);
            }
        }, 100);
    }

    /**
     * True while no SN is bound. It decides whether submitForm must check and bind an SN before
     * submitting.
     */
    private boolean isSnEmpty;

    /**
     * Looks up an SN on the server. If the terminal is a rental, it shows the rental rows and
     * applies the assessment rules. onFinish always writes the SN into the field and the model.
     */
    private void querySnInfo(final String sn, final String queryType, final String qrcodeKey) {
        progressDialogBoxShow(getString(R.string.loading), false);
        ModelCallback<SnModel> mLoadSnCallback = new ModelCallback<SnModel>() {
            @Override
            public void onSuccess(SnModel data) {
                // Earlier rental state is cleared first, so a non-rental SN ends with hidden
                // rental rows and no assessment.
                resetSnRelated();
                // Only a rentSN value of "0" marks the application as an SN rental and shows the
                // price and assessment rows.
                if ("0".equals(data.getRentSN())) {
                    mRentSnPrice.setVisibility(View.VISIBLE);
                    mAssessmentMethod.setVisibility(View.VISIBLE);
                    materialModel.setSnApplication("1");
                    applySnAssessment(data);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                String errMsg = NetworkErrorHelper.getErrorMessage(error, MaterialInfoModifyActivity.this);
                MessageUtil.showShortToast(MaterialInfoModifyActivity.this, errMsg);
            }

            // Server rejection: the message is shown with its code, for example "msg[code]", and
            // the SN-related state and text are cleared.
            @Override
            public void onOtherStatus(String code, String msg) {
                MessageUtil.showShortToast(MaterialInfoModifyActivity.this, msg + "[" + code + "]");
                resetSnRelated();
                mSn.setText("");
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            // onFinish writes the queried SN back and clears settlement info when it differs from
            // the previous model SN.
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
                mSn.setText(sn);
                String sn0 = materialModel.getSN();
                // Compares with the SN stored before this query, so the clearing happens before
                // setSN replaces it.
                clearIfSnChanged(sn, sn0);
                materialModel.setSN(sn);
                StringUtils.hideKeyboard(MaterialInfoModifyActivity.this);
            }
        };
        MerchantApiManager.getInstance().querySnInfo(sn, queryType, qrcodeKey, mLoadSnCallback);
    }

    /**
     * Settlement info is cleared when there was no previous SN or the new one differs, ignoring
     * case. Example: "abc" and "ABC" count as the same SN.
     */
    private void clearIfSnChanged(String sn, String sn0) {
        if (TextUtils.isEmpty(sn0)) {
            clearSettleInfo();
        } else if (!sn0.equalsIgnoreCase(sn)) {
            clearSettleInfo();
        }
    }

    /**
     * Only the display values and the visible text are cleared. The cycle and rate IDs stay in the
     * model until a new pick replaces them.
     */
    private void clearSettleInfo() {
        materialModel.setCycleDisplay(null);
        materialModel.setSettleRateDisplay(null);
        clearPayClearText();
    }

    private void clearPayClearText() {
        mPayClearInfo.setText("");
    }

    /**
     * "1" lets the user change the assessment method and applies the server's method. "0" applies
     * it locked, but only when a method is present. Null or other values leave everything
     * unchanged.
     */
    private void applySnAssessment(SnModel data) {
        if (data.getChooseAble() != null) {
            switch (data.getChooseAble()) {
                case "1":
                    mAssessmentMethod.setEnabled(true);
                    applyAssessmentMethod(data);
                    break;
                case "0":
                    if (data.getAssesMethod() != null) {
                        mAssessmentMethod.setEnabled(false);
                        applyAssessmentMethod(data);
                    }
                    break;
            }
        }
    }

    /**
     * Stores the server's assessment method in the model, together with its rent status and
     * choosability. The button shows the method name, or "" when none is given.
     */
    private void applyAssessmentMethod(SnModel data) {
        AssessmentMethod assessmentMethod = new AssessmentMethod();
        assessmentMethod.setAssesMethod(data.getAssesMethod());
        mAssessmentMethod.setText(data.getMethodName() != null ? data.getMethodName() : "");
        // The stored AssessmentMethod's name is set from getAssesMethod, while the button shows
        // getMethodName.
        assessmentMethod.setMethodName(data.getAssesMethod());
        materialModel.setAssesExplain(assessmentMethod);
        materialModel.setRentSnStatus(data.getRentSnStatus());
        materialModel.setChooseAble(data.getChooseAble());
    }

    /**
     * Opens a bottom dialog pre-filled with the current SN. OK runs bindSnAndCheck with query type
     * "1" and no key, then closes the dialog.
     */
    private void showSnInputDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_input_sn, null);
        final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        dialog.setContentView(view);
        final ClearTextEditView snEdit = (ClearTextEditView) view.findViewById(R.id.et_sn);
        final Button okBtn = (Button) view.findViewById(R.id.btn_ok);
        snEdit.setText(mSn.getTrimText());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The typed SN is trimmed before the length test in bindSnAndCheck.
                String sn = VdsAgent.trackEditTextSilent(snEdit).toString().trim();
                bindSnAndCheck(sn, "1", null);
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
        StringUtils.showKeyboard(snEdit);
    }

    /**
     * Only a 12-character SN is looked up on the server. Any other value, including null or empty,
     * is stored as it stands with the rental state reset.
     */
    public void bindSnAndCheck(String sn, String queryType, String qrcodeKey) {
        // Example: a 10-character SN skips the lookup. It is still submitted later, through
        // checkSnOnServer when isSnEmpty is true.
        if (!TextUtils.isEmpty(sn) && sn.length() == 12) {
            querySnInfo(sn, queryType, qrcodeKey);
        } else {
            resetSnRelated();
            mSn.setText(sn);
            materialModel.setSN(sn);
        }
    }

    /**
     * Hides the rental price and assessment rows, and clears snApplication and the assessment in
     * the model, so a non-rental SN submits neither.
     */
    private void resetSnRelated() {
        mRentSnPrice.setVisibility(View.GONE);
        mAssessmentMethod.setVisibility(View.GONE);
        materialModel.setSnApplication("");
        materialModel.setAssesExplain(null);
    }
}
