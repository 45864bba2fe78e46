/*
 * Handles the business-area step of registration. On creation it shows the area stored on the
 * application object. The user can pick another area through a province picker that is opened for
 * a result. On confirm it passes the chosen area's full name and its district code to the
 * auth-type selection screen. selectedArea is the state that showArea, onActivityResult and
 * onConfirm share, and the constructor's call to showArea seeds it. So onConfirm only shows its
 * toast when there was no default area and nothing has been picked since.
 */
package com.torderel.platform.regist.presenter;

import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.AuthTypeSelectActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.identity.ScopeContract.BusinessScopePresenter;
import com.torderel.platform.identity.ScopeContract.ScopeView;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.ui.CustomToast;

public class BusinessAreaPresenter implements BusinessScopePresenter {

    protected ScopeView view;
    protected BaseActivity activity;
    protected DetailAreaModel selectedArea;
    protected DetailAreaModel defaultArea;

    public BusinessAreaPresenter(BaseActivity activity, ScopeView view) {
        this.view = view;
        this.activity = activity;
        // The constructor drives the view straight away, so the view must be able to display
        // before this presenter is built.
        this.view.showTitle(activity.getString(R.string.please_select_business_area));

        // A null default leaves selectedArea null and skips showArea's updates, so the view keeps
        // its own labels until an area is chosen.
        defaultArea = IApplication.getApplication().getDetailAreaModel();
        showArea(defaultArea);
        view.showLicence(true);
    }

    public void showArea(DetailAreaModel areaModel) {
        if (areaModel != null) {
            view.setCurrentScope(areaModel.getProvName());
            // The scope text joins the three names with no separator. For example, province A,
            // city B and district C give "ABC".
            view.setBusinessScope(areaModel.getProvName() + areaModel.getCityName() + areaModel.getDistrictName());
            setSelectedArea(areaModel);
        }
    }

    @Override
    public void onConfirm() {
        DetailAreaModel area = getSelectedArea();
        if (null == area) {
            CustomToast.showToast(activity, "请先选择经销范围", 0);
            return;
        }

        Intent intent = new Intent(activity, AuthTypeSelectActivity.class);
        String city = area.getCityName();
        String prov = area.getProvName();
        String space = area.getDistrictName();
        String code = area.getDistrictCode();
        // The name extra is the same joined text the view shows; the only code passed on is the
        // district code.
        intent.putExtra("register_v2_city", prov + city + space);
        intent.putExtra("register_v2_code", code);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    @Override
    public void onCancel() {
        // The picker's answer comes back through onActivityResult.
        ProvinceActivity.showForResult(activity, 43673);
    }

    public void setSelectedArea(DetailAreaModel area) {
        this.selectedArea = area;
    }

    public DetailAreaModel getSelectedArea() {
        return selectedArea;
    }

    public void refreshArea() {
        if (selectedArea != null) {
            showArea(selectedArea);
        }
    }

    @Override
    public void detach() {
        // After detach, any method that touches view or activity throws a NullPointerException, so
        // the host must stop sending events here.
        view = null;
        activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked, so any non-null data replaces the selection.
        // If the area extra is absent, selectedArea becomes null and refreshArea leaves the view
        // showing the previous area.
        if (data != null) {
            DetailAreaModel area = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
            setSelectedArea(area);
            refreshArea();
        }
    }
}
