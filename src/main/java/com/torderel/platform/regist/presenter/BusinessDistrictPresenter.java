/*
 * Replaces the parent's confirm step. Instead of moving to the auth-type screen, it sends the
 * selected district code to the region query and closes the screen once the server accepts it. The
 * inherited constructor still seeds the selection from the application's default area, so
 * confirming can work without any pick.
 */
package com.torderel.platform.regist.presenter;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.identity.ScopeContract.ScopeView;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CustomToast;

public class BusinessDistrictPresenter extends BusinessAreaPresenter {

    public BusinessDistrictPresenter(BaseActivity activity, ScopeView view) {
        super(activity, view);
    }

    @Override
    public void onConfirm() {
        // Progress is shown before the null check, so the early return has to hide it again.
        view.showProgress();
        DetailAreaModel area = getSelectedArea();
        if (null == area) {
            view.hideProgress();
            CustomToast.showToast(activity, "请先选择经销范围", 0);
            return;
        }
        String code = area.getDistrictCode();

        MerchantApiManager.getInstance().queryByRegion(code, new ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                // The result is only cast and never read; success alone finishes the activity, and
                // the other callbacks leave it open.
                onDistrictSubmitted((String) result);
            }

            public void onDistrictSubmitted(String result) {
                view.hideProgress();
                activity.finish();
            }

            @Override
            public void onNetError(VolleyError error) {
                view.hideProgress();
                view.showNetError(error);
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                view.hideProgress();
                view.showOtherStatus(status, msg);
            }
        });
    }
}
