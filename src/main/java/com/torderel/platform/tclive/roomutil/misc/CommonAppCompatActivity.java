package com.torderel.platform.tclive.roomutil.misc;

import android.support.v7.app.AppCompatActivity;

/**
 * 直播页面的基类：权限申请的结果交给 onPermissionGranted / onPermissionDisable
 */
public abstract class CommonAppCompatActivity extends AppCompatActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            onPermissionGranted();
        } else {
            onPermissionDisable();
        }
    }

    public abstract void onPermissionGranted();

    public abstract void onPermissionDisable();
}
