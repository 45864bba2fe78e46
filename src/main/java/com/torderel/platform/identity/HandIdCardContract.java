/*
 * Declares the view for a screen with three ID card photo items. Each item has a setter and a
 * getter for its icon status, and the caller sets the button's enabled state. The presenter
 * interface adds only activity results and, unlike every other presenter in these contracts, does
 * not extend BasePresenter.
 */
package com.torderel.platform.identity;

import com.torderel.platform.contract.ActivityResultContract.ActivityResultView;
import com.torderel.platform.contract.BaseView;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

public interface HandIdCardContract {

    interface HandIdCardView extends BaseView, ActivityResultView {

        void handIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus);

        ItemTrueOrNotIconRelativeLayout.IconStatus getHandIdCardState();

        void natIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus);

        ItemTrueOrNotIconRelativeLayout.IconStatus getNatIdCardState();

        void preIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus);

        ItemTrueOrNotIconRelativeLayout.IconStatus getPreIdCardState();

        void setButtonState(boolean enabled);


    }

    interface IdCardStateBasePresenter extends ActivityResultListener {
    }
}
