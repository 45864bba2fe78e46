/*
 * Concrete presenter for the registration information list. It builds its draft from the cache,
 * keyed by the logged-in user, and reads region and agreement type from the launching intent. It
 * then refreshes item states from the model's flags and routes child screen results back into the
 * draft. Each result that returns a model replaces the field and is re-cached right away, so a
 * restart resumes from the latest state. After a successful submit, the agreement type decides
 * where the user goes next.
 */
package com.torderel.platform.regist.presenter;

import android.app.Activity;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.identity.CardPhotoContract;
import com.torderel.platform.individualtopublic.ChooseAccountTypeActivity;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.mvpview.regist.LivenessR2ReslutActivity;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.mvpview.regist.Regist2BankinfoActivity;
import com.torderel.platform.mvpview.regist.Regist2IdCardInfoActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

public class Regist2InfoPresenter extends BaseRegist2Presenter {

    /**
     * Stays 0 when there is no launching intent. It is -1 when the intent lacks "AgreemType".
     * Either value is still passed to view.upTips and setAuthType.
     */
    private int mAgreementType;

    public Regist2InfoPresenter(BaseActivity activity, CardPhotoContract.CardPhotoView view) {
        super(activity, view);
        view.showTitle(activity.getString(R.string.r2_add_info));
        model = createModel();
        Intent intent = view.getExtraIntent();
        if (intent != null) {
            String regionName = intent.getStringExtra("register_v2_city");
            String regionCode = intent.getStringExtra("register_v2_code");
            mAgreementType = intent.getIntExtra("AgreemType", -1);

            model.setRegionCode(regionCode);
            model.setRegionName(regionName);
            model.setAuthType(mAgreementType);
        }
        view.upTips(mAgreementType);
    }

    /**
     * Uses the same key as saveModel: user name + card ID + user ID. A cache miss creates a fresh
     * draft from the user info and caches it at once, so later loads find it.
     */
    private RegisetV2Model createModel() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        String cardId = userInfo.getCardId();
        String userName = userInfo.getUserName();
        RegisetV2Model model = loadModel(userName + cardId + userInfo.getId());
        if (model == null) {
            model = new RegisetV2Model();
            model.setUserName(userName);
            model.setCardId(userInfo.getCardId());
            saveModel(model);
        }
        return model;
    }

    /**
     * Re-caches the draft and redraws all three item states and the submit button from the model's
     * flags.
     */
    @Override
    public void onBankItemClick() {
        saveModel(model);
        updateBankItem(model.isBankItemFlag());
        updateIdCardItem(model.isIdCardItemFlag());
        updateFaceItem(model.isLiveItemFlag());
        updateButtonStatus();
    }

    /**
     * Shows progress, then uploads every picture from model.getPictures() in turn; a full run ends
     * in submitRegistration.
     */
    @Override
    public void onFaceItemClick() {
        view.showProgress(false);
        uploadPictures(model.getPictures());
    }

    @Override
    public void onIdCardItemClick() {
        // Picks the bank screen from the model's bank flag. Both screens report back with request
        // code 10001, so onActivityResult treats them the same.
        if (!model.isBankFlag()) {
            Intent intent = new Intent(activity, Regist2AdBankInfoActivity.class);
            intent.putExtra("register_v2_model", model);
            intent.putExtra("register_v2_imag_type", imageType);
            activity.startActivityForResult(intent, 10001);
        } else {
            Intent intent = new Intent(activity, Regist2BankinfoActivity.class);
            intent.putExtra("register_v2_model", model);
            intent.putExtra("register_v2_imag_type", imageType);
            activity.startActivityForResult(intent, 10001);
        }
    }

    @Override
    public void onSubmit() {
        Intent intent = new Intent(activity, Regist2IdCardInfoActivity.class);
        intent.putExtra("register_v2_model", model);
        intent.putExtra("register_v2_imag_type", imageType);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    public void onBack() {
        launchLivenessActivity();
    }

    @Override
    public void detach() {
        activity = null;
        view = null;
    }

    @Override
    protected void goToMain() {
        // Auth type 2 sends the user to account type selection instead of the main screen, marking
        // the origin through the "fromActivity" extra.
        if (model.getAuthType() == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, ChooseAccountTypeActivity.class);
            intent.putExtra("fromActivity", "Regist2InfoListActivity");
            VdsAgent.startActivity(activity, intent);
            activity.finish();
        } else {
            super.goToMain();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens are ignored, so the draft stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001: {
                    restoreModel(data);
                    // The bank icon is refreshed from the restored model, so it reflects what the
                    // bank screen returned.
                    updateBankState(model);
                }
                break;
                case 10002: {
                    restoreModel(data);
                }
                break;
                case 10003: {
                    // The liveness SDK result is not read here. The draft is forwarded to the
                    // result screen, whose own result comes back as 10004.
                    Intent intent = new Intent(activity, LivenessR2ReslutActivity.class);
                    intent.putExtra("register_v2_model", model);
                    activity.startActivityForResult(intent, 10004);
                }
                break;
                case 10004: {
                    restoreModel(data);
                }
                break;
                case 10005: {
                    if (data != null) {
                        int type = data.getIntExtra("AgreemType", -1);
                        // A missing extra defaults to -1 and is ignored. Only values of zero or
                        // more change the auth type, are cached and update the tips.
                        if (type >= 0) {
                            model.setAuthType(type);
                            saveModel(model);
                            view.upTips(type);
                        }
                    }
                }
                break;
            }
        }
    }

    private void restoreModel(Intent intent) {
        if (intent != null) {
            // Replaces the draft with the one the child screen returned. If that extra is absent,
            // model becomes null and saveModel skips it.
            model = (RegisetV2Model) intent.getSerializableExtra("register_v2_model_back");
            saveModel(model);
        }
    }

    /**
     * Unlike updateBankItem, this reads isBankFlag rather than isBankItemFlag.
     */
    private void updateBankState(RegisetV2Model model) {
        view.upBankItemState(model.isBankFlag() ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
    }
}
