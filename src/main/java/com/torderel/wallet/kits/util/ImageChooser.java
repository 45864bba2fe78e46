/*
 * Gets a local image file path for a caller, either from the camera or from the gallery,
 * optionally after a square crop. choose records the options and listener, then shows a menu or
 * goes straight to a permission request through TransferActivity. On grant, an intent is launched
 * through activityStarter, else fragment, else activity. The host must forward results to
 * onActivityResult, which reports onSuccess with a path, onFaild or onCancel. photoUri,
 * providerUri, providerFile and cropCopyCreated carry state from launch to result, so a second
 * choose before the first result overwrites them.
 */
package com.torderel.wallet.kits.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.torderel.log.Logger;
import com.torderel.wallet.kits.R;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.widget.ActionSheetDialog;
import com.torderel.wallet.kits.widget.ActivityResultListener;
import com.torderel.wallet.kits.widget.ImageCropper;
import com.torderel.wallet.kits.widget.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 图片选择
 */
public class ImageChooser implements ActivityResultListener {

    /**
     * Used for toasts, dialogs, content resolution and, as the last resort, for launching intents.
     */
    private Activity activity;
    /**
     * Preferred launcher; when it is set, the host must route the result back into
     * onActivityResult.
     */
    private ActivityStarter activityStarter;
    private Fragment fragment;
    private ResultListener listener;

    /**
     * 得到的图片是否进行裁剪
     */
    private boolean cropEnabled = false;

    /**
     * Target of the current launch: first the camera output file, then, for a crop, the image
     * being cropped and written back. Results are read from it.
     */
    private Uri photoUri;

    /**
     * A content Uri handed out through FileProvider and the file it stands for.
     */
    private Uri providerUri;
    /**
     * Lets getFilePath map providerUri back to a real path, since a FileProvider content Uri
     * carries no readable file path.
     */
    private File providerFile;

    /**
     * Whether photoUri currently points at the resized crop copy rather than the crop source.
     */
    private boolean cropCopyCreated = false;

    private ChoicePhotoType photoType = ChoicePhotoType.CHOICE_MENU;

    /**
     * Request codes used by the launches and switched on in onActivityResult; any other code is
     * ignored.
     */
    private static final int REQUEST_CAPTURE = 10001;
    private static final int REQUEST_PICK = 10002;
    private static final int REQUEST_CROP_PHOTO = 10003;

    public enum ChoicePhotoType {
        PICK_PHOTO,
        TAKE_PHOTO,
        CHOICE_MENU;

        /**
         * Unknown names, including a different case such as "pick_photo", give null instead of
         * throwing. choose then matches no branch and does nothing.
         */
        public static ChoicePhotoType from(String name) {
            ChoicePhotoType type = null;
            try {
                type = valueOf(name);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
            return type;
        }
    }

    public interface ResultListener {
        /**
         * Receives a local file path, not a Uri string.
         */
        void onSuccess(String uri);

        void onFaild();

        void onCancel();
    }

    public ImageChooser(Activity activity, ActivityStarter activityStarter) {
        this.activityStarter = activityStarter;
        this.activity = activity;
    }

    /**
     * The options are stored before the storage check so that later results use them. With no SD
     * card only a toast is shown and the listener is never called.
     */
    public void choose(boolean cropEnabled, final ChoicePhotoType photoType, ResultListener listener) {
        this.cropEnabled = cropEnabled;
        this.photoType = photoType;
        this.listener = listener;

        if (!StorageUtil.isSdCardAvailable()) {
            ToastUtil.show(activity, R.string.kits_request_photo_no_sdcard);
            return;
        }

        if (photoType == ChoicePhotoType.CHOICE_MENU) {
            final ActionSheetDialog sheet = new ActionSheetDialog(activity);

            // Each item dismisses the sheet before continuing, so the permission flow starts with
            // the menu gone.
            sheet.addSheetItem(activity.getString(R.string.kits_take_photo), ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int pos) {
                    sheet.dismiss();
                    takePhoto();
                }
            });
            sheet.addSheetItem(activity.getString(R.string.kits_pictrue_choose), ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int pos) {
                    sheet.dismiss();
                    pickPhoto();
                }
            });
            // Only the sheet's cancel control reports onCancel; choosing an item reports nothing
            // until its flow ends.
            sheet.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ImageChooser.this.listener != null) {
                        ImageChooser.this.listener.onCancel();
                    }
                }
            });
            sheet.show();
        } else if (photoType == ChoicePhotoType.PICK_PHOTO) {
            pickPhoto();
        } else if (photoType == ChoicePhotoType.TAKE_PHOTO) {
            takePhoto();
        }
    }

    private void pickPhoto() {
        // Permission id 103 must match the check in onPermissionGranted; a grant carrying another
        // id is ignored.
        TransferActivity.requestPermission(activity, "该功能需要打开存储权限", 103, new ActivityResultListener.PermissionCallback() {
            @Override
            public String[] initPermissions() {
                return new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
            }

            @Override
            public void onPermissionGranted(int permissionId) {
                if (permissionId == 103) {
                    startPicker();
                }
            }

            @Override
            public void onPermissionDenied(int permissionId, List<String> permissions) {
                // When the helper returns true, failure is reported at once. The click listener
                // handed to the helper also reports failure whenever it is invoked.
                if (TransferActivity.checkDeniedPermissionsNeverAskAgain(activity, activity.getString(R.string.kits_storage_ask_again),
                        R.string.kits_setting, R.string.kits_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onFaild();
                            }
                        }, permissions)) {
                    listener.onFaild();
                }
            }
        });
    }

    private void takePhoto() {
        // Id 102 ties this request to the grant check below; both permissions are requested
        // together.
        TransferActivity.requestPermission(activity, "拍照需要开打相机权限和存储权限", 102, new ActivityResultListener.PermissionCallback() {
            @Override
            public String[] initPermissions() {
                return new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }

            @Override
            public void onPermissionGranted(int permissionId) {
                if (permissionId == 102) {
                    startCamera();
                }
            }

            @Override
            public void onPermissionDenied(int permissionId, List<String> permissions) {
                if (TransferActivity.checkDeniedPermissionsNeverAskAgain(activity, activity.getString(R.string.kits_camera_and_storage_ask_again),
                        R.string.kits_setting, R.string.kits_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onFaild();
                            }
                        }, permissions)) {
                    listener.onFaild();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String filePath;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // photoUri is set by startCamera before launch; if it is missing, the user
                    // sees a toast but the listener is not called.
                    if (photoUri == null) {
                        ToastUtil.show(activity, R.string.kits_take_photo_fail);
                    } else {
                        if (cropEnabled) {
                            // Cropping hands off to cropImage; the listener hears back only when
                            // REQUEST_CROP_PHOTO returns.
                            cropImage(photoUri);
                        } else {
                            filePath = null;
                            try {
                                filePath = getFilePath(photoUri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(filePath)) {
                                if (listener != null) {
                                    listener.onSuccess(filePath);
                                }

                            } else {
                                // An unresolved capture path is reported as a cancel, not a
                                // failure.
                                ToastUtil.show(activity, R.string.kits_take_photo_fail);
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            }
                        }
                    }
                } else {

                    // Removes the file prepared for the camera so an abandoned capture leaves
                    // nothing behind. File Uris are deleted by path and content Uris through the
                    // resolver.
                    if (photoUri != null) {
                        if (TextUtils.equals(photoUri.getScheme(), "file")) {
                            FileUtil.deleteFile(photoUri.getPath());
                        } else if (TextUtils.equals(photoUri.getScheme(), "content")) {
                            activity.getContentResolver().delete(photoUri, null, null);
                        }
                    }
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    if (cropEnabled) {
                        // The chosen Uri becomes the crop source, and also the crop output if no
                        // resized copy can be made.
                        cropImage(data.getData());
                    } else {
                        filePath = null;
                        try {
                            filePath = getFilePath(data.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(filePath)) {
                            if (listener != null) {
                                listener.onSuccess(filePath);
                            }
                        } else {
                            // Unlike capture, an unresolved gallery path is reported as a failure.
                            ToastUtil.show(activity, R.string.kits_get_picture_failure);
                            if (listener != null) {
                                listener.onFaild();
                            }
                        }
                    }
                } else {
                    Logger.log("user canceled");
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop was told to write to photoUri through EXTRA_OUTPUT, so that is read
                    // first; the intent's data is only a fallback.
                    Uri uri = photoUri;
                    if (uri == null) {
                        uri = data.getData();
                    }

                    try {
                        filePath = getFilePath(uri);
                    } catch (Exception e) {
                        filePath = null;
                        e.printStackTrace();
                    }
                    // When getFilePath throws or finds nothing, the Uri's own path is tried as a
                    // plain file, which covers file Uris holding absolute paths.
                    if (TextUtils.isEmpty(filePath) && uri != null) {
                        final File file = new File(uri.getPath());
                        if (file.exists() && file.isFile()) {
                            filePath = file.getPath();
                        }
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        if (listener != null) {
                            listener.onSuccess(filePath);
                        }
                    } else {
                        ToastUtil.show(activity, R.string.kits_cut_failure);
                        if (listener != null) {
                            listener.onFaild();
                        }
                    }

                } else {

                    // Deletes only the resized copy. When no copy was made, photoUri is the user's
                    // own image and must survive a canceled crop.
                    if (photoUri != null && cropCopyCreated) {
                        if (TextUtils.equals(photoUri.getScheme(), "file")) {
                            FileUtil.deleteFile(photoUri.getPath());
                        } else if (TextUtils.equals(photoUri.getScheme(), "content")) {
                            activity.getContentResolver().delete(photoUri, null, null);
                        }
                        Logger.logObject(photoUri.getScheme());
                    }
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tries four sources in order: the remembered FileProvider file, the Uri path under the
     * external storage root, the MediaStore DATA column, and the Uri path as an absolute file.
     * Returns null when none applies; callers treat null and empty alike as failure.
     */
    private String getFilePath(Uri uri) throws Exception {
        if (uri != null) {
            if (uri.equals(providerUri) && providerFile != null && providerFile.exists()) {
                return providerFile.getPath();
            }
            // Example: a Uri path "/DCIM/a.jpg" is looked up as the external storage directory
            // followed by "/DCIM/a.jpg".
            File file = new File(Environment.getExternalStorageDirectory() + uri.getPath());
            if (file.exists()) {
                return file.getPath();
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
                if (actualimagecursor != null) {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(proj[0]);
                    // An empty cursor leaves no current row, so getString throws and the callers'
                    // catch handles it.
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    // Below ICE_CREAM_SANDWICH the cursor is closed here; on later levels it is
                    // left with the activity that managedQuery registered it with.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        actualimagecursor.close();
                    }
                    return img_path;
                } else {
                    File file2 = new File(uri.getPath());
                    if (file2.exists()) {
                        return uri.getPath();
                    }
                }
            }
        }
        return null;
    }

    private void cropImage(Uri currentSrcUri) {
        // photoUri points at the source and cropCopyCreated is cleared before anything can fail. A
        // failed resize therefore crops the source in place, and a canceled crop does not delete
        // it.
        photoUri = currentSrcUri;
        cropCopyCreated = false;
        String path = "";
        try {
            // A failure here ends the flow with no crop started and is reported as a failure.
            path = getFilePath(currentSrcUri);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFaild();
            }
            return;
        }
        try {
            Logger.logObject("original uri;" + path);
            File file = new File(path);
            // The copy sits beside the source with a "crop" prefix, e.g. "/x/IMG.jpg" gives
            // "/x/cropIMG.jpg". A null path makes new File throw, which is caught below and leaves
            // the crop on the source.
            File tempFile = new File(file.getParentFile(), "crop" + file.getName());
            // ImageCropper.resize receives 600 and 800 and returns the file it wrote. The crop
            // then reads and overwrites this copy rather than the original.
            File newFile = ImageCropper.resize(file.getPath(), tempFile.getPath(), 600, 800);
            Logger.logObject("new  uri:" + newFile.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From N onward a file Uri cannot be handed to another app, so a FileProvider
                // content Uri is used. Its authority must match a declared provider, and the Uri
                // and file are remembered for getFilePath.
                photoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", newFile);
                providerUri = photoUri;
                providerFile = newFile;
            } else {
                photoUri = Uri.fromFile(newFile);
            }
            cropCopyCreated = true;
        } catch (OutOfMemoryError e) {
            // Either error leaves photoUri at the source with cropCopyCreated false, and the crop
            // still starts.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        // The cropping app must both read the image and write its output into the same Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Requests a square 100 by 100 result written to EXTRA_OUTPUT rather than returned inside
        // the result intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (activityStarter != null) {
            activityStarter.startActivityForResult(intent, REQUEST_CROP_PHOTO);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CROP_PHOTO);
        } else {
            activity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
        }
    }

    private void startCamera() {
        if (StorageUtil.isSdCardAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The output file goes in the app's external cache, named from the current time in
                // milliseconds so each capture gets a new file.
                providerFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                photoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", providerFile);
                providerUri = photoUri;
            } else {
                photoUri = Uri.fromFile(new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its output to photoUri, and onActivityResult reads it from there,
            // not from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            if (activityStarter != null) {
                activityStarter.startActivityForResult(intent, REQUEST_CAPTURE);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_CAPTURE);
            } else {
                activity.startActivityForResult(intent, REQUEST_CAPTURE);
            }
        } else {
            // Shown when storage is unavailable at launch time.
            ToastUtil.show(activity, R.string.kits_no_default_camera);
        }
    }

    private void startPicker() {
        // A gallery pick returns a content Uri in the result data, which getFilePath later
        // resolves through the MediaStore query.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (activityStarter != null) {
            activityStarter.startActivityForResult(intent, REQUEST_PICK);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } else {
            activity.startActivityForResult(intent, REQUEST_PICK);
        }
    }

    /**
     * Lets the host launch intents itself, e.g. from a fragment, as long as it forwards the result
     * to onActivityResult with the same request code.
     */
    public interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
