/*
 * Shows a read-only summary of a merchant application and lets the user submit it. onCreate loads
 * a MaterialModel from MaterialHelper using the key in the launch intent, reads the priority-audit
 * extras, looks up the remaining views, fills them from the model and then attaches listeners, in
 * that order because each step reads fields set by an earlier one. Tapping a photo label opens
 * PreviewImageActivity with the stored picture path. Submit records the priority-audit choice on
 * the model, saves it under the same key and starts SubmittingActivity with that key.
 */
package com.torderel.platform.apply;

import com.torderel.platform.base.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.PreviewImageActivity;
import com.torderel.platform.R;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.util.StringUtils;

public class MerchantPreviewActivity extends BaseActivity {
    protected TextView idCardTv;
    protected TextView businessLicenseTv;
    protected TextView accountNameTv;
    protected TextView bankCardTv;
    protected TextView bankNameTv;
    protected TextView branchNameTv;
    protected TextView merchantTypeTv;
    protected TextView bankCardPhotoTv;
    protected TextView merchantNameTv;
    protected TextView personalNameTv;
    protected TextView serviceTypeTv;
    protected TextView mccSortTv;
    protected TextView mccInfoTv;
    protected TextView taxRegisterNumTv;
    protected TextView orgStructCodeTv;
    protected TextView mobileTv;

    protected TextView idCardPhotoTv;
    protected TextView businessLicensePhotoTv;

    protected TextView merchantAddressTv;
    protected TextView snNumTv;

    /* row declaration start */
    private TableRow businessScopeRow;
    private TableRow mccSortRow;
    private TableRow mccInfoRow;
    /* row declaration end */

    private String dailyLimitText;

    /* button declaration start */
    private Button saveDraftButton;
    private Button submitButton;
    /* button declaration end */

    @BindView(R.id.ll_priority_audit)
    LinearLayout mLlPriorityAudit;
    @BindView(R.id.rl_priority_audit)
    RelativeLayout mRlPriorityAudit;
    @BindView(R.id.priority_audit_residue_degree)
    TextView mPriorityAuditResidueDegree;
    @BindView(R.id.ibtn_priority_audit)
    ImageButton mIbtnPriorityAudit;
    @BindView(R.id.priority_audit_details)
    TextView mPriorityAuditDetails;

    @BindView(R.id.tv_rent_sn_price)
    TextView mRentSnPriceTv;
    @BindView(R.id.tv_assessment_method)
    TextView mAssessmentMethodTv;
    @BindView(R.id.tv_box_sn_or_qrcode_title)
    TextView mTvBoxSnOrQrcodeTitle;

    /**
     * Key under which MaterialHelper stores this application. It is used to load the model, to
     * save it on submit, and it is passed on to SubmittingActivity.
     */
    private String merchantInfoKey;
    private MaterialModel materialModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview2);
        // ButterKnife.bind must come before fillData and bindListeners, because both use @BindView
        // fields such as mIbtnPriorityAudit and mRentSnPriceTv.
        ButterKnife.bind(this);

        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        // fillData and the submit listener both do nothing when this is null.
        materialModel = MaterialHelper.getMaterial(merchantInfoKey);

        // Both extras are read before fillData, which uses them. A missing count defaults to 0,
        // which also keeps the priority button from ever being selected. A missing open flag
        // defaults to 2, which leaves the priority views as the layout has them, because only 1
        // shows them.
        priorityAuthCount = getIntent().getLongExtra("priroty_auth_count", 0L);
        priorityOpen = getIntent().getIntExtra("priority_open", 2);

        call();

        fillData();

        bindListeners();
    }

    private final View.OnClickListener photoClickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);

            // photoPath stays null for any id other than the three photo labels.
            String photoPath = null;
            switch (v.getId()) {
                case R.id.compare_idcard_photo:
                    photoPath = materialModel
                            .getPicPath("IDCARDPRE");
                    break;

                // The business licence label falls back to the picture stored as RENTAL when no
                // BUSINESSLICENSE picture exists, so a model holding only a RENTAL picture still
                // previews that image.
                case R.id.compare_business_license_photo:
                    photoPath = materialModel
                            .getPicPath("BUSINESSLICENSE") != null ? materialModel
                            .getPicPath("BUSINESSLICENSE")
                            : materialModel.getPicPath("RENTAL");
                    break;

                case R.id.compare_bankcard_photo:
                    photoPath = materialModel
                            .getPicPath("BUSINESSBANKCARD");
                    break;

                default:
                    break;
            }

            // The cast holds because bindListeners attaches this listener only to the three photo
            // TextViews. The label's current text becomes the preview title.
            String photoTitle = ((TextView) v).getText().toString();

            MerchantPreviewActivity activity = MerchantPreviewActivity.this;
            Intent intent = new Intent(MerchantPreviewActivity.this,
                    PreviewImageActivity.class).putExtra(
                    "extraImage", photoPath).putExtra(
                    "extraImageTitle", photoTitle);
            // An Activity is always a Context, so the launch goes through VdsAgent.startActivity
            // with the same intent.
            if (!(activity instanceof Context)) {
                activity.startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) activity, intent);
            }

        }
    };

    protected View.OnClickListener saveDraftListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
        }
    };
    protected View.OnClickListener submitListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);

            if (materialModel == null) {
                return;
            }

            // The button's selected state is the only record of the user's choice, stored as "1"
            // or "0". It must be set before saveMaterial so that the copy saved under
            // merchantInfoKey includes it.
            if (mIbtnPriorityAudit.isSelected()) {
                materialModel.setUsePriority("1");
            } else {
                materialModel.setUsePriority("0");
            }

            MaterialHelper.saveMaterial(MerchantPreviewActivity.this, merchantInfoKey, materialModel);

            MerchantPreviewActivity activity = MerchantPreviewActivity.this;
            Intent intent = new Intent(MerchantPreviewActivity.this, SubmittingActivity.class).putExtra(
                    "extra_merchant_info_key", merchantInfoKey);
            if (!(activity instanceof Context)) {
                activity.startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) activity, intent);
            }
        }
    };

    /**
     * A value of 1 shows the priority audit section. It is set once in onCreate.
     */
    private int priorityOpen;
    /**
     * Number of remaining priority audits. When it is 0 or less the priority toggle always resets
     * to unselected.
     */
    private long priorityAuthCount;

    /**
     * Must run before fillData and bindListeners, which use every field assigned here.
     */
    private void call() {
        idCardPhotoTv = (TextView) findViewById(R.id.compare_idcard_photo);
        serviceTypeTv = (TextView) findViewById(R.id.service_type);
        mccSortTv = (TextView) findViewById(R.id.mcc_sort);
        mccInfoTv = (TextView) findViewById(R.id.mcc_info);
        mobileTv = (TextView) findViewById(R.id.mobile);

        merchantAddressTv = (TextView) findViewById(R.id.merchant_address);
        merchantNameTv = (TextView) findViewById(R.id.tv_merchant_name);
        businessLicensePhotoTv = (TextView) findViewById(R.id.compare_business_license_photo);
        idCardTv = (TextView) findViewById(R.id.idcard);
        bankCardTv = (TextView) findViewById(R.id.bankcard);
        businessLicenseTv = (TextView) findViewById(R.id.business_licence);
        orgStructCodeTv = (TextView) findViewById(R.id.org_struct_code);
        taxRegisterNumTv = (TextView) findViewById(R.id.tax_register_num);
        bankNameTv = (TextView) findViewById(R.id.bankname);
        personalNameTv = (TextView) findViewById(R.id.personal_name);
        branchNameTv = (TextView) findViewById(R.id.branch_name);
        merchantTypeTv = (TextView) findViewById(R.id.merchant_type);
        bankCardPhotoTv = (TextView) findViewById(R.id.compare_bankcard_photo);
        submitButton = (Button) findViewById(R.id.submit_rightnow);
        saveDraftButton = (Button) findViewById(R.id.save_draft);
        snNumTv = (TextView) findViewById(R.id.sn_num);
        accountNameTv = (TextView) findViewById(R.id.account_name);

        /* row call start */

        businessScopeRow = (TableRow) findViewById(R.id.tr_business_scope);
        mccSortRow = (TableRow) findViewById(R.id.tr_business_mccsort);
        mccInfoRow = (TableRow) findViewById(R.id.tr_business_mccinfo);
    }

    private void fillData() {
        setTitle(R.string.confirm_merchant_info);

        if (materialModel != null) {
            setTextOrEmpty(serviceTypeTv, materialModel.getServiceTypeName());
            setTextOrEmpty(mccSortTv, materialModel.getMccSortName());
            setTextOrEmpty(mccInfoTv, materialModel.getMccInfoDescr());
            setTextOrEmpty(mobileTv, materialModel.getMobile());
            // The Pcc name has its commas stripped and the address appended, so "A,B" with "Road
            // 1" gives "ABRoad 1".
            setTextOrEmpty(merchantAddressTv, materialModel.getMerchantPccName().replace(",", "") + materialModel.getMerchantAddress());
            setTextOrEmpty(idCardTv, materialModel.getCardId());
            setTextOrEmpty(bankCardTv, materialModel.getBankCardNum());
            setTextOrEmpty(accountNameTv, materialModel.getBankAccName());
            setTextOrEmpty(bankNameTv, materialModel.getBankName());
            setTextOrEmpty(personalNameTv, materialModel.getMerchantContact());
            setTextOrEmpty(branchNameTv, materialModel.getUnionName());
            // The formatAmount result is used as the daily limit unless it is empty, in which case
            // each branch below substitutes its own default amount.
            String limit = StringUtils.formatAmount(materialModel.getSaLimitAmt());
            updateRowVisibility();
            // Level "2" selects the business presentation. A missing limit shows "50,000" inside
            // the merchant_everyday_6w text, followed by ", " and the settle rate display.
            if ("2".equals(materialModel.getLevel())) {

                setDailyLimitText(!StringUtils.isNotEmpty(limit) ? "50,000" : limit);
                setTextOrEmpty(merchantTypeTv, dailyLimitText + ", " + materialModel.getSettleRateDisplay());

                setTextOrEmpty(merchantNameTv, materialModel.getMerchantName());

                // Each optional business row is hidden through its parent view when its value is
                // empty.
                if (StringUtils.isNotEmpty(materialModel.getBusinessLicenseNum())) {
                    setTextOrEmpty(businessLicenseTv,
                            materialModel.getBusinessLicenseNum());
                } else {
                    ((View) businessLicenseTv.getParent()).setVisibility(View.GONE);
                }

                // The organisation code and tax number rows appear only when
                // getIsOneCertificateCode() is 0 and their value is non-empty. Any other code
                // hides both.
                if (materialModel.getIsOneCertificateCode() == 0 && StringUtils.isNotEmpty(materialModel.getOrganizationStructCode())) {
                    setTextOrEmpty(orgStructCodeTv, materialModel.getOrganizationStructCode());
                } else {
                    ((View) orgStructCodeTv.getParent()).setVisibility(View.GONE);
                }

                if (materialModel.getIsOneCertificateCode() == 0 && StringUtils.isNotEmpty(materialModel.getTaxRegisterNum())) {
                    setTextOrEmpty(taxRegisterNumTv, materialModel.getTaxRegisterNum());
                } else {
                    ((View) taxRegisterNumTv.getParent()).setVisibility(View.GONE);
                }

            } else {


                // Any other level, including null, takes the personal branch. Here an empty limit
                // becomes "10,000" inside the personal_everyday_7w text.
                final String defaultLimit = !StringUtils.isNotEmpty(limit) ? "10,000" : limit;

                setTextOrEmpty(merchantTypeTv, getString(R.string.personal_everyday_7w, defaultLimit) + ", "
                        + materialModel.getSettleRateDisplay());

                setTextOrEmpty(merchantNameTv, materialModel.getMerchantContact());

                // INVISIBLE rather than GONE hides the licence photo label but keeps its space in
                // the layout.
                businessLicensePhotoTv.setVisibility(View.INVISIBLE);
                ((View) businessLicenseTv.getParent()).setVisibility(View.GONE);
                ((View) orgStructCodeTv.getParent()).setVisibility(View.GONE);
                ((View) taxRegisterNumTv.getParent()).setVisibility(View.GONE);
                ((View) merchantNameTv.getParent()).setVisibility(View.GONE);
            }

            setTextOrEmpty(snNumTv, materialModel.getSN());

            // The rent price and assessment rows are made visible only when getSnApplication() is
            // "1". The assessment method text is filled only if an explanation object exists.
            if ("1".equals(materialModel.getSnApplication())) {
                setTextOrEmpty(mRentSnPriceTv, materialModel.getTerminalPrice());
                if (materialModel.getAssesExplain() != null) {
                    setTextOrEmpty(mAssessmentMethodTv, materialModel.getAssesExplain().getMethodName());
                }
                ((View) mRentSnPriceTv.getParent()).setVisibility(View.VISIBLE);
                ((View) mAssessmentMethodTv.getParent()).setVisibility(View.VISIBLE);
            }

            if (priorityOpen == 1) {
                mRlPriorityAudit.setVisibility(View.VISIBLE);
                mLlPriorityAudit.setVisibility(View.VISIBLE);
                // The count is turned into a string and placed into the resource text, and
                // Html.fromHtml then renders its HTML.
                mPriorityAuditResidueDegree.setText(Html.fromHtml(String.format(getString(R.string.priority_audit_rest_of_the_month), "" + priorityAuthCount)));
            }
        }
    }

    /**
     * Stores the formatted limit text for the level "2" branch of fillData, which reads
     * dailyLimitText right after this call.
     */
    private void setDailyLimitText(final String limit) {
        dailyLimitText = getString(R.string.merchant_everyday_6w, limit);
    }

    /**
     * Final state: the business scope row is hidden, the MCC sort row is shown, and the MCC info
     * row is hidden for level "2" but shown for any other level. Requires a non-null
     * materialModel, which fillData ensures before calling it.
     */
    private void updateRowVisibility() {

        businessScopeRow.setVisibility(View.GONE);
        mccSortRow.setVisibility(View.VISIBLE);
        mccInfoRow.setVisibility(View.VISIBLE);

        mccInfoRow.setVisibility("2".equals(materialModel.getLevel()) ? View.GONE : View.VISIBLE);
    }

    private void bindListeners() {
        idCardPhotoTv.setOnClickListener(photoClickListener);
        businessLicensePhotoTv.setOnClickListener(photoClickListener);
        bankCardPhotoTv.setOnClickListener(photoClickListener);
        saveDraftButton.setOnClickListener(saveDraftListener);
        submitButton.setOnClickListener(submitListener);
        // With a positive count the button toggles its selected state, and with a count of 0 or
        // less it is forced off. For example, a count of 0 leaves it off however often it is
        // tapped, while a count of 2 lets taps switch it on and off.
        mIbtnPriorityAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (0L >= priorityAuthCount) {
                    mIbtnPriorityAudit.setSelected(false);
                } else if (mIbtnPriorityAudit.isSelected()) {
                    mIbtnPriorityAudit.setSelected(false);
                } else {
                    mIbtnPriorityAudit.setSelected(true);
                }
            }
        });
        mPriorityAuditDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the in-app browser on a page under AppConfig.WEB_BASE_URL, titled with the
                // priority audit explanation string.
                InnerBrowserActivity.show(MerchantPreviewActivity.this,
                        AppConfig.WEB_BASE_URL + "other/kaitongbao/youxianshen/",
                        getString(R.string.priority_audit_explain), false, null);
            }
        });
    }


    /**
     * TextUtils.isEmpty treats null as empty, so null and "" both leave an empty string in the
     * view.
     */
    protected void setTextOrEmpty(final TextView tv, final String text) {

        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
    }
}
