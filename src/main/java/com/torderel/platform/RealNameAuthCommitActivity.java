/*
 * Uploads a registration's identity photos one at a time and then submits the registration with
 * the uploaded image URLs. onCreate reads the RegistModel from the intent and builds a table of
 * picture keys and display names, which depends on the system type. It then starts uploadPicture
 * at index 0, and each successful upload stores the returned URL in netPictures and moves to the
 * next index. After the last index, commitInfo submits everything; on success, onCommitSuccess
 * deletes local images, clears the saved registration, shows status messages and opens the main
 * screen. currentIndex is the shared position that the upload chain and its callbacks read and
 * advance.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.RegistHelper;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.FileUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class RealNameAuthCommitActivity extends BaseStuffActivity implements
        View.OnClickListener {

    /**
     * Registration data from the "regist_model" extra: pictures maps each picture key to a local
     * file path, and netPictures collects the URLs that are submitted.
     */
    private RegistModel registModel;
    /**
     * Column of pictureTable whose upload is in flight; the upload callbacks use it for labels,
     * progress and the next step.
     */
    int currentIndex;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.status) TextView mStatus;
    @BindView(R.id.progress_tv) TextView mProgressTv;
    @BindView(R.id.tv_error) TextView mTvError;
    @BindView(R.id.btn_back) Button mBtnBack;

    // 第一行为图片标识，第二行为对应的显示名称
    String[][] pictureTable;

    /**
     * Order matters here: views must be bound and the model loaded before setupViews reads the
     * system type, and setupViews must build pictureTable and reset currentIndex before the first
     * upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_verify_commit);
        ButterKnife.bind(this);
        loadRegistModel();
        setupViews();
        call();
        uploadPicture(currentIndex);
    }

    /**
     * 加载注册信息
     */
    private void loadRegistModel() {
        // A missing extra falls back to an empty model, so the later calls always have a non-null
        // model.
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
        if (registModel == null) {
            registModel = new RegistModel();
        }
    }

    protected void call() {
        mBtnBack.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO analytics agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            default:
                break;
        }
    }

    protected void setupViews() {
        setTitle(R.string.data_complete_modify);
        // The back button stays hidden during upload; it is shown again only when the submission
        // returns a non-success status.
        mBtnBack.setVisibility(View.GONE);

        currentIndex = 0;
        // System type 1 puts a signature picture in front of the three ID-card pictures, giving 4
        // columns instead of 3.
        if (1 == registModel.getSystemType()) {
            pictureTable = new String[][]{
                    {"SIGNATURE_PICTURE", "IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                    {getString(R.string.photo_signature_picture),
                            getString(R.string.photo_yidcard_pre),
                            getString(R.string.photo_yidcard_bak),
                            getString(R.string.photo_yidcard_hand)}
            };
        } else {
            pictureTable = new String[][]{
                    {"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                    {getString(R.string.photo_yidcard_pre),
                            getString(R.string.photo_yidcard_bak),
                            getString(R.string.photo_yidcard_hand)}
            };
        }
        // Each entry of the pictures map gets a 100-unit band; for example, 3 entries give a
        // maximum of 300.
        mProgressBar.setMax(registModel.getPictures().size() * 100);
    }


    private void uploadPicture(int index) {
        try {
            // An index past the last column ends the chain and triggers submission.
            if (index < pictureTable[0].length) {
                String localPath = registModel.pictures.get(pictureTable[0][index]);
                // 没有本地图片时使用已有的网络图片
                if (localPath != null) {
                    currentIndex = index;
                    File file = new File(localPath);
                    uploadFile(pictureTable[0][index], file);
                } else {
                    // With no local file, the URL already on the model is reused for the ID-card
                    // keys; any other key gets no netPictures entry.
                    switch (pictureTable[0][index]) {
                        case "IDCARDPRE":
                            registModel.netPictures.put(pictureTable[0][index], registModel.getLegalIdPositiveImg());
                            break;
                        case "IDCARDBAK":
                            registModel.netPictures.put(pictureTable[0][index], registModel.getLegalIdNegativeImg());
                            break;
                        case "IDCARDHAND":
                            registModel.netPictures.put(pictureTable[0][index], registModel.getCardwhithManImg());
                            break;
                    }
                    // Moves on at once without a network call, so keys with no local file are
                    // skipped synchronously.
                    uploadPicture(index + 1);
                }
            } else {
                //照片全部上传完毕
                commitInfo();
            }

        } catch (Exception e) {
            // Any exception is only logged, and the chain stops at that picture.
            Log.e("Exception", "error", e);
        }
    }

    private void uploadFile(final String tag, File file) {

        UploadCallback callback = new UploadCallback() {

            @Override
            public void onSuccess(Object data) {
                onUploadResult((String) data);
            }

            // Runs once per successful upload and drives the next step of the chain.
            public void onUploadResult(String picPath) {
                Logger.e("第" + currentIndex + "张照片上传成功" + picPath);
                mStatus.setText(getString(R.string.uploadingpic,
                        pictureTable[1][currentIndex]));
                mProgressTv.setText(getString(R.string.uploadsuccess,
                        pictureTable[1][currentIndex]));
                // Records the server path under the picture key so that commitInfo can send it.
                registModel.netPictures.put(pictureTable[0][currentIndex],
                        picPath);
                // The pre-increment moves the shared index before recursing, so later callbacks
                // label the next picture.
                uploadPicture(++currentIndex);

            }

            @Override
            public void onNetError(VolleyError e) {
                // Errors only show a dialog; the chain is not advanced or retried.
                MessageUtil.showOkDialog(
                        RealNameAuthCommitActivity.this,
                        getString(R.string.alert_title),
                        NetworkErrorHelper
                                .getErrorMessage(e, RealNameAuthCommitActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String msg) {

                MessageUtil.showOkDialog(
                        RealNameAuthCommitActivity.this,
                        getString(R.string.alert_title),
                        msg + "[" + status + "]");

            }

            @Override
            public void publishProgress(int progress) {
                // Capping at 99 keeps a picture inside its own band until success; for example, at
                // index 1, a progress of 100 becomes 199, not 200.
                if (progress >= 100) {
                    progress = 99;
                }
                mStatus.setText(getString(R.string.uploadingpic,
                        pictureTable[1][currentIndex]));
                // Band offset plus progress; for example, index 2 at 40% gives 240.
                int t = currentIndex * 100 + progress;
                mProgressBar.setSecondaryProgress(t);

                mProgressTv
                        .setText(getString(R.string.completed, progress));
            }
        };
        MerchantApiManager.getInstance().uploadNamedImage(tag, file, callback);
    }

    private void commitInfo() {
        // Submission happens only when checkLogin returns true.
        if (checkLogin()) {
            ApiCallback callback = new ApiCallback() {

                @Override
                public void onSuccess(Object data) {
                    onSuccessResult((JSONObject) data);
                }

                public void onSuccessResult(JSONObject data) {
                    super.onSuccess(data);
                    onCommitSuccess();
                    mBtnBack.setEnabled(false);
                }

                @Override
                public void onLoginTimeout() {
                    loginTimeout();
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onOtherStatus(String status, String message) {
                    super.onOtherStatus(status, message);
                    // Shows the server message and brings the back button back, so the user can
                    // leave this screen.
                    mTvError.setText(message);
                    mBtnBack.setVisibility(View.VISIBLE);
                    mBtnBack.setEnabled(true);
                }
            };

            mStatus.setText(R.string.isuploadinginfo);
            mProgressTv.setText(null);
            mTvError.setText("");
            // The signature URL is sent only for system type 1; otherwise null is passed.
            String signatureUrl = null;
            if (1 == registModel.getSystemType()) {
                signatureUrl = registModel.netPictures.get("SIGNATURE_PICTURE");
            }
            MerchantApiManager.getInstance().submitBankCardBinding(
                    registModel,
                    signatureUrl,
                    IApplication.getApplication().getUserInfo().getAccessToken(),
                    callback
            );
        }
    }

    /**
     * Runs after a successful submission and cleans up before leaving this screen.
     */
    private void onCommitSuccess() {
        mStatus.setText(R.string.isRealNameSuccess);
        mProgressTv.setText(null);

        //清除本地图片
        deleteImage(registModel.phone);
        // Deletes the file in the app directory that has the same file name as bankCardImg.
        deleteCachedImage(registModel.bankCardImg);
        //只有电签需求删除签名文件
        if (1 == registModel.getSystemType()) {
            // This reads the local path, not the uploaded URL, so the signature file on the device
            // is removed.
            deleteLocalFile(registModel.pictures.get("SIGNATURE_PICTURE"));
        }

        // registModel is null after this point, so nothing below may read it.
        RegistHelper.clearRegist(this);
        registModel = null;
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        // A data status of "2" opens AuthingActivity in addition to the main screen.
        if (userInfo.getDataStatus().equals("2")) {
            Intent intent = new Intent();
            intent.setClass(this, AuthingActivity.class);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        }
        if (!userInfo.getAuthStatus().equals("2") || !userInfo.getAuthStatus().equals("4")
                || !userInfo.getAuthStatus().equals("6")) {

            // Flag "0" picks a toast by proxy level (1, or 2 and 3), and flag "3" shows the
            // wait-for-audit message.
            if ("0".equals(userInfo.getProxyAdminFlag())) {
                int proxyLevel = IApplication.getApplication().getUserInfo().getProxyLevel();
                if (proxyLevel == 1) {
                    MessageUtil.showLongToast(this, R.string.proxyLevel_one);
                } else if (proxyLevel == 2 || proxyLevel == 3) {
                    MessageUtil.showLongToast(this, R.string.proxyLevel_two_and_three);
                }
            } else if ("3".equals(userInfo.getProxyAdminFlag())) {
                MessageUtil.showLongToast(this, R.string.upload_data_success_please_wait_audit);
            }
        }
        if (IApplication.getApplication().getUserInfo().getSystemType() == 0) {
        }

        // Opens the main screen with argument 0 and closes this activity.
        MainActivity.showMainActivity(this, 0);
        finish();
        setResult(RESULT_OK);
    }

    /**
     * 删除本地文件
     */
    private void deleteLocalFile(String path) {
        // An empty path or a file that does not exist is skipped without error.
        if (StringUtils.isNotEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                FileUtil.deleteByPath(path);
            }
        }
    }

    /**
     * 删除APP缓存目录下的文件名为fileName的文件
     */
    private void deleteCachedImage(String fileName) {
        try {
            // The path is the app directory plus "/" plus the file-name part of fileName; an
            // IOException is only logged.
            FileUtil.deleteByPath(FileUtil.getAppDir(this).getAbsolutePath() + "/" + FileUtil.getFileName(fileName));
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
    }
}
