/*
 * Collects a merchant's settlement bank details (card number, bank, province/city/district area
 * and branch) and either hands them on or submits them, depending on the registration type passed
 * in the launching intent. onCreate reads the intent extras into registModel and copies its flat
 * bank fields into a nested UserBankModel. It then opens picker screens by request code and writes
 * each picked value back into that UserBankModel in onActivityResult. isFormComplete gates both
 * buttons, and a commit either forwards registModel to RealNameAuthCommitActivity or sends it
 * through MerchantApiManager. That request's callback then opens a result screen.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

/**
 * The activity listens for clicks on all six interactive views, and onClick dispatches on the view
 * id.
 */
public class RegBankAccountInfoActivity extends BaseStuffActivity implements View.OnClickListener {

    @BindView(R.id.bank_account_opener_merchant)
    CommonItemView mBankAccountOpenerMerchant;
    @BindView(R.id.bank_card_num)
    CommonItemView mBankCardNum;
    @BindView(R.id.bank_name)
    CommonItemView mBankName;
    @BindView(R.id.bank_pcc)
    TextView mBankPccTv;
    @BindView(R.id.tv_bank_branch)
    TextView mBankBranchTv;
    @BindView(R.id.next)
    NextButton mNextBtn;
    @BindView(R.id.btn_commit)
    Button mCommitBtn;

    /**
     * Holds every value the user edits. After loadData it always carries a non-null UserBankModel,
     * which onClick, onActivityResult and isFormComplete dereference without checks.
     */
    private RegistModel registModel;
    /**
     * Stays null unless the launching intent carried a "fromActivity" string; startUploadingResult
     * forwards it only when set.
     */
    private String fromActivity;
    /**
     * Defaults to 0 when the extra is missing. Value 1 enables remark highlighting and skips the
     * network submit; 3 and 4 clear bankCardImg; 4 also skips loadDefaultArea.
     */
    private int registType;
    /**
     * Area cached on the application object. hasAreaSelected counts it as a selected area even
     * when UserBankModel has none.
     */
    private DetailAreaModel defaultAreaModel;
    /**
     * Used as a fallback opener name and forwarded to the result screen only for the
     * "UserAccountInfoActivity" caller.
     */
    private RealNameAuthModel realNameAuthModel;

    /**
     * Every outcome dismisses the progress dialog shown before updateBankInfo and then opens the
     * result screen. Network errors substitute a local message, while server statuses pass their
     * own code and message through.
     */
    private ResponseCallback<String> commitCallback = new ResponseCallback<String>() {

        @Override
        public void onSuccess(String respData) {
            progressDialogBoxDismiss();
            startUploadingResult(true, null, null);
        }

        @Override
        public void onNetError(VolleyError volleyError) {
            progressDialogBoxDismiss();
            startUploadingResult(false, null, getResources().getString(R.string.net_error_modify_bank_card_info_error));
        }

        @Override
        public void onOtherStatus(String statusCode, String errorMsg) {
            progressDialogBoxDismiss();
            startUploadingResult(false, statusCode, errorMsg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_bank_account_info);
        // Views must be bound before initViews and loadData touch them, and call() must run before
        // both because they read registModel and realNameAuthModel.
        ButterKnife.bind(this);
        //init data
        call();
        //init ui
        initViews();

        loadData();

        //bind listener
        bindClickListeners();
    }

    /**
     * Reads the intent extras and replaces a missing registModel or realNameAuthModel with an
     * empty instance, so later code can call their getters without null checks.
     */
    private void call() {

        Intent intent = getIntent();
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        registType = intent.getIntExtra("regist_type", 0);
        defaultAreaModel = IApplication.getApplication().getDetailAreaModel();
        realNameAuthModel = (RealNameAuthModel) getIntent().getSerializableExtra("mRealNameAuthModel");
        if (getIntent().getStringExtra("fromActivity") != null) {
            fromActivity = getIntent().getStringExtra("fromActivity");
        }
        if (registModel == null) {
            registModel = new RegistModel();
        }
        if (realNameAuthModel == null) {
            realNameAuthModel = new RealNameAuthModel();
        }
    }

    /**
     * The commit button is made visible first so that setupTitleAndNext can hide it again for the
     * ordinary registration types.
     */
    private void initViews() {

        mCommitBtn.setVisibility(View.VISIBLE);
        setupOpenerName();
        mNextBtn.setViewEnable(true);
        setupTitleAndNext();
        highlightMistakeFields();
    }

    /**
     * Public and callable again; it only creates a UserBankModel when none exists, so values
     * already picked are kept unless registModel's own bankName is set.
     */
    public void loadData() {

        if (registModel.getUserBankModel() == null) {
            UserBankModel userBankModel = new UserBankModel();
            registModel.setUserBankModel(userBankModel);
        }
        // A non-empty top-level bankName means registModel arrived with earlier bank data. All
        // five flat fields then overwrite the nested ones, including any that are empty.
        if (!TextUtils.isEmpty(registModel.getBankName())) {
            registModel.getUserBankModel().setBankCardId(registModel.getBankCardId());
            registModel.getUserBankModel().setBankName(registModel.getBankName());
            registModel.getUserBankModel().setBranchName(registModel.getBranchName());
            registModel.getUserBankModel().setBranchId(registModel.getBranchId());
            registModel.getUserBankModel().setBankId(registModel.getBankId());
        }
        String bankCardId = registModel.getUserBankModel().getBankCardId();
        if (StringUtils.isNotEmpty(bankCardId)) {
            mBankCardNum.setMiddleText(bankCardId);
            mBankName.setEnabled(true);
        }

        mBankName.setMiddleText(registModel.getUserBankModel().getBankName());

        if (!TextUtils.isEmpty(registModel.getUserBankModel().getBranchName())) {
            mBankBranchTv.setText(registModel.getUserBankModel().getBranchName());
            mBankBranchTv.setEnabled(true);
        }

        // Area precedence is the UserBankModel's own area, then the application default (which is
        // also stored into the model), then a fresh read from the application. The fresh read is
        // skipped for registType 4.
        DetailAreaModel detailAreaModel = registModel.getUserBankModel().getDetailAreaModel();
        if (detailAreaModel != null) {
            mBankPccTv.setText(detailAreaModel.getProvName() + detailAreaModel.getCityName() + detailAreaModel.getDistrictName());
            mBankBranchTv.setEnabled(true);
        } else {
            if (defaultAreaModel != null) {
                mBankPccTv.setText(defaultAreaModel.getProvName() + defaultAreaModel.getCityName() + defaultAreaModel.getDistrictName());
                registModel.getUserBankModel().setDetailAreaModel(defaultAreaModel);
                mBankBranchTv.setEnabled(true);
            } else {
                //no default area cached, read it from the application again
                if (registType != 4) {
                    loadDefaultArea();
                }
            }
        }
    }

    private void bindClickListeners() {
        mBankCardNum.setOnClickListener(this);
        mBankName.setOnClickListener(this);
        mBankBranchTv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mBankPccTv.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Both stay null unless an area is stored, which makes the branch click show the "choose
        // area" toast.
        String pccCode = null;
        String bankCode = null;
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_commit:
                // Validation runs before either submit path, so neither RealNameAuthCommitActivity
                // nor the server sees a form that fails isFormComplete.
                if (!isFormComplete()) {//校验
                    new MaterialDialog.Builder(RegBankAccountInfoActivity.this)
                            .content(R.string.addbank_nocomplete)
                            .positiveText(R.string.confirm)
                            .show();
                    break;
                }

                // Type 1 makes no network call here; the whole registModel, including the edited
                // UserBankModel, travels to the next screen as a serializable extra.
                if (registType == 1) {
                    Intent intent = new Intent(this, RealNameAuthCommitActivity.class)
                            .putExtra("regist_model", registModel);
                    if (!(this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) this, intent);
                    }
                } else {
                    // The dialog is not cancelable, so the user waits until commitCallback
                    // dismisses it.
                    progressDialogBoxShow(getString(R.string.load_waiting), false);
                    MerchantApiManager.getInstance().updateBankInfo(registModel, commitCallback);
                }
                break;
            case R.id.next:
                if (!isFormComplete()) {
                    new MaterialDialog.Builder(RegBankAccountInfoActivity.this)
                            .content(R.string.regbank_nocomplete)
                            .positiveText(R.string.confirm)
                            .show();
                    break;
                }
                // Runs only after the form passed; a missing bankCardImg just shows a dialog.
                if (!StringUtils.isNotEmpty(registModel.bankCardImg)) {
                    new MaterialDialog.Builder(RegBankAccountInfoActivity.this)
                            .content(R.string.addbank_pleaseupload_pic)
                            .positiveText(R.string.confirm)
                            .show();
                }
                break;
            case R.id.bank_card_num:
                Intent intent = new Intent(this, CardNumActivity.class);

                // The current displayed number is passed so the card-number screen can start from
                // it.
                if (!TextUtils.isEmpty(mBankCardNum.getMiddleText())) {
                    intent.putExtra("extraBankCardNum", mBankCardNum.getMiddleText());
                }

                startActivityForResult(intent, 1090);
                break;
            case R.id.bank_pcc:
                ProvinceActivity.showForResult(RegBankAccountInfoActivity.this, 1098);
                break;
            case R.id.bank_name:
                Intent intentBankList = new Intent(this, BankListActivity.class)
                        .putExtra("fromActivity", "RegBankAccountInfoActivity");
                startActivityForResult(intentBankList, 1089);
                break;
            case R.id.tv_bank_branch:
                // A branch lookup needs the district code of the chosen area, the bank id and a
                // card number. For example, with an area set but no bank chosen, bankCode is empty
                // and the "finish bank info" toast appears.
                if (registModel != null && registModel.getUserBankModel() != null && registModel.getUserBankModel().getDetailAreaModel() != null) {
                    pccCode = registModel.getUserBankModel().getDetailAreaModel().getDistrictCode();
                    bankCode = registModel.getUserBankModel().getBankId();
                }
                if (StringUtils.isNotEmpty(pccCode)) {
                    if (StringUtils.isNotEmpty(bankCode) && StringUtils.isNotEmpty(registModel.getUserBankModel().getBankCardId())) {
                        Intent intentBankBranch = new Intent(this, BankBranchActivity.class)
                                .putExtra("extraBankPcc", pccCode)
                                .putExtra("extraBankCode", bankCode)
                                .putExtra("fromActivity", "RegBankAccountInfoActivity");
                        startActivityForResult(intentBankBranch, 1092);
                    } else {
                        MessageUtil.showShortToast(RegBankAccountInfoActivity.this, R.string.should_finish_bankinfo);
                    }
                } else {
                    MessageUtil.showShortToast(RegBankAccountInfoActivity.this, R.string.should_choice_pcc);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The soft keyboard is hidden on every return, whatever the result code, before any result
        // is handled.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏手机底部虚拟软键盘
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        // Cancelled or failed pickers leave the form and registModel untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1090:

                    // Card number results go through handleBankCardInfo, which validates the
                    // number before storing anything.
                    BankModel bankCardModelretrun = (BankModel) data.getSerializableExtra("extraBankModel");
                    Logger.e(bankCardModelretrun.toString());
                    handleBankCardInfo(bankCardModelretrun);
                    break;
                case 1089:

                    mBankBranchTv.setEnabled(true);
                    BankModel bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (bankModel != null) {
                        mBankName.setTag(R.id.tag_bankcode, bankModel.getBankCode());
                        mBankName.setMiddleText(bankModel.getBankName());
                        registModel.getUserBankModel().setBankName(bankModel.getBankName());
                        registModel.getUserBankModel().setBankId(bankModel.getBankCode());
                        // Red marks a bank that equals registModel's original top-level bankName,
                        // the same colour highlightMistakeFields uses for flagged fields; any
                        // other choice is shown in black.
                        mBankName.setMiddleTextColor(bankModel.getBankName().equals(registModel.getBankName()) ? Color.RED : Color.BLACK);
                    }
                    break;
                case 1092:

                    BankModel bank = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (bank != null) {
                        registModel.getUserBankModel().setBranchId(bank.unionNo);
                        registModel.getUserBankModel().setBranchName(bank.unionName);
                        mBankBranchTv.setTag(R.id.tag_branchnum, bank.unionNo);
                        mBankBranchTv.setText(bank.unionName);
                        // Same rule as the bank name: red when the picked branch name equals
                        // registModel's original branchName.
                        mBankBranchTv.setTextColor(bank.getUnionName().equals(registModel.getBranchName()) ? Color.RED : Color.BLACK);
                    }
                    break;
                case 1098:

                    // The area text is the province, city and district names joined with no
                    // separator, and the district code is kept as a view tag.
                    DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mBankPccTv.setText(areaModel.getProvName() + areaModel.getCityName() + areaModel.getDistrictName());
                    mBankPccTv.setTag(R.id.tag_bankpcc, areaModel.getDistrictCode());
                    mBankBranchTv.setEnabled(true);
                    registModel.getUserBankModel().setDetailAreaModel(areaModel);
                    break;
            }
        }
    }

    //跳转到银行卡信息提交结果页面
    private void startUploadingResult(boolean result, String errorCode, String message) {
        // On success both errorCode and message are null. registType is always forwarded so the
        // result screen knows which flow ran.
        Intent intent = new Intent();
        intent.setClass(this, UploadingModifyBankCardInfoActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("message", message);
        intent.putExtra("regist_type", registType);
        if ("UserAccountInfoActivity".equals(fromActivity)) {
            intent.putExtra("mRealNameAuthModel", realNameAuthModel);
        }
        if (fromActivity != null) {
            intent.putExtra("fromActivity", fromActivity);
        }
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    /**
     * Scores six indicators as 0 or 1. For example, bank id, bank name, card number, branch name
     * and area set but branch id empty gives 5 with an empty branch id, which counts as complete.
     * Leaving branch name empty as well gives 4, which is rejected.
     */
    private boolean isFormComplete() {
        //NOTE: branch info can have no value
        int count = isFieldFilled(registModel.getUserBankModel().getBankId())
                + isFieldFilled(registModel.getUserBankModel().getBankName())
                + isFieldFilled(registModel.getUserBankModel().getBankCardId())
                + isFieldFilled(registModel.getUserBankModel().getBranchId())
                + isFieldFilled(registModel.getUserBankModel().getBranchName())
                + hasAreaSelected();
        return count == 6 || (count == 5 && !(StringUtils.isNotEmpty(registModel.getUserBankModel().getBranchId())));
    }

    private int isFieldFilled(String value) {
        return StringUtils.isNotEmpty(value) ? 1 : 0;
    }

    /**
     * Returns 1 if either the model's area or the cached default area exists, so a cached default
     * alone satisfies the area check.
     */
    private int hasAreaSelected() {
        return (registModel.getUserBankModel().getDetailAreaModel() == null
                && defaultAreaModel == null) ? 0 : 1;
    }

    /**
     * Reads the application's area again and stores it only when present. Unlike the default-area
     * branch in loadData, it does not enable the branch view.
     */
    private void loadDefaultArea() {
        DetailAreaModel areaModel = IApplication.getApplication().getDetailAreaModel();
        if (areaModel != null) {
            mBankPccTv.setText(areaModel.getProvName() + areaModel.getCityName() + areaModel.getDistrictName());
            registModel.getUserBankModel().setDetailAreaModel(areaModel);
        }
    }


    /**
     * For type 1, each remark names a field, matched case-insensitively. "bankId" colours the area
     * view, and both branch fields colour the branch view. All other types reset the four views to
     * black.
     */
    private void highlightMistakeFields() {
        if (registType == 1) {
            if (registModel.getRemark() != null && registModel.getRemark().size() > 0) {
                for (int i = 0; i < registModel.getRemark().size(); i++) {
                    if ("bankCardId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankCardNum.setMiddleTextColor(Color.RED);
                    }
                    if ("bankName".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankName.setMiddleTextColor(Color.RED);
                    }
                    if ("bankId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankPccTv.setTextColor(Color.RED);
                    }
                    if ("branchId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankBranchTv.setTextColor(Color.RED);
                    }
                    if ("branchName".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankBranchTv.setTextColor(Color.RED);
                    }
                }
            }
        } else {
            mBankCardNum.setMiddleTextColor(Color.BLACK);
            mBankName.setMiddleTextColor(Color.BLACK);
            mBankPccTv.setTextColor(Color.BLACK);
            mBankBranchTv.setTextColor(Color.BLACK);
        }
    }

    /**
     * Types 3 and 4 drop any earlier card image, and types 3, 4 and 1 hide the next button.
     * Otherwise systemType 1 chooses the "next" label and any other value the "complete
     * registration" label, and both hide the commit button.
     */
    private void setupTitleAndNext() {
        if (3 == registType) {
            setTitle(R.string.updateBankInfo);
            registModel.bankCardImg = null;
            mNextBtn.setVisibility(View.GONE);
        } else if (4 == registType) {
            setTitle(R.string.addbankcard);
            registModel.bankCardImg = null;
            mNextBtn.setVisibility(View.GONE);
        } else if (1 == registType) {
            setTitle(R.string.regist_four_four);
            mNextBtn.setVisibility(View.GONE);
        } else if (1 == registModel.getSystemType()) {
            setTitle(R.string.regist_four_six);
            mNextBtn.setText(R.string.next);
            mCommitBtn.setVisibility(View.GONE);
        } else {
            setTitle(R.string.regist_past_four);
            mCommitBtn.setVisibility(View.GONE);
            mNextBtn.setText(R.string.complete_regist);//完成注册
        }
    }

    /**
     * Prefers registModel's user name. realNameAuthModel is non-null here because call() replaced
     * a missing one.
     */
    private void setupOpenerName() {
        if (registModel.getUserName() != null) {
            mBankAccountOpenerMerchant.setMiddleText(registModel.getUserName());
        } else {
            mBankAccountOpenerMerchant.setMiddleText(realNameAuthModel.getRealName());
        }
    }

    /**
     * The displayed number is formatted by StringUtils, while the raw number is what goes into the
     * model and the view tag.
     */
    private void handleBankCardInfo(BankModel model) {

        // An invalid number shows a toast and returns before any view or model field changes.
        if (!StringUtils.isBankCardNum(model.getBankCardNum())) {
            MessageUtil.showShortToast(this, R.string.format_error_bankcardnum);
            return;
        }

        // Red when the returned number equals the number registModel already carried, matching the
        // colour rule for bank and branch.
        mBankCardNum.setMiddleTextColor(model.getBankCardNum().equals(registModel
                .getBankCardId()) ? Color.RED : Color.BLACK);

        // When the card lookup resolved a bank, the bank name and code are stored together with
        // the card; otherwise only the card is stored and the bank must be picked from the bank
        // list.
        if (model.bankName != null) {
            mBankCardNum.setTag(R.id.tag_bankcardmodel, model);
            mBankCardNum.setTag(R.id.tag_bankcardnum, model.getBankCardNum());
            mBankCardNum.setMiddleText(StringUtils.formatBankCardNum(model.getBankCardNum(), 0));
            mBankName.setEnabled(true);
            mBankName.setTag(R.id.tag_bankname, model.getBankName());
            mBankName.setTag(R.id.tag_bankcode, model.getBankCode());
            mBankName.setMiddleText(model.bankName);
            mBankName.setTag(R.id.tag_bankcardmodel, model);
            registModel.getUserBankModel().setBankCardId(model.getBankCardNum());
            registModel.getUserBankModel().setBankName(model.getBankName());
            registModel.getUserBankModel().setBankId(model.getBankCode());
        } else {
            mBankCardNum.setTag(R.id.tag_bankcardmodel, model);
            mBankCardNum.setTag(R.id.tag_bankcardnum, model.getBankCardNum());
            mBankCardNum.setMiddleText(StringUtils.formatBankCardNum(model.getBankCardNum(), 0));
            mBankName.setEnabled(true);
            mBankName.setTag(R.id.tag_bankcardmodel, model);
            registModel.getUserBankModel().setBankCardId(model.getBankCardNum());
        }
    }
}
