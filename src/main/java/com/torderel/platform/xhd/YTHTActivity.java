/*
 * Runs a face liveness check and submits the captured frames for identity comparison. Each resume
 * points the liveness SDK at its service endpoints and initialises it. The SDK reports back
 * through onFinish or onFail; onFinish mounts the detection fragment and starts capture from the
 * tip dialog, which is skipped when skipTipDialog is set. A successful check writes each returned
 * frame to a private folder, uploads the frames one at a time, then submits the first three URLs
 * with the name and card number from the launching intent. The returned score chooses between a
 * success dialog leading to VerificationBaseMessageActivity and SureMessageActivity, which every
 * failure path also opens.
 */
package com.torderel.platform.xhd;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.LiveIndentifyModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.MessageUtil;
import com.orhanobut.logger.Logger;
import com.yitutech.face.utilities.datatype.AccessInfo;
import com.yitutech.face.utilities.datatype.UserInfo;
import com.yitutech.face.yitufaceverificationsdk.YituServiceConfigSDK;
import com.yitutech.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;
import com.yitutech.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientIf;
import com.yitutech.face.yitulivenessdetectionsdk.liveness_detection.VerificationResultListener;
import com.yitutech.face.yitulivenessdetectionsdk.sdk.LivenessDetectionSDK;
import com.yitutech.face.yitulivenessdetectionsdk.sdk.OnInitializeFinishEventListener;
import com.zhengtong.view.TipDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens both for the SDK's verification outcome (onVerificationSuccess, onVerificationFail) and
 * for its initialisation outcome (onFinish, onFail); startLivenessDetection wires all four to this
 * instance.
 */
public class YTHTActivity extends Activity implements VerificationResultListener, OnInitializeFinishEventListener {
    private static final String TAG = YTHTActivity.class.getSimpleName();
    
    /**
     * Holds whichever result dialog, success or retry, was built last; each click handler
     * dismisses it through this field.
     */
    private CustomAlertDialog checkDialog;

    // 在此处替换
    private AccessInfo accessInfo = new AccessInfo("YOUR_ACCESS_ID", "YOUR_ACCESS_KEY");

    /**
     * Default user passed to the SDK whenever startLivenessDetection gets a null user, which is
     * the only way this class calls it.
     */
    private UserInfo userInfo = new UserInfo("test_uid_sample", accessInfo);

    private LivenessDetectionSDK livenessSdk;
    private LivenessDetectionFragment livenessFragment;

    /**
     * Passed to the SDK on every start through setDebugMode; nothing in this class changes it.
     */
    private boolean debugMode = false;
    /**
     * Static, so its value is shared by every instance. When true, init is told to skip the tips
     * and onFinish shows no tip dialog, which is the only place this class calls start().
     */
    private static boolean skipTipDialog = false;
    
    /**
     * Local paths of the saved frames, rebuilt on each successful verification; index i here
     * matches the index passed to uploadImage.
     */
    private ArrayList<String> imagePaths;
    /**
     * Server URLs in upload order; submitVerification reads its first three entries.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private MaterialDialog progressDialog;

    /**
     * Filled from the launching intent. realName and cardId go into the submission, and
     * accountControlType and inputFlag are passed on to whichever screen opens next.
     */
    private String realName;
    private String cardId;
    private String inputFlag;
    private String accountControlType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.zt_ytht_activity);

        readIntentExtras();
    }

    /**
     * A missing extra leaves its field null; nothing here checks for that.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        realName = intent.getStringExtra("realName");
        cardId = intent.getStringExtra("cardId");
        accountControlType = intent.getStringExtra("account_control_type");
        inputFlag = intent.getStringExtra("input_flag");
    }

    /**
     * Registers every SDK endpoint under one shared base path, then starts detection. It runs on
     * each onResume, so the endpoints are set before every init.
     */
    private void configServiceUrls() {
        YituServiceConfigSDK.setServiceURL(YituServiceConfigSDK
                        .ServiceType.YITU_START_PAIR_VERIFICATION,
                "https://www.yitu-test.com/1.2.1"
                        + "/face/v1/application/identity_verification/session_start");
        YituServiceConfigSDK.setServiceURL(YituServiceConfigSDK
                        .ServiceType.YITU_PAIR_VERIFICATION,
                "https://www.yitu-test.com/1.2.1" + "/face/v1/application/identity_verification/verify_with_session");
        YituServiceConfigSDK.setServiceURL(YituServiceConfigSDK
                        .ServiceType.YITU_END_PAIR_VERIFICATION,
                "https://www.yitu-test.com/1.2.1"
                        + "/face/v1/application/identity_verification/session_finish");
        YituServiceConfigSDK.setServiceURL(YituServiceConfigSDK
                        .ServiceType.YITU_UPLOAD_DATABASE_IMAGE,
                "https://www.yitu-test.com/1.2.1"
                        + "/face/v1/application/identity_verification/user/upload_database_image");
        YituServiceConfigSDK.setServiceURL(YituServiceConfigSDK
                        .ServiceType.YITU_CHECK_DATABASE_IMAGE,
                "https://www.yitu-test.com/1.2.1"
                        + "/face/v1/application/identity_verification/user");
        YituServiceConfigSDK.setServiceURL(YituServiceConfigSDK
                        .ServiceType.YITU_USER_MARK_UPLOAD_SERVICE,
                "https://www.yitu-test.com/1.2.1"
                        + "/face/v1/service/user_usage_mark");
        YituServiceConfigSDK.setServiceURL(YituServiceConfigSDK
                        .ServiceType.YITU_USER_STATUS_UPLOAD,
                "https://www.yitu-test.com/1.2.1"
                        + "/face/v1/application/upload_user_status");

        // A null user and null client make startLivenessDetection use the userInfo field and
        // verify type 0.
        startLivenessDetection(null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detection restarts on every resume, for example when the app returns from the
        // background, because onStop recycles the fragment.
        configServiceUrls();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Reports the selection and its handled result to VdsAgent around the default handling; the
     * menu stays empty because onCreateOptionsMenu adds no items.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Makes the fragment container visible again, since onStop hides it, and configures the SDK
     * singleton before init. init reports back through onFinish or onFail; an exception thrown by
     * init itself is only logged.
     */
    private void startLivenessDetection(UserInfo userInfo,
                                        FaceImageVerificationClientIf verificationClient) {
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.VISIBLE);
        this.livenessSdk = LivenessDetectionSDK.getInstance();
        livenessSdk.setVerificationResultListener(this);
        livenessSdk.setDebugMode(debugMode);

        // With a null client, no verification client is set on the SDK here.
        if (verificationClient != null) {
            livenessSdk.setFaceImageVerificationClient(verificationClient);
        }

        // A caller-supplied user selects verify type 3; otherwise the default user and type 0 are
        // used.
        if (userInfo != null) {
            this.livenessSdk.setVerifyType(3);
            try {
                this.livenessSdk.init(this, userInfo, this,skipTipDialog);
            } catch (Exception e) {
                Log.e(TAG,e.getMessage(),e);
            }
        } else {
            this.livenessSdk.setVerifyType(0);
            try {
                this.livenessSdk.init(this, this.userInfo, this,skipTipDialog);
            } catch (Exception e) {
                Log.e(TAG,e.getMessage(),e);
            }
        }
    }

    /**
     * Saves every returned frame to disk, then starts the upload chain at index 0 behind a loading
     * dialog. If no frames came back or the first save failed, nothing is uploaded and
     * SureMessageActivity opens instead. If a later save fails, only the frames written before it
     * are kept.
     */
    @Override
    public void onVerificationSuccess(float similarity, String cmpID,
                                      List<byte[]> imageDataSet, String extra, String verifyModelJSONData) {
        imagePaths = new ArrayList<>();
        try {
            if (imageDataSet != null) {
                for(byte[] bytes : imageDataSet) {
                    imagePaths.add(saveImage(bytes));
                }
            }
        } catch (IOException e) {
            Log.e("aaa", "==============e.getMessage()=" + e.getMessage());
        }
        if (imagePaths.isEmpty()) {
            openSureMessage();
            return;
        }
        showLoadingDialog();
        uploadImage(imagePaths.get(0), 0);
    }

    /**
     * A failed check goes straight to SureMessageActivity; the reason, similarity and frames are
     * not used.
     */
    @Override
    public void onVerificationFail(VerificationFailReason reason, float similarity,
                                   String cmpID, List<byte[]> imageDataSet,
                                   String verifyModelJSONData) {
        openSureMessage();
    }

    /**
     * Common exit for the failure paths: passes on the control type, input flag and name with
     * title_name 1, then closes this screen so Back does not return to the camera.
     */
    private void openSureMessage() {
        Intent intent = new Intent(this,SureMessageActivity.class);
        intent.putExtra("title_name", 1);
        intent.putExtra("account_control_type", accountControlType);
        intent.putExtra("input_flag", inputFlag);
        intent.putExtra("real_name", realName);
        VdsAgent.startActivity((Context) this, intent);
        finish();
    }

    /**
     * Called when SDK initialisation fails. runOnUiThread ensures the dialog is built on the UI
     * thread whatever thread reports the failure; its only button closes the screen.
     */
    @Override
    public void onFail(Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog errorDialog = new AlertDialog.Builder(YTHTActivity.this)
                        .setTitle(R.string.init_live_indentify_error)
                        .setMessage(R.string.init_live_indentify_error_tips)
                        .setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                finish();
                            }
                        }).create();
                VdsAgent.showDialog((AlertDialog) errorDialog);
            }
        });
    }

    /**
     * Called once init succeeds. Adds the SDK's detection fragment to the container, then shows
     * the tip dialog whose confirm button starts capture. commitAllowingStateLoss avoids the
     * IllegalStateException that a plain commit throws if the activity's state was already saved.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onFinish() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        livenessFragment = this.livenessSdk.getLivenessDetectionFragment(this);
        fragmentTransaction.add(R.id.livenessDetectionFragment, livenessFragment, LivenessDetectionFragment.TAG);
        fragmentTransaction.commitAllowingStateLoss();

        if(!skipTipDialog) {
            final TipDialog tipDialog = new TipDialog(this);
            tipDialog.setTitle(R.string.live_indentify);
            tipDialog.setMessageText(getString(R.string.live_indentify_tips));
            // Not cancelable, so the user can only leave through the confirm button, which both
            // starts the SDK and closes the dialog.
            tipDialog.setCancelable(false);
            tipDialog.getConfirmButton().setTextColor(Color.BLUE);
            tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    try {
                        YTHTActivity.this.livenessSdk.start();
                    } catch (Exception e) {
                        Log.e("Exception", "error", e);
                    }

                    tipDialog.dismiss();
                }
            });
            VdsAgent.showDialog((Dialog) tipDialog);
        }
    }

    /**
     * Gives the fragment back to the SDK and hides its container; onResume later rebuilds both
     * through a fresh init.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (livenessSdk != null && livenessFragment != null) {
            livenessSdk.recycleFragment(this.livenessFragment, this);
        }
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Deletes any frames still on disk, for example when an upload failed and the user left,
        // before shutting the SDK down.
        clearImageDir();
        livenessSdk.shutdown();
        super.onDestroy();
    }

    @SuppressLint("SdCardPath")
    private String saveImage(byte[] imageDataSet) throws IOException {
        BufferedOutputStream bos = null;
        File directory = getImageDir();
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String filePath = File.createTempFile("yitu_" + System.currentTimeMillis() + "_", ".jpg", directory).getPath();
        bos = new BufferedOutputStream(new FileOutputStream(new File(filePath)));

        bos.write(imageDataSet);
        bos.flush();
        if (bos != null) {
            bos.close();
        }
        return filePath;
    }

    private void showLoadingDialog() {
        String hintMsg = getString(R.string.request_loading);
        progressDialogBoxShow(hintMsg,false);
    }

    /**
     * 加载等待框
     */
    public MaterialDialog progressDialogBoxShow(final String message, final boolean cancelable) {
        // Closes any previous dialog that is still showing, so two never stack, then keeps the new
        // one in progressDialog for progressDialogBoxDismiss.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = MessageUtil.buildDialog(this, message, cancelable);
        return progressDialog;
    }

    /**
     * 恢复/结束 加载等待框
     */
    public void progressDialogBoxDismiss() {
        // Failures while dismissing are logged rather than thrown, so callers on error paths
        // always go on to their toasts and navigation.
        try {
            MessageUtil.dismissDialog(progressDialog);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Uploads one saved frame. On success it records the URL and recurses with the next index, so
     * uploads run strictly one after another. Example with three frames: index 0 goes up as
     * currentPosition, 1 as actionImage1 and 2 as actionImage2. After the third URL, imageIndex 3
     * reaches the size 3 and the list is submitted.
     */
    private void uploadImage(String imagePath, final int index) {
        String paramName = getImageFieldName(index);
        File image = new File(imagePath);
        MerchantApiManager.getInstance().uploadNamedImage(paramName, image, new UploadCallback() {
            @Override
            public void onSuccess(Object data) {
                onUploaded((String) data);
            }

            @Override
            public void publishProgress(int progress) {

            }

            // Not an override; onSuccess forwards to it after casting the result to a String URL.
            // The folder is cleared right after submitting because the files are no longer read.
            public void onUploaded(String data) {
                uploadedUrls.add(data);
                int imageIndex = index + 1;
                if (imageIndex >= imagePaths.size()) {
                    submitVerification(uploadedUrls);
                    clearImageDir();
                } else {
                    uploadImage(imagePaths.get(imageIndex), imageIndex);
                }
            }

            // A network error closes the screen with a toast and drops the partial upload.
            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(YTHTActivity.this, NetworkErrorHelper.getErrorMessage(error, YTHTActivity.this));
                finish();
            }

            // Any other server status keeps the partial progress: the retry dialog re-sends only
            // this index, and URLs already in uploadedUrls stay.
            @Override
            public void onOtherStatus(String status, String message) {
                progressDialogBoxDismiss();
                showRetryDialog(index);
            }
        });
    }

    /**
     * Called from the retry dialog. Restores the loading dialog that onOtherStatus dismissed and
     * re-sends the same frame.
     */
    private void retryUpload(int index) {
        showLoadingDialog();
        uploadImage(imagePaths.get(index), index);
    }

    private void clearImageDir() {
        File directory = getImageDir();
        deleteRecursively(directory);
    }

    /**
     * The folder sits under app-private internal storage, so writing or deleting it needs no
     * storage permission.
     */
    private File getImageDir() {
        return new File(getFilesDir(), "userVerfy");
    }

    /**
     * Deletes children depth-first, then the file itself, and returns false at the first child
     * that cannot be deleted, leaving the rest in place. A folder that does not exist gives false
     * because delete fails; callers ignore the result.
     */
    private static boolean deleteRecursively(File file) {
        boolean status = false;
        if (file.isDirectory()) {
            final String[] list = file.list();
            int i = 0;
            while (i < list.length) {
                final File child = new File(file, list[i]);
                status = deleteRecursively(child);
                if (!status) {
                    return false;
                }
                ++i;
            }
        }
        status = file.delete();
        return status;
    }

    /**
     * Sends the name, card number and uploaded URLs to the merchant API. The callback's onFinish
     * closes the loading dialog, both error callbacks show a toast and open SureMessageActivity,
     * and onLoginTimeout does nothing.
     */
    private void submitVerification(List<String> imageUrls) {
        ModelCallback<LiveIndentifyModel> callback = new ModelCallback<LiveIndentifyModel>() {
            @Override
            public void onLoginTimeout() {

            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(LiveIndentifyModel data) {
                handleVerifyResult(data);
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(YTHTActivity.this, NetworkErrorHelper.getErrorMessage(error, YTHTActivity.this));
                openSureMessage();
            }

            @Override
            public void onOtherStatus(String status, String message) {
                MessageUtil.showShortToast(YTHTActivity.this, message + "[" + status + "]");
                openSureMessage();
            }
        };

        // Only the first three URLs are used, in the order current image, best image, video. With
        // fewer than three, nothing is submitted and SureMessageActivity opens.
        if (imageUrls != null && imageUrls.size() >= 3) {
            String currentImage = imageUrls.get(0);
            String bestImage = imageUrls.get(1);
            String video = imageUrls.get(2);
            MerchantApiManager.getInstance().submitLiveIdentify(realName, cardId, currentImage, bestImage, video, null, callback);
        } else {
            progressDialogBoxDismiss();
            openSureMessage();
        }
    }

    /**
     * Returns without any navigation if the model or either score is missing. Both scores arrive
     * as strings and a tie passes: mpssim 0.82 against normalScore 0.75, or 0.75 against 0.75,
     * shows the success dialog, while 0.70 goes to SureMessageActivity.
     */
    private void handleVerifyResult(LiveIndentifyModel model) {
        if (model == null || model.getMpssim() == null || model.getNormalScore() == null) {
            return;
        }

        double normalScore = Double.parseDouble(model.getNormalScore());
        double mpssim = Double.parseDouble(model.getMpssim());
        if (mpssim >= normalScore) {
            showSuccessDialog(mpssim);
        } else {
            openSureMessage();
        }
    }

    /**
     * Stores the score in the user session through setBalance, then shows a non-cancelable dialog.
     * Its Next button opens VerificationBaseMessageActivity with the score as Mpssim, starts the
     * session's validate timer and closes this screen.
     */
    private void showSuccessDialog(final double score) {
        UserSession.getInstance().setBalance(score);
        checkDialog = new CustomAlertDialog(this, R.style.MyAlertDialogStyle);
        checkDialog.setCancelable(false);
        // A transparent window background lets only the inflated layout's own shape show.
        checkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(this, R.layout.dialog_check_message, null);
        checkDialog.setView(view);
        TextView message = (TextView) view.findViewById(R.id.tv_check_result);
        TextView operateText = (TextView) view.findViewById(R.id.tv_operatation);
        message.setText(R.string.live_indentify_success);
        operateText.setText(R.string.next);
        operateText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(YTHTActivity.this, VerificationBaseMessageActivity.class);
                intent.putExtra("account_control_type", accountControlType);
                intent.putExtra("Mpssim", score);
                intent.putExtra("input_flag", inputFlag);
                checkDialog.dismiss();
                VdsAgent.startActivity((Context) YTHTActivity.this, intent);
                UserSession.getInstance().startValidateTimer();

                finish();
            }
        });
        VdsAgent.showDialog((Dialog) checkDialog);
    }

    /**
     * Uses the same layout as the success dialog, with failure text. Being non-cancelable, its
     * button is the only way forward, and it retries the upload at index.
     */
    private void showRetryDialog(final int index) {
        checkDialog = new CustomAlertDialog(this, R.style.MyAlertDialogStyle);
        checkDialog.setCancelable(false);
        checkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(this, R.layout.dialog_check_message, null);
        checkDialog.setView(view);
        TextView message = (TextView) view.findViewById(R.id.tv_check_result);
        TextView operateText = (TextView) view.findViewById(R.id.tv_operatation);
        message.setText(R.string.up_image_fail);
        operateText.setText(R.string.submit_again);
        operateText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                retryUpload(index);
                checkDialog.dismiss();
            }
        });
        VdsAgent.showDialog((Dialog) checkDialog);
    }

    /**
     * Index 0 maps to currentPosition and any other index n to actionImage followed by n, so 1
     * gives actionImage1.
     */
    private String getImageFieldName(int index) {
        switch (index) {
            case 0:
                return "currentPosition";
            default:
                return "actionImage" + index;
        }
    }
}
