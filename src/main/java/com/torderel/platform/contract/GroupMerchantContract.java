/*
 * Group merchant list contract: the view replaces or clears the list, refreshes its adapter and
 * hides a tip, while the presenter only detaches.
 */
package com.torderel.platform.contract;

import com.torderel.platform.model.GroupMerchantModel;

import java.util.List;

public interface GroupMerchantContract {
    interface GroupMerchantView extends TitleView, ProgressView, ErrorView {

        void refreshList(List<GroupMerchantModel> groupMerchantList);

        void clearList();

        void refreshAdapter();

        void hideTipInfo();
    }

    interface GroupMerchantPresenter extends BasePresenter {

    }
}
