/*
 * Collects a real name and an ID-card number, validates both locally, then has the server check
 * them using the logged-in user's access token. validateInput is the entry point, and submitIdCard
 * runs only when both local checks pass. On success the values are written onto the shared user
 * model and the business-scope screen replaces this one. On failure the submit button is turned
 * back on so the user can try again.
 */
package com.torderel.platform.regist.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.identity.IdentityInfoContract.Presenter;
import com.torderel.platform.identity.IdentityInfoContract.IdentityInfoView;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.mvpview.regist.BusinessScopeActivity;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.util.StringUtils;

public class IdCardInfoPresenter implements Presenter {

    private BaseActivity activity;
    private IdentityInfoView view;

    public IdCardInfoPresenter(BaseActivity activity, IdentityInfoView view) {
        this.activity = activity;
        this.view = view;
        this.view.showTitle(activity.getString(R.string.add_idcard_info));
    }

    public void submitIdCard() {
        view.showProgress();
        // Disabling the button blocks a second request while this one runs. Both failure paths
        // re-enable it, while the success path closes the screen instead.
        view.setButtonStatu(false);
        // A logged-in user must exist here, since its access token is read without a null check.
        final UserModel user = IApplication.getApplication().getUserInfo();
        final String accessToken = user.getAccessToken();
        final String name = view.getName();
        final String idCard = view.getIdCard();
        MerchantApiManager.getInstance().queryPartnerByName(accessToken, name, idCard,
                new ResponseCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        onIdCardVerified((String) result);
                    }

                    public void onIdCardVerified(String result) {
                        view.hideProgress();
                        // Card ID and name are stored only after the server accepts them, so a
                        // failed check leaves the user model unchanged.
                        user.setCardId(idCard);
                        user.setUserName(name);
                        Intent intent = new Intent();
                        intent.setClass(activity, BusinessScopeActivity.class);
                        if (!(activity instanceof Context)) {
                            activity.startActivity(intent);
                        } else {
                            VdsAgent.startActivity((Context) activity, intent);
                        }
                        // Finishing after starting the next screen takes this form off the back
                        // stack.
                        activity.finish();
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        view.setButtonStatu(true);
                        view.hideProgress();
                        view.showNetError(error);
                    }

                    @Override
                    public void onOtherStatus(String status, String msg) {
                        view.hideProgress();
                        view.setButtonStatu(true);
                        view.showOtherStatus(status, msg);
                        // The server message is shown twice, once through showOtherStatus and
                        // again in a dialog.
                        view.showDialog(msg);
                    }
                });
    }

    public void validateInput() {
        String name = view.getName();
        String idCard = view.getIdCard();
        // The name is checked before the ID number, so when both are invalid only the name toast
        // appears.
        if (!StringUtils.isValidName(name)) {
            CustomToast.showToast(activity, activity.getString(R.string.input_realName), 0);
        } else if (!StringUtils.isValidIdCard(idCard)) {
            CustomToast.showToast(activity, activity.getString(R.string.input_idcard_number), 0);
        } else {
            submitIdCard();
        }
    }

    @Override
    public void detach() {
        activity = null;
        view = null;
    }
}
