/*
 * Uploads each pending picture of a stored merchant material, one request after another, and then
 * submits the material while showing percent progress. startUpload prunes picture types by
 * merchant level and the one-certificate flag, builds the pending queue failPics and a per-picture
 * share of 90 percent, and calls uploadNextPic on the head of the queue. Each successful upload
 * writes the returned value into the model, removes that type from failPics, adds the share and
 * calls uploadNextPic again, until the empty queue triggers submitMaterial. A failed upload hands
 * the key, model, progress and remaining list to SubmitFailResultActivity, whose retry relaunches
 * this activity to continue.
 */
package com.torderel.platform.apply;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.ErrorDataActivity;
import com.torderel.platform.R;
import com.torderel.platform.SubmitResultSuccessActivity;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.MessageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 正在上传资料页面.
 */
public class SubmittingActivity extends BaseActivity {
    private ProgressBar progressBar;
    private Button backHomeButton;
    private TextView statusText;
    private String merchantInfoKey;
    private MaterialModel materialModel;
    /**
     * Kept in a field so the login-timeout path can rerun submitMaterial after a new login.
     */
    private OnLoginListener loginRetryCallback;
    /**
     * Picture type keys still to upload. The same list object is passed to uploadNextPic, so
     * removing an entry here advances the upload queue.
     */
    private ArrayList<String> failPics;
    /**
     * Marker set by SubmitFailResultActivity; collectPendingPics checks it.
     */
    private String fromActivity;
    private TextView progressText;
    /**
     * Percent carried over from an earlier failed attempt; it is added once on the first new
     * success and then reset to 0.
     */
    private int failProgress;

    /**
     * Each picture's share of the 90 percent reserved for uploads; the rest is reached only when
     * submitMaterial sets 100.
     */
    int perPicProgress;
    /**
     * Running percent after completed uploads, copied into failProgress when an upload fails.
     */
    int uploadProgress = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitting2);
        // The material is always reloaded from local storage by key here; startUpload does nothing
        // if none is stored.
        readIntentExtras();
        materialModel = MaterialHelper.getMaterial(merchantInfoKey);
        bindViews();
        setupBackHomeButton();
        // Views must be bound first, because startUpload writes to the progress bar and text.
        startUpload();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        merchantInfoKey = intent.getStringExtra(SubmitFailResultActivity.EXTRA_ENTER_MERCHANT_INFO_KEY);
        fromActivity = intent.getStringExtra("fromActivity");
        failPics = intent.getStringArrayListExtra(SubmitFailResultActivity.EXTRA_FAIL_PIC);
        failProgress = intent.getIntExtra(SubmitFailResultActivity.EXTRA_FAIL_PROGRESS, 0);
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.status);
        backHomeButton = (Button) findViewById(R.id.back_to_home);
        progressText = (TextView) findViewById(R.id.progress_tv);

    }

    private void setupBackHomeButton() {
        backHomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancels requests carrying the "upload_image" tag before leaving, then closes the
                // preview and entry screens held by mStack.
                MerchantApiManager.getInstance().cancelRequestsByTag("upload_image");
                mStack.finishActivityByClass(MerchantPreviewActivity.class);
                mStack.finishActivityByClass(MerchantInfoEntryActivity.class);
                //保存为草稿
                if (materialModel != null) {
                    // Marked finished and saved under the mobile number, the same way
                    // SubmitFailResultActivity saves it.
                    materialModel.setFinished(true);
                    MaterialHelper.saveMaterial(SubmittingActivity.this, materialModel.getMobile(), materialModel);
                }
                SubmittingActivity activity = SubmittingActivity.this;
                // SINGLE_TOP together with CLEAR_TOP makes an existing DraftListActivity receive
                // the intent through onNewIntent instead of being recreated.
                Intent intent = new Intent(SubmittingActivity.this, DraftListActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
                finish();

            }
        });

    }

    private void startUpload() {
        if (materialModel != null) {
            // Pruning runs before the keys are read and the share is computed, so removed types
            // are neither uploaded nor counted.
            if ("1".equals(materialModel.getLevel())) {
                removeUnusedPics(materialModel);
            }

            // A material flagged as one certificate drops the organization code and tax
            // registration pictures.
            if (1 == materialModel.getIsOneCertificate()) {
                materialModel.removePic("ORGANIZATIONSTRUCTCODE");
                materialModel.removePic("TAXREGISTRATIONCERTIFICATE");
            }

            setProgress(0);
            // The mPicHash keys are only copied when collectPendingPics has to build a fresh list.
            Iterator<String> picHashKeys = materialModel.mPicHash.keySet().iterator();
            collectPendingPics(picHashKeys);
            Log.d(TAG, "submitMaterial: " + failPics.toString());

            // The share is based on the total count in mPicHash, not the pending count, and is
            // truncated to int. Example: 9 pictures give 1/9 × 90 = 10 each; 4 pictures give 22.5,
            // truncated to 22, so four uploads reach 88 and submitMaterial then sets 100.
            perPicProgress = (int) ((1f / materialModel.mPicHash.keySet().size()) * 90);

            IApplication application = IApplication.getApplication();
            // Location is written into the model before any upload, so it is included when
            // submitMaterial sends the model.
            materialModel.setLongitude(BaiduLocationHelper.getInstance(application).getLongitude());
            materialModel.setLatitude(BaiduLocationHelper.getInstance(application).getLatitude());

            // On a resumed attempt the bar starts at the saved percent instead of 0.
            if (failProgress != 0) {
                progressBar.setProgress(failProgress);
                progressText.setText(failProgress + "%");
            }
            // failPics itself is passed, so the queue and the pending list are the same object.
            uploadNextPic(failPics);
        }
    }

    /**
     * There are three cases. A list from the intent is kept as the remaining queue. A null list on
     * a fresh run becomes every key in mPicHash. A null list arriving from the failure page stays
     * empty, so uploadNextPic goes straight to submitMaterial.
     */
    private void collectPendingPics(final Iterator<String> picHashKeys) {
        if (failPics == null) {
            failPics = new ArrayList<>();
            // 首次提交时 failPics 为空，用 mPicHash 中的全部图片类型构造
            if (!TextUtils.equals(fromActivity, "SubmitFailResultActivity")) {
                while (picHashKeys.hasNext()) {
                    failPics.add(picHashKeys.next());
                }
            }
        }
    }

    private void uploadNextPic(final ArrayList<String> pics) {
        // Base case of the upload chain: an empty queue means every picture is done, so the
        // material itself is submitted.
        if (pics.size() != 0) {
            String picType = pics.get(0);
            String picName = getPhotoTypeName(picType, null);
            // Once the activity is finishing, the chain stops without uploading or submitting.
            if (!isFinishing()) {
                File imageFile = new File(materialModel.getPicPath(picType));
                // A picture file missing from disk ends the attempt. Only the key is passed, so
                // the failure page receives no progress or pending list.
                if (!imageFile.exists()) {
                    SubmitFailResultActivity.show(this, merchantInfoKey, getString(R.string.photo_does_not_exist, picName));
                    finish();
                } else {
                    // Example: queue [IDCARDPRE, RENTAL] uploads IDCARDPRE; its success removes
                    // it, and the next call sees RENTAL at index 0.
                    if (failPics.contains(picType)) {
                        statusText.setText(getString(R.string.uploading_which_image, picName));
                        uploadPic(picType, imageFile, pics);
                    }
                }
            }

        } else {
            submitMaterial();
        }
    }

    /**
     * Maps a picture type key to its display string for status and error messages; an unlisted key
     * returns picName unchanged, which is null from uploadNextPic.
     */
    private String getPhotoTypeName(final String picType, String picName) {
        switch (picType) {
            case "IDCARDHAND":
                picName = getString(R.string.idcard_onhand);
                break;

            case "IDCARDPRE":
                picName = getString(R.string.photo_idcard_pre);
                break;

            case "IDCARDBAK":
                picName = getString(R.string.idcard_back_photo);
                break;

            case "frontalPortrait":
                picName = getString(R.string.front_portrait_photo);
                break;

            case "BUSINESSLICENSE":
                picName = getString(R.string.business_license_photo);
                break;

            case "ORGANIZATIONSTRUCTCODE":
                picName = getString(R.string.org_struct_certificate_photo);
                break;

            case "TAXREGISTRATIONCERTIFICATE":
                picName = getString(R.string.tax_register_license_photo);
                break;

            case "OPENPERMITLICENCE":
                picName = getString(R.string.open_permit_license_photo);
                break;

            case "RENTAL":
                picName = getString(R.string.rental_photo);
                break;

            case "ATDOORPHOTO":
                picName = getString(R.string.shop_door_photo);
                break;

            case "STOREPHOTO":
                picName = getString(R.string.shop_wholeview_photo);
                break;

            case "PHOTOCASHER":
                picName = getString(R.string.pos_photo);
                break;

            case "BUSINESSBANKCARD":
                picName = getString(R.string.bankcard_photo);
                break;

            case "GOODSPHOTO":
                picName = getString(R.string.product_photo);
                break;

            case "PHOTOMERCHATGROUP":
                picName = getString(R.string.photo_merchantgroup);
                break;

            case "GROUPPHOTO":
                picName = getString(R.string.photo_group);
                break;

            case "GROUPPHOTO2":
                picName = getString(R.string.photo_group_2);
                break;

            case "GROUPPHOTO3":
                picName = getString(R.string.photo_group_3);
                break;

            default:
                break;
        }
        return picName;
    }

    /**
     * Sends one file; the callback either continues the chain on success or stops it with a
     * failure page, so uploads run one after another.
     */
    private void uploadPic(final String photoType, final File file, final ArrayList<String> pics) {
        UploadCallback callback = new UploadCallback() {

            @Override
            public void onSuccess(final Object obj) {
                // The success value is cast to String and stored in the model field that matches
                // photoType.
                String url = (String) obj;
                applyUploadedUrl(url);
            }

            public void applyUploadedUrl(final String url) {
                // Each case removes the type from the pending queue, then stores the value in the
                // matching model field.
                switch (photoType) {
                    case "IDCARDHAND":
                        markPicUploaded("IDCARDHAND");
                        materialModel.setIdcardOnHandUrl(url);
                        break;

                    case "IDCARDPRE":
                        markPicUploaded("IDCARDPRE");
                        materialModel.setIdcardPosUrl(url);
                        break;

                    case "IDCARDBAK":
                        markPicUploaded("IDCARDBAK");
                        materialModel.setIdcardNegUrl(url);
                        break;

                    case "frontalPortrait":
                        markPicUploaded("frontalPortrait");
                        materialModel.setFrontalPortrait(url);
                        break;

                    case "BUSINESSLICENSE":
                        markPicUploaded("BUSINESSLICENSE");
                        materialModel.setBusinessLicenseUrl(url);
                        break;

                    case "ORGANIZATIONSTRUCTCODE":
                        markPicUploaded("ORGANIZATIONSTRUCTCODE");
                        materialModel.setOrganizationStructCodeUrl(url);
                        break;

                    case "TAXREGISTRATIONCERTIFICATE":
                        markPicUploaded("TAXREGISTRATIONCERTIFICATE");
                        materialModel.setTaxRegistrationNumUrl(url);
                        break;

                    case "OPENPERMITLICENCE":
                        markPicUploaded("OPENPERMITLICENCE");
                        materialModel.setOpenPermitLicenceUrl(url);
                        break;

                    case "RENTAL":
                        markPicUploaded("RENTAL");
                        materialModel.setRentAgreementUrl(url);
                        break;

                    case "ATDOORPHOTO":
                        markPicUploaded("ATDOORPHOTO");
                        materialModel.setShopDoorUrl(url);
                        break;

                    case "STOREPHOTO":
                        markPicUploaded("STOREPHOTO");
                        materialModel.setShopWholeViewUrl(url);
                        break;

                    case "PHOTOCASHER":
                        markPicUploaded("PHOTOCASHER");
                        materialModel.setPosUrl(url);
                        break;

                    case "BUSINESSBANKCARD":
                        markPicUploaded("BUSINESSBANKCARD");
                        materialModel.setBankCardUrl(url);
                        break;

                    case "GOODSPHOTO":
                        markPicUploaded("GOODSPHOTO");
                        materialModel.setProductUrl(url);
                        break;

                    case "PHOTOMERCHATGROUP":
                        markPicUploaded("PHOTOMERCHATGROUP");
                        materialModel.setMerchantGroupPhotoUrl(url);
                        break;

                    case "GROUPPHOTO":
                        markPicUploaded("GROUPPHOTO");
                        materialModel.setGroupPhotoUrl_1(url);
                        break;

                    case "GROUPPHOTO2":
                        markPicUploaded("GROUPPHOTO2");
                        materialModel.setGroupPhotoUrl_2(url);
                        break;

                    case "GROUPPHOTO3":
                        markPicUploaded("GROUPPHOTO3");
                        materialModel.setGroupPhotoUrl_3(url);
                        break;

                    default:
                        break;
                }

                // Example of a resume: failProgress 22 and perPicProgress 22 give 44 on the first
                // success. failProgress then becomes 0, and later successes add 22 to the running
                // total.
                if (failProgress == 0) {
                    uploadProgress = perPicProgress + uploadProgress;
                } else {
                    uploadProgress = failProgress;
                    uploadProgress = perPicProgress + uploadProgress;
                    failProgress = 0;
                }

                progressBar.setProgress(uploadProgress);
                progressText.setText(uploadProgress + "%");

                // Moves on to the next picture only after the model and the progress have been
                // updated.
                uploadNextPic(pics);
            }

            @Override
            public void onNetError(final VolleyError volleyError) {
                // Keeps the percent reached by completed pictures; together with failPics, a retry
                // can continue from the picture that failed.
                failProgress = uploadProgress;
                String errorMsg = NetworkErrorHelper.getErrorMessage(volleyError, SubmittingActivity.this);
                SubmitFailResultActivity.show(SubmittingActivity.this, merchantInfoKey, materialModel, failProgress, failPics, errorMsg);
                finish();
            }

            @Override
            public void onOtherStatus(final String statusCode, final String desc) {
                failProgress = uploadProgress;
                // The message is built from the server description and the status code.
                String errorMsg = getString(R.string.error_desc_code, desc, statusCode);
                SubmitFailResultActivity.show(SubmittingActivity.this, merchantInfoKey, materialModel, failProgress, failPics, errorMsg);
                finish();
            }

            @Override
            public void publishProgress(final int percent) {
            }
        };

        MerchantApiManager.getInstance().uploadNamedImage(photoType, file, callback);
    }

    /**
     * 从未上传照片列表中移除已上传的图片.
     */
    private void markPicUploaded(final String photoName) {
        // Removes the first matching entry; because failPics is also the queue, this is what
        // advances uploadNextPic.
        if (failPics.contains(photoName)) {
            failPics.remove(photoName);
        }
    }

    /**
     * Final step after all pictures: sends the whole model, now holding the uploaded values and
     * location, and routes to the success, failure, relogin or error screen according to the
     * callback.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void submitMaterial() {
        statusText.setText(getString(R.string.uploading_which_image, getString(R.string.text_material)));
        // The bar is set to 100 before the request, covering the share that perPicProgress leaves
        // over.
        progressBar.setProgress(100);
        progressText.setText("100%");
        if (!isFinishing()) {
            ModelCallback<String> callback = new ModelCallback<String>() {

                @Override
                public void onSuccess(final String responseString) {
                    progressBar.setProgress(100);
                    // On success the cached pictures and the stored material are deleted, and the
                    // model reference is dropped before leaving.
                    MaterialHelper.deleteCachedPictures(SubmittingActivity.this, materialModel);
                    MessageUtil.showShortToast(SubmittingActivity.this, R.string.audit_submit_success);
                    MaterialHelper.deleteMaterial(merchantInfoKey);
                    materialModel = null;
                    SubmittingActivity activity = SubmittingActivity.this;
                    Intent intent = new Intent(SubmittingActivity.this, SubmitResultSuccessActivity.class);
                    if (!(activity instanceof Context)) {
                        activity.startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) activity, intent);
                    }
                    finish();
                }

                @Override
                public void onNetError(final VolleyError error) {
                    String errorMsg = NetworkErrorHelper.getErrorMessage(error, SubmittingActivity.this);
                    // Only the key is sent, so SubmitFailResultActivity reloads the stored
                    // material. On its first-submit retry no pending list comes back,
                    // collectPendingPics leaves the queue empty, and the material is resubmitted
                    // without uploading pictures again.
                    SubmitFailResultActivity.show(SubmittingActivity.this, merchantInfoKey, errorMsg);
                    finish();
                }

                @Override
                public void onLoginTimeout() {
                    // Held in a field until loginTimeout calls onLogin, which repeats the whole
                    // submission.
                    loginRetryCallback = new OnLoginListener() {

                        @Override
                        public void onLogin() {
                            submitMaterial();
                        }
                    };
                    loginTimeout(loginRetryCallback);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onOtherStatus(final String errorCode, final String errorMessage) {
                    // Example: error code 500 with message busy gives "[500]busy".
                    ErrorDataActivity.show(SubmittingActivity.this, "[" + errorCode + "]" + errorMessage, false);
                    finish();
                }
            };
            MerchantApiManager.getInstance().submitMaterialApplication(materialModel, callback);
        }

    }

    /**
     * removeUnusedPics 移除 level 为 "1" 的商户不需要提交的照片.
     */
    private void removeUnusedPics(final MaterialModel model) {
        // The nine types below are removed from the model before the key list is built in
        // startUpload, so they are skipped by the upload and left out of perPicProgress.
        ArrayList<String> keys = new ArrayList<String>() {
            {
                add("BUSINESSLICENSE");
                add("RENTAL");
                add("ATDOORPHOTO");
                add("STOREPHOTO");
                add("GOODSPHOTO");
                add("PHOTOCASHER");
                add("ORGANIZATIONSTRUCTCODE");
                add("TAXREGISTRATIONCERTIFICATE");
                add("OPENPERMITLICENCE");
            }
        };
        for (int i = 0; i < keys.size(); i++) {
            model.removePic(keys.get(i));
        }
    }
}
