/*
 * Shows one captured photo full screen, titled from its key, and lets the user ask for a retake.
 * The PhotoModel arrives as a serializable Intent extra. PhotoManager resolves the image URI and
 * decides whether a retake is allowed, and that decision is pushed into the view model's isReset
 * flag for the layout to use. Pressing reset returns RESULT_OK to the caller.
 */
package com.torderel.openmerchantsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityPreviewAndResetPhotoBinding;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel;

/**
 * 图片预览 - 重拍
 */
public class PreviewAndResetPhotoActivity extends OpenMerchantBaseActivity {

    private static final String KEY_PHOTOMODEL = "photoModel";
    private ActivityPreviewAndResetPhotoBinding mBinding;
    private PhotoManager mPhotoManager;

    public static void navigate(Activity activity, PhotoModel photoModel, int requestCode) {
        Intent intent = new Intent(activity, PreviewAndResetPhotoActivity.class);

        intent.putExtra(KEY_PHOTOMODEL, photoModel);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_preview_and_reset_photo);
        final PreviewAndResetPhotoViewModel model = new PreviewAndResetPhotoViewModel();
        mBinding.setModel(model);

        mPhotoManager = PhotoManager.getInstance();

        // Read back with the same key that navigate used; its photoNameKey selects the toolbar
        // title from TITLE_MAP.
        PhotoModel photoModel = (PhotoModel) getIntent().getSerializableExtra(KEY_PHOTOMODEL);

        initToolbar();
        mBinding.tb.toolbarTitle.setText(PhotoModel.TITLE_MAP.get(photoModel.photoNameKey));

        loadPhoto(photoModel);

        boolean enableResetPhoto = mPhotoManager.isEnableToResetPhoto(photoModel);

        model.isReset.set(enableResetPhoto);
    }

    private void loadPhoto(PhotoModel photoModel) {
        Uri currentPhotoFrescoUri = mPhotoManager.getCurrentPhotoFrescoUri(mContext, photoModel);
        // No image is set when the manager has no URI for this photo, so the preview stays empty.
        if (currentPhotoFrescoUri != null) {
            mBinding.sdvPhotoPreview.setImageURI(currentPhotoFrescoUri);
        }
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Returns no data Intent; only the result code and the caller's own requestCode identify this
     * event.
     */
    public void onResetPhotoClick(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
