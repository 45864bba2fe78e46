/*
 * Runs a face liveness capture and sends its outcome down one of two paths, chosen by whether the
 * account-control type and input flag both arrived in the arguments. With both present, the
 * captured JPEG is uploaded and the returned URL is submitted for identity checking. The server's
 * returnCode and resultCode then lead either to a success dialog that stores the balance or to the
 * supplementary details screen. Without them, the image goes to IdentityAuthResultActivity, whose
 * result is written into the MaterialModel and returned to the host activity. The capture
 * directory is shared state: it is emptied before each capture and after a successful upload, and
 * the first JPEG in it is taken as the result.
 */
package com.torderel.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.liveneess.util.LivenessFiles;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.xhd.SureMessageActivity;
import com.torderel.platform.xhd.VerificationBaseMessageActivity;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动活体页面，并把采集结果上传给服务端自动识别
 * 识别结果返回余额，如果识别失败，则跳转到补充材料页面
 */
public class IdentityAuthFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned by the generated view binding in onCreateView and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.btn_take_pic)
    Button mTakePicBtn;

    private Unbinder unbinder;


    /**
     * Material being assembled; applyAuthResult and clearAuthImage write to it, and it goes back
     * to the caller under extra_material_model; when null, the delete menu item is hidden.
     */
    private MaterialModel material;
    /**
     * Outcome returned by IdentityAuthResultActivity under request code 2; when non-null,
     * finishWithResult reports RESULT_OK and applies it to the material, and clearAuthImage resets
     * it to null.
     */
    private LivingIdentityModel livingIdentityResult;
    /**
     * Identity parameters from the arguments; their user name and sequence feed submitIdPhoto and
     * the next screens.
     */
    private LivingIdentityModel mLivingIdentityParams;

    /**
     * Kept so the upload-fail dialog can resubmit the same file.
     */
    private File mImageFile;

    private CustomAlertDialog failDialog;
    /**
     * Set once the portrait has been cleared, so finishWithResult still reports RESULT_OK even
     * with no new result.
     */
    private boolean picDeleted;

    private CustomAlertDialog successDialog;
    /**
     * Capture directory; found image names are appended directly to this string to form file
     * paths.
     */
    private String imageDir;
    /**
     * Shown for the upload and the identity check together, and dismissed by whichever callback
     * ends that chain.
     */
    private MaterialDialog progressDialog;
    private String mAccountControlType; // 账号管控返回的账号管控类型;
    private String mInput_flag; // 账号管控返回的标签值;
    /**
     * Taken from the session login flag in onCreate; when true, the auth result is not written
     * into the material and back navigation cancels.
     */
    private Boolean standalone;

    /**
     * Arguments carry extra_material_model, extra_living_identity_params_model,
     * account_control_type and input_flag, which loadArguments reads.
     */
    public static IdentityAuthFragment newInstance(Bundle bundle) {
        IdentityAuthFragment fragment = new IdentityAuthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setDefaultDisplayHomeAsUpEnabled(true);
        imageDir = LivenessFiles.liveDir;
        standalone = querySdkLiveness();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identity_auth, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.identity_authentication);
        // Arguments are read in onCreateView, so they are read again each time the view is
        // recreated.
        loadArguments();
        mTakePicBtn.setOnClickListener(this);
        return view;
    }


    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            material = (MaterialModel) bundle.getSerializable("extra_material_model");
            mLivingIdentityParams = bundle.getParcelable("extra_living_identity_params_model");
            mAccountControlType = bundle.getString("account_control_type");
            mInput_flag = bundle.getString("input_flag");

            // Both paths depend on the identity parameters, so without them the host activity is
            // closed; a null bundle skips this check.
            if (mLivingIdentityParams == null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the button binding; calling unbind twice throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_pic:
                requestCameraPermission();
                break;

        }
    }

    /**
     * Annotated with request code 123 so EasyPermissions can call this method again after the
     * camera grant and start the capture without a second tap.
     */
    @AfterPermissionGranted(123)
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            startLivenessActivity();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    123, perms);
        }
    }

    private Boolean querySdkLiveness() {
        return  UserSession.getInstance().getLoginFlag();
    }

    /**
     * 打开活性检测界面
     */
    private void startLivenessActivity() {
        Context context = getActivity();
        // Output type, complexity and sound notice come from default preferences, falling back to
        // multiImg, normal and true.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String outputTypeOfConfig = pref.getString("outputtype", "multiImg");
        String complexityOfConfig = pref.getString("comlexity", "normal");
        boolean noticeBoardSetting = pref.getBoolean("notice", true);

        // The motion sequence comes from a separate private preferences file and defaults to
        // blink, then mouth.
        SharedPreferences prefs = context.getSharedPreferences("detectList", Context.MODE_PRIVATE);
        String motion_sequence = prefs.getString("detectList", "BLINK MOUTH");
        Intent livenessIntent = new Intent();
        livenessIntent.setClass(context, LivenessActivity.class);
        livenessIntent.putExtra("com.sensetime.liveness.motionSequence", motion_sequence);
        livenessIntent.putExtra("soundNotice", noticeBoardSetting);
        livenessIntent.putExtra(LivenessActivity.OUTPUT_TYPE, outputTypeOfConfig);
        livenessIntent.putExtra(LivenessActivity.COMPLEXITY, complexityOfConfig);
        // The directory is created if absent and then emptied, so any JPEG found after capture
        // comes from this run.
        File baseDir = new File(imageDir);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        clearDirectory(imageDir);
        livenessIntent.putExtra(LivenessActivity.EXTRA_RESULT_PATH, imageDir);
        // Request code 1 is the server-check path and is used only when both account-control
        // values arrived; otherwise code 3 sends the image to IdentityAuthResultActivity.
        if (mAccountControlType != null && mInput_flag != null) {
            startActivityForResult(livenessIntent, 1);
        } else {
            startActivityForResult(livenessIntent, 3);
        }
    }

    /**
     * 删除目录中的所有的文件
     */
    public static void clearDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            if (dir.listFiles() != null) {
                for (File file : dir.listFiles()) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 3 come from the two liveness launches; code 2 comes from
        // IdentityAuthResultActivity, which is started by the code 3 branch.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The first JPEG name in the capture directory is appended to the
                        // directory string to give the file that is uploaded.
                        String optionalPath = getImageName();
                        String livingImagePath = imageDir + optionalPath;
                        mImageFile = new File(livingImagePath);
                        uploadImage(mImageFile);
                        break;
                    // A cancelled capture does nothing and leaves the screen ready for another
                    // try.
                    case Activity.RESULT_CANCELED:
                        break;

                }
                break;
            case 2:
                // The result activity's answer is used only when it carries data; a null intent is
                // ignored whatever the result code.
                if (data != null) {
                    livingIdentityResult = data.getParcelableExtra(
                            IdentityAuthResultActivity.EXTRA_LIVING_IDENTITY_MODEL);
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            // When not standalone, the result is written into the material, and
                            // the material is attached to the same intent that is passed back.
                            if (!standalone) {
                                applyAuthResult();
                                data.putExtra("extra_material_model", material);
                            }
                            // Forwards the result activity's intent, including its identity model,
                            // as this activity's own result.
                            getActivity().setResult(Activity.RESULT_OK, data);
                            getActivity().finish();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 3:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        String path = getImageName();
                        String imagePath = imageDir + path;
                        File file = new File(imagePath);
                        // The result activity is launched only if the image file exists; otherwise
                        // the capture result is dropped silently.
                        if (file.exists()) {
                            IdentityAuthResultActivity.showForResult(this, mLivingIdentityParams, imagePath, 2);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Turns an empty name into null.
     */
    private String getImageName() {
        String name = getFirstImageName();
        return TextUtils.isEmpty(name) ? null : name;
    }

    private String getFirstImageName() {
        List<String> imageNames = LivenessFiles.listJpgNames(imageDir);
        // Only the first listed name is used; a null list yields null.
        return imageNames != null ? imageNames.get(0) : null;
    }

    /**
     * Requires material and livingIdentityResult to be non-null; it records the score as text, the
     * result image path as frontalPortrait, source "1" and the pass flag.
     */
    private void applyAuthResult() {
        material.setAuthScore("" + livingIdentityResult.getScores());

        material.addPicPath("frontalPortrait", livingIdentityResult.getImagePath());
        material.setFrontalPortraitSource("1");

        material.setIsfrontalPortraitPass(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                consumed = true;
                onBackPressed();
                break;
            case R.id.menu_next:
                consumed = true;
                confirmDeleteImage();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    /**
     * Asks for confirmation before clearing the portrait; confirming with a null material does
     * nothing.
     */
    private void confirmDeleteImage() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_warm_tips)
                .content(R.string.confirm_delete_identity_auth_image)
                .cancelable(true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.alert_dialog_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (material != null) {
                            // When the material already holds a frontalPortrait value, a server
                            // request runs first and the local clear waits for its success.
                            if (!TextUtils.isEmpty(material.getFrontalPortrait())) {
                                deleteRemotePortrait(material);
                            } else { // 没上传到服务器，直接删除本地照片
                                clearAuthImage();
                            }
                        }
                    }
                }).show();
    }

    /**
     * Undoes everything applyAuthResult set and also empties frontalPortrait; picDeleted makes a
     * later back press still report RESULT_OK.
     */
    private void clearAuthImage() {
        material.setAuthScore("");
        material.removePic("frontalPortrait");
        material.setFrontalPortraitSource("");
        material.setFrontalPortrait("");
        material.setIsfrontalPortraitPass(false);
        livingIdentityResult = null;
        picDeleted = true;
        MessageUtil.showShortToast(getActivity(), R.string.deleted);
    }


    private void deleteRemotePortrait(MaterialModel model) {
        // The cast assumes the host is IdentityAuthActivity, whose progress box and login-timeout
        // handling are used by the callback below.
        final IdentityAuthActivity activity = (IdentityAuthActivity) getActivity();
        activity.progressDialogBoxShow(getString(R.string.loading_wait), false);

        ModelCallback<JSONObject> updateMerchantCallback = new ModelCallback<JSONObject>() {

            @Override
            public void onLoginTimeout() {
                activity.loginTimeout();
            }

            @Override
            public void onFinish() {
                // Hides the progress box that was opened above.
                activity.progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(JSONObject object) { // 删除成功后，清除保存的图片
                clearAuthImage();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(getActivity(),
                        NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }

            @Override
            public void onOtherStatus(String returnCode, String returnMsg) {
                MessageUtil.showShortToast(getActivity(), returnMsg + "[" + returnCode + "]");
            }
        };
        // Sends queryMerchantById with the material's merchant id; clearAuthImage runs only from
        // its onSuccess.
        MerchantApiManager.getInstance().queryMerchantById(model.getMerchantId(), updateMerchantCallback);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The shared action_menu's next item is relabelled as delete and hidden when there is no
        // material.
        MenuItem item = menu.findItem(R.id.menu_next);
        item.setTitle(R.string.delete);

        if (material == null) {
            item.setVisible(false);
        } else {
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onBackPressed() {
        // Standalone returns RESULT_CANCELED with no data; otherwise finishWithResult reports the
        // outcome.
        if (standalone) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        } else {
            finishWithResult();
        }
    }

    /**
     * Gives RESULT_OK when a result exists (after applying it to the material) or the portrait was
     * deleted, and RESULT_CANCELED otherwise; in every case the material is put on the same intent
     * object before finishing.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        int resultCode;
        if (livingIdentityResult != null) {
            data.putExtra(IdentityAuthResultActivity.EXTRA_LIVING_IDENTITY_MODEL, livingIdentityResult);
            applyAuthResult();
            resultCode = Activity.RESULT_OK;
            getActivity().setResult(resultCode, data);
        } else if (picDeleted) {
            resultCode = Activity.RESULT_OK;
            getActivity().setResult(resultCode, data);
        } else {
            resultCode = Activity.RESULT_CANCELED;
            getActivity().setResult(resultCode, data);
        }
        data.putExtra("extra_material_model", material);
        getActivity().finish();
    }

    /**
     * First step of the request code 1 path; the progress dialog stays up through checkLiveness,
     * so a successful upload does not dismiss it here.
     */
    private void uploadImage(File imageFiles) {
        progressDialog = ((IdentityAuthActivity) getActivity()).progressDialogBoxShow("消息", false);

        UploadCallback<String> uploadCallback = new UploadCallback<String>() {

            @Override
            public void onSuccess(String imageUrl) {
                checkLiveness(imageUrl); //调用身份识别的接口
                // Emptied after the check is issued, since the check uses the remote URL rather
                // than the local file.
                clearDirectory(imageDir);
            }

            @Override
            public void publishProgress(int progress) {

            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialog.dismiss();
                MessageUtil.showShortToast(getActivity(),
                        NetworkErrorHelper.getErrorMessage(error, getActivity()));

            }

            @Override
            public void onOtherStatus(String errorCode, String error) {
                // A non-success upload status offers a retry dialog, while a network error only
                // shows a toast.
                progressDialog.dismiss();
                showUploadFailDialog();
            }
        };

        MerchantApiManager.getInstance().uploadImage(imageFiles, uploadCallback);
    }

    private void checkLiveness(String path) {
        MerchantApiManager.getInstance().submitIdPhoto(mLivingIdentityParams.getUsernm(), mLivingIdentityParams.getCertseq(), path, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                Log.d(TAG, "onSuccess: " + response);
                try {
                    // A missing returnCode reads as -88, so it goes to the default branch like any
                    // other nonzero code.
                    int code = response.optInt("returnCode", -88);
                    switch (code) {
                        case 0:
                            JSONObject result = response.getJSONObject("result");
                            String score = result.getString("score");
                            String resultCode = result.getString("resultCode");
                            // The score is parsed as the balance; for example, score "5000" gives
                            // 5000.0, which handleVerifyResult receives as the amount.
                            double balance = Double.parseDouble(score);
                            handleVerifyResult(balance, resultCode);
                            break;
                        default:
                            goToSureMessage();
                            break;
                    }
                } catch (JSONException e) {
                    // A success payload without the expected result fields is only logged, and the
                    // user stays on this screen.
                    Log.e(TAG, "onSuccess: ", e);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialog.dismiss();
                MessageUtil.showShortToast(getActivity(),
                        NetworkErrorHelper.getErrorMessage(error, getActivity()));
                // A network failure, like any other unsuccessful outcome here, leads to the
                // supplementary details screen.
                goToSureMessage();
            }

            @Override
            public void onOtherStatus(String responseCode, String responseMsg) {
                progressDialog.dismiss();
                MessageUtil.showShortToast(getActivity(),
                        responseMsg + "[" + responseCode + "]");
                goToSureMessage();
            }
        });
    }

    /**
     * Only resultCode "1" counts as success; for example, "1" with 5000.0 shows the success dialog
     * with that balance, while "0" or any other value goes to the supplementary screen.
     */
    private void handleVerifyResult(double amount, String resultCode) {
        switch (resultCode) {
            case "0":  // 进入补充材料页面
                goToSureMessage();
                break;
            case "1":  // 显示验证成功对话框
                showSuccessDialog(amount);
                break;
            default:
                goToSureMessage();
                break;
        }
    }


    /**
     * Passes title_name 1, both account-control values and the user name from the identity
     * parameters, then closes this activity so back does not return here.
     */
    private void goToSureMessage() {
        Intent personMessageintent = new Intent(getActivity(), SureMessageActivity.class);
        personMessageintent.putExtra("title_name", 1);
        personMessageintent.putExtra("account_control_type", mAccountControlType);
        personMessageintent.putExtra("input_flag", mInput_flag);
        personMessageintent.putExtra("real_name", mLivingIdentityParams.getUsernm());
        startActivity(personMessageintent);
        getActivity().finish();
    }

    /**
     * Not cancelable, so the only way out is the resubmit action, which uploads mImageFile again
     * from the start.
     */
    private void showUploadFailDialog() {
        failDialog = new CustomAlertDialog(getActivity(), R.style.MyAlertDialogStyle);
        failDialog.setCancelable(false);
        failDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View checkDialogView = View.inflate(getActivity(), R.layout.dialog_check_message, null);
        failDialog.setView(checkDialogView);

        TextView tvCheckResult = (TextView) checkDialogView.findViewById(R.id.tv_check_result);
        TextView tvOperatation = (TextView) checkDialogView.findViewById(R.id.tv_operatation);
        tvCheckResult.setText(R.string.up_image_fail);
        tvOperatation.setText(R.string.submit_again);
        tvOperatation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(mImageFile);
                failDialog.dismiss();
            }
        });
        failDialog.show();
    }

    private void showSuccessDialog(final double amount) {   // amount 商户的额度
        // The balance is stored in the session before the dialog appears, so it is set even if the
        // user never taps next.
        UserSession.getInstance().setBalance(amount);
        successDialog = new CustomAlertDialog(getActivity(), R.style.MyAlertDialogStyle);
        successDialog.setCancelable(false);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View checkDialogView = View.inflate(getActivity(), R.layout.dialog_check_message, null);
        successDialog.setView(checkDialogView);

        TextView tvCheckResult = (TextView) checkDialogView.findViewById(R.id.tv_check_result);
        TextView tvOperatation = (TextView) checkDialogView.findViewById(R.id.tv_operatation);
        tvCheckResult.setText(R.string.live_indentify_success);
        tvOperatation.setText(R.string.next);
        tvOperatation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next carries the amount under Mpssim to the base-info verification screen,
                // starts the session's validate timer and closes this activity.
                Intent intent = new Intent(getActivity(), VerificationBaseMessageActivity.class);
                intent.putExtra("account_control_type", mAccountControlType);
                intent.putExtra("Mpssim", amount);
                intent.putExtra("input_flag", mInput_flag);
                successDialog.dismiss();
                startActivity(intent);
                UserSession.getInstance().startValidateTimer();
                getActivity().finish();
            }
        });
        successDialog.show();
    }

}
