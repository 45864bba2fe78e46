/*
 * Drives a group merchant detail screen. loadFromIntent takes a serialized merchant, a type flag
 * and an optional group id from the screen's intent, and loadGroupMerchant can then refetch the
 * merchant by that id. Either source fills the view through refreshView, which refreshes the menu
 * and copies merchant fields into the view. step records where the shown data came from: -1 before
 * any, 1 after the intent, 2 after the network. After detach, network callbacks do nothing.
 */
package com.torderel.platform.k;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.contract.MerchantManageContract;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.network.callback.ResponseCallback;

import java.util.List;

/**
 * @Description: 集团商户详情Presenter
 */

public class GroupMerchantDetailPresenter implements MerchantManageContract.MerchantManagePresenter {

    private MerchantManageContract.MerchantManageView view;
    private Context context;
    private GroupMerchantModel merchant;
    private int step = -1;
    //集团商户id，可能为null
    private String groupMerchantId;
    private boolean isGroupMerchantType;

    public GroupMerchantDetailPresenter(Context context, MerchantManageContract.MerchantManageView view) {
        this.view = view;
        this.context = context;
        view.showTitle("集团商户详情");
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void loadGroupMerchant() {
        // The id is only set by loadFromIntent, so without that call nothing is requested.
        if(groupMerchantId != null) {
            MerchantApiManager.getInstance().searchGroupMerchants(groupMerchantId, new ResponseCallback<List<GroupMerchantModel>>() {
                @Override
                public void onSuccess(List<GroupMerchantModel> merchants) {
                    // The reply can arrive after detach; a null view means the screen is gone, so
                    // the result is dropped.
                    if (view == null) {
                        return;
                    }
                    onMerchantsLoaded(merchants);
                }

                @Override
                public void onNetError(VolleyError error) {
                    if (view == null) {
                        return;
                    }
                    view.showNetError(error);
                }

                @Override
                public void onOtherStatus(String status, String message) {
                    if (view == null) {
                        return;
                    }
                    view.showOtherStatus(status, message);
                }

            });
        }
    }

    private void onMerchantsLoaded(List<GroupMerchantModel> merchants) {
        // A null or empty list leaves merchant and step unchanged; otherwise only the first match
        // is used, e.g. three results show the first one and set step to 2.
        if (merchants != null && merchants.size() != 0) {
            this.merchant = merchants.get(0);
            setStep(2);
            refreshView();
        }
    }

    public void loadFromIntent() {
        Intent intent = view.getExtraIntent();
        if (intent != null) {
            merchant = (GroupMerchantModel) intent.getSerializableExtra("group_merchant");
            isGroupMerchantType = intent.getBooleanExtra("group_merchant_type", false);
            // step becomes 1 only when the intent carries a merchant; the id is read either way,
            // so a refetch is possible without one.
            if (merchant != null) {
                step = 1;
                refreshView();
            }
            groupMerchantId = intent.getStringExtra("group_merchant_id");
        }
    }

    public GroupMerchantModel getMerchant() {
        return merchant;
    }

    private void refreshView() {
        refreshMenuView();
        fillMerchantInfo();
    }

    private void fillMerchantInfo() {
        if (merchant != null) {
            refreshMenuView();
            view.setMerchantPersonName(merchant.getUserName());
            view.setMerchantPhone(merchant.getMobile());
            view.setMerchantName(merchant.getMerchantName());
            view.setMerchantManageAddr(merchant.getBusinessAddress());
            view.setMerchantManageRange(merchant.getMccDescr());
            view.setMerchantManageType(merchant.getSettlementInterval() + merchant.getSettlementRate());
            view.setMerchantSN(merchant.getBoxSn());
            view.setMerchantSntime(merchant.getRegDate());
            // Button visibility follows the type flag from the intent, which is false when the
            // extra is absent.
            view.showOrhideButton(isGroupMerchantType);
        }
    }

    private void refreshMenuView() {
        view.refreshMenu();
    }

    @Override
    public void detach() {
        // refreshView and loadFromIntent use the view directly, so they must not be called after
        // this.
        view = null;
        context = null;
    }
}
