package com.torderel.platform.apply;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

/**
 * Binds MerchantBusinessInfoActivity's views to its fields; a layout without one of these ids (or with another view type) fails here.
 */
public class MerchantBusinessInfoActivity_ViewBinding implements Unbinder {
    private MerchantBusinessInfoActivity target;

    public MerchantBusinessInfoActivity_ViewBinding(MerchantBusinessInfoActivity target, View source) {
        this.target = target;

        target.flMerchantInfo = Utils.findRequiredViewAsType(source, R.id.fl_merchant_info, "field 'flMerchantInfo'", FrameLayout.class);
        target.llMerchantHead = Utils.findRequiredViewAsType(source, R.id.ll_merchant_head, "field 'llMerchantHead'", LinearLayout.class);
        target.llMerchantSimpleName = Utils.findRequiredViewAsType(source, R.id.ll_merchant_simple_name, "field 'llMerchantSimpleName'", LinearLayout.class);
        target.llMerchantGroupSelect = Utils.findRequiredViewAsType(source, R.id.ll_merchant_group_select, "field 'llMerchantGroupSelect'", LinearLayout.class);
        target.teMerchantName = Utils.findRequiredViewAsType(source, R.id.te_merchant_name, "field 'teMerchantName'", TipsEditText.class);
        target.teMerchantGroupSelect = Utils.findRequiredViewAsType(source, R.id.te_merchant_group_select, "field 'teMerchantGroupSelect'", TextView.class);
        target.tvSimpleInfo = Utils.findRequiredViewAsType(source, R.id.tv_simple_info, "field 'tvSimpleInfo'", TextView.class);
        target.tvGroupMerchantInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_merchant_info, "field 'tvGroupMerchantInfo'", TextView.class);
        target.mHeaderLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'mHeaderLeftTv'", TextView.class);
        target.mBusinessMccSortTBtn = Utils.findRequiredViewAsType(source, R.id.et_business_mcc_sort, "field 'mBusinessMccSortTBtn'", TipsEditText.class);
        target.mAddressTet = Utils.findRequiredViewAsType(source, R.id.tet_address, "field 'mAddressTet'", TipsEditText.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mHeaderRightTv'", TextView.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", NextButton.class);
        target.mOneCertificateTv = Utils.findRequiredViewAsType(source, R.id.tv_one_certificate, "field 'mOneCertificateTv'", TextView.class);
        target.mDocumentNumsLl = Utils.findRequiredViewAsType(source, R.id.ll_document_nums, "field 'mDocumentNumsLl'", LinearLayout.class);
        target.mBusinessLicenceTet = Utils.findRequiredViewAsType(source, R.id.tet_business_licence, "field 'mBusinessLicenceTet'", TipsEditText.class);
        target.mMerchantNameRepeatIv = Utils.findRequiredViewAsType(source, R.id.iv_merchant_name_repeat, "field 'mMerchantNameRepeatIv'", ImageView.class);
        target.mOrgStructCodeTet = Utils.findRequiredViewAsType(source, R.id.tet_org_struct_code, "field 'mOrgStructCodeTet'", TipsEditText.class);
        target.mTaxRegisterNumTet = Utils.findRequiredViewAsType(source, R.id.tet_tax_register_num, "field 'mTaxRegisterNumTet'", TipsEditText.class);
        target.mMerchantInfoBottomLl = Utils.findRequiredViewAsType(source, R.id.ll_merchant_info_bottom, "field 'mMerchantInfoBottomLl'", LinearLayout.class);
        target.mDetailAddressTet = Utils.findRequiredViewAsType(source, R.id.tet_detail_address, "field 'mDetailAddressTet'", TipsEditText.class);
        target.mMerchantNameTet = Utils.findRequiredViewAsType(source, R.id.tet_merchant_name, "field 'mMerchantNameTet'", TipsEditText.class);
    }

    @Override
    public void unbind() {
        MerchantBusinessInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMerchantInfo = null;
        target.llMerchantHead = null;
        target.llMerchantSimpleName = null;
        target.llMerchantGroupSelect = null;
        target.teMerchantName = null;
        target.teMerchantGroupSelect = null;
        target.tvSimpleInfo = null;
        target.tvGroupMerchantInfo = null;
        target.mHeaderLeftTv = null;
        target.mBusinessMccSortTBtn = null;
        target.mAddressTet = null;
        target.mHeaderRightTv = null;
        target.mNextBtn = null;
        target.mOneCertificateTv = null;
        target.mDocumentNumsLl = null;
        target.mBusinessLicenceTet = null;
        target.mMerchantNameRepeatIv = null;
        target.mOrgStructCodeTet = null;
        target.mTaxRegisterNumTet = null;
        target.mMerchantInfoBottomLl = null;
        target.mDetailAddressTet = null;
        target.mMerchantNameTet = null;
    }
}
