/*
 * Searches group merchants by name for a join-group screen. Each query shows progress and clears
 * the old list. The merchant API's reply then either refills the list and hides progress, or
 * reports an error or status to the view.
 */
package com.torderel.platform.k;

import android.content.Context;

import com.android.volley.VolleyError;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.contract.GroupMerchantContract;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.network.callback.ResponseCallback;

import java.util.List;

/**
 * @Description: 查询添加集团商户数据Presenter
 */

public class JoinGroupPresenter implements GroupMerchantContract.GroupMerchantPresenter {

    private GroupMerchantContract.GroupMerchantView view;
    private Context context;

    public JoinGroupPresenter(GroupMerchantContract.GroupMerchantView view, Context context) {
        this.view = view;
        this.context = context;
        view.showTitle("加入集团商户");
    }

    public void queryGroupMerchants(String groupMerchantName) {
        //请求数据之前，清空上一次的数据
        view.showProgress();
        view.clearList();
        // The entered name is the search key.
        MerchantApiManager.getInstance().searchGroupMerchants(groupMerchantName, new ResponseCallback<List<GroupMerchantModel>>() {
            @Override
            public void onSuccess(List<GroupMerchantModel> merchants) {
                onGroupsLoaded(merchants);
            }

            @Override
            public void onNetError(VolleyError error) {
                // Only onGroupsLoaded calls hideProgress; this path and onOtherStatus hand the
                // problem to the view without it.
                view.showNetError(error);
            }

            @Override
            public void onOtherStatus(String status, String message) {
                view.showOtherStatus(status, message);
            }

        });
    }

    /**
     * The tip is hidden and the list replaced, then the adapter is refreshed so the new items
     * display, and progress ends last.
     */
    private void onGroupsLoaded(List<GroupMerchantModel> merchants) {
        view.hideTipInfo();
        view.refreshList(merchants);
        //刷新Adapter
        view.refreshAdapter();
        view.hideProgress();
    }

    @Override
    public void detach() {
        view = null;
        context = null;
    }
}
