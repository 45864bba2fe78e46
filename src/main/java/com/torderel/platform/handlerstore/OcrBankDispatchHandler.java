/*
 * Runs the bank-card scanning screen for a URI request and reports the outcome through the stored
 * callback. onReceiveUri wraps the caller's "photoFilePath" in a content or file URI and launches
 * MyBankCardActivity through TransferActivity, with this object as the result listener.
 * onActivityResult branches on the result code alone. A completed scan writes the returned card
 * image to that file and sends the bank name, number and card name. Other codes either show a
 * toast or ask the caller to reopen its camera or gallery. The callback and photo file live in
 * fields between the two calls, so a new request replaces them.
 */
package com.torderel.platform.handlerstore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.torderel.platform.MyBankCardActivity;
import com.torderel.platform.R;
import com.torderel.platform.util.MessageUtil;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.widget.ActivityResultListener;
import com.sensetime.bankcard.BankCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrBankDispatchHandler extends AbsOrcBankDispatchHandler implements ActivityResultListener{
    private UriResponseCallback mResponseCallback;
    private String mPhotoFilePath;
    private File mPhotoFile;

    private static final int REQUEST_CODE_OCR = 1;


    public OcrBankDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {

        mResponseCallback = callback;
        UriRequest uriRequest = request;

        Activity activity =  uriRequest.getActivity();
        String imageName = uriRequest.getParam("imageName");
        mPhotoFilePath = uriRequest.getParam("photoFilePath");
        // A missing "photoFilePath" parameter makes the File constructor throw
        // NullPointerException, so callers must supply it.
        mPhotoFile = new File(mPhotoFilePath);

        String titleName = imageName;

        Intent intent = new Intent(activity, MyBankCardActivity.class);
        intent.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_scan_back);
        intent.putExtra("com.sensetime.card.orientation", 1);

        intent.putExtra("com.sensetime.card.image", true);

        intent.putExtra("is_need_jump_openmerchant_camera",true);

        intent.putExtra("com.sensetime.card.scanTips", activity.getString(R.string.ocr_bankcard_scan_tips));
        intent.putExtra("titleName", titleName);
        intent.putExtra("navigateIndex", 1000);

        // Above API 23 the file is shared as a content URI from the app's file provider, since
        // exposing file URIs to other components is rejected from API 24; at API 23 or below a
        // plain file URI is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.putExtra("extra_photo_path", FileProvider.getUriForFile(activity, "com.torderel.platform.fileprovider", mPhotoFile));
        } else {
            intent.putExtra("extra_photo_path", Uri.fromFile(mPhotoFile));
        }

        TransferActivity.startActivityForResult(activity, intent, REQUEST_CODE_OCR, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch tests resultCode, not requestCode, so REQUEST_CODE_OCR is never compared
        // here.
        switch (resultCode) {
            case 1:
                Parcelable result = data.getParcelableExtra("com.sensetime.card.scanResult");

                BankCard bankCard = (BankCard) result;
                // A missing scan result only shows a toast; the image is still written and success
                // is still sent, with an empty JSON object.
                if (bankCard == null) {
                    MessageUtil.showShortToast(mApplication, R.string.ocr_bankcard_error);
                }

                byte[] cardImage = data.getByteArrayExtra("com.sensetime.card.image");
                // Because the old file is deleted first, a null image leaves no file at the path
                // rather than a stale one.
                writePhotoToPath(cardImage, mPhotoFile);


                JSONObject jsonObject = new JSONObject();
                if (bankCard != null) {
                    try {
                        jsonObject.put("bankName", bankCard.getBankName());
                        jsonObject.put("cardNum", bankCard.getNumber());
                        jsonObject.put("cardName", bankCard.getCardName());

                    } catch (JSONException e) {
                        Log.e("Exception","error",e);
                    }
                }

                mResponseCallback.onSuccess(jsonObject);

                break;
            // Codes 0, 2 and 3 only show a toast; no callback method is called for them.
            case 0:
                MessageUtil.showShortToast(mApplication, R.string.ocr_scan_cancle);
                break;
            case 2:
                MessageUtil.showShortToast(mApplication, R.string.ocr_camare_not_use);
                break;
            case 3:
                String packageName = mApplication.getPackageName();
                String showText = "2131232436" + packageName;
                MessageUtil.showShortToast(mApplication,showText);
                break;
            // Codes -100 and -101 are sent as success with a single flag set to true,
            // "is_need_jump_openmerchant_camera" or "is_need_jump_openmerchant_camera_callery"
            // respectively.
            case -100://重拍
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("is_need_jump_openmerchant_camera",true);
                    mResponseCallback.onSuccess(jsonObject1);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
                break;
            case -101:
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("is_need_jump_openmerchant_camera_callery",true);
                    mResponseCallback.onSuccess(json2);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
                break;
            // Any other code sends no response, and shows a toast only when mPhotoFile is null.
            default:
                if (mPhotoFile == null) {
                    Toast.makeText(mApplication, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Deletes any existing file, then writes and flushes all bytes when data is present; an
     * IOException is logged and not passed to the caller.
     */
    private void writePhotoToPath(byte[] data, File fileName) {
        FileOutputStream outwrite = null;
        if (fileName.exists()) {
            fileName.delete();
        }
        if (data != null) {
            try {
                outwrite = new FileOutputStream(fileName);
                outwrite.write(data);
                outwrite.flush();
                outwrite.close();
            } catch (IOException e) {
                Log.e("Exception", "error", e);
            }
        }
    }
}
