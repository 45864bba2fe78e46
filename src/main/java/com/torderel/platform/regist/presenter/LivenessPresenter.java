/*
 * Uploads the liveness action images found in the liveness directory one at a time, then submits
 * the model with the first uploaded value and shows a pass or fail result. The uploads run as a
 * chain: each success stores the returned value on the model and starts the next index, and the
 * last one triggers submitLiveness. Failed uploads are retried until three attempts have run since
 * the last success. retryOrFinish then either returns the model as an OK result or posts a
 * LivenessAgainEvent and closes.
 */
package com.torderel.platform.regist.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.identity.BankCardUploadContract.BankCardUploadPresenter;
import com.torderel.platform.identity.BankCardUploadContract.BankCardUploadView;
import com.torderel.platform.liveneess.util.LivenessFiles;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.event.LivenessAgainEvent;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LivenessPresenter implements BankCardUploadPresenter {

    private final RegisetV2Model model;
    private BaseActivity activity;
    private BankCardUploadView view;
    /**
     * Filled once in the constructor; the order given by listJpgNames decides which image lands in
     * actionImg.
     */
    private ArrayList<String> imagePaths;
    private String imageDirectory;

    /**
     * Counts upload attempts since the last successful upload; only a success resets it.
     */
    private int retryCount;
    /**
     * Set only from a parsed submit response. It stays null when the submit fails, so
     * retryOrFinish then takes the redo branch.
     */
    private String resultCode;

    public LivenessPresenter(BaseActivity activity, BankCardUploadView view) {
        this.activity = activity;
        this.view = view;
        imagePaths = new ArrayList<String>();
        view.showTitle(this.activity.getString(R.string.r2_liveness_result));
        model = (RegisetV2Model) view.getExtraIntent().getSerializableExtra("register_v2_model");
        loadImagePaths();
    }

    // 找到动作图片
    private void loadImagePaths() {
        // Paths are built by plain concatenation, so liveDir must end with a path separator.
        imageDirectory = LivenessFiles.liveDir;

        for (String name : LivenessFiles.listJpgNames(imageDirectory)) {
            imagePaths.add(imageDirectory + name);
        }
    }

    @Override
    public void detach() {
        activity = null;
        view = null;
    }

    public void startUpload() {
        view.showProgress();
        // The chain always starts at index 0. An empty image list makes imagePaths.get(0) throw
        // IndexOutOfBoundsException.
        int index = 0;
        uploadImage(index);
    }

    private void uploadImage(final int index) {

        String path = imagePaths.get(index);
        // Counted before the request goes out, so the first attempt after a success makes it 1.
        retryCount++;

        File file = new File(path);
        MerchantApiManager.getInstance().uploadImage(file, new UploadCallback() {
            @Override
            public void onSuccess(Object result) {
                onImageUploaded((String) result);
            }

            @Override
            public void publishProgress(int total) {
            }

            public void onImageUploaded(String result) {
                retryCount = 0;
                saveActionImage(index, result);
                // The last index ends the chain with the submit. For example, with two images,
                // index 0 starts index 1, and index 1 submits.
                if (index == imagePaths.size() - 1) {
                    submitLiveness();
                } else {
                    uploadImage(index + 1);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                retryUpload(index);
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                retryUpload(index);
            }
        });

    }

    private void saveActionImage(final int index, String result) {

        // Index 0 fills actionImg and every later index writes actionImg2. With three images, the
        // third value overwrites the second.
        if (index == 0) {
            model.setActionImg(result);
        } else {
            model.setActionImg2(result);
        }
    }

    // 连续失败三次后停止重试并提示
    private void retryUpload(final int index) {
        // Trace: failures at counts 1 and 2 retry, and the failure at count 3 stops, so at most
        // three attempts follow a success. The null check covers a detach that happened while a
        // request was pending.
        if (retryCount >= 3) {
            if (view != null) {
                view.hideProgress();
                view.showUploadImageError(index);
            }
            return;
        }
        uploadImage(index);
    }


    public void submitLiveness() {

        // The first image's uploaded value is passed alongside the whole model.
        MerchantApiManager.getInstance().submitV2Image(model, model.getActionImg(), new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                onLivenessResult((String) result);
            }

            public void onLivenessResult(String result) {
                // After detach the whole result is dropped, so the model gets no score or flag.
                if (view != null) {
                    view.hideProgress();
                    try {
                        JSONObject obj = new JSONObject(result);
                        String score = obj.getString("score");
                        resultCode = obj.getString("resultCode");
                        model.setScore(score);
                        // The liveness flag is set for any parsed response, pass or not; only
                        // resultCode "0" counts as a pass.
                        model.setLiveItemFlag(true);

                        boolean isPass = "0".equals(resultCode);
                        showResult(isPass, score);
                    } catch (JSONException e) {
                        Log.e("Exception", "error", e);
                    }
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                if (view != null) {
                    view.hideProgress();
                    view.showNetError(error);
                    // Failure stores "-2" as the model's score, but the screen shows a failed
                    // result with score "0".
                    model.setScore("-2");
                    showResult(false, "0");
                }

            }

            @Override
            public void onOtherStatus(String status, String msg) {
                if (view != null) {
                    view.hideProgress();
                    view.showOtherStatus(status, msg);
                    model.setScore("-2");
                    showResult(false, "0");
                }
            }
        });

    }


    private void showResult(boolean isPass, String score) {
        if (isPass) {
            view.setButton2ShowState(false);
            view.setButtonStr(activity.getString(R.string.confirm));
            // The score and a literal percent sign are the format arguments of the pass text.
            view.setTip1(activity.getString(R.string.string_liveness_pass_info, score, "%"));
            view.setTip2(null);
            view.setImageView(R.drawable.ic_liveness_pass_yes);
        } else {
            view.setButton2ShowState(true);
            view.setButtonStr(activity.getString(R.string.again_one));
            view.setTip1(activity.getString(R.string.string_liveness_nopass_info));
            view.setTip2(activity.getString(R.string.r2_result_need_self));
            view.setImageView(R.drawable.ic_liveness_pass_no);
        }
    }

    public void retryOrFinish() {
        // After any failed or non-zero submit, resultCode is null or non-zero, so the user is sent
        // back to redo liveness through the event.
        if ("0".equals(resultCode)) {
            Intent intent = new Intent();
            intent.putExtra("register_v2_model_back", model);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // 重新活体
            EventBus.getDefault().post(new LivenessAgainEvent(true));
            activity.finish();
        }
    }

    public void finishWithPass() {
        Intent intent = new Intent();
        // Unlike retryOrFinish, this returns OK whatever the server decided, and sets the liveness
        // flag itself.
        model.setLiveItemFlag(true);
        intent.putExtra("register_v2_model_back", model);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
