/*
 * Uploads the liveness photos and the registration pictures one at a time, stores each returned
 * server path in the RegistModel, then submits that model for automatic audit and shows a pass,
 * fail or checking view. onCreate must load the model before preparePictures, because
 * preparePictures merges the model's pictures into pictureMap, and pictureMap must be filled
 * before startUpload reads it. The uploads chain through callbacks: each success starts the next
 * index, and the last one starts the audit. livenessResult is written by the audit and retry
 * callbacks and read by the complete button to decide how the screen closes.
 */
package com.torderel.platform.liveneess.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.liveneess.util.LivenessFiles;
import com.torderel.platform.model.AutoAuditModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.event.FinishLivenessEvent;
import com.torderel.platform.model.event.PostDoLivenessAgainEvent;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：活体检测结果视图
 */

public class LivenessResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Status codes held in livenessResult and matched by showResult and handleCompleteAction.
     */
    public static final String BT_STATUS_NOPASS = "0";
    public static final String BT_STATUS_PASS = "1";
    public static final String BT_STATUS_CHECKING = "2";
    /**
     * ButterKnife.bind in onCreate assigns these package-visible fields through the generated
     * binding class, so they are null before that call.
     */
    @BindView(R.id.iv_liveness_result)
    ImageView mIvLiveResult;
    @BindView(R.id.tv_liveness_result_info)
    TextView mTvLiveResultInfo;
    @BindView(R.id.tv_liveness_result_tips)
    TextView mTvLivenResultTips;
    @BindView(R.id.tv_liveness_result_tips2)
    TextView mTvLiveResultTips2;
    @BindView(R.id.bt_liveness_complete)
    Button mBtLiveComplete;
    @BindView(R.id.tv_liveness_tryagain)
    TextView mTvLiveTryagain;
    @BindView(R.id.pb_liveness_progress)
    ProgressBar mPbLiveProgress;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    /**
     * Rebuilt each time an upload fails with a non-network status, so that the retry click can
     * dismiss the dialog it belongs to.
     */
    private CustomAlertDialog resultDialog;
    private RegistModel registModel;
    private ArrayList<String> uploadPaths;
    private Map<String, String> pictureMap;
    private Set<String> pictureKeys;
    /**
     * Holds the keys in a fixed order, so an index names the same key on every upload and retry,
     * even though HashMap key order is unspecified.
     */
    private ArrayList<String> pictureKeyList;
    private String picturePrefix;
    /**
     * Starts as NOPASS, so pressing the complete button before any result arrives goes through
     * finishAgain.
     */
    private String livenessResult = BT_STATUS_NOPASS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness_result);
        ButterKnife.bind(this);
        setupTitle();
        loadRegistModel();
        bindClickListeners();
        preparePictures();
        startUpload();
    }

    /**
     * 根据注册内容以及活体照片准备上传文件
     */
    private void preparePictures() {
        // Every jpg in the liveness directory is queued. Only the first two get keys: with a.jpg,
        // b.jpg and c.jpg, actionImg is prefix plus a.jpg, actionImg2 is prefix plus b.jpg, and
        // c.jpg gets no key.
        picturePrefix = LivenessFiles.liveDir;
        List<String> jpgs = LivenessFiles.listJpgNames(picturePrefix);
        uploadPaths = new ArrayList<>();
        pictureMap = new HashMap<>();
        for (String jpg : jpgs) {
            String path = picturePrefix + jpg;
            uploadPaths.add(path);
        }
        //如果图片为两张,按顺序对应活体图片1和2
        for (int i = 0; i < jpgs.size(); i++) {
            String key = null;
            switch (i) {
                case 0:
                    key = "actionImg";
                    break;
                case 1:
                    key = "actionImg2";
                    break;
            }
            if (key != null) {
                pictureMap.put(key, picturePrefix + jpgs.get(i));
            }
        }

        // registModel must be non-null here, so the launching intent has to carry "regist_model".
        // putAll replaces a liveness entry if the model uses the same key.
        HashMap<String, String> picMap = registModel.getPictures();
        pictureMap.putAll(picMap);
        //设置需要上传的文件路径
        for (String key : picMap.keySet()) {
            String value = picMap.get(key);
            uploadPaths.add(value);
        }
    }

    private void setupTitle() {
        setTitle("验证结果");
    }

    private void loadRegistModel() {
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
    }

    private void bindClickListeners() {
        mBtLiveComplete.setOnClickListener(this);
        mTvLiveTryagain.setOnClickListener(this);
    }

    /**
     * 开始上传照片
     */
    private void startUpload() {
        progressDialogBoxShow("正在上传照片,请稍后", false);
        // uploadPicture(0) reads the first key, so pictureMap must hold at least one entry by this
        // point.
        pictureKeys = pictureMap.keySet();
        pictureKeyList = new ArrayList<>();
        pictureKeyList.addAll(pictureKeys);
        uploadPicture(0);
    }

    private void uploadPicture(final int index) {
        // Each call uploads one file, and its callback moves on to index plus one. With four keys,
        // the callback for index 3 meets 3 >= size - 1, so it dismisses the progress dialog and
        // submits the audit.
        final String key = pictureKeyList.get(index);
        String path = pictureMap.get(key);
        File picFile = new File(path);
        UploadCallback uploadCallback = new UploadCallback() {

            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                handleUploadResult(result);
            }

            @Override
            public void publishProgress(int percent) {

            }

            public void handleUploadResult(String pathName) {
                setPictureField(pathName, key);
                if (index >= pictureKeyList.size() - 1) {
                    progressDialogBoxDismiss();
                    submitAutoAudit();
                } else {
                    uploadPicture(index + 1);
                }
            }

            // A network error only shows a toast, and no further upload is started from here.
            @Override
            public void onNetError(VolleyError volleyError) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(LivenessResultActivity.this,
                        NetworkErrorHelper.getErrorMessage(volleyError, LivenessResultActivity.this));
            }

            // Any other status offers a dialog that retries this same index. The earlier indices
            // have already stored their paths, so they are not uploaded again.
            @Override
            public void onOtherStatus(String errCode, String errMsg) {
                progressDialogBoxDismiss();
                showResubmitDialog(index);
            }
        };
        MerchantApiManager.getInstance().uploadImage(picFile, uploadCallback);
    }

    /**
     * 设置模型属性
     */
    private void setPictureField(String pathName, String key) {
        // Maps each key to its field on the model. A key not listed here is still uploaded, but
        // its returned path is not stored.
        switch (key) {
            case "actionImg":
                registModel.setActionImg(pathName);
                break;
            case "actionImg2":
                registModel.setActionImg2(pathName);
                break;
            case "IDCARDPRE":
                registModel.setLegalIdPositiveImg(pathName);
                break;
            case "IDCARDBAK":
                registModel.setLegalIdNegativeImg(pathName);
                break;
            case "IDCARDHAND":
                registModel.setCardwhithManImg(pathName);
                break;
        }
    }

    /**
     * 开始审核
     */
    private void submitAutoAudit() {
        progressDialogBoxShow(getString(R.string.string_wait), false);
        // On success the audit result decides the view. On either error path the fail view is
        // shown and livenessResult keeps its current value.
        MerchantApiManager.getInstance().submitAutoAudit(registModel, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                AutoAuditModel auditModel = (AutoAuditModel) result;
                handleAuditResult(auditModel);
            }

            public void handleAuditResult(AutoAuditModel auditModel) {
                progressDialogBoxDismiss();
                showAuditResult(auditModel);
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                progressDialogBoxDismiss();
                showFailView();
                showResult(BT_STATUS_NOPASS, null);
            }

            @Override
            public void onOtherStatus(String errCode, String errMsg) {
                progressDialogBoxDismiss();
                showFailView();
                showResult(BT_STATUS_NOPASS, null);
            }
        });
    }

    /**
     * 展示审核结果
     */
    private void showAuditResult(AutoAuditModel auditModel) {
        // A null model leaves the screen unchanged after the progress dialog is gone. A result
        // code of "1" is a pass, and any other code is a fail.
        if (auditModel != null) {
            if ("1".equals(auditModel.getResultCode())) {
                livenessResult = BT_STATUS_PASS;
            } else {
                livenessResult = BT_STATUS_NOPASS;
            }
            showResult(livenessResult, auditModel.getScore());
        }
    }


    /**
     * 提交失败后,重试
     */
    private void submitRetry() {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        // Resends the model with its stored image paths through submitAuditImages. Any success
        // moves to the checking state whatever string comes back, and errors only show a toast
        // while the current state stays.
        MerchantApiManager.getInstance().submitAuditImages(registModel, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                String auditModel = (String) result;
                handleRetryResult(auditModel);
            }

            public void handleRetryResult(String requestNo) {
                livenessResult = BT_STATUS_CHECKING;
                progressDialogBoxDismiss();
                showResult(livenessResult, null);
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(LivenessResultActivity.this,
                        NetworkErrorHelper.getErrorMessage(volleyError, LivenessResultActivity.this));
            }

            @Override
            public void onOtherStatus(String errCode, String errMsg) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(mContext, errMsg + "[" + errCode + "]");
            }
        });
    }

    /**
     * Deletes only the regular files directly inside the directory and leaves subdirectories and
     * the directory itself in place. A path that is not an existing directory does nothing.
     */
    public static void deleteFiles(String pathName) {
        File file = new File(pathName);
        if (file != null && file.exists() && file.isDirectory()) {
            if (file.listFiles() == null) {
                return;
            }
            for (File item : file.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                }
            }
        }
    }

    /**
     * If getStorageDir throws IOException, the error is logged and nothing is deleted.
     */
    private void deleteCacheFiles() {
        try {
            File tokenCache = new File(FileUtil2.getStorageDir(this, "pictureCache/").getPath());
            deleteRecursively(tokenCache);
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * Deletes depth-first and returns false at the first child it cannot delete, so any siblings
     * that remain are left in place. A plain file is deleted directly.
     */
    private static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * 显示图片提交重试的弹框
     */
    private void showResubmitDialog(final int index) {
        resultDialog = new CustomAlertDialog(this, (R.style.MyAlertDialogStyle));
        // Not cancelable, so retrying the upload is the only way out of the dialog.
        resultDialog.setCancelable(false);

        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(this, R.layout.dialog_check_message, null);
        resultDialog.setView(view);
        TextView tvCheckResult = (TextView) view.findViewById(R.id.tv_check_result);
        TextView tvOper = (TextView) view.findViewById(R.id.tv_operatation);

        tvCheckResult.setText(R.string.up_image_fail);
        tvOper.setText(R.string.submit_again);
        tvOper.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Retries the failed index and then closes the dialog.
                uploadPicture(index);
                resultDialog.dismiss();
            }
        });

        VdsAgent.showDialog(resultDialog);
    }

    private void showResult(String codeResult, String score) {
        // A null code leaves the views untouched, and any unknown code falls through to the fail
        // view.
        if (codeResult == null) {
            return;
        }
        switch (codeResult) {
            case BT_STATUS_PASS:
                showPassView(score);
                break;
            case BT_STATUS_CHECKING:
                showCheckingView();
                break;
            case BT_STATUS_NOPASS:
            default:
                showFailView();
                break;
        }
    }

    /**
     * 审核中界面
     */
    private void showCheckingView() {
        // Each of the three result views sets the state of all eight bound views, so switching
        // from one view to another leaves no stale visibility or text behind.
        mRlContainer.setVisibility(View.VISIBLE);
        mIvLiveResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_liveness_pass_normal));
        mTvLiveResultInfo.setText(R.string.string_liveness_up_person_check_succes);
        mTvLivenResultTips.setText(R.string.string_liveness_up_person_check);
        mTvLiveResultTips2.setVisibility(View.GONE);
        mTvLiveTryagain.setVisibility(View.GONE);
        mPbLiveProgress.setVisibility(View.GONE);
        mBtLiveComplete.setText(getString(R.string.complete_without_space));
    }

    /**
     * 验证失败展示界面
     */
    private void showFailView() {
        mRlContainer.setVisibility(View.VISIBLE);
        mIvLiveResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_liveness_pass_normal));
        mTvLiveResultInfo.setText(R.string.string_liveness_nopass_title);
        mTvLivenResultTips.setText(R.string.string_liveness_nopass_info);
        mTvLiveResultTips2.setVisibility(View.VISIBLE);
        mTvLiveTryagain.setVisibility(View.VISIBLE);
        mPbLiveProgress.setVisibility(View.GONE);
        mBtLiveComplete.setText(getString(R.string.again_one));
    }

    /**
     * 验证成功展示界面
     */
    private void showPassView(String score) {
        mRlContainer.setVisibility(View.VISIBLE);
        mIvLiveResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_liveness_pass_normal));
        mTvLiveResultInfo.setText(R.string.string_liveness_pass_title);
        // The format string gets the score and a literal "%" as arguments. A score of "95" is
        // passed as "95" followed by "%".
        mTvLivenResultTips.setText(getString(R.string.string_liveness_pass_info, score, "%"));
        mTvLiveResultTips2.setVisibility(View.GONE);
        mTvLiveTryagain.setVisibility(View.GONE);
        mPbLiveProgress.setVisibility(View.GONE);
        mBtLiveComplete.setText(getString(R.string.complete_nospace));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent first, then routes it by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bt_liveness_complete:
                handleCompleteAction(livenessResult);
                break;
            case R.id.tv_liveness_tryagain:
                onTryAgain();
                break;
        }
    }

    /**
     * 验证结果完成动作
     */
    private void handleCompleteAction(String codeResult) {
        // An empty status does nothing. Both PASS and CHECKING delete the liveness jpgs and finish
        // with success, but only PASS first opens the business-area screen. NOPASS asks the
        // previous screen to run liveness again.
        if (!TextUtils.isEmpty(codeResult)) {
            switch (codeResult) {
                case BT_STATUS_PASS:
                    openBusinessArea();
                    deleteFiles(picturePrefix);
                    finishWithSuccess();
                    break;
                case BT_STATUS_NOPASS:
                    finishAgain();
                    break;
                case BT_STATUS_CHECKING:
                    deleteFiles(picturePrefix);
                    finishWithSuccess();
                    break;
            }
        }
    }

    private void finishWithSuccess() {
        // The event is posted before finish so that screens listening for it can close as well.
        // The picture cache directory is then removed.
        EventBus.getDefault().post(new FinishLivenessEvent(true));
        deleteCacheFiles();
        finish();
    }

    private void openBusinessArea() {
        Intent intent = new Intent();
        intent.setClass(LivenessResultActivity.this, NewBusinessAreaActivity.class);
        // Uses the same "regist_model" key that NewBusinessAreaActivity reads, and passes the
        // model with the uploaded image paths already set.
        intent.putExtra("regist_model", registModel);
        VdsAgent.startActivity(LivenessResultActivity.this, intent);
    }

    /**
     * 验证失败,重试,
     * resubmit
     */
    private void onTryAgain() {
        submitRetry();
    }

    /**
     * 验证失败,后再次验证业务,通知上一个页面重新进入
     */
    private void finishAgain() {
        // The event tells the previous screen to start liveness again before this one closes.
        EventBus.getDefault().post(new PostDoLivenessAgainEvent(true));
        finish();
    }
}
