/*
 * Describes a screen that lists three verification items, the ID card, the face and the bank card,
 * along with submit and back actions. The presenter handles item clicks, submit and back, and
 * receives activity results. The view sets each item's icon status and has getters that read the
 * same statuses back, which lets the presenter check what is currently shown. Upload failures go
 * through upfileErrorDialog, which takes the same upload URL and entry iterator as uploadFileInfo.
 */
package com.torderel.platform.identity;

import com.torderel.platform.contract.ActivityResultContract.ActivityResultView;
import com.torderel.platform.contract.BasePresenter;
import com.torderel.platform.contract.BaseView;
import com.torderel.platform.contract.ViewEventInitializer;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

import java.util.Iterator;
import java.util.Map;

public interface CardPhotoContract {

    interface InfoListPresenter extends BasePresenter, ActivityResultListener {
        void onIdCardItemClick();

        void onFaceItemClick();

        void onBankItemClick();

        void onSubmit();

        void onBack();

        int getUploadStatus();

        /**
         * An Iterator can be walked only once, so an entry iterator consumed here cannot be read
         * again by upfileErrorDialog. Pass a new one from the map each time.
         */
        void uploadFileInfo(String faceServerUrl, String uploadUrl, Iterator<Map.Entry<String, String>> iterator);
    }

    interface CardPhotoView extends BaseView, ActivityResultView, ViewEventInitializer {

        void upButtonStatue(boolean isButtonState);

        void upTips(int tipState);

        void upFaceItemEnable(boolean enable);

        void upIdCardItemState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus);

        void upFaceItemState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus);

        void upBankItemState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus);

        void upfileErrorDialog(String btnText, String uploadUrl, String title, Iterator<Map.Entry<String, String>> iterator);

        void upUpBackInfoTips(String iboxServerErrorTips);

        ItemTrueOrNotIconRelativeLayout.IconStatus getIdCardItemState();

        ItemTrueOrNotIconRelativeLayout.IconStatus getFaceItemState();

        ItemTrueOrNotIconRelativeLayout.IconStatus getBankItemState();
    }
}
