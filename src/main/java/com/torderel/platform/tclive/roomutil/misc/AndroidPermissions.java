package com.torderel.platform.tclive.roomutil.misc;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查、申请直播所需的权限
 */
public class AndroidPermissions {

    private final Activity mContext;
    private final String[] mRequiredPermissions;
    private final List<String> mPermissionsToRequest = new ArrayList<>();

    public AndroidPermissions(Activity context, String... requiredPermissions) {
        mContext = context;
        mRequiredPermissions = requiredPermissions;
    }

    /**
     * 是否已有全部权限；没有的记下来留给 requestPermissions
     */
    public boolean checkPermissions() {
        mPermissionsToRequest.clear();
        for (String permission : mRequiredPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsToRequest.add(permission);
            }
        }
        return mPermissionsToRequest.isEmpty();
    }

    public void requestPermissions(int requestCode) {
        String[] request = mPermissionsToRequest.toArray(new String[0]);
        ActivityCompat.requestPermissions(mContext, request, requestCode);
    }

    public boolean areAllRequiredPermissionsGranted(String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
