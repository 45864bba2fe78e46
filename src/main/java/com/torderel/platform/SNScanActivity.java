/*
 * Scans a single barcode and returns its text to the calling screen. onCreate keeps the display on
 * and checks the camera and storage permissions. Once they are held, one decode starts; on a
 * result the callback vibrates, pauses the camera, returns the text as the result and closes the
 * screen. onResume and onPause keep the camera preview in step with the activity.
 */
package com.torderel.platform;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.orhanobut.logger.Logger;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SNScanActivity extends BaseStuffActivity {
    /**
     * All three must be granted before scanning starts; if any is missing, all of them are
     * requested together.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private CompoundBarcodeView barcodeView;
    private BarcodeCallback captureCallback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            // Only a non-null text ends the screen; the text is logged either way.
            if (result.getText() != null) {
                vibrate4();
                // Pauses the camera preview before the screen closes.
                barcodeView.pause();
                Intent intent = new Intent();
                // The caller reads the scanned text from the "sncode" extra with RESULT_OK.
                intent.putExtra("sncode", result.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
            Logger.t("getResult").d(result.getText());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_snscan);
        call();
    }

    private void call() {
        // 设置标题
        setTitle(R.string.scan_waybill_num);
        //扫码界面
        barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        takePhotoPermission();
    }

    /**
     * EasyPermissions calls this method again when request 125 comes back with every permission
     * granted, so scanning starts without another tap.
     */
    @AfterPermissionGranted(125)
    private void takePhotoPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            barcodeView.decodeSingle(captureCallback);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_permission),
                    125,
                    permissions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    private void vibrate4() {
        //声明Vibrator对象
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }
}
