/*
 * Uploads a registration's photos one at a time, then submits the merchant registration and on
 * success opens the login screen with the new credentials. onCreate reads the RegistModel from the
 * intent, call() builds the table of photo keys, and playEntryAnimation starts the first upload.
 * Each successful upload stores the returned URL, advances photoIndex and starts the next one.
 * After the last photo, submitRegist sends the model, and uploadCallback handles the result. The
 * uploading flag blocks back and home while work is in progress. Any error clears the flag and
 * shows the back button.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.RegistHelper;
import com.torderel.platform.photo.IdCardPhotoCache;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class UploadingActivity extends BaseStuffActivity implements View.OnClickListener {

    /**
     * Row 0 holds the keys used for registModel.pictures, for netPictures and as the upload name.
     * Row 1 holds the display label for the same column.
     */
    private String pictureTable[][];
    /**
     * Index of the photo currently being uploaded. The upload callbacks share it, and it also
     * serves as the base of the overall progress value.
     */
    private int photoIndex;
    private RegistModel registModel;
    /**
     * Stays true from launch until an upload error, a registration error or a successful
     * registration. While it is true, the back key and the home button are consumed.
     */
    private boolean uploading = true;

    @BindView(R.id.btn_back)
    NextButton mBtnBack;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.progress_tv)
    TextView mProgressTv;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.uploading)
    LinearLayout mUploading;

    /**
     * Passes the model as a serializable extra under "regist_model", the key that loadIntentModel
     * reads back.
     */
    public static void show(Context context, RegistModel registModel) {
        Intent intent = new Intent(context, UploadingActivity.class);
        intent.putExtra("regist_model", registModel);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploading);
        ButterKnife.bind(this);
        setTitle(R.string.complete_regist);

        // Must run before call(), which reads registModel.getSystemType(). If the extra is
        // missing, registModel is null and that call throws a NullPointerException.
        loadIntentModel();

        call();
        playEntryAnimation();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this,item);
        boolean handled;
        // When no upload is running, the home case has no break and falls through to default, so
        // the normal home handling runs.
        switch (item.getItemId()) {
            case android.R.id.home:
                if(uploading) {
                    handled = true;
                    VdsAgent.handleClickResult(new Boolean(true));
                    break;
                }
            default:
                handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                break;
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The block has no return when uploading is false, so control falls out of the switch
            // to the superclass handler.
            case KeyEvent.KEYCODE_BACK: {
                if (uploading)
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadIntentModel() {
        Intent intent = this.getIntent();
        if (intent != null) {
            registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        }
    }

    protected void call() {
        mBtnBack.setOnClickListener(this);
        photoIndex = 0;
        // System type 1 puts the signature picture first, making four photos instead of three.
        if(1 == registModel.getSystemType()){
            pictureTable = new String[][]{{"SIGNATURE_PICTURE","IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                    {getString(R.string.photo_signature_picture),getString(R.string.photo_yidcard_pre), getString(R.string.photo_yidcard_bak), getString(R.string.photo_yidcard_hand)}};
        }else{
            pictureTable = new String[][]{{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                    {getString(R.string.photo_yidcard_pre), getString(R.string.photo_yidcard_bak), getString(R.string.photo_yidcard_hand)}};
        }
        // Each photo takes 100 units, so four photos give a maximum of 400 and photo i covers the
        // range i*100 to i*100+100.
        mProgressBar.setMax(pictureTable[0].length * 100);
    }

    private void playEntryAnimation() {
        // Scales Y from 0 to 1 with the pivot at the top edge, so the panel grows downward over
        // 400 ms.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mUploading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(400);
        mUploading.startAnimation(animation);

        // The first upload starts at once; it does not wait for the animation to finish.
        uploadPicture(photoIndex);
    }

    private void uploadPicture(int pictureIndex) {
        // This method recurses through the success callback. An index past the last column means
        // every photo has succeeded, so registration is submitted next.
        if (pictureIndex < pictureTable[0].length) {
            // Every key in row 0 needs a path in pictures. A missing key yields null, and new
            // File(null) throws a NullPointerException.
            String filename = registModel.pictures.get(pictureTable[0][pictureIndex]);
            File file = new File(filename);
            uploadFile(pictureTable[0][pictureIndex], file);
        } else {
            submitRegist();
        }
    }

    private void uploadFile(final String pictureName, File file) {
        UploadCallback<String> callback = new UploadCallback<String>() {

            @Override
            public void onSuccess(String data) {
                onPictureUploaded(data);
            }

            // Uses photoIndex rather than pictureName, which is correct only because each upload
            // starts after the previous one succeeded.
            private void onPictureUploaded(String url) {
                com.orhanobut.logger.Logger.e("第" + photoIndex + "张照片上传成功,url:" + url);
                mStatus.setText(getString(R.string.uploadingpic, pictureTable[1][photoIndex]));
                mProgressTv.setText(getString(R.string.uploadsuccess, pictureTable[1][photoIndex]));
                registModel.netPictures.put(pictureTable[0][photoIndex], url);
                // The next upload starts from inside this callback, which keeps the uploads
                // strictly sequential.
                photoIndex++;
                uploadPicture(photoIndex);
            }

            @Override
            public void onNetError(VolleyError error) {
                // Clearing the flag re-enables back. No retry happens here; the visible back
                // button is the only way out.
                uploading = false;
                MessageUtil.showOkDialog(UploadingActivity.this, getString(R.string.alert_title), NetworkErrorHelper.getErrorMessage(error, UploadingActivity.this));
                mBtnBack.setVisibility(View.VISIBLE);
                mBtnBack.setViewEnable(true);
            }

            @Override
            public void onOtherStatus(String errorCode, String errorMsg) {
                uploading = false;
                if (StringUtils.isNotEmpty(errorMsg))
                    MessageUtil.showOkDialog(UploadingActivity.this, getString(R.string.alert_title), errorMsg + "[" + errorCode + "]");
                else
                    MessageUtil.showOkDialog(UploadingActivity.this, getString(R.string.alert_title), getString(R.string.upload_img_fail));
                mBtnBack.setVisibility(View.VISIBLE);
                mBtnBack.setViewEnable(true);
            }

            @Override
            public void publishProgress(int progress) {
                // Progress is clamped to 99 so a photo never shows as complete before its success
                // callback. For example, photoIndex 2 with progress 100 gives a secondary progress
                // of 299 out of 400.
                if (progress >= 100) {
                    progress = 99;
                }
                mStatus.setText(getString(R.string.uploadingpic, pictureTable[1][photoIndex]));
                int total = photoIndex * 100 + progress;
                mProgressBar.setSecondaryProgress(total);
                mProgressTv.setText(getString(R.string.completed, progress));
            }
        };

        MerchantApiManager.getInstance().uploadNamedImage(pictureName, file, callback);
    }

    /**
     * Handles the result of registerMerchant, which submitRegist calls after all photos are
     * uploaded.
     */
    ResponseCallback<JSONObject> uploadCallback = new ApiCallback<JSONObject>() {
        @Override
        public void onSuccess(final JSONObject jsonObject) {
            handleUploadSuccess(jsonObject);
        }

        public void handleUploadSuccess(final JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            uploading = false;

            mStatus.setText(R.string.isuploadsuccess);
            mProgressTv.setText(null);
            // After success, removes the cached ID-card photos for the phone number, the saved
            // registration data, the temporary bank card copy and, for system type 1, the local
            // signature file.
            IdCardPhotoCache cache = new IdCardPhotoCache(UploadingActivity.this);
            cache.deleteCachedPhotos(registModel.phone);
            RegistHelper.clearRegist(UploadingActivity.this);
            deleteTempFile(registModel.bankCardImg);

            if (1 == registModel.getSystemType()) {
                String sigFileName = registModel.pictures.get("SIGNATURE_PICTURE");
                deleteLocalFile(sigFileName);
            }

            // The credentials are copied out here because registModel is set to null at the end of
            // this method.
            String loginFlag = registModel.systemName;
            String password = registModel.password;

            mStack.finishAll();

            Intent intent = new Intent(UploadingActivity.this, LoginActivity.class)
                    .putExtra("loginflag", true)
                    .putExtra("loginname", loginFlag)
                    .putExtra("loginpassword", password)
                    .putExtra("systemType", registModel.getSystemType())
                    ;
            VdsAgent.startActivity(UploadingActivity.this,intent);
            registModel = null;
        }

        // Deletes a file with the same name as the given path inside the app directory, not the
        // given path itself.
        public void deleteTempFile(String filename) {
            if (StringUtils.isNotEmpty(filename)) {
                try {
                    File tempFile = FileUtil2.getAppDir(UploadingActivity.this);
                    String tmpPath = tempFile.getAbsolutePath() + '/' + FileUtil2.getFileName(filename);
                    StringUtils.logPath("777", tmpPath);
                    File fileTemp = new File(tmpPath);
                    if (fileTemp.exists()) {
                        fileTemp.delete();
                    }
                } catch (IOException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }

        @Override
        public void onOtherStatus(String errorCode, String errorMessage) {
            // Every server error message is shown in mTvError. Error code "1052" additionally
            // shows a toast.
            uploading = false;
            mTvError.setText(errorMessage);
            if ("1052".equals(errorCode)) {
                MessageUtil.showShortToast(UploadingActivity.this, R.string.errorProxyId);
            }
            mBtnBack.setViewEnable(true);
            mBtnBack.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNetError(VolleyError error) {
            uploading = false;
            mTvError.setText(getResources().getText(R.string.error_network_connection));
            mBtnBack.setViewEnable(true);
            mBtnBack.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
        }
    };

    private void deleteLocalFile(String sigFileName) {
        if (StringUtils.isNotEmpty(sigFileName)) {
            File tempFile = new File(sigFileName);
            if (tempFile.exists()) {
                FileUtil2.deleteByPath(sigFileName);
            }
        }
    }

    private void submitRegist() {
        // Normalises the card id so that '*' and lowercase 'x' both become 'X'; for example
        // "1234x" becomes "1234X". A null id is sent unchanged.
        if (registModel.getCardId() != null) {
            registModel.setCardId(registModel.getCardId().replace("*", "X"));
            registModel.setCardId(registModel.getCardId().replace("x", "X"));
        }
        MerchantApiManager.getInstance().registerMerchant(registModel, uploadCallback);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        switch (v.getId()) {
            case R.id.btn_back: {
                // Closes only this screen. The button is shown only after an error has cleared
                // uploading.
                finish();
            }
            break;
            default:
                break;
        }
    }
}
