/*
 * Acts as a short-lived relay screen. Callers use the static methods, which park a listener,
 * starter or permission callback in static fields and then launch this screen. In onCreate it
 * either starts the target activity for a result from itself, or finds which requested permissions
 * are still missing and asks for them, with a rationale dialog when the platform suggests one. The
 * parked callback is cleared before it is called, so it fires once, and the screen then finishes.
 * Only one callback of each kind is held, so a new call replaces the earlier one.
 */
package com.torderel.wallet.kits.core.modules;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.wallet.kits.R;
import com.torderel.wallet.kits.widget.ActivityResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于完成activity跳转结果透传及权限授权跳转
 */

public class TransferActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request code used when the never-ask-again dialog opens the app's settings screen; the
     * result goes to the activity passed to checkDeniedPermissionsNeverAskAgain, not to this
     * class.
     */
    public static final int SETTINGS_REQ_CODE = 16061;

    /**
     * Static so the caller's listener outlives the launch of a new activity; onActivityResult
     * reads it and then clears it.
     */
    private static ActivityResultListener resultListener;
    /**
     * Set before launch and run once in onCreate, then cleared so that a later onCreate does not
     * start the target again.
     */
    private static ActivityResultListener.ActivityStarter activityStarter;
    /**
     * Set by requestPermission; each path that ends a permission request reads it, clears it and
     * calls it once.
     */
    private static ActivityResultListener.PermissionCallback permissionCallback;

    /**
     * Intent extra keys written by requestPermission and read back in onCreate.
     */
    private static String requestCodeKey = "request_code_key";
    private static String rationaleMessageKey = "message_rationale_key";

    private String rationaleMessage;

    private int requestCode;
    /**
     * Permissions still missing when the request began; kept so the dialog buttons and
     * onRequestPermissionsResult work on the same set.
     */
    private String[] deniedPermissions;

    /**
     * Reuses the caller's own intent object, retargets it at the given class, merges the optional
     * bundle and starts it with request code 0.
     */
    public static void startActivityForResult(final Activity activity, final Class fragmentHost, final ActivityResultListener listener, final Bundle bundle) {
        final Intent intent = activity.getIntent();
        intent.setClass(activity, fragmentHost);
        if (bundle != null)
            intent.putExtras(bundle);

        startActivityForResult(activity, intent, 0, listener);
    }

    public static void startActivityForResult(final Activity activity, final Intent intent, final int requestCode, final ActivityResultListener listener) {
        // The starter receives the relay screen from onCreate, so the result returns to this
        // class's onActivityResult rather than to the caller.
        startActivityForResult(activity, new ActivityResultListener.ActivityStarter() {
            @Override
            public void startActivityForResult(Activity activity) {
                activity.startActivityForResult(intent, requestCode);
            }
        }, listener);
    }

    /**
     * Parks the listener and starter in the static fields before launching, because onCreate reads
     * them.
     */
    public static void startActivityForResult(final Activity activity, ActivityResultListener.ActivityStarter starter, ActivityResultListener listener) {
        resultListener = listener;
        activityStarter = starter;
        Intent intent = new Intent(activity, TransferActivity.class);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    /**
     * The permissions are not passed here; onCreate asks the callback for them through
     * initPermissions.
     */
    public synchronized static void requestPermission(final Activity activity, String rationaleMessage, int requestCode, ActivityResultListener.PermissionCallback permissionCallback) {
        TransferActivity.permissionCallback = permissionCallback;
        Intent intent = new Intent(activity, TransferActivity.class);
        intent.putExtra(requestCodeKey, requestCode);
        intent.putExtra(rationaleMessageKey, rationaleMessage);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    public static boolean isGrantedAllPermission(Activity activity, String... deniedPermissions) {
        return getDeniedPermissions(activity, deniedPermissions).length == 0;
    }

    /**
     * Stops at the first permission for which the platform would show no rationale. It shows a
     * dialog whose positive button opens this app's details page in system settings, and returns
     * true; the argument named rationaleMessageKey is shown as the message text. Returns false
     * when every permission still allows a rationale or the list is empty.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, final String rationaleMessageKey, int grantTextId, int refuseTextId, DialogInterface.OnClickListener refuseListener, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (activity == null) {
                    return true;
                }
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(rationaleMessageKey).setPositiveButton(grantTextId, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int id) {
                                VdsAgent.onClick(this, dialogInterface, id);
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
                            }
                        }).setNegativeButton(refuseTextId, refuseListener).create();
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
                return true;
            }

        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -199 is the value seen when the screen was started for an activity result, since only
        // requestPermission sets this extra.
        requestCode = getIntent().getIntExtra(requestCodeKey, -199);
        rationaleMessage = getIntent().getStringExtra(rationaleMessageKey);

        if (activityStarter != null) {
            activityStarter.startActivityForResult(this);
            activityStarter = null;
        }
        if (permissionCallback != null) {
            String[] permissions = permissionCallback.initPermissions();
            showRationaleAndRequest(rationaleMessage, R.string.kits_confirm, R.string.kits_refuse, requestCode, permissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before the call, so a listener that starts a new relay from inside
        // onActivityResult keeps its new listener instead of having it wiped. finish runs whether
        // or not a listener was set.
        if (resultListener != null) {
            ActivityResultListener startData = resultListener;
            resultListener = null;
            startData.onActivityResult(requestCode, resultCode, data);
        }
        finish();
    }

    @Override
    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            ActivityResultListener.PermissionCallback permissionCall = permissionCallback;
            permissionCallback = null;
            // grantResults is not read; the outcome is recomputed by checking each stored
            // permission again. For example, if CAMERA and a location permission are both now
            // granted, the array is empty and onPermissionGranted runs.
            String[] deniedPermissions = getDeniedPermissions(this, this.deniedPermissions);
            if (deniedPermissions.length == 0) {
                permissionCall.onPermissionGranted(requestCode);
            } else {
                // The denial report carries every permission that was missing at the start, not
                // only those still refused.
                permissionCall.onPermissionDenied(requestCode,Arrays.asList(this.deniedPermissions));
            }
            finish();
        }
    }

    /**
     * Compares each result with 0, the platform's granted value, and keeps the others in order; an
     * empty input gives an empty array.
     */
    private static String[] getDeniedPermissions(Activity activity, String[] deniedPermissions) {
        ArrayList deniedList = new ArrayList();
        for (String permission : deniedPermissions) {
            if (!(ContextCompat.checkSelfPermission(activity, permission) == 0)) {
                deniedList.add(permission);
            }
        }
        String[] result = new String[deniedList.size()];
        return (String[]) deniedList.toArray(result);
    }
    private synchronized void notifyPermissionGranted(int requestCode) {
        if (permissionCallback != null) {
            ActivityResultListener.PermissionCallback permissionCall = permissionCallback;
            permissionCallback = null;
            permissionCall.onPermissionGranted(requestCode);
        }
        finish();
    }

    /**
     * Refusing reports the permissions as denied, clears the permission callback and closes the screen.
     */
    private synchronized void finishRequest(int requestCode, String... permissions) {
        if (permissionCallback != null) {
            ActivityResultListener.PermissionCallback permissionCall = permissionCallback;
            permissionCallback = null;
            permissionCall.onPermissionDenied(requestCode, Arrays.asList(permissions));
        }
        finish();
    }


    /**
     * Filters out permissions already held. It then reports a grant at once, or shows a rationale
     * dialog if any missing permission calls for one, or goes straight to the system prompt.
     */
    private void showRationaleAndRequest(String rationaleMessage, int grantTextId, int refuseTextId, final int requestCode, final String... permissions) {
        this.deniedPermissions = getDeniedPermissions(this, permissions);
        if (this.deniedPermissions.length == 0) {
            notifyPermissionGranted(requestCode);
        } else {
            boolean shouldShowRationale = false;
            // The flag only ever turns on, so one permission needing a rationale is enough to show
            // the dialog for the whole set.
            for (String permission : this.deniedPermissions) {
                if (shouldShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    shouldShowRationale = true;
                }
            }

            if (shouldShowRationale) {
                AlertDialog dialog = new AlertDialog.Builder(TransferActivity.this)
                        .setMessage(rationaleMessage).setPositiveButton(grantTextId, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int id) {
                                VdsAgent.onClick(this, dialogInterface, id);
                                // Asks again for the stored missing set; the answer arrives in
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(TransferActivity.this, TransferActivity.this.deniedPermissions, requestCode);
                            }
                        }).setNegativeButton(refuseTextId, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int id) {
                                VdsAgent.onClick(this, dialogInterface, id);
                                finishRequest(requestCode, TransferActivity.this.deniedPermissions);

                            }
                        }).create();
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
            } else {
                ActivityCompat.requestPermissions(this, this.deniedPermissions, requestCode);
            }
        }
    }

}
