/*
 * Collects bank card details for registration and passes each user action to presenters. onCreate
 * binds the views, then chooses SmsVerifyPresenter when the launching intent carries
 * register_v2_type true and BankCardAddPresenter otherwise. Both are held in bankInfoPresenter, so
 * every later call goes to whichever one was chosen. A separate PhoneSmsCodePresenter handles only
 * the SMS code button. The presenters drive the screen through the view contract methods here:
 * these read trimmed text from the input fields and write labels, watchers and visibility back.
 * Each of them does nothing when its view field is null, and both presenters are detached in
 * onDestroy.
 */
package com.torderel.platform.mvpview.regist;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.identity.BankInfoContract;
import com.torderel.platform.k.a.PhoneSmsCodePresenter;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.regist.presenter.BankCardAddPresenter;
import com.torderel.platform.regist.presenter.SmsVerifyPresenter;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.MessageDialog;
import com.torderel.platform.util.GroupingTextWatcher;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class Regist2AdBankInfoActivity extends MvpBaseActivity implements View.OnClickListener, BankInfoContract.BankCardView {

    @BindView(R.id.ci_name)
    CommonItemView ciName;
    @BindView(R.id.ci_idcard)
    CommonItemView ciIdcard;
    @BindView(R.id.ci_bank)
    ClearTextEditView ciBank;
    @BindView(R.id.iv_ocr)
    ImageView ivOcr;
    @BindView(R.id.ci_bank_name)
    CommonItemView ciBankName;
    @BindView(R.id.ci_bank_addr)
    CommonItemView ciBankAddr;
    @BindView(R.id.ci_bank_search)
    CommonItemView ciBankBranch;
    @BindView(R.id.ci_mobile)
    ClearTextEditView ciMobile;
    @BindView(R.id.verify_et)
    ClearTextEditView verifyEt;
    @BindView(R.id.get_verify_btn)
    Button verifyBtn;
    @BindView(R.id.ci_bank_image)
    CommonItemView ciBankImage;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_save_tips)
    TextView tvSaveTips;
    @BindView(R.id.tips_name)
    TextView tipsName;


    private PhoneSmsCodePresenter smsPresenter;
    private BankCardAddPresenter bankInfoPresenter;
    /**
     * Camera and storage permissions are checked as one set before the card scan;
     * EasyPermissions.hasPermissions needs all three granted before onScanClick runs.
     */
    String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_add_bank_info);
        ButterKnife.bind(this);
        // A missing extra reads as false, so BankCardAddPresenter is the default path.
        boolean registV2 = getIntent().getBooleanExtra("register_v2_type", false);
        if (registV2) {
            // SmsVerifyPresenter is stored in a BankCardAddPresenter field, so it must be a
            // subtype, and its overrides decide how submit, refresh and the other calls behave in
            // this mode.
            bankInfoPresenter = new SmsVerifyPresenter(this, this);
        } else {
            bankInfoPresenter = new BankCardAddPresenter(this, this);
        }
        smsPresenter = new PhoneSmsCodePresenter(this, this);
        // Listener setup has to come after ButterKnife.bind, because the view fields are null
        // until then.
        initViewEvent();
        // The verify button is registered here. Every other clickable view is registered in
        // initViewEvent().
        verifyBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter reloads on every resume, including the return from any screen it opened
        // for a result.
        bankInfoPresenter.refresh();
    }

    @Override
    public void initViewEvent() {
        ivOcr.setOnClickListener(this);
        ciBankName.setOnClickListener(this);
        ciBankAddr.setOnClickListener(this);
        ciBankBranch.setOnClickListener(this);
        ciBankImage.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void setPhoneNum(String phoneNumber) {
        if (ciMobile != null) {
            ciMobile.setText(phoneNumber);
        }
    }

    @Override
    public String getPhoneNum() {
        // Returns null rather than an empty string when the field is unbound, so callers must
        // handle both; the text is trimmed of surrounding spaces.
        return ciMobile != null ? VdsAgent.trackEditTextSilent(ciMobile).toString().trim() : null;
    }

    @Override
    public void setPhoneNumWatcher(TextWatcher textWatcher) {
        if (ciMobile != null) {
            ciMobile.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setPhoneNumFormatWatcher(int modeMobile) {
        if ( ciMobile != null ) {
            // Each call adds another GroupingTextWatcher, so calling this twice stacks two
            // formatters on the same field.
            ciMobile.addTextChangedListener(new GroupingTextWatcher(ciMobile, modeMobile));
        }

    }

    @Override
    public String getSmsCode() {
        return verifyEt != null ? VdsAgent.trackEditTextSilent(verifyEt).toString().trim() : null;
    }

    public void setSmsCodeWatcher(TextWatcher textWatcher) {
        if (verifyEt != null) {
            verifyEt.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setSmsButtonStr(String text) {
        if (verifyBtn != null) {
            verifyBtn.setText(text);
        }
    }

    @Override
    public void setButtonEnable(boolean enable) {
        if (verifyBtn != null) {
            verifyBtn.setEnabled(enable);
        }
    }

    @Override
    public void saveSmsPhoneData(Intent data) {
        // The intent goes to bankInfoPresenter, not to the SMS presenter, even though this method
        // is named for the SMS flow.
        bankInfoPresenter.savePhoneFromIntent(data);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                bankInfoPresenter.onSubmit();
                break;
            case R.id.get_verify_btn:
                // Only the SMS presenter handles this button; bankInfoPresenter never sees the
                // request.
                smsPresenter.requestSmsCode(60000);
                break;
            case R.id.iv_ocr:
                // The scan goes through the permission check first rather than straight to the
                // presenter.
                startOcrPermission();
                break;
            case R.id.ci_bank_name:
                bankInfoPresenter.openBankList();
                break;
            case R.id.ci_bank_addr:
                bankInfoPresenter.openProvince();
                break;
            case R.id.ci_bank_search:
                bankInfoPresenter.openBankBranch();
                break;
            case R.id.ci_bank_image:
                bankInfoPresenter.openTakePhoto();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to bankInfoPresenter, which must tell its
        // own codes apart.
        bankInfoPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are detached after super.onDestroy; the null checks skip any presenter
        // that was never created.
        if (smsPresenter != null) {
            smsPresenter.detach();
        }

        if (bankInfoPresenter != null) {
            bankInfoPresenter.detach();
        }
    }

    @Override
    public void setName(String name) {
        if (ciName != null) {
            ciName.setMiddleText(name);
        }
    }

    public String getName() {
        return ciName != null ? ciName.getMiddleText() : null;
    }

    @Override
    public void setIdCard(String idCard) {
        if (ciIdcard != null) {
            ciIdcard.setMiddleText(idCard);
        }
    }

    public String getIdCard() {
        return ciIdcard != null ? ciIdcard.getMiddleText() : null;
    }

    @Override
    public void setBankNum(String bankNum) {
        if (ciBank != null) {
            ciBank.setText(bankNum);
        }
    }

    @Override
    public void setBankNumTipsShowState(boolean b, String tips) {
        if (tipsName != null) {
            // Visibility and text are set together, so hiding the tip still writes the text passed
            // in.
            tipsName.setVisibility(b ? View.VISIBLE : View.GONE);
            tipsName.setText(tips);
        }
    }

    public String getBankNum() {
        return ciBank != null ? VdsAgent.trackEditTextSilent(ciBank).toString().trim() : null;
    }

    @Override
    public void setBankName(String name) {
        if (ciBankName != null) {
            ciBankName.setRightText(name);
        }
    }

    public String getBankName() {
        return ciBankName != null ? ciBankName.getRightText() : null;
    }

    @Override
    public void setBankAddr(String text) {
        if (ciBankAddr != null) {
            ciBankAddr.setRightText(text);
        }
    }

    public String getBankAdddr() {
        return ciBankAddr != null ? ciBankAddr.getRightText() : null;
    }


    @Override
    public void setBankBranch(String title) {
        if (ciBankBranch != null) {
            ciBankBranch.setRightText(title);
        }
    }

    @Override
    public String getBankBranch() {
        return ciBankBranch != null ? ciBankBranch.getRightText() : null;
    }

    @Override
    public void setBankNumberWatcher(TextWatcher textWatcher) {
        if (ciBank != null) {
            ciBank.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setBankNumFormatWatcher(int accuracy) {
        if (ciBank != null) {
            ciBank.addTextChangedListener(new GroupingTextWatcher(ciBank, accuracy));
        }
    }

    /**
     * The annotation value must match the request code given to requestPermissions below, so that
     * EasyPermissions calls this method again once the permissions are granted, and the scan then
     * starts through the first branch.
     */
    @AfterPermissionGranted(123)
    private void startOcrPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            bankInfoPresenter.onScanClick();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    123, permissions);
        }
    }

    @Override
    public void setBankPrephotoTip(String title) {
        if (ciBankImage != null) {
            ciBankImage.setRightText(title);
        }
    }

    @Override
    public void showErrorTips(String title) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(title))
            CustomToast.showToast(mContext, title, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDialog(String title) {
        MessageDialog md = new MessageDialog(this, getString(R.string.r2_add_bank_fail), title, getString(R.string.confirm));
        md.setCancelable(true);
        md.setCanceledOnTouchOutside(true);
        // The dialog is shown through VdsAgent when it is a Dialog and through its own show()
        // otherwise.
        if (!(md instanceof Dialog)) {
            md.show();
        } else {
            VdsAgent.showDialog((Dialog) md);
        }
    }

    @Override
    public void setBankImageShow(boolean b) {
        if (ciBankImage != null) {
            ciBankImage.setVisibility(b ? View.VISIBLE : View.GONE);
        }

    }


    @Override
    public void onBackPressed() {
        // The activity starts finishing before the presenter's onCancel runs.
        super.onBackPressed();
        bankInfoPresenter.onCancel();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button notifies the presenter but still falls through to the superclass
                // handling, whose result is the one returned.
                bankInfoPresenter.onBack();
                break;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public View[] filterViewByIds() {
        // Lists the same three input fields as hideSoftByEditViewIds; the two lists have to be
        // kept in step by hand.
        View [] views = {ciBank, ciMobile,verifyEt};
        return views;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.ci_bank, R.id.ci_mobile, R.id.verify_et};
    }

    @Override
    public void viewSetResult(Intent intent) {
        // The result is set before finish so that the caller receives this intent with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }
}
