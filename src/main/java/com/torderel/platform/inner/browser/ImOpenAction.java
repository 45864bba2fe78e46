/*
 * Opens the merchant-type screen from the page, either filled with a merchant's stored materials
 * or with just a phone number. When params hold a usable merchantNo, queryMerchant shows a loading
 * dialog on the UI thread and fetches the materials with the current user's access token. On
 * success it opens MerchantTypeActivity with them; without a usable number, the screen opens
 * directly with the phone. No JavaScript callback is sent on either path.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;

import com.torderel.platform.R;
import com.torderel.platform.apply.MerchantTypeActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.MessageUtil;

import org.json.JSONObject;

public class ImOpenAction extends BaseBridgeAction {

    private static final String TAG = ImOpenAction.class.getSimpleName();

    public ImOpenAction(Activity activity, JsBridge callback) {
        super(activity, callback);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            com.orhanobut.logger.Logger.t(TAG).d(params.toString());
        }
        // A missing key falls back to the empty string, which sends the request to the phone
        // branch.
        String merchantNo = JsonUtil.getStringOrDefault(params, "merchantNo", "");
        // The literal text "undefined", in any letter case, is treated like an empty merchant
        // number.
        if (!TextUtils.isEmpty(merchantNo) && !merchantNo.equalsIgnoreCase("undefined")) {
            queryMerchant(merchantNo);
        } else {
            String phone = JsonUtil.getStringOrDefault(params, "phone", "");
            // The phone is "" when the page did not send one; the screen still opens.
            MerchantTypeActivity.show(activity, 34981, phone);
        }
        return null;
    }

    /**
     * 根据商户号查询商户资料
     *
     * @param merchantNo 商户号
     */
    private void queryMerchant(final String merchantNo) {
        if (TextUtils.isEmpty(merchantNo)) {
            return;
        }
        // The dialog and the request are set up inside a UI-thread task, since handle may not be
        // running on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final com.afollestad.materialdialogs.MaterialDialog loadingDialog = MessageUtil.buildDialog(activity, R.string.loading_wait, false);
                ApiCallback apiCallback = new ApiCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        onMaterialLoaded((MaterialModel) result);
                    }

                    @Override
                    public void onFinish() {
                        MessageUtil.dismissDialog(loadingDialog);
                    }

                    // Runs the base onSuccess with the model first, then sets its source value
                    // before passing it to the screen.
                    public void onMaterialLoaded(MaterialModel materialModel) {
                        super.onSuccess(materialModel);
                        materialModel.setSource(4);
                        MerchantTypeActivity.show(activity, 34978, materialModel);
                    }
                };
                // The token is read at query time from the application's current user, so a user
                // must be logged in for getUserInfo to return one.
                String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
                MerchantApiManager.getInstance().queryMaterialByMerchantNo(accessToken, merchantNo, apiCallback);
            }
        });

    }
}
