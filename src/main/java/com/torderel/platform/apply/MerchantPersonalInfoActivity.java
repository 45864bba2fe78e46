/*
 * Runs the personal-information step of a merchant application: it edits the contact's name, ID
 * card number and terminal SN, plus the rent price and assessment method shown for some SNs. A
 * MaterialModel is loaded by the key passed in the launching Intent. Widgets are filled from it in
 * onCreate, and saveData writes them back before the user leaves. Side screens for ID card OCR, SN
 * scanning, identity authentication and assessment-method selection are started for a result, and
 * each request code is handled in onActivityResult. Server calls check the SN and whether the ID
 * card number is already in use.
 */
package com.torderel.platform.apply;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.IdentityAuthActivity;
import com.torderel.platform.PreviewImageActivity;
import com.torderel.platform.ProfileQRCodeScanActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.AssessmentMethod;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.SnModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.SimpleTextWatcher2;
import com.torderel.platform.util.StringUtils;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles clicks for the header, OCR icon, scan icon, next button and identity-auth link through
 * one onClick switch keyed by view id.
 */
public class MerchantPersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_header_left)
    TextView mHeaderLeftTv;
    @BindView(R.id.tet_name)
    TipsEditText mNameTet;
    @BindView(R.id.tet_id_card)
    TipsEditText mIdCardTet;
    @BindView(R.id.iv_id_card_ocr)
    ImageView mIdCardOcrIv;
    @BindView(R.id.tet_sn_num)
    TipsEditText mSnNumTet;
    @BindView(R.id.iv_sn_scan)
    ImageView mSnScanIv;
    @BindView(R.id.sv_root)
    ScrollView mRootSv;
    @BindView(R.id.tet_assessment_method)
    TipsEditText mAssessmentMethodTet;
    /**
     * Shown only when the chosen SN allows rent; its text is saved as the terminal price only
     * while snApplication is "1".
     */
    @BindView(R.id.et_rent_sn_price)
    ClearTextEditView mRentSnPriceEt;
    @BindView(R.id.btn_next)
    NextButton mNextBtn;
    /**
     * Marker that the entered ID card number is already used, shown or hidden by the
     * verifyIdCardRepeat callback.
     */
    @BindView(R.id.iv_id_card_repeat)
    ImageView mIdCardRepeatIv;
    @BindView(R.id.rl_identity_authentication)
    RelativeLayout mIdentityAuthenticationRl;
    @BindView(R.id.line_identity_authentication)
    View mIdentityAuthenticationLine;
    @BindView(R.id.tv_identity_authentication_status)
    TextView mIdentityAuthenticationStatusTv;
    @BindView(R.id.tv_header_right)
    TextView mHeaderRightTv;
    @BindView(R.id.tv_identity_authentication)
    TextView mIdentityAuthenticationTv;
    @BindView(R.id.tv_sn_title)
    TextView mTvSnTitle;

    /**
     * Application material being edited; every read and write in this screen goes through it, and
     * result 2233 can replace it outright.
     */
    private MaterialModel materialModel;
    /**
     * Key used both to load the material and to save it, and passed on to the next step so it
     * works on the same record.
     */
    private String merchantInfoKey;
    /**
     * First part of the last scan result; kept in a field so a later scan with no parts leaves the
     * previous value.
     */
    private String scannedSn;
    /**
     * Liveness result from the identity-auth screen, null until result 2233 supplies one;
     * updateAuthStatus compares it with the typed name and ID.
     */
    private LivingIdentityModel livingIdentityModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_personalinfo);
        ButterKnife.bind(this);

        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        // The material must be loaded before initView and fillFields, because both read it
        // directly.
        materialModel = MaterialHelper.getMaterial(merchantInfoKey);
        initView();
        // Listeners are set before fillFields so the setText calls there fire the identity watcher
        // and the checkers are in place when validate runs.
        setListeners();

        UserSession.getInstance().setLoginFlag(false);

        fillFields();
    }

    private void initView() {
        setTitle(R.string.title_m_personal_info);
        // Level "1" changes the header and the name and ID hints; other levels keep the default
        // hints.
        if ("1".equals(materialModel.getLevel())) {
            mHeaderLeftTv.setText(R.string.header_apply_person_info);
            mNameTet.setHint(getString(R.string.merchant_apply_person_name));
            mIdCardTet.setHint(getString(R.string.merchant_apply_person_id_card));
        } else {
            mHeaderLeftTv.setText(R.string.header_personal_info);
        }
        mHeaderRightTv.setText(R.string.title_m_view_idcard);

        UserModel userModel = IApplication.getApplication().getUserInfo();

        // Caps ID input at 18 characters, the same length at which the watcher below hides the
        // keyboard.
        mIdCardTet.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mNextBtn.setViewEnable(true);
        // The identity-authentication row and its divider are shown only when the logged-in user's
        // ZtserviceOpen flag is "1".
        if ("1".equals(userModel.getZtserviceOpen())) {
            mIdentityAuthenticationRl.setVisibility(View.VISIBLE);
            mIdentityAuthenticationLine.setVisibility(View.VISIBLE);
        } else {
            mIdentityAuthenticationRl.setVisibility(View.GONE);
            mIdentityAuthenticationLine.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        mIdCardOcrIv.setOnClickListener(this);
        mHeaderRightTv.setOnClickListener(this);
        mSnScanIv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mIdentityAuthenticationTv.setOnClickListener(this);
        mIdCardTet.addTextWatcher(identityWatcher);
        mNameTet.addTextWatcher(identityWatcher);
        // Both fields act as buttons: the assessment method opens a picker for result 2234, and
        // the SN opens a manual-input dialog.
        mAssessmentMethodTet.setButtonMode(this::onAssessmentMethodClick);
        mSnNumTet.setButtonMode(this::onSnInputClick);
        // Returns true only for a valid name; the tip under the field is cleared or set to match.
        mNameTet.setChecker((fieldView, validatingAll) -> {
            boolean result = false;
            String id_nm = fieldView.getTrimText();
            if (StringUtils.isValidName(id_nm)) {
                fieldView.clearTips();
                result = true;
            } else {
                fieldView.showTips(R.string.format_error_realname);
            }
            return result;
        });

        mIdCardTet.setGetFocusedListener(() -> mIdCardRepeatIv.setVisibility(View.GONE));
        // A valid ID also starts the server duplicate check; an invalid one hides the duplicate
        // marker, so a stale marker never sits next to a format error.
        mIdCardTet.setChecker((fieldView, validatingAll) -> {
            boolean result = false;
            if (fieldView.isFocused()) {
                mIdCardRepeatIv.setVisibility(View.GONE);
            }
            String id_card_text = fieldView.getTrimText();

            if (StringUtils.isValidIdCard(id_card_text)) {
                verifyIdCardRepeat();
                fieldView.clearTips();
                result = true;
            } else {
                mIdCardRepeatIv.setVisibility(View.GONE);
                fieldView.showTips(R.string.format_error_idcard);
            }
            return result;
        });

        mIdCardTet.getEditText().addTextChangedListener(new SimpleTextWatcher2() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 18) {
                    StringUtils.hideKeyboard(mIdCardTet);
                }
            }
        });

        // Keeps at most two decimals by deleting the third fractional digit as it is typed, e.g.
        // "12.345": dot at 2, 6-2-1=3 > 2, so delete(5,6) leaves "12.34".
        mRentSnPriceEt.addTextChangedListener(new SimpleTextWatcher2() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                //校验金额,判断是否有小数点以及小数位数
                int nDotPos = value.indexOf(".");
                if (nDotPos > 0) {
                    if (value.length() - nDotPos - 1 > 2) {
                        s.delete(nDotPos + 3, nDotPos + 4);   //保留两位小数
                    }
                }
            }
        });
    }

    final void onAssessmentMethodClick(View button) {
        // The selected method comes back in onActivityResult under request code 2234.
        AssessmentMethodSelectedActivity.showForResult(MerchantPersonalInfoActivity.this, 2234);
    }

    final void onSnInputClick(View button) {
        showSnInputDialog();
    }

    /**
     * Builds a custom dialog prefilled with the current SN, pinned to the bottom-left at full
     * display width; touches outside it do not dismiss it, so it closes only through OK.
     */
    private void showSnInputDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_input_sn, null);
        Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        dialog.setContentView(view);
        ClearTextEditView et_sn = ((ClearTextEditView) view.findViewById(R.id.et_sn));
        Button btn_ok = (android.widget.Button) view.findViewById(R.id.btn_ok);
        et_sn.setText(mSnNumTet.getTrimText());
        btn_ok.setOnClickListener(button -> onSnInputConfirm(et_sn, dialog, button));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        VdsAgent.showDialog(dialog);
        StringUtils.showKeyboard(et_sn);
    }

    final void onSnInputConfirm(ClearTextEditView et_sn, Dialog dialog, View button) {
        // Manual entry is queried with term type "1" and no terminal SN; scans use "2". The dialog
        // closes whatever the check decides.
        checkAndQuerySn(et_sn.getText().toString().trim(), null, "1");
        dialog.dismiss();
    }

    /**
     * Copies saved values into the widgets. Rent price and assessment method are shown only when
     * an SN exists and snApplication is "1", and chooseAble "0" locks the assessment picker.
     */
    private void fillFields() {
        mNameTet.setText(materialModel.getMerchantContact());
        mIdCardTet.setText(materialModel.getCardId());
        mSnNumTet.setText(materialModel.getSN());
        if ("0".equals(materialModel.getChooseAble())) {
            mAssessmentMethodTet.setEnabled(false);
        } else {
            mAssessmentMethodTet.setEnabled(true);
        }

        if (!TextUtils.isEmpty(materialModel.getSN())) {
            if ("1".equals(materialModel.getSnApplication())) {
                mRentSnPriceEt.setVisibility(View.VISIBLE);
                mAssessmentMethodTet.setVisibility(View.VISIBLE);
                mRentSnPriceEt.setText(materialModel.getTerminalPrice());
                if (materialModel.getAssesExplain() != null) {
                    mAssessmentMethodTet.setText(materialModel.getAssesExplain().getMethodName());
                }
            }
        }
        // 身份认证
        if (!TextUtils.isEmpty(materialModel.getPicPath("frontalPortrait"))) {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
        } else {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
        }

        // Material with source 4 locks name, ID and OCR so the identity data cannot be changed
        // here.
        if (4 == materialModel.getSource()) {
            mNameTet.setEnabled(false);
            mIdCardTet.setEnabled(false);
            mIdCardOcrIv.setEnabled(false);
        }

        // Only non-empty prefilled fields are validated, so their checkers and the ID duplicate
        // check run at once.
        if (StringUtils.isNotEmpty(mNameTet.getText().toString())) {
            mNameTet.validate(true);
        }

        if (StringUtils.isNotEmpty(mIdCardTet.getText().toString())) {
            mIdCardTet.validate(true);
        }

        if (StringUtils.isNotEmpty(mSnNumTet.getText().toString())) {
            mSnNumTet.validate(true);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(ret));
                break;
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        saveData();
        MerchantInfoEntryActivity.show(this, materialModel);
        finish();
    }


    public void saveData() {
        // Both ASCII and full-width periods become the middle dot, e.g. "A.B" becomes "A·B";
        // startIdentityAuth applies the same rule.
        String name = mNameTet.getTrimText().replace(".", "·").replace("。", "·");
        String idCard = StringUtils.formatIdCard(mIdCardTet.getText().toString());
        String snNum = mSnNumTet.getTrimText();
        // Both checks run before the setters below, because they compare the new input with the
        // values still stored in the material.
        resetRentSnIfChanged(snNum, materialModel.getSN());
        updateAuthStatus();
        materialModel.setMerchantContact(name);
        materialModel.setCardId(idCard);
        materialModel.setSN(snNum);
        // Terminal price is saved only for rent SNs; otherwise any earlier price stays as it was.
        if ("1".equals(materialModel.getSnApplication())) {
            materialModel.setTerminalPrice(mRentSnPriceEt.getText().toString().trim());
        }
    }

    /**
     * Clears cycle and settle-rate display when no SN was stored before or when the SN changed,
     * ignoring case; the same SN keeps them.
     */
    private void resetRentSnIfChanged(String newSn, String oldSn) {
        if (TextUtils.isEmpty(oldSn)) {
            clearCycleDisplay();
        } else if (!oldSn.equalsIgnoreCase(newSn)) {
            clearCycleDisplay();
        }
    }

    private void clearCycleDisplay() {
        materialModel.setCycleDisplay(null);
        materialModel.setSettleRateDisplay(null);
    }

    /**
     * If name or ID differ from the stored material, the liveness result is applied only when it
     * matches the typed values and is cleared otherwise. If they are unchanged, a matching
     * liveness result is applied, and with no liveness result the stored state is left alone.
     */
    private void updateAuthStatus() {
        //用户输入与材料不一致
        if (!TextUtils.equals(mNameTet.getTrimText(), materialModel.getMerchantContact()) ||
                !TextUtils.equals(mIdCardTet.getTrimText(), materialModel.getCardId())) {
            if (livingIdentityModel == null) {
                clearAuthResult();
            } else if (TextUtils.equals(livingIdentityModel.getUsernm(), mNameTet.getTrimText()) && TextUtils
                    .equals(livingIdentityModel.getCertseq(), mIdCardTet.getTrimText())) {
                applyAuthResult();
            } else {
                clearAuthResult();
            }
            // 用户输入与材料一致
        } else if (livingIdentityModel != null && TextUtils.equals(livingIdentityModel.getUsernm(), mNameTet.getTrimText()) && TextUtils.equals(livingIdentityModel.getCertseq(), mIdCardTet.getTrimText())) {
            applyAuthResult();
        }
    }

    private void applyAuthResult() {
        // Stores the liveness score as a string, registers the portrait image under
        // "frontalPortrait" and marks its source as "1"; clearAuthResult undoes all three.
        materialModel.setAuthScore(livingIdentityModel.getScores() + "");
        materialModel.addPicPath("frontalPortrait", livingIdentityModel.getImagePath());
        materialModel.setFrontalPortraitSource("1");
    }

    private void clearAuthResult() {
        materialModel.setAuthScore("");
        materialModel.removePic("frontalPortrait");
        materialModel.setFrontalPortraitSource("");
    }

    private void previewIdCardPhoto() {
        // Preview needs both a stored path and an existing file; otherwise a non-cancelable notice
        // asks for the photo first.
        String idCardPath = materialModel.getPicPath("IDCARDPRE");
        if (StringUtils.isNotEmpty(idCardPath) && FileUtil2.fileExists(idCardPath)) {
            String title = mHeaderRightTv.getText().toString();
            Intent i = new Intent(MerchantPersonalInfoActivity.this, PreviewImageActivity.class).putExtra("extraImage", idCardPath).putExtra("extraImageTitle", title);
            VdsAgent.startActivity(this, i);
        } else {
            AlertDialog dia = (new AlertDialog.Builder(this)).setCancelable(false).setMessage(R.string.notice_take_idcard_photo_first).setPositiveButton(R.string.understood, MerchantPersonalInfoActivity::onNoticeConfirm).create();
            VdsAgent.showDialog(dia);
        }
    }

    /**
     * Intentionally empty: the alert button dismisses the dialog by itself.
     */
    static final void onNoticeConfirm(DialogInterface dialog, int which) {
    }

    private void saveAndGoNext() {
        // Unlike back, this step also saves the material under the shared key, then opens the
        // business-info step with that key.
        saveData();
        MaterialHelper.saveMaterial(MerchantPersonalInfoActivity.this, merchantInfoKey, materialModel);
        finish();
        Intent i = new Intent(MerchantPersonalInfoActivity.this, MerchantBusinessInfoActivity.class).putExtra("extra_merchant_info_key", merchantInfoKey);
        VdsAgent.startActivity(this, i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1011: // 扫描返回
                // A scan result is split on "&": "A" gives scannedSn "A", and "A&B" gives
                // scannedSn "A" and terminal SN "B". Both are then checked with term type "2".
                if (RESULT_OK == resultCode && data != null) {
                    String sn = null;
                    String[] strArr = data.getStringExtra("bundle_scan_result").split("&");
                    int size = strArr.length;
                    if (size == 1) {
                        scannedSn = strArr[0];
                    }
                    if (size == 2) {
                        scannedSn = strArr[0];
                        sn = strArr[1];
                    }
                    checkAndQuerySn(scannedSn, sn, "2");
                }
                break;

            case 2232:
                // After OCR the duplicate check runs on whatever the ID field now holds.
                handleIdCardScanResult(resultCode, data);
                verifyIdCardRepeat();
                break;


            case 2233:
                // The auth screen returns a replacement material and the liveness result;
                // resultCode is not checked, only that data exists. The status text is then
                // refreshed from the returned material.
                if (data != null) {
                    materialModel = (MaterialModel) data.getSerializableExtra("extra_material_model");
                    livingIdentityModel = data.getParcelableExtra("extra_living_identity_params_model");

                    if (!TextUtils.isEmpty(materialModel.getPicPath("frontalPortrait"))) {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
                    } else {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
                    }
                }
                break;

            case 2234:
                // A chosen method is stored in the material and shown in the field; a cancel or a
                // null extra leaves both unchanged.
                if (RESULT_OK == resultCode && data != null) {
                    AssessmentMethod assessmentMethod = (AssessmentMethod) data.getSerializableExtra("extra_selected_assessment_method");
                    if (assessmentMethod != null) {
                        materialModel.setAssesExplain(assessmentMethod);
                        mAssessmentMethodTet.setText(assessmentMethod.getMethodName());
                    }
                }
                break;


            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void handleIdCardScanResult(int resultCode, Intent data) {
        // Each result code gets its own toast. Only code 1 reads the scan, and only a front-side
        // card fills name and ID; any other side or a null card shows the recognition error.
        switch (resultCode) {
            case 0:
                Toast toast = Toast.makeText(getApplicationContext(), R.string.ocr_scan_cancle, Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
                break;
            case 1:
                IDCard idCard = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (idCard == null) {
                    Toast toast1 = Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast1);
                    break;
                }
                if (idCard.getSide() == IDCard.Side.FRONT) {
                    mNameTet.setText(idCard.getStrName());
                    mIdCardTet.setText(idCard.getStrID());
                    break;
                }
                Toast toast1 = Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast1);
                break;
            case 2:
                Toast toast2 = Toast.makeText(getApplicationContext(), R.string.ocr_camare_not_use, Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast2);
                break;
            case 3:
                Toast toast3 = Toast.makeText(getApplicationContext(), R.string.ocr_not_init, Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast3);
                break;
            default:
                Toast toast4 = Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast4);
                break;
        }
    }

    private void checkAndQuerySn(String sn, String termSn, String termType) {
        // A literal "null" string from a scan is treated the same as no terminal SN.
        if (termSn == null || "null".equalsIgnoreCase(termSn)) {
            termSn = null;
        }
        // Only SNs of exactly 12 characters are sent to the server; anything else hides the rent
        // fields, clears the rent state and shows a toast.
        if (TextUtils.isEmpty(sn) || sn.length() != 12) {
            resetRentSnFields();
            MessageUtil.showShortToast(this, getString(R.string.unuseful_sn));
        } else {
            querySnInfo(sn, termSn, termType);
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Takes focus off whichever field had it before the click is handled.
        mRootSv.requestFocus();
        switch (v.getId()) {
            case R.id.iv_sn_scan:
                starSnScanPermission();
                break;
            case R.id.btn_next:
                saveAndGoNext();
                break;

            case R.id.tv_identity_authentication:
                startIdentityAuth();
                break;
            case R.id.iv_id_card_ocr:
                startOcrPermission();
                break;
            case R.id.tv_header_right:
                previewIdCardPhoto();
                break;
        }
    }

    /**
     * Shared by both camera-based flows, SN scan and ID OCR.
     */
    String cameraPermissions[] = {Manifest.permission.CAMERA};

    private void startSnScanActivity() {
        Intent i = new Intent(this, ProfileQRCodeScanActivity.class);
        i.putExtra("qrode_type", -1);
        startActivityForResult(i, 1011);
    }

    private void startIdCardOcr() {
        Intent i = new Intent(this, IDCardActivity.class);
        // Sets up the OCR screen to read only the card front, with no face or image output; the
        // result comes back under request code 2232.
        i.putExtra("com.sensetime.card.orientation", 1);
        i.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        i.putExtra("com.sensetime.idcard.recognizeFlag", 33);
        i.putExtra("com.sensetime.idcard.face", false);
        i.putExtra("com.sensetime.card.image", false);
        i.putExtra("com.sensetime.card.rectifiedImage", false);
        i.putExtra("com.sensetime.card.scanTips", getString(R.string.ocr_idcard_front_scan_tips));
        i.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_return);
        startActivityForResult(i, 2232);
    }

    /**
     * 进行身份认证
     */
    private void startIdentityAuth() {
        // The same normalized name and formatted ID that saveData stores are sent, so
        // updateAuthStatus can match them against the returned liveness model.
        String name = mNameTet.getTrimText().replace(".", "·").replace("。", "·");
        String idCard = StringUtils.formatIdCard(mIdCardTet.getText().toString());
        LivingIdentityModel livingIdentityModel = new LivingIdentityModel();
        livingIdentityModel.setMobile(materialModel.getMobile());
        livingIdentityModel.setUsernm(name);
        livingIdentityModel.setCertseq(idCard);
        livingIdentityModel.setIsTest(false);
        IdentityAuthActivity.showForResult(this, livingIdentityModel, materialModel, 2233);
    }

    /**
     * EasyPermissions calls this method again once request 123 is granted, so the scan starts
     * without a second tap.
     */
    @AfterPermissionGranted(123)
    private void starSnScanPermission() {

        boolean hasPermission = EasyPermissions.hasPermissions(this, cameraPermissions);
        if (hasPermission) {
            startSnScanActivity();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, cameraPermissions);
        }
    }

    /**
     * Same pattern as the scan flow, under request code 124, starting OCR once the camera is
     * granted.
     */
    @AfterPermissionGranted(124)
    private void startOcrPermission() {

        boolean hasPermission = EasyPermissions.hasPermissions(this, cameraPermissions);
        if (hasPermission) {
            startIdCardOcr();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 124, cameraPermissions);
        }
    }

    /**
     * Created with the instance, so it exists before setListeners attaches it to both fields; the
     * auth link is enabled only while name and ID are both valid.
     */
    private TextWatcher identityWatcher = new SimpleTextWatcher2() {
        @Override
        public void afterTextChanged(Editable s) {
            mIdentityAuthenticationTv.setEnabled(StringUtils.isValidIdCard(mIdCardTet.getTrimText()) &&
                    StringUtils.isValidName(mNameTet.getTrimText()));
        }
    };

    private void verifyIdCardRepeat() {
        // Success hides the duplicate marker, any other server status shows it, and a network
        // error leaves it as it was.
        ResponseCallback<JSONObject> callback = new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                mIdCardRepeatIv.setVisibility(View.GONE);
            }

            @Override
            public void onNetError(VolleyError us_error) {
            }

            @Override
            public void onOtherStatus(String errorCode, String msg) {
                mIdCardRepeatIv.setVisibility(View.VISIBLE);
            }
        };
        MerchantApiManager.getInstance().verifyBizValue("verify_cardno_business", mIdCardTet.getTrimText(), materialModel.getMerchantId(), callback);

    }

    /**
     * Shows a non-cancelable loading dialog, which onFinish closes; onFinish also writes the
     * queried SN back into the field and hides the keyboard.
     */
    private void querySnInfo(final String sn, String termSn, String termType) {
        progressDialogBoxShow(getString(R.string.loading), false);
        ModelCallback<SnModel> callback = new ModelCallback<SnModel>() {
            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
                mSnNumTet.setText(sn);
                StringUtils.closeSoftInput(MerchantPersonalInfoActivity.this);
            }

            @Override
            public void onSuccess(SnModel snModel) {
                // Rent fields are reset first, so only an SN whose rentSN is "0" shows them again
                // and marks the material with snApplication "1".
                resetRentSnFields();
                if ("0".equals(snModel.getRentSN())) {
                    mRentSnPriceEt.setVisibility(View.VISIBLE);
                    mAssessmentMethodTet.setVisibility(View.VISIBLE);
                    materialModel.setSnApplication("1");
                    applySnModel(snModel);
                }

                // Level "1" warns about an SN of type "1"; level "2" warns only when the
                // business-license number or source is missing.
                if ("1".equals(materialModel.getLevel())) {
                    if ("1".equals(snModel.getSnType())) {
                        MessageUtil.showShortToast(MerchantPersonalInfoActivity.this, R.string.tip_use_other_sn);
                    }
                } else if ("2".equals(materialModel.getLevel())) {
                    if ("1".equals(snModel.getSnType())) {
                        if (materialModel.getBusinessLicenseNum() == null || materialModel.getBusinessLicenseSource() == null) {
                            MessageUtil.showShortToast(MerchantPersonalInfoActivity.this, R.string.tip_take_business_license);
                        }
                    }
                }
            }

            @Override
            public void onNetError(VolleyError us_error) {
                String errorMsg = NetworkErrorHelper.getErrorMessage(us_error, MerchantPersonalInfoActivity.this);
                MessageUtil.showShortToast(MerchantPersonalInfoActivity.this, errorMsg);
                // Failed queries empty the SN field, and other server statuses also reset the rent
                // fields.
                mSnNumTet.setText("");
            }

            @Override
            public void onOtherStatus(String errorCode, String msg) {
                MessageUtil.showShortToast(MerchantPersonalInfoActivity.this, msg + "[" + errorCode + "]");
                resetRentSnFields();
                mSnNumTet.setText("");
            }
        };
        MerchantApiManager.getInstance().querySnInfo(sn, termType, termSn, callback);
    }

    private void applySnModel(SnModel snModel) {
        // chooseAble "0" locks the picker and applies the method only when the server sent one;
        // "1" unlocks it and applies the method; null or other values change nothing.
        if (snModel.getChooseAble() != null) {
            switch (snModel.getChooseAble()) {
                case "0":
                    if (snModel.getAssesMethod() != null) {
                        mAssessmentMethodTet.setEnabled(false);
                        applyAssessmentMethod(snModel);
                    }
                    break;
                case "1":
                    mAssessmentMethodTet.setEnabled(true);
                    applyAssessmentMethod(snModel);
                default:
                    break;
            }
        }
    }

    /**
     * A null method name shows as empty text but is still stored as null; the rent status and
     * chooseAble from the SN are copied into the material too.
     */
    private void applyAssessmentMethod(SnModel snModel) {
        AssessmentMethod assessmentMethod = new AssessmentMethod();
        assessmentMethod.setAssesMethod(snModel.getAssesMethod());
        mAssessmentMethodTet.setText(snModel.getMethodName() != null ? snModel.getMethodName() : "");
        assessmentMethod.setMethodName(snModel.getMethodName());
        materialModel.setAssesExplain(assessmentMethod);
        materialModel.setRentSnStatus(snModel.getRentSnStatus());
        materialModel.setChooseAble(snModel.getChooseAble());
    }

    /**
     * Setting snApplication to "" makes saveData skip the terminal price and keeps the rent fields
     * hidden on the next fillFields.
     */
    private void resetRentSnFields() {
        mRentSnPriceEt.setVisibility(View.GONE);
        mAssessmentMethodTet.setVisibility(View.GONE);
        materialModel.setAssesExplain(null);
        materialModel.setSnApplication("");
    }
}
