/*
 * Handles a QR scan request in two steps. onReceiveUri stores the callback and the request's
 * Activity, then asks for camera permission. On grant, onPermissionGranted opens the scan screen
 * for a result, and onActivityResult wraps the scanned text for onSuccess. A denial, or a scan
 * that returns no data, ends in onFailed. The stored Activity and callback are shared across these
 * calls, so a new request replaces the previous one's.
 */
package com.torderel.platform.handlerstore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;
import com.torderel.platform.OpenMerchantQrScanActivity;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.widget.ActivityResultListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码
 */

public class ZxingDispatchHandler extends AbsZxingDispatchHandler implements ActivityResultListener, ActivityResultListener.PermissionCallback {

    /**
     * Both codes are 1, and each is compared only inside its own callback, the activity result or
     * the permission result.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1;

    /**
     * Set per request in onReceiveUri and read later by the permission and result callbacks.
     */
    private Activity mActivity;
    private UriResponseCallback mResponseCallback;

    public ZxingDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        this.mResponseCallback = callback;
        this.mActivity = request.getActivity();
        if(mActivity == null){
           // A request without an Activity is rejected before any permission prompt.
           throw new RuntimeException("activity is null , please set activity before call");
        }
        // This handler is the permission callback, so the flow continues in onPermissionGranted or
        // onPermissionDenied.
        TransferActivity.requestPermission(mActivity , "该功能需要相机权限" , REQUEST_CODE_CAMERA_PERMISSION , this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                // A null result, for example when the scan is left without a result, is reported
                // as a failure.
                if (data != null) {
                    // The scan screen returns its text under "bundle_scan_result", which is sent
                    // on as {"code": text}.
                    String result = data.getStringExtra("bundle_scan_result");
                    try {
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("code", result);
                        mResponseCallback.onSuccess(resultJson);
                    } catch (JSONException e) {
                        Log.e("Exception", "error", e);
                    }
                } else {
                    mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED,"-1","未获取到扫码结果"));
                }
                break;
            default:
        }
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String[] initPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
        };
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION: {
                Intent intent = new Intent(mActivity, OpenMerchantQrScanActivity.class);
                intent.putExtra("key_title_text", "扫描设备SN");
                // Passing this handler as the listener routes the scan result back into
                // onActivityResult.
                TransferActivity.startActivityForResult(mActivity, intent, REQUEST_CODE_SCAN, this);
                break;
            }
            default:
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedList) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                // A denial fails with code "-1", the same code as a scan that returns no data.
                mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED,"-1","缺少相机权限"));
                break;
        }
    }
}
