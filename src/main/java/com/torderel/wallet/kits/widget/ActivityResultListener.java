package com.torderel.wallet.kits.widget;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Receives the result of an activity started through TransferActivity.
 */
public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Starts the target activity from the TransferActivity it is given.
     */
    interface ActivityStarter {
        void startActivityForResult(Activity activity);
    }

    /**
     * Names the permissions to ask for and receives the outcome.
     */
    interface PermissionCallback {
        String[] initPermissions();

        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode, List<String> deniedPermissions);
    }
}
