package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.individualtopublic.IndividualToPublicInfoActivity;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.SystemUserModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.util.BrowserUtil;

/**
 * 我的资料：登录账号、手机号、身份证、结算银行卡、邀请码等。手机号一栏经登录密码校验后修改手机号
 * (regist_type 5)，银行卡一栏修改(3)或添加(4)结算卡，结果页按 fromActivity 回到这里。
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_info_status)
    TextView mTvInfoStatus;
    @BindView(R.id.login_account)
    CommonItemView mLoginAccount;
    @BindView(R.id.user_mobile)
    CommonItemView mUserMobile;
    @BindView(R.id.id_card)
    CommonItemView mIdCard;
    @BindView(R.id.bank_card_id)
    CommonItemView mBankCardId;
    @BindView(R.id.bank_name)
    CommonItemView mBankName;
    @BindView(R.id.branch_name)
    CommonItemView mBranchName;
    @BindView(R.id.invite_code)
    CommonItemView mInviteCode;
    @BindView(R.id.tv_device_auth_tips)
    TextView mTvDeviceAuthTips;
    @BindView(R.id.id_individual_to_public)
    CommonItemView mIdIndividualToPublic;
    @BindView(R.id.civ_my_card)
    RelativeLayout mCivMyCard;
    @BindView(R.id.civ_account_type)
    CommonItemView mCivAccountType;
    @BindView(R.id.civ_company_name)
    CommonItemView mCivCompanyName;
    @BindView(R.id.civ_business_licence)
    CommonItemView mCivBusinessLicence;
    @BindView(R.id.id_civ_proxy_id)
    CommonItemView mIdCivProxyId;

    private Unbinder unbinder;
    private RealNameAuthModel realNameAuthModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        unbinder = ButterKnife.bind(this);
        setTitle("我的资料");

        realNameAuthModel = (RealNameAuthModel) getIntent().getSerializableExtra("mRealNameAuthModel");
        if (realNameAuthModel == null) {
            realNameAuthModel = UserSession.getInstance().getRealNameAuth();
        }
        showInfo();
        loadRealNameAuth();

        mUserMobile.setOnClickListener(this);
        mBankCardId.setOnClickListener(this);
        mCivMyCard.setOnClickListener(this);
        mIdIndividualToPublic.setOnClickListener(this);
    }

    /**
     * The bank-card result screen comes back here with CLEAR_TOP/SINGLE_TOP once the card changed,
     * so the shown data is fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadRealNameAuth();
    }

    private void loadRealNameAuth() {
        ApiCallback<RealNameAuthModel> callback = new ApiCallback<RealNameAuthModel>() {
            @Override
            public void onSuccess(RealNameAuthModel data) {
                super.onSuccess(data);
                if (data != null && !isFinishing()) {
                    UserSession.getInstance().setRealNameAuth(data);
                    realNameAuthModel = data;
                    showInfo();
                }
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }
        };
        MerchantApiManager.getInstance().queryRealNameAuth(IApplication.getApplication().getUserInfo().getAccessToken(), callback);
    }

    private void showInfo() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        mLoginAccount.setMiddleText(userInfo.getMobile());
        mUserMobile.setMiddleText(userInfo.getMobile());
        mIdCard.setMiddleText(userInfo.getCardId());
        mInviteCode.setMiddleText(userInfo.getOprInviteCode());
        mIdCivProxyId.setMiddleText(userInfo.getProxyNo());
        mTvInfoStatus.setText("1".equals(userInfo.getDataStatus()) ? getString(R.string.dataStatus_modify_passed) : null);

        RealNameAuthModel auth = realNameAuthModel;
        if (auth == null) {
            return;
        }
        SystemUserModel systemUser = auth.getSystemUser();
        if (systemUser != null) {
            if (!TextUtils.isEmpty(systemUser.getMobile())) {
                mUserMobile.setMiddleText(systemUser.getMobile());
            }
            if (!TextUtils.isEmpty(systemUser.getMaskIdCard())) {
                mIdCard.setMiddleText(systemUser.getMaskIdCard());
            }
        }
        UserBankModel bank = auth.getSystemUserBank();
        boolean hasCard = bank != null && !TextUtils.isEmpty(bank.getBankCardId());
        mBankCardId.setMiddleText(hasCard ? bank.getBankCardId() : getString(R.string.addbankcard));
        mBankName.setMiddleText(hasCard ? bank.getBankName() : null);
        mBranchName.setMiddleText(hasCard ? bank.getBranchName() : null);
        mInviteCode.setMiddleText(auth.getOprInviteCode());

        // The company rows belong to corporate accounts only.
        boolean corporate = !TextUtils.isEmpty(auth.getBusinessName());
        mCivAccountType.setMiddleText(auth.getAccountType());
        mCivCompanyName.setMiddleText(auth.getBusinessName());
        mCivBusinessLicence.setMiddleText(auth.getBusinessLicNo());
        mCivCompanyName.setVisibility(corporate ? View.VISIBLE : View.GONE);
        mCivBusinessLicence.setVisibility(corporate ? View.VISIBLE : View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.user_mobile:
                // 修改手机号：先校验登录密码
                intent = new Intent(this, CheckLoginPasswordActivity.class);
                intent.putExtra("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
                intent.putExtra("regist_type", 5);
                VdsAgent.startActivity(this, intent);
                break;
            case R.id.bank_card_id:
                openBankCard();
                break;
            case R.id.civ_my_card:
                ProfileQRCodeFragment.newInstance(BrowserUtil.createShareQrCode(IApplication.getApplication().getUserInfo()))
                        .show(getSupportFragmentManager(), "tag_profile_qr_code");
                break;
            case R.id.id_individual_to_public:
                intent = new Intent(this, IndividualToPublicInfoActivity.class);
                intent.putExtra("account_type", IApplication.getApplication().getUserInfo().getAccountType());
                VdsAgent.startActivity(this, intent);
                break;
            default:
                break;
        }
    }

    /**
     * A known card is changed (regist_type 3), otherwise one is added (4). The card screen starts
     * from the current card, bank and branch.
     */
    private void openBankCard() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        RegistModel registModel = new RegistModel();
        registModel.setUserName(userInfo.getUserName());
        registModel.setPhone(userInfo.getMobile());
        registModel.setSystemType(userInfo.getSystemType());
        UserBankModel bank = realNameAuthModel == null ? null : realNameAuthModel.getSystemUserBank();
        boolean hasCard = bank != null && !TextUtils.isEmpty(bank.getBankCardId());
        if (hasCard) {
            registModel.setBankCardId(bank.getBankCardId());
            registModel.setBankName(bank.getBankName());
            registModel.setBankId(bank.getBankId());
            registModel.setBranchName(bank.getBranchName());
            registModel.setBranchId(bank.getBranchId());
        }
        Intent intent = new Intent(this, RegBankAccountInfoActivity.class);
        intent.putExtra("regist_type", hasCard ? 3 : 4);
        intent.putExtra("regist_model", registModel);
        intent.putExtra("fromActivity", "MyInfoActivity");
        if (realNameAuthModel != null) {
            intent.putExtra("mRealNameAuthModel", realNameAuthModel);
        }
        VdsAgent.startActivity(this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
