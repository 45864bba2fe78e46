/*
 * Shows a read-only preview of a submitted public-account application and its audit outcome.
 * onCreate reads the audit status from the launching intent and the user's access token, then
 * queries the server. The callback stores the returned model and hands it to showPreview.
 * showPreview sets the title by corporate type, fills the text rows and images, colors the fields
 * the audit refused when the status is "2", and writes the status banner. The same status decides
 * whether the menu offers resubmission, which reopens the account-type chooser with the loaded
 * model.
 */
package com.torderel.platform.individualtopublic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AuditResultModel;
import com.torderel.platform.model.IndividualToPublicModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class IndividualToPublicPreviewActivity extends BaseActivity {

    /**
     * 审核状态(1：审核中，2：审核未通过，3：审核通过)
     */
    public static final String EXTRA_AUDIT_STATUS = "corporate_audit_status";

    /**
     * The views below are assigned by the generated binding during ButterKnife.bind and stay null
     * before that call.
     */
    @BindView(R.id.civ_company_name)
    CommonItemView mCivCompanyName;
    @BindView(R.id.civ_business_licence)
    CommonItemView mCivBusinessLicence;
    @BindView(R.id.civ_bank_card_num)
    CommonItemView mCivBankCardNum;
    @BindView(R.id.civ_bank_name)
    CommonItemView mCivBankName;
    @BindView(R.id.civ_bank_branch)
    CommonItemView mCivBankBranch;
    @BindView(R.id.iv_business_license)
    SimpleDraweeView mIvBusinessLicense;
    @BindView(R.id.iv_account_opening_permit)
    SimpleDraweeView mIvAccountOpeningPermit;
    @BindView(R.id.iv_application_for_transfer)
    SimpleDraweeView mIvApplicationForTransfer;
    @BindView(R.id.tv_check_status)
    TextView mTvCheckStatus;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.civ_bank_addr)
    CommonItemView mCivBankAddr;
    @BindView(R.id.tv_img_business_license)
    TextView mTvImgBusinessLicense;
    @BindView(R.id.tv_img_account_opening_permit)
    TextView mTvImgAccountOpeningPermit;
    @BindView(R.id.tv_img_application_for_transfer)
    TextView mTvImgApplicationForTransfer;
    @BindView(R.id.ll_account_opening_permit)
    LinearLayout mLlAccountOpeningPermit;

    /**
     * Session token read once in onCreate and sent with the preview query.
     */
    private String accessToken;
    /**
     * Raw audit status from the intent; it stays null when the extra is missing or empty, and then
     * every status check below fails, so no banner, highlight or resubmit item is shown.
     */
    private String auditStatus;
    /**
     * Last model returned by the preview query; null until the query succeeds, and passed on to
     * the chooser on resubmission.
     */
    private IndividualToPublicModel previewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_to_public_preview);
        // Binding must come before anything touches the annotated view fields, which the request
        // callback writes to.
        ButterKnife.bind(this);
        setTitle(getString(R.string.apply_public_account));
        // Both setup calls must run before requestPreview, which sends the token and whose
        // rendering reads auditStatus.
        call();
        loadAccessToken();
        requestPreview();
    }

    private void call() {
        Intent intent = getIntent();
        // An empty extra is treated like a missing one, so auditStatus stays null rather than
        // becoming an empty string.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_AUDIT_STATUS))) {
            auditStatus = intent.getStringExtra(EXTRA_AUDIT_STATUS);
        }
    }

    private void loadAccessToken() {
        accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
    }

    private void requestPreview() {
        // Each of the three callback paths below dismisses this dialog, so it closes however the
        // request ends.
        progressDialogBoxShow(getString(R.string.loading), false);
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onSuccess(Object o) {
                // The result is cast to IndividualToPublicModel; any other type throws
                // ClassCastException here.
                onModelLoaded((IndividualToPublicModel) o);
            }

            public void onModelLoaded(IndividualToPublicModel model) {
                progressDialogBoxDismiss();
                previewModel = model;
                showPreview(previewModel);
            }

            @Override
            public void onNetError(VolleyError err) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(IndividualToPublicPreviewActivity.this, NetworkErrorHelper.getErrorMessage(err, IndividualToPublicPreviewActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String desc) {
                progressDialogBoxDismiss();
                // Shows the server description with the status code in brackets, so desc "bad"
                // with status "40" shows "bad[40]".
                MessageUtil.showShortToast(IndividualToPublicPreviewActivity.this, desc + "[" + status + "]");
            }
        };

        MerchantApiManager.getInstance().queryIndividualToPublic(accessToken, callback);
    }

    private void showPreview(IndividualToPublicModel model) {

        // A null corporate type becomes "", which, like "1" or any unknown value, falls to default
        // and keeps the title set in onCreate and the permit row as the layout defines it.
        switch (StringUtils.nullToEmpty(model.getCorporateType())) {
            case "0":
                setTitle(getString(R.string.apply_public));
                mLlAccountOpeningPermit.setVisibility(View.VISIBLE);
                break;
            case "2":
                setTitle(getString(R.string.apply_business_account));
                mLlAccountOpeningPermit.setVisibility(View.GONE);
                break;
            case "1":
            default:
                break;
        }

        // The audit list is only used when the application was rejected, that is status "2".
        ArrayList<AuditResultModel> auditResultModels = model.getAuditResult();
        if (TextUtils.equals(auditStatus, "2")) {
            highlightAuditFields(auditResultModels);
        }

        mCivCompanyName.setRightText(model.getBusinessName());
        mCivBankCardNum.setRightText(model.getBankAccout());
        mCivBankName.setRightText(model.getBankName());
        mCivBankBranch.setRightText(model.getUnionName());
        mCivBusinessLicence.setRightText(model.getBusinessLicenseNo());
        mCivBankAddr.setRightText(model.getBankRegionName());
        // Each image path is relative and is completed by loadImage.
        loadImage(model.getBusinessLicenseImage(), mIvBusinessLicense);
        loadImage(model.getTransAppImage(), mIvApplicationForTransfer);
        loadImage(model.getOpenPermitImage(), mIvAccountOpeningPermit);
        showCheckStatus(model);
    }

    private void showCheckStatus(IndividualToPublicModel model) {
        // 审核状态(1：审核中，2：审核未通过，3：审核通过)
        switch (auditStatus == null ? "" : auditStatus) {
        case "1":
            mTvCheckStatus.setTextColor(getResources().getColor(R.color.orange));
            mTvCheckStatus.setText(R.string.checking);
            mTvRemark.setText("我们正在为你审核资料，请耐心等待");
            break;
        case "2":
            mTvCheckStatus.setTextColor(getResources().getColor(R.color.red));
            mTvCheckStatus.setText(R.string.check_fail);
            mTvRemark.setVisibility(View.VISIBLE);
            // The server remark is appended after the fixed prefix.
            mTvRemark.setText("未通过原因：" + model.getRemark());
            break;
        case "3":
            mTvCheckStatus.setTextColor(getResources().getColor(R.color.green_pass));
            mTvCheckStatus.setText(R.string.check_pass);
            mTvRemark.setText("你提交的资料已通过审核");
            break;
        }
    }

    /**
     * Recolors the value of each field named in the audit results: status "1" marks it in
     * refuse_red, and any other status sets aim_gray_color. Image fields color their caption text
     * rather than the image. Field names without a case are ignored, and a later entry for the
     * same field overrides an earlier one.
     */
    private void highlightAuditFields(ArrayList<AuditResultModel> auditResultModels) {
        for (AuditResultModel resultModel : auditResultModels) {
            switch (resultModel.getField()) {
            // businessName falls through to bankAccName, so both names color the company-name row.
            case "businessName":
                /* 企业名称 */
            case "bankAccName":
                mCivCompanyName.getItemRightTv().setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "bankAccout":
                /* 银行账号 */
                mCivBankCardNum.getItemRightTv().setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "bankName":
                /* 银行名称 */
                mCivBankName.getItemRightTv().setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "unionName":
                /* 支行名称 */
                mCivBankBranch.getItemRightTv().setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "businessLicenseNo":
                /* 工商证件号 */
                mCivBusinessLicence.getItemRightTv().setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "bankRegionName":
                /* 开户支行地址 */
                mCivBankAddr.getItemRightTv().setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "businessLicenseImage":
                /* 工商证件电子版 */
                mTvImgBusinessLicense.setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "transAppImage":
                /* 转入申请 */
                mTvImgApplicationForTransfer.setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            case "openPermitImage":
                /* 开户许可证 */
                mTvImgAccountOpeningPermit.setTextColor(TextUtils.equals(resultModel.getStatus(), "1") ? getResources().getColor(R.color.refuse_red) : getResources().getColor(R.color.aim_gray_color));
                break;
            }
        }
    }

    /**
     * Prefixes the configured image base URL, so the path "a/b.jpg" loads AppConfig.IMAGE_BASE_URL
     * followed by "a/b.jpg".
     */
    private void loadImage(String imgUrl, SimpleDraweeView imgWidget) {
        imgWidget.setImageURI(AppConfig.IMAGE_BASE_URL + imgUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    /**
     * When the menu contains menu_next, the item is shown only for a rejected application,
     * relabeled for resubmission, and true is returned. Otherwise the decision is left to the
     * superclass.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_next);
        boolean prepared;
        if (menuItem != null) {
            prepared = true;
            if (TextUtils.equals(auditStatus, "2")) {
                menuItem.setVisible(true);
                menuItem.setTitle(R.string.commit_again);
            } else {
                menuItem.setVisible(false);
            }
        } else {
            prepared = super.onPrepareOptionsMenu(menu);
        }
        return prepared;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to the GrowingIO agent before handling it; each branch below also
        // reports its result.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handle;
        switch (item.getItemId()) {
        case R.id.menu_next:
            Logger.e("openedactivity action next clicked...");
            // The tap is consumed even when the status is not "2"; in that case nothing happens
            // beyond the log line.
            if (TextUtils.equals(auditStatus, "2")) {
                // The chooser receives the loaded model under audit_info, which is null if the
                // query has not succeeded yet, and this class's simple name under fromActivity.
                Intent intent = new Intent(IndividualToPublicPreviewActivity.this, ChooseAccountTypeActivity.class)
                        .putExtra("audit_info", previewModel).putExtra("fromActivity", IndividualToPublicPreviewActivity.class.getSimpleName());
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                // Finishing removes the preview from the back stack, so going back from the
                // chooser does not return here.
                finish();
            }
            handle = true;
            VdsAgent.handleClickResult(new Boolean(true));
            break;
        default:
            // Other items, such as home navigation, go to the superclass, and its answer is
            // reported and returned.
            handle = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handle));
            break;
        }
        return handle;
    }
}
