package com.torderel.openmerchantsdk.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Test;

import java.io.File;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MerchantShopPhotoActivityTest extends AppBase {

    /** A shop photo taken with the SDK camera fills its slot; finishing still asks for the next missing photo. */
    @Test
    public void takeShopPhotoThenNextMissing() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345680");
        MerchantShopPhotoActivity.navigate(home, 2);
        MerchantShopPhotoActivity page = waitFor(MerchantShopPhotoActivity.class, 5000);
        ActivityMerchantShopPhotoBinding b = SdkHelper.binding(page);
        click(b.photoRv.getChildAt(0));
        CameraActivity camera = waitFor(CameraActivity.class, 5000);
        assertNotNull(camera);
        camera.onTakePhotoClicked(null);
        assertNotNull(waitFor(MerchantShopPhotoActivity.class, 5000));
        PhotoModelAdapter photos = (PhotoModelAdapter) b.photoRv.getAdapter();
        assertTrue(waitUntil(() -> !TextUtils.isEmpty(photos.getModelList().get(0).getBmpPath()), 5000));
        assertTrue(new File(photos.getModelList().get(0).getBmpPath()).length() > 0);
        click("next");
        assertTrue(waitForText("请上传店铺内全景照", 5000));
    }

    /** A shop photo chosen in the gallery (the camera screen's album) is written into its slot. */
    @Test
    public void shopPhotoFromGallery() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        SdkHelper.draft().setLevel("2");
        SdkHelper.draft().setMchtMobile("13912345681");
        MerchantShopPhotoActivity.navigate(home, 2);
        MerchantShopPhotoActivity page = waitFor(MerchantShopPhotoActivity.class, 5000);
        ActivityMerchantShopPhotoBinding b = SdkHelper.binding(page);
        click(b.photoRv.getChildAt(0));
        assertNotNull(waitFor(CameraActivity.class, 5000));
        click("album_menu_item");
        OtherApps.pick(OtherApps.PHOTO);
        assertNotNull(waitFor(MerchantShopPhotoActivity.class, 5000));
        PhotoModelAdapter photos = (PhotoModelAdapter) b.photoRv.getAdapter();
        assertTrue(waitUntil(() -> !TextUtils.isEmpty(photos.getModelList().get(0).getBmpPath()), 5000));
        assertNotNull(BitmapFactory.decodeFile(photos.getModelList().get(0).getBmpPath()));
    }
}
