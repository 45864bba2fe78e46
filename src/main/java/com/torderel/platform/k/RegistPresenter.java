/*
 * Runs the registration screen's steps. submitRegister starts a scan. A received scan result
 * creates a fresh random UUID and refreshes the verify code with it. requestVerifyCode then sends
 * the invite code, the entered verify code and that UUID to the invite lookup. A found inviter
 * moves the view to the inviter info screen along with the registration operation type, and every
 * outcome first hides the progress indicator.
 */
package com.torderel.platform.k;

import android.content.Context;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.contract.RegisterContract;
import com.torderel.platform.j.InviteCallback;
import com.torderel.platform.j.InviteRequester;
import com.torderel.platform.j.InviteRequesterImpl;
import com.torderel.platform.model.RegistModel;

import java.util.UUID;

/**
 * @Description: 所有注册相关的业务逻辑
 */

public class RegistPresenter implements RegisterContract.RegisterPresenter {

    private RegisterContract.RegisterView view;
    private Context context;
    private InviteRequester requester; //用于处理邀请码查询人员部分

    public RegistPresenter(RegisterContract.RegisterView registerView, Context context) {
        this.view = registerView;
        this.context = context;
        requester = new InviteRequesterImpl();
        registerView.showTitle(this.context.getResources().getString(R.string.regist_user));
    }

    @Override
    public void detach() {
        view = null;
        context = null;
    }

    @Override
    public void requestVerifyCode() {
        // The deviceId sent is whatever UUID the view holds, which onScanResultReceived sets.
        String inviteCode = view.getInviteCode();
        String inviteNum = view.getVerifyCode();
        String deviceId = view.getUUID();
        // 发请求
        view.showProgress();
        // The view is used in the callbacks without a null check, so a reply that arrives after
        // detach reaches a null view.
        requester.queryInvitePerson(inviteCode, inviteNum, deviceId, new InviteCallback() {
            @Override
            public void onSuccess(RegistModel registModel) {
                view.hideProgress();
                view.toInvitePersonInfoActivity(view.getRegoperateType(), registModel);
            }

            @Override
            public void onError(VolleyError error) {
                view.hideProgress();
                view.showNetError(error);
            }

            @Override
            public void onOtherStatus(String status, String message) {
                view.hideProgress();
                view.showOtherStatus(status, message);
            }
        });
    }

    //启动扫码功能
    @Override
    public void submitRegister() {
        view.startScan();
    }

    @Override
    public void onScanResultReceived() {
        //获取验证码
        view.setUUID(UUID.randomUUID().toString());
        view.refreshVerifyCode(view.getUUID());
    }

    @Override
    public void onInviteCodeEntered() {
        view.initViewEvent();
    }

}
