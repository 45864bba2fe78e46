/*
 * Implements the invite lookup by calling the merchant API and translating its callback into the
 * InviteCallback form. A success is wrapped in a new RegistModel that carries the queried code and
 * the returned person. Network errors and other statuses pass through unchanged.
 */
package com.torderel.platform.j;

import com.android.volley.VolleyError;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.InvitePersonModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.callback.ApiCallback2;

/**
 * @Description: 处理注册中的邀请码查询人员部分
 */

public class InviteRequesterImpl implements InviteRequester{

    @Override
    public void queryInvitePerson(final String inviteCode, String inviteNum, String deviceId, final InviteCallback callback) {
        MerchantApiManager.getInstance().queryInvitePerson(inviteCode, inviteNum, deviceId, new ApiCallback2<InvitePersonModel>() {
            @Override
            public void onSuccess(InvitePersonModel invitePersonModel) {
                RegistModel registModel = new RegistModel();
                registModel.oprBeinvitedCode = inviteCode;
                registModel.setInvitePersonModel(invitePersonModel);
                try {
                    // A system type that does not parse as an integer is logged, and the model is
                    // still delivered, just without its system type being set.
                    registModel.setSystemType(Integer.parseInt(invitePersonModel.getSystemType()));
                }catch (NumberFormatException e) {
                    com.orhanobut.logger.Logger.e(e, "");
                }
                callback.onSuccess(registModel);
            }

            @Override
            public void onNetError(VolleyError error) {
                callback.onError(error);
            }

            @Override
            public void onOtherStatus(String loginStatus, String loginMsg) {
                callback.onOtherStatus(loginStatus, loginMsg);
            }
        });
    }
}
