/*
 * Runs the ID-card scanning screen for a URI request and turns its result code into a JSON reply
 * or a failure on the stored callback. onReceiveUri builds the launch intent through
 * MyIDCardActivity.initIntent with the caller's image name and photo path. It then starts the
 * screen via TransferActivity, with this object as the result listener. onActivityResult handles
 * codes -100 and -101 itself and passes every other code to onIDCardOcrResult, which writes the
 * returned image and sends the recognised fields. For codes not listed there, a device-model and
 * SDK check decides whether a bitmap from the result intent is compressed into the photo path.
 */
package com.torderel.platform.handlerstore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.torderel.platform.MyIDCardActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.widget.ActivityResultListener;
import com.sensetime.idcard.IDCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrDispatchHandler extends AbsOcrDispatchHandler implements ActivityResultListener {
    /**
     * Target path for the card image, taken from the request's "photoFilePath"; both the image
     * write and the bitmap compression write to it.
     */
    private String mPhotoFilePath;
    private UriResponseCallback mResponseCallback;
    private static final int REQUEST_CODE_OCR = 1;

    public OcrDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        mResponseCallback = callback;

        UriRequest uriRequest = request;
        Activity activity = uriRequest.getActivity();
        String imageName = uriRequest.getParam("imageName");
        mPhotoFilePath = uriRequest.getParam("photoFilePath");
        String titleName = uriRequest.getParam("titleName");

        Intent intent = MyIDCardActivity.initIntent(activity, imageName, mPhotoFilePath, true, 1000);

        intent.putExtra("titleName", titleName);
        TransferActivity.startActivityForResult(activity, intent, REQUEST_CODE_OCR, this);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_OCR:
                // Codes -100 and -101 ask the caller to reopen its camera or gallery and are sent
                // as success; for example, -101 gives {"is_need_jump_openmerchant_camera_callery":
                // true}.
                if (-100 == resultCode || -101 == resultCode) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (-101 == resultCode) {
                            jsonObject.put("is_need_jump_openmerchant_camera_callery", true);
                        } else {
                            jsonObject.put("is_need_jump_openmerchant_camera", true);
                        }
                        mResponseCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        Log.e("Exception", "error", e);
                    }
                } else {
                    onIDCardOcrResult(resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onResponsed() {
    }

    private void onIDCardOcrResult(int resultCode, Intent data) {


        com.orhanobut.logger.Logger.d("OcrDispatchHandler onIDCardOcrResult: " + resultCode);

        Resources res = mApplication.getResources();
        String resultStr = null;
        switch (resultCode) {
            // Code 1 is a completed scan: the image is written first, then name, ID number, sex,
            // date, address and validity are sent with is_need_jump_openmerchant_camera set to
            // false.
            case 1:
                IDCard result = data.getParcelableExtra("com.sensetime.card.scanResult");
                byte[] idCardImage = data.getByteArrayExtra("com.sensetime.card.image");

                writePhotoToPath(idCardImage, new File(mPhotoFilePath));

                JSONObject successJsonOb = new JSONObject();
                try {
                    successJsonOb.put("name", result.getStrName());
                    successJsonOb.put("id_card_number", result.getStrID());
                    successJsonOb.put("sex", result.getStrSex());
                    successJsonOb.put("date", result.getStrDate());
                    successJsonOb.put("address", result.getStrAddress());
                    successJsonOb.put("validity", result.getStrValidity());
                    successJsonOb.put("is_need_jump_openmerchant_camera", false);

                    mResponseCallback.onSuccess(successJsonOb);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }

                break;
            // Codes 0, 2 and 3 fail with the result code as the error code and a string resource
            // as the message; for example, 2 gives code "2" with ocr_camare_not_use.
            case 0:
                resultStr = res.getString(R.string.ocr_scan_cancle);
                mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, String.valueOf(resultCode), resultStr));
                break;
            case 2:
                resultStr = res.getString(R.string.ocr_camare_not_use);
                mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, String.valueOf(resultCode), resultStr));
                break;
            case 3:
                resultStr = res.getString(R.string.ocr_not_init);
                mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, String.valueOf(resultCode), resultStr));
                break;
            // Any other code still reports success with result_type "result_type_default".
            // write_bitmap_res is true without any file check, except on devices matched by the
            // model check, where it is the outcome of compression.
            default:

                JSONObject json = new JSONObject();
                try {
                    json.put("result_type", "result_type_default");
                } catch (JSONException e) {
                    Log.e("Exception","error",e);
                }

                if (!isCompatXiaoMi()) {
                    try {
                        json.put("write_bitmap_res", true);
                        mResponseCallback.onSuccess(json);
                    } catch (JSONException e) {
                        Log.e("Exception","error",e);
                    }
                }else {
                    boolean compress = compressBitmapForXiaomi(data);
                    try {
                        json.put("write_bitmap_res", compress);
                        mResponseCallback.onSuccess(json);
                    } catch (JSONException e) {
                        Log.e("Exception","error",e);
                    }
                }
        }
    }


    //图片写出到指定路径
    private void writePhotoToPath(byte[] data, File file) {
        FileOutputStream outwrite = null;
        if (file.exists()) {
            file.delete();
        }
        if (data != null) {
            try {
                outwrite = new FileOutputStream(file);
                outwrite.write(data);
                outwrite.flush();
                outwrite.close();
            } catch (IOException e) {
                Log.e("Exception","error",e);
            }
        }
    }

    /**
     * Reads a Bitmap from the result's "data" extra and writes it to mPhotoFilePath as WEBP at
     * quality 100. It returns true only when a bitmap was present and the flush finished. The
     * stream is opened before the null check, so a missing bitmap still creates or truncates the
     * file to zero length.
     */
    private boolean compressBitmapForXiaomi(Intent data){
        boolean result = false;
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(mPhotoFilePath));
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);
                fileOutputStream.flush();
                result = true;
            }
        } catch (Exception e) {
            Log.e("Exception","error",e);
        } finally {
            // Closing in finally releases the stream on every path, including after a failed
            // compress or flush.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.e("Exception","error",e);
                }
            }
        }
        return result;
    }


    //是不是兼容小米手机
    private boolean isCompatXiaoMi() {
        DeviceInfoModel infoModel = DeviceInfoManager.getInstance().getDeviceInfo();
        String model  = infoModel.getModel();

        // True only above API 22 when the model contains "MI" (case-sensitive) or equals the
        // second model string ignoring case; for example, a model "MI 8" on API 28 matches, while
        // the same model on API 22 does not.
        if ((android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && model.contains("MI"))
                || (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && "Redmi Pro".equalsIgnoreCase(model))) {
            return true;
        }

        return false;
    }
}
