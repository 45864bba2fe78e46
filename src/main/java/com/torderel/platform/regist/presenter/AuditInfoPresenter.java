/*
 * Loads the merchant's earlier audit record into a fresh RegisetV2Model and shows a pass or nopass
 * icon for each section (bank, ID card, face), along with the reviewer's remark. The constructor
 * starts the query. On success fillFromAudit copies the fields, images, section states and
 * per-image mistake flags; on any error the screen closes. Sub-screens return an updated model
 * under "register_v2_model_back" through onActivityResult. That method replaces the shared model
 * field and refreshes the matching icon and the button state.
 */
package com.torderel.platform.regist.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.identity.CardPhotoContract.CardPhotoView;
import com.torderel.platform.model.AuditInfoModel;
import com.torderel.platform.model.ImagesModel;
import com.torderel.platform.model.MistakeFieldModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.mvpview.regist.LivenessR2ReslutActivity;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout.IconStatus;

import java.util.List;

public class AuditInfoPresenter extends BaseRegist2Presenter {

    public AuditInfoPresenter(BaseActivity activity, CardPhotoView view) {
        super(activity, view);
        view.showTitle(activity.getString(R.string.r2_add_info));
        // The query is issued before imageType is set, and the callbacks write into the model
        // created inside loadAuditInfo.
        loadAuditInfo();
        imageType = true;
    }

    private void loadAuditInfo() {
        // A new model is created before each query, so no earlier state survives; fillFromAudit
        // then fills this object in place.
        model = new RegisetV2Model();
        view.showProgress();
        MerchantApiManager.getInstance().queryAuditInfo(new ResponseCallback<AuditInfoModel>() {
            @Override
            public void onSuccess(AuditInfoModel auditInfoModel) {
                fillFromAudit(auditInfoModel);
                view.hideProgress();
            }

            @Override
            public void onNetError(VolleyError error) {
                view.hideProgress();
                view.showNetError(error);
                // Both failure paths hide progress, report the error and close the screen, so no
                // partly filled form is left open.
                activity.finish();
            }

            @Override
            public void onOtherStatus(String s, String errorMessage) {
                view.hideProgress();
                view.showOtherStatus(s, errorMessage);
                activity.finish();
            }
        });
    }

    private void fillFromAudit(AuditInfoModel auditInfo) {
        model.setUserName(auditInfo.getUserName());
        model.setCardId(auditInfo.getCardId());
        model.setBankCardId(auditInfo.getBankCardId());
        model.setBankName(auditInfo.getBankName());
        model.setBankId(auditInfo.getBankId());
        model.setBranchId(auditInfo.getBankBranchId());
        model.setBranchName(auditInfo.getBankBranchName());
        model.setLeaveBankMobile(auditInfo.getLeaveBankMobile());
        model.setRegionCode(auditInfo.getRegionCode());
        model.setAuthType(auditInfo.getAuthType());

        // Images are copied only when the record carries an images object; otherwise the picture
        // fields keep the new model's defaults.
        ImagesModel imagesModel = auditInfo.getImages();
        if (imagesModel != null) {
            model.setLegalIdPositiveImg(imagesModel.getLegalIdPositiveImg());
            model.setLegalIdNegativeImg(imagesModel.getLegalIdNegativeImg());
            model.setCardwhithManImg(imagesModel.getCardwhithManImg());
            model.setActionImg(imagesModel.getActionImg());
            model.setActionImg2(imagesModel.getActionImg2());
            model.setBankCardImg(imagesModel.getBankCardImg());
        }

        // A section shows pass when its field is "0" or empty and nopass for any other value. For
        // example, a bank field of "0" gives pass and "2" gives nopass.
        boolean modifyFlag = "0".equals(auditInfo.getBankModel()) ||
                TextUtils.isEmpty(auditInfo.getBankModel());
        updateBankItem(modifyFlag);

        modifyFlag = "0".equals(auditInfo.getIdCardNoModel()) ||
                TextUtils.isEmpty(auditInfo.getIdCardNoModel());

        updateIdCardItem(modifyFlag);

        modifyFlag = "0".equals(auditInfo.getActionModel()) ||
                TextUtils.isEmpty(auditInfo.getActionModel());

        updateFaceItem(modifyFlag);
        // The face item is disabled only when the action field is exactly "0". So "0" gives a pass
        // icon that cannot be tapped, empty gives pass and tappable, and "1" gives nopass and
        // tappable.
        view.upFaceItemEnable("0".equals(auditInfo.getActionModel()) && !TextUtils.isEmpty(auditInfo.getActionModel()) ? false : true);
        
        updateButtonStatus();

        // Mistake flags are set after the icons, so they only mark single images in the model and
        // do not change the section states shown here.
        List<MistakeFieldModel> auditResult = auditInfo.getAuditResult();
        markMistakeFlags(auditResult);

        String remark = auditInfo.getRemark();

        // Each ';'-separated part of the remark becomes its own line, so "a;b" becomes "a\nb\n".
        // With an empty or null remark the tip is never updated.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(remark)) {
            String[] arr = remark.split(";");
            for (int i = 0; i < arr.length; i++) {
                sb.append(arr[i] + "\n");
            }
            view.upUpBackInfoTips(sb.toString());
        }
    }

    @Override
    protected void updateBankItem(boolean modifyFlag) {
        view.upBankItemState(modifyFlag ? IconStatus.pass : IconStatus.nopass);
    }

    @Override
    protected void updateIdCardItem(boolean modifyFlag) {
        view.upIdCardItemState(modifyFlag ? IconStatus.pass : IconStatus.nopass);
    }

    @Override
    protected void updateFaceItem(boolean modifyFlag) {
        view.upFaceItemState(modifyFlag ? IconStatus.pass : IconStatus.nopass);
    }

    private void markMistakeFlags(List<MistakeFieldModel> auditResult) {
        // Only entries whose status is exactly "1" set a flag, and field names match ignoring
        // case. A flag once set is never cleared here.
        for (MistakeFieldModel mField : auditResult) {
            String field = mField.getField();
            String status = mField.getStatus();

            if ("legalIdPositiveImg".equalsIgnoreCase(field) && "1".equals(status)) {
                model.setbPositiveFlag(true);
            }

            if ("legalIdNegativeImg".equalsIgnoreCase(field) && "1".equals(status)) {
                model.setbNegativeFlag(true);
            }

            if ("cardwhithManImg".equalsIgnoreCase(field) && "1".equals(status)) {
                model.setbManFlag(true);
            }

            if ("bankCardImg".equalsIgnoreCase(field) && "1".equals(status)) {
                model.setbBankFlag(true);
            }
        }
    }

    @Override
    public void onBankItemClick() {
    }

    @Override
    public void onFaceItemClick() {
        // Progress is shown with false, and then the model's picture map is handed to the
        // inherited upload.
        view.showProgress(false);
        uploadPictures(model.getPictures());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip the switch, but the button state below is still
        // refreshed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    loadModelFromIntent(data);
                    // Each returning sub-screen replaces the whole model, and the icon follows the
                    // flag that screen set, not the audit fields.
                    updateBankItem(model.isbBankFlag());
                    break;
                case 10002:
                    // The ID card result is ignored entirely when no data comes back, whereas the
                    // other cases still refresh their icon.
                    if (data != null) {
                        loadModelFromIntent(data);
                        updateIdCardItem(model.isIdCardItemFlag());
                    }
                    break;
                case 10003:
                    // A finished liveness step is chained to a result screen with the current
                    // model, and its answer comes back as 10004.
                    Intent intent = new Intent(activity, LivenessR2ReslutActivity.class);
                    intent.putExtra("register_v2_model", model);
                    activity.startActivityForResult(intent, 10004);
                    break;
                case 10004:
                    loadModelFromIntent(data);
                    updateFaceItem(model.isLiveItemFlag());
                    break;
            }
        }
        updateButtonStatus();
    }

    private void loadModelFromIntent(Intent data) {
        // With no data the current model is kept; otherwise it is replaced by whatever object the
        // extra holds.
        if (data != null) {
            model = (RegisetV2Model) data.getSerializableExtra("register_v2_model_back");
        }
    }

}
