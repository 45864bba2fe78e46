/*
 * Shows the user's real name and a masked ID-card number for confirmation, then starts identity
 * authentication with them. onCreate binds the views, registers with EventBus and attaches click
 * listeners, and onResume reloads the screen from the launching intent and the user session
 * through call(). The name can be corrected in a non-cancelable dialog whose confirm handler
 * updates realName, which the sure button later passes with idCard to submitIdentity.
 * accountControlType and inputFlag are carried through to IdentityAuthActivity, and inputFlag also
 * decides whether leaving the screen posts a SetXDpasswordEvent(false).
 */
package com.torderel.platform.xhd;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.IdentityAuthActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.model.event.SetXDpasswordEvent;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SureMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_message_real_name)
    TextView mTvMessageRealName;
    @BindView(R.id.tv_message_id_card)
    TextView mTvMessageIdCard;
    @BindView(R.id.tv_name_error)
    TextView mTvNameError;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.tv_sure_message)
    TextView mTvSureMessage;

    /**
     * Intent key for an int that picks the screen's texts: 0 confirms the session's name, 1 shows
     * a failed verification with the name passed under EXTRA_REAL_NAME.
     */
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_REAL_NAME = "real_name";

    private CustomAlertDialog nameErrorDialog;
    private EditText etName;
    private EditText etIdCard;
    private TextView tvDialogSure;
    private ImageView ivExit;
    private int titleType;
    private String realName;
    private String idCard;
    private String maskPrefix="";
    private TextView tvTips;
    private String accountControlType;
    private String inputFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_message);
        ButterKnife.bind(this);
        //eventBus注册
        registerEventBus();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // call() runs on every resume, so realName, idCard and the labels are reloaded from the
        // intent and the session each time the screen returns to the foreground.
        call();
    }

    private void call() {
        Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        inputFlag = intent.getStringExtra("input_flag");
        // Defaults to -1 when the extra is missing, which matches neither case, leaving realName
        // as it was and the layout's own texts in place.
        titleType = intent.getIntExtra(EXTRA_TITLE_NAME, -1);

        switch (titleType){
            case 0:
                realName = UserSession.getInstance().getRealNameAuth().getRealName();
                mTvMessageRealName.setText(realName);
                setTitle(getString(R.string.sure_status_message));
                mTvSureMessage.setText(R.string.des_sure_message);
                mTvSureMessage.setTextColor(getResources().getColor(R.color.gray));
                mBtnSure.setText(R.string.ok);
                break;
            case 1:
                realName = intent.getStringExtra(SureMessageActivity.EXTRA_REAL_NAME);
                setTitle(getString(R.string.verification_failure));
                mTvMessageRealName.setText(realName);
                mTvSureMessage.setText(R.string.sorry_not_pass);
                mTvSureMessage.setTextColor(getResources().getColor(R.color.red));
                mBtnSure.setText(R.string.again_one);
                break;
        }
        if (UserSession.getInstance().getRealNameAuth()!=null && UserSession.getInstance().getRealNameAuth().getSystemUser()!=null){
            idCard = UserSession.getInstance().getRealNameAuth().getSystemUser().getIdCard();
            // Reset before the loop so stars from an earlier resume do not pile up on the new
            // mask.
            maskPrefix = "";
            // Masks all but the last four characters: for an 18-character value such as
            // 123456789012345678 the loop adds 14 stars and the label shows **************5678.
            for (int i = 0; i < idCard.length()-4; i++) {
                maskPrefix +="*";
            }
            String maskedIdCard = maskPrefix+idCard.substring(idCard.length()-4, idCard.length());
            mTvMessageIdCard.setText(maskedIdCard);
        }
    }

    @Override
    protected void onDestroy() {
        //eventBus反注册
        unregisterEventBus();
        super.onDestroy();
    }

    private void bindListeners() {
        mTvNameError.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }


    private void submitIdentity(String usernm, String certseq) {
        // Only null is rejected, so empty strings still go on to authentication; after launching
        // IdentityAuthActivity this screen finishes so back navigation does not return here.
        if (usernm != null &&  certseq != null){
            LivingIdentityModel livingIdentityModel = new LivingIdentityModel();
            livingIdentityModel.setMobile(IApplication.getApplication().getUserInfo().getMobile());
            livingIdentityModel.setUsernm(usernm);
            livingIdentityModel.setCertseq(certseq);
            livingIdentityModel.setIsTest(false);
            IdentityAuthActivity.showActivity(this, livingIdentityModel,accountControlType,inputFlag);
            finish();
        }else {
            MessageUtil.showShortToast(this,getString(R.string.name_and_idcard_is_empty));
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.tv_name_error:
                showNameErrorDialog();
                break;

            case R.id.btn_sure:
                submitIdentity(realName,idCard);
                break;

            // iv_exit and tv_dialog_sure live in the dialog layout and get this listener from
            // fillDialogFields, so these two cases only arrive once showNameErrorDialog has
            // created nameErrorDialog.
            case R.id.iv_exit:
                nameErrorDialog.dismiss();
                break;

            case R.id.tv_dialog_sure:
                String inputName = VdsAgent.trackEditTextSilent(etName).toString();
                // An empty entry shows a red tip and returns with the dialog still open.
                if (TextUtils.isEmpty(inputName)){
                    tvTips.setText(R.string.name_isempty);
                    tvTips.setTextColor(Color.RED);
                    return;
                }

                // A legal name replaces realName and the main label; etIdCard is never read back,
                // so idCard stays as loaded from the session.
                if (StringUtils.isLegalName(inputName)){
                    realName = inputName;
                    nameErrorDialog.dismiss();
                    mTvMessageRealName.setText(realName);
                    tvTips.setText(R.string.sure_name);
                    tvTips.setTextColor(Color.BLACK);
                }else {
                    tvTips.setText(R.string.please_input_legal_name);
                    tvTips.setTextColor(Color.RED);
                }

                break;

        }
    }

    /**
     * 显示姓名错误对话框
     */
    private void showNameErrorDialog() {
        nameErrorDialog = new CustomAlertDialog(this,R.style.MyAlertDialogStyle);
        // Non-cancelable, so the dialog closes only through iv_exit or a confirmed legal name;
        // ColorDrawable(0) is a fully transparent background, leaving the look to the inflated
        // layout.
        nameErrorDialog.setCancelable(false);
        Window dialogWindow = nameErrorDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(this, R.layout.dialog_name_error, null);
        // Kept in a field because the confirm branch of onClick writes its error and success tips
        // here.
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        nameErrorDialog.setView(view);
        bindDialogViews(view);
        // Prefills the inputs from the current labels, so the ID field shows the masked number
        // rather than idCard.
        fillDialogFields();
        CustomAlertDialog dialog = nameErrorDialog;
        // Dialog instances go through VdsAgent.showDialog for tracking; the plain show() branch
        // covers any other type.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }

    }

    /**
     * 查找对话框中的控件
     * @param view 对话内容布局
     */
    private void bindDialogViews(View view) {
        ivExit = (ImageView) view.findViewById(R.id.iv_exit);
        etName = (EditText) view.findViewById(R.id.et_name);
        etIdCard = (EditText) view.findViewById(R.id.et_id_card);
        tvDialogSure = (TextView) view.findViewById(R.id.tv_dialog_sure);
    }

    /**
     * 数据填充
     */
    private void fillDialogFields() {
        etName.setText(mTvMessageRealName.getText().toString());
        etIdCard.setText(mTvMessageIdCard.getText().toString());

        ivExit.setOnClickListener(this);
        tvDialogSure.setOnClickListener(this);
    }

    /**
     * Returns RESULT_OK with a boolean under "requestcode_set_xd_password_intent" to the activity
     * that started this one for a result, then closes.
     */
    private void finishWithResult(boolean isPut) {
        Intent intent = new Intent();
        intent.putExtra("requestcode_set_xd_password_intent", isPut);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 初始化EventBus
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postJsEvent(SetXDpasswordEvent event) {
        // Only events reporting finish close this screen, and the result passed back is then
        // always true.
        if (event.isFinish()) {
            finishWithResult(true);
        }
    }


    @Override
    public void onBackPressed() {
        cancelXdPassword();
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Any options item, the up arrow included, notifies listeners the same way as a back press
        // before the default handling runs.
        cancelXdPassword();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void cancelXdPassword() {
        // The event goes out only in the "input_flag_xd" flow; since this activity is itself
        // subscribed, postJsEvent also receives it while still registered.
        if ("input_flag_xd".equals(inputFlag)){
            EventBus.getDefault().post(new SetXDpasswordEvent(false));
        }
    }

}
