/*
 * Handles the detail screen for a merchant whose application must be changed. It shows the
 * wait-change icon, relabels the commit button and shows the audit remark. On commit it turns the
 * loaded MchtDetailModel into a MerchantDetailInfoModel for editing: it copies the fields,
 * flattens the remark list into remarkMap, collects open services and SN lists, then builds photo
 * entries whose status depends on remarkMap. The result is set on the application object and saved
 * through the auto-save helper. The user is then sent to one of two edit screens, chosen by the
 * level value.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.model.MchtDetailModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 审核不通过，补充材料的情况处理
 */
public class WaitModifyDetailStrategyImpl extends AbsDetailStrategy {
    private static final String TAG = "WaitModifyDetailStrateg";

    /**
     * Runs the shared load first, then sets the icon and the button text (修改, modify) while the
     * request is still pending.
     */
    @Override
    public void initData(Activity context, ActivityMerchantDetailBinding binding, String bankAccNo) {
        super.initData(context, binding, bankAccNo);
        mBinding.resultSdv.updateDrawable(R.drawable.icn_wait_change);
        mBinding.commitBt.setText("修改");
    }

    /**
     * Called only after a successful load, so mDetailModel is set. TextUtils.isEmpty hides the
     * reason block for both a null and an empty remark.
     */
    @Override
    protected void showAuditRemarkReason() {
        super.showAuditRemarkReason();

        if (TextUtils.isEmpty(mDetailModel.getAuditRemark())) {
            mBinding.reasonLy.setVisibility(View.GONE);
        } else {
            mBinding.reasonLy.setVisibility(View.VISIBLE);
            mBinding.reasonTv.setText(mDetailModel.getAuditRemark());
        }
    }

    /**
     * 处理修改按钮的点击事件
     */
    @Override
    public void onCommitClick() {
        // Reads mDetailModel without a null check. The commit button is made visible only by the
        // hook at the end of this class, which runs after the model is assigned.
        MerchantDetailInfoModel detailInfoModel = new MerchantDetailInfoModel();
        //使用detailmodel进行映射，同时解析出需要的photomodel对象
        detailInfoModel.setBusinessLicenseNo(mDetailModel.getBusinessLicenseNo());
        detailInfoModel.setAgentFlag(mDetailModel.getAgentFlag());
        detailInfoModel.setLegalIdNegativeSource(mDetailModel.getLegalIdNegativeSource());
        detailInfoModel.setPicture4Source(mDetailModel.getPicture4Source());
        detailInfoModel.setPicture1(mDetailModel.getPicture1());
        detailInfoModel.setBankCardPositive(mDetailModel.getBankCardPositive());
        detailInfoModel.setLegalIdNegative(mDetailModel.getLegalIdNegative());
        detailInfoModel.setPicture5(mDetailModel.getPicture5());
        detailInfoModel.setPicture4(mDetailModel.getPicture4());
        detailInfoModel.setPicture3(mDetailModel.getPicture3());
        detailInfoModel.setPicture2(mDetailModel.getPicture2());
        detailInfoModel.setMerchantName(mDetailModel.getMerchantName());
        detailInfoModel.setMchtSimpleName(mDetailModel.getMchtSimpleName());
        detailInfoModel.setMccId(mDetailModel.getMccId());
        // The brand number and name are wrapped in a new GroupMerchantModel.
        GroupMerchantModel groupModel = new GroupMerchantModel();
        groupModel.setMerchantNO(mDetailModel.getBrandMchtNo());
        groupModel.setBrandMchtName(mDetailModel.getBrandMchtName());
        detailInfoModel.setGroupMerchantModel(groupModel);
        detailInfoModel.setLastModifiedTime(mDetailModel.getModifyTime());
        // merchantId and accoutType are stored as strings through String.valueOf.
        detailInfoModel.setMerchantId(String.valueOf(mDetailModel.getMerchantId()));
        detailInfoModel.setUnionNo(mDetailModel.getUnionNo());
        detailInfoModel.setLegalIdPositiveSource(mDetailModel.getLegalIdPositiveSource());
        detailInfoModel.setBusinessAddress(mDetailModel.getBusinessAddress());
        detailInfoModel.setBankAccout(mDetailModel.getBankAccout());
        detailInfoModel.setOrgCode(mDetailModel.getOrgCode());
        // level is read once and decides two things below: which open-service list is filled and
        // which edit screen opens. "1" selects the cashbox list and the person-info screen;
        // anything else, null included, selects the haoda list and the business-info screen.
        String level = mDetailModel.getLevel();
        detailInfoModel.setLevel(level);
        detailInfoModel.setTaxRegistration(mDetailModel.getTaxRegistration());
        detailInfoModel.setMerchantContact(mDetailModel.getMerchantContact());

        detailInfoModel.setTaxRegistrationSource(mDetailModel.getTaxRegistrationSource());
        detailInfoModel.setBankAccName(mDetailModel.getBankAccName());
        detailInfoModel.setCardId(mDetailModel.getCardId());
        detailInfoModel.setPicture3Source(mDetailModel.getPicture3Source());
        detailInfoModel.setBankRegionCode(mDetailModel.getBankRegionCode());
        detailInfoModel.setBankCardPositiveSource(mDetailModel.getBankCardPositiveSource());
        detailInfoModel.setPicture2Source(mDetailModel.getPicture2Source());
        detailInfoModel.setBankName(mDetailModel.getBankName());
        detailInfoModel.setBusinessRegionCode(mDetailModel.getBusinessRegionCode());
        detailInfoModel.setBusinessRegionTxt(mDetailModel.getBusinessRegionName());
        detailInfoModel.setOrgCode(mDetailModel.getOrgCode());
        detailInfoModel.setBankRegionName(mDetailModel.getBankRegionName());
        detailInfoModel.setLegalIdPositive(mDetailModel.getLegalIdPositive());
        detailInfoModel.setAccoutType(String.valueOf(mDetailModel.getAccoutType()));
        detailInfoModel.setMchtMobile(mDetailModel.getMobile());
        detailInfoModel.setPicture5Source(mDetailModel.getPicture5Source());
        detailInfoModel.setUnionName(mDetailModel.getUnionName());
        detailInfoModel.setCollectBankCode(mDetailModel.getCollectBankCode());
        // The audit remark is carried over as the apply remark of the new model.
        detailInfoModel.setApplyRemark(mDetailModel.getAuditRemark());
        detailInfoModel.setPicture1Source(mDetailModel.getPicture1Source());
        detailInfoModel.setTaxRegistrationNo(mDetailModel.getTaxRegistrationNo());
        detailInfoModel.setOrgCodeSource(mDetailModel.getOrgCodeSource());
        detailInfoModel.setBusinessLicenseSource(mDetailModel.getBusinessLicenseSource());

        //行业介绍图片
        detailInfoModel.setIndustryLicense1(mDetailModel.getIndustryLicense1());
        detailInfoModel.setIndustryLicense2(mDetailModel.getIndustryLicense2());
        detailInfoModel.setIndustryLicense3(mDetailModel.getIndustryLicense3());
        detailInfoModel.setIndustryLicense4(mDetailModel.getIndustryLicense4());
        detailInfoModel.setIndustryLicense5(mDetailModel.getIndustryLicense5());
        detailInfoModel.setIndustryLicense6(mDetailModel.getIndustryLicense6());
        detailInfoModel.setIndustryLicense7(mDetailModel.getIndustryLicense7());
        detailInfoModel.setIndustryLicense8(mDetailModel.getIndustryLicense8());
        detailInfoModel.setIndustryLicense9(mDetailModel.getIndustryLicense9());
        detailInfoModel.setIndustryLicense10(mDetailModel.getIndustryLicense10());

        // The MCC group and name become the first- and second-level business descriptions.
        detailInfoModel.setBusinessFirstLevelDes(mDetailModel.getMccGroupName());
        detailInfoModel.setBusinessSecondLevelDes(mDetailModel.getMccName());
        detailInfoModel.setMccGroup(mDetailModel.getGroupId());
        //上传三证合一、代理商授权书协议
        detailInfoModel.setPriLicAgreement(mDetailModel.getPriLicAgreement());
        detailInfoModel.setAgentCardIdPicture(mDetailModel.getAgentCardIdPicture());
        //将remark展开,解析出remarkMap
        for (MchtDetailModel.RemarkBean bean : mDetailModel.getRemark()) {
            String key = bean.getField();
            String value = bean.getStatus();
            detailInfoModel.remarkMap.put(key, value);
        }

        //设置支付方式
        List<MchtDetailModel.PayStatusBean> payStatus = mDetailModel.getPayStatus();
        // Every service whose status is not "0" counts as open, so opening, opened, failed and
        // unknown codes are all added. For example, types 1, 2 and 3 with statuses 0, 2 and 3 add
        // "2" and "3". Items are appended to the list that the getter returns.
        if ("1".equalsIgnoreCase(level)) {
            List<String> openList = detailInfoModel.getCashboxOpenServiceList();
            for (MchtDetailModel.PayStatusBean payStatusBean : payStatus) {
                if (!"0".equalsIgnoreCase(payStatusBean.getStatus())) {
                    openList.add(payStatusBean.getServiceType());
                }
            }
        } else {
            List<String> openList = detailInfoModel.getHaodaOpenServiceList();
            for (MchtDetailModel.PayStatusBean payStatusBean : payStatus) {
                if (!"0".equalsIgnoreCase(payStatusBean.getStatus())) {
                    openList.add(payStatusBean.getServiceType());
                }
            }
        }


        //至于SN号则需要迭代所有可能
        List<CheckSnModel> haoDaSnModels = new ArrayList<>();
        // Each SN bean becomes a CheckSnModel with its serial and machine type, and each new list
        // is then set on the model.
        for (MchtDetailModel.HaoDaPaySnBean bean : mDetailModel.getHaoDaPaySn()) {
            CheckSnModel snModel = new CheckSnModel();
            snModel.setSn(bean.getSn());
            snModel.setTermMachType(bean.getTermMachType());
            haoDaSnModels.add(snModel);
        }
        detailInfoModel.setHaodaSnList(haoDaSnModels);

        List<CheckSnModel> posSnModels = new ArrayList<>();
        for (MchtDetailModel.PosPaySnBean bean : mDetailModel.getPosPaySn()) {
            CheckSnModel snModel = new CheckSnModel();
            snModel.setSn(bean.getSn());
            snModel.setTermMachType(bean.getTermMachType());
            posSnModels.add(snModel);
        }
        detailInfoModel.setPosSnList(posSnModels);


        //迭代所有的备查字段，如果非空则将key-value pair放入缓存
        putPhotoCache(detailInfoModel);

        Log.d(TAG, "onCommitClick");

        // The application must implement IGetOpenMerchantSdkApplication, or this cast throws
        // ClassCastException.
        IGetOpenMerchantSdkApplication application = (IGetOpenMerchantSdkApplication) mContext.getApplication();

        /*直接设置全局变量*/
        application.getOpenMerchantSdkApplication().setDetailInfoModel(detailInfoModel);
        // The model is shared through the application object and is also passed, with the merchant
        // mobile, to the auto-save helper before navigation.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(detailInfoModel.getMchtMobile(), detailInfoModel, mContext);

        // Uses the same level test as the service lists, so level "1" goes to the person-info
        // screen.
        if ("1".equalsIgnoreCase(level)) {
            OpenMerchantPersonInfoActivity.navigate(mContext);
        } else {
            OpenMerchantBusinessInfoHaodaActivity.navigate(mContext);
        }
    }

    /**
     * Adds one PhotoModel per non-empty picture URL to the model's photo map, keyed by photo type.
     * The last argument names the remarkMap field whose status sets that photo's status.
     */
    private void putPhotoCache(MerchantDetailInfoModel detailInfoModel) {
        // 用户照片
        saveItemPhotoModel(detailInfoModel, "IDCARDHAND", mDetailModel.getPicture1(), "picture1");
        saveItemPhotoModel(detailInfoModel, "ATDOORPHOTO", mDetailModel.getPicture2(), "picture2");
        saveItemPhotoModel(detailInfoModel, "PHOTOCASHER", mDetailModel.getPicture3(), "picture3");
        saveItemPhotoModel(detailInfoModel, "STOREPHOTO", mDetailModel.getPicture4(), "picture4");
        saveItemPhotoModel(detailInfoModel, "GOODSPHOTO", mDetailModel.getPicture5(), "picture5");
        saveItemPhotoModel(detailInfoModel, "PHOTOMERCHATGROUP", mDetailModel.getPicture5(), "userMerchantPic");

        // 营业执照以及组织结构代码证
        saveItemPhotoModel(detailInfoModel, "BUSINESSBANKCARD", mDetailModel.getBankCardPositive(), "bankCardPositive");
        saveItemPhotoModel(detailInfoModel, "BUSINESSLICENSE", mDetailModel.getBusinessLicense(), "businessLicense");
        saveItemPhotoModel(detailInfoModel, "IDCARDPRE", mDetailModel.getLegalIdPositive(), "legalIdPositive");
        saveItemPhotoModel(detailInfoModel, "IDCARDBAK", mDetailModel.getLegalIdNegative(), "legalIdNegative");
        saveItemPhotoModel(detailInfoModel, "TAXREGISTRATIONCERTIFICATE", mDetailModel.getTaxRegistration(), "taxRegistration");
        saveItemPhotoModel(detailInfoModel, "ORGANIZATIONSTRUCTCODE", mDetailModel.getOrgCode(), "orgCode");

        //行业资质图片
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE1", mDetailModel.getIndustryLicense1(), "industryLicense1");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE2", mDetailModel.getIndustryLicense2(), "industryLicense2");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE3", mDetailModel.getIndustryLicense3(), "industryLicense3");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE4", mDetailModel.getIndustryLicense4(), "industryLicense4");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE5", mDetailModel.getIndustryLicense5(), "industryLicense5");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE6", mDetailModel.getIndustryLicense6(), "industryLicense6");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE7", mDetailModel.getIndustryLicense7(), "industryLicense7");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE8", mDetailModel.getIndustryLicense8(), "industryLicense8");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE9", mDetailModel.getIndustryLicense9(), "industryLicense9");
        saveItemPhotoModel(detailInfoModel, "INDUSTRYLICENSE10", mDetailModel.getIndustryLicense10(), "industryLicense10");

        //三证合一图片、法人身份证复印件提供
        saveItemPhotoModel(detailInfoModel, "PHOTOPRILICAGREEMENT", mDetailModel.getPriLicAgreement(), "priLicAgreement");
        saveItemPhotoModel(detailInfoModel, "PHOTOAGENTCARDID", mDetailModel.getAgentCardIdPicture(), "agentCardIdPicture");

    }

    /**
     * Skips null or empty URLs, so absent pictures get no entry. A present one is recorded as a
     * network path.
     */
    private void saveItemPhotoModel(MerchantDetailInfoModel detailInfoModel, String photoType, String picture1, String key) {
        if (!TextUtils.isEmpty(picture1)) {
            HashMap<String, PhotoModel> photoModelHashMap = detailInfoModel.getPhotoModels();

            PhotoModel photoModel = new PhotoModel();
            photoModel.networkPath = picture1;
            photoModel.isPathFromNet = true;

            String value = detailInfoModel.remarkMap.get(key);
            // The status is 1 when the remark for key is "1" and 2 otherwise, a missing remark
            // included. For example, remarkMap {picture1: "1"} gives picture1 status 1 and
            // picture2 status 2.
            if (String.valueOf(1).equalsIgnoreCase(value)) {
                photoModel.status = 1;
            } else {
                photoModel.status = 2;
            }

            // A second call with the same photoType replaces the earlier entry.
            photoModelHashMap.put(photoType, photoModel);
        }
    }

    /**
     * Makes the commit button visible. This runs only after mDetailModel has been assigned.
     */
    @Override
    protected void showRequestDetailModel(MchtDetailModel data) {
        super.showRequestDetailModel(data);
        mBinding.commitBt.setVisibility(View.VISIBLE);
    }
}
