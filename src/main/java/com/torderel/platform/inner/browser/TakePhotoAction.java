/*
 * Takes a photo with the system camera, uploads two compressed copies and reports both URLs to the
 * page. handle launches the capture into a new file through startActivityForResultWith, which
 * registers this action for results when hosted in InnerBrowserActivity. onActivityResult
 * compresses the photo with the sizes 640, 360 and 80, 80, then uploadFile chains the uploads. The
 * first success stores its URL and uploads the thumbnail; the second sends pathOrigin and path80
 * to photoCallbackName. Each failure dismisses the loading dialog and sends the error payload.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoAction extends BaseBridgeAction {

    /**
     * Set in handle and read in onActivityResult, where only its name is used to rebuild the photo
     * path.
     */
    File photoFile;
    File thumbFile;

    /**
     * false while the medium image uploads, true once its URL is stored; it selects which branch
     * onPathUploaded takes.
     */
    boolean firstUploaded;
    //上传结果
    JSONObject resultObject = new JSONObject();
    //上传成功后的路径列表
    ArrayList<String> uploadedPaths = new ArrayList<>();
    String photoCallbackName;
    /**
     * Assigned in a UI-thread task in onActivityResult and dismissed by dismissLoading.
     */
    com.afollestad.materialdialogs.MaterialDialog loadingDialog;

    public TakePhotoAction(Activity activity, JsBridge callback) {
        super(activity, callback);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        JSONObject result = null;
        if (StringUtils.hasDefaultCamera()) {
            // params must be non-null on this path; optString gives "" for a missing callbackName.
            photoCallbackName = params.optString("callbackName");
            //调用系统照相机
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //创建拍照文件
            photoFile = FileUtil2.createPhotoFile();
            //指定存储路径，这样就可以保存原图了
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            // 10001 is the only request code onActivityResult accepts.
            this.startActivityForResultWith(imageCaptureIntent, 10001);
        } else {
            MessageUtil.showShortToast(activity, R.string.no_default_camera);
            // Without a camera, the error payload is returned directly and no callback is sent.
            result = errorResult();
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a different request code is ignored, so the page gets no callback
        // when the user leaves the camera.
        if (resultCode != Activity.RESULT_OK || requestCode != 10001) {
            return;
        }
        //原图路径
        String fileName = photoFile.getName();
        // The photo is read back by name from verifyDirPath, so this works only when
        // createPhotoFile put it in that directory.
        final String photoPath = FileUtil2.verifyDirPath + fileName;
        try {
            // The dialog is created in a posted task, and compression continues on this thread
            // without waiting for it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = MessageUtil.buildDialog(activity, activity.getString(R.string.loading_upload_photo), true);
                }
            });
            final File mediumFile = StringUtils.compressImage(photoPath, FileUtil2.verifyDirPath + "compress" +
                    fileName, 640, 360);
            thumbFile = StringUtils.compressImage(photoPath, FileUtil2.verifyDirPath + "zip" +
                    fileName, 80, 80);
            // Reset before the chain starts, so uploadedPaths ends as [medium URL, thumbnail URL]
            // in that order.
            firstUploaded = false;
            uploadedPaths.clear();
            // Only the medium copy is uploaded here; the thumbnail upload starts from the first
            // success callback.
            uploadFile(mediumFile);
        } catch (Exception e) {
            //出错了
            MessageUtil.showShortToast(activity, R.string.upload_img_fail);
            sendResult(photoCallbackName, errorResult());
        }
    }

    public void uploadFile(File fileSource) {
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onSuccess(Object result) {
                onPathUploaded((String) result);
            }

            @Override
            public void publishProgress(int percentProgress) {

            }

            public void onPathUploaded(String url) {
                uploadedPaths.add(url);
                //看看是不是上传了第二张
                if (!firstUploaded) {
                    firstUploaded = true;
                    //上传第二张
                    uploadFile(thumbFile);
                } else {
                    //结束
                    dismissLoading();
                    // A fresh object, so an error status left in the old resultObject does not end
                    // up in the success payload.
                    resultObject = new JSONObject();
                    try {
                        // For example, after both uploads uploadedPaths is [m, t], which gives
                        // {"pathOrigin": m, "path80": t}.
                        resultObject.put("pathOrigin", uploadedPaths.get(0));
                        resultObject.put("path80", uploadedPaths.get(1));
                    } catch (JSONException e) {
                        Log.e("Exception", "error", e);
                    }
                    sendResult(photoCallbackName, resultObject);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                // Only the toast is posted to the UI thread; dismissal and the callback are called
                // directly from here.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageUtil.showShortToast(activity, R.string.net_error);
                    }
                });
                dismissLoading();
                sendResult(photoCallbackName, errorResult());
            }

            @Override
            public void onOtherStatus(String message, String status) {
                // Any non-success status from the server is reported to the page the same way as a
                // network error.
                dismissLoading();
                sendResult(photoCallbackName, errorResult());
            }

        };
        MerchantApiManager.getInstance().uploadNamedImage(fileSource.getName(), fileSource, callback);
    }

    /**
     * 对话框消失
     */
    private void dismissLoading() {
        //取消对话框
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Writes "status":"1" into the shared resultObject and returns that object, so any keys
     * already in it stay in the payload; a fresh object gives {"status":"1"}.
     */
    private JSONObject errorResult() {
        try {
            resultObject.put("status", "1");
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        return resultObject;
    }


}
