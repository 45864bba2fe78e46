/*
 * Gets an image file path from the device camera or gallery, with optional cropping, and hands it
 * to a PhotoChoiceCallback. show() records the crop flag and callback. It inserts an empty
 * MediaStore row to get an output URI, then opens a menu or goes straight to the camera or picker.
 * The host activity or fragment must forward onActivityResult here. Request code 10001 is the
 * camera, 10002 the gallery and 10003 the crop. photoUri is shared across these steps: the camera
 * writes into it, cropImage replaces it with the compressed file, and the crop result reads it
 * back.
 */
package com.torderel.platform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.callback.ActivityResultCallback;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * 获取设备中的照片
 */
public class ImageChooser implements ActivityResultCallback {

    /**
     * Used for the content resolver, toasts and string lookups, and also to start activities when
     * no fragment was given.
     */
    private Activity activity;
    /**
     * When set, every activity is started through the fragment, so results arrive at the
     * fragment's onActivityResult.
     */
    private Fragment fragment;
    private boolean crop = false;
    //拍照/选择的结果
    private Uri photoUri;
    private ChoicePhotoType choiceType = ChoicePhotoType.CHOICE_MENU;

    /**
     * May be null; every use is guarded, so a null callback just means results are dropped
     * silently.
     */
    private PhotoChoiceCallback callback;


    public ImageChooser(Activity activity) {
        this.activity = activity;
    }

    public ImageChooser(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    /**
     * @param crop       要不要裁剪
     * @param choiceType 选择类型，拍照、选择照片，还是选择的菜单
     * @param callback   回调
     */
    public void show(boolean crop, ChoicePhotoType choiceType, PhotoChoiceCallback callback) {
        // These are stored because onActivityResult arrives later and needs the crop flag and the
        // callback.
        this.crop = crop;
        this.choiceType = choiceType;
        this.callback = callback;
        // Without an SD card only a toast appears, and the callback is never called.
        if (!StringUtils.isSdCardAvailable()) {
            MessageUtil.showShortToast(activity, "无SD卡，不能拍照或选择图片");
        } else {
            ContentValues values = new ContentValues();
            // This creates a fresh MediaStore entry before any choice is made, so takePhoto
            // already has a URI for the camera to write into.
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (choiceType == ChoicePhotoType.CHOICE_MENU) {
                ActionSheetDialog dialog = new ActionSheetDialog(activity);
                dialog.addSheetItem(activity.getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePhoto();
                    }
                });
                dialog.addSheetItem(activity.getString(R.string.pictrue_choose), ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        pickPhoto();
                    }
                });
                // Only cancelling the sheet reports onCancel; choosing an item reports nothing
                // until the started activity returns.
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (ImageChooser.this.callback != null) {
                            ImageChooser.this.callback.onCancel();
                        }
                    }
                });
                // The dialog is shown through VdsAgent when it is a Dialog, and through its own
                // show otherwise.
                if ((Object) dialog instanceof Dialog) {
                    VdsAgent.showDialog((Dialog) (Object) dialog);
                } else {
                    dialog.show();
                }
            } else if (choiceType == ChoicePhotoType.PICK_PHOTO) {
                pickPhoto();
            } else if (choiceType == ChoicePhotoType.TAKE_PHOTO) {
                takePhoto();
            }
        }
    }

    /**
     * 一般默认用这个，默认会给出设置菜单
     *
     * @param crop
     * @param callback
     */
    public void show(boolean crop, PhotoChoiceCallback callback) {
        // The default: the menu with both options.
        show(crop, ChoicePhotoType.CHOICE_MENU, callback);
    }

    public void show(PhotoChoiceCallback callback) {
        // Shows the menu with no cropping.
        show(false, callback);
    }

    /**
     * 返回获取图片结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so the callback is not told when the user
        // backs out.
        switch (requestCode) {
            case 10001:
                // The camera wrote to photoUri through EXTRA_OUTPUT, so the returned intent is not
                // read.
                if (resultCode == Activity.RESULT_OK) {
                    if (photoUri == null) {
                        // photoUri is null here when the insert in show gave no URI; in that case
                        // only a toast is shown.
                        MessageUtil.showShortToast(activity, R.string.take_photo_fail);
                    } else {
                        if (crop) {
                            //原有图片变更，再次根据uri获取图片
                            cropImage(photoUri);
                        } else {
                            String imagePath = getImagePath(photoUri);
                            if (!TextUtils.isEmpty(imagePath)) {
                                if (callback != null) {
                                    callback.onSuccess(imagePath);
                                }
                            } else {
                                // A failed camera lookup only shows a toast and does not call
                                // onFaild, unlike the gallery branch.
                                MessageUtil.showShortToast(activity, R.string.take_photo_fail);
                            }
                        }
                    }
                }
                break;
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    //根据uri 获取图片
                    if (crop) {
                        // For the gallery, the chosen item's URI comes in the result intent.
                        cropImage(data.getData());
                    } else {
                        String imagePath = getImagePath(data.getData());
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (callback != null) {
                                callback.onSuccess(imagePath);
                            }
                        } else {
                            MessageUtil.showShortToast(activity, R.string.get_picture_failure);
                            if (callback != null) {
                                callback.onFaild();
                            }
                        }
                    }
                }
                break;
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // photoUri is preferred because cropImage set it to the compressed file that
                    // the crop tool writes into.
                    Uri uri = photoUri != null ? photoUri : data.getData();
                    String imagePath = getImagePath(uri);
                    if (TextUtils.isEmpty(imagePath)) {
                        //如果没找到，再次通过路径查找是否存在该文件
                        if (uri != null) {
                            File file = new File(uri.getPath());
                            if (file.exists() && file.isFile()) {
                                imagePath = file.getPath();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (callback != null) {
                            callback.onSuccess(imagePath);
                        }
                    } else {
                        MessageUtil.showShortToast(activity, R.string.cut_failure);
                        if (callback != null) {
                            callback.onFaild();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 根据URI 获取图片路径
     *
     * @return 返回图片路径
     */
    private String getImagePath(Uri uri) {
        // Reads the DATA column of the first row. It returns null for a null URI, a missing column
        // or an empty result.
        String path = null;
        if (uri != null) {
            String[] pojo = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.managedQuery(uri, pojo, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(pojo[0]);
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
                // Below API 14 the cursor is closed here; otherwise it is left to the activity
                // that manages it through managedQuery.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    cursor.close();
                }
            } else {
                // With no cursor, the URI path counts as a file path, but only if that file
                // exists.
                File imgFile = new File(uri.getPath());
                if (imgFile.exists()) {
                    path = uri.getPath();
                }
            }

        }
        return path;
    }

    //裁剪图片
    private void cropImage(Uri uri) {
        // Set to the source first. If compression throws, the crop is reported as failed and not
        // started.
        photoUri = uri;
        String path = getImagePath(uri);
        try {
            //大图压缩
            Logger.d("original uri;" + path);
            // A null path throws here. It is caught below and the crop is reported as failed.
            File oldFile = new File(path);
            // The output sits beside the source with a "crop" prefix, so /sdcard/DCIM/IMG_1.jpg
            // gives /sdcard/DCIM/cropIMG_1.jpg.
            File outputImage = new File(oldFile.getParentFile(), "crop" + oldFile.getName());
            outputImage = BitmapUtil.compressToFile(oldFile.getPath(), outputImage.getPath(), 600, 800);
            Logger.d("new  uri;" + outputImage.getPath());
            // From here photoUri points at the compressed copy, which becomes the crop output and
            // is read back for code 10003.
            this.photoUri = Uri.fromFile(outputImage);

        } catch (OutOfMemoryError e) {
            Log.e("Exception", "error", e);
            onCropFailed();
            return;
        } catch (Exception e) {
            Log.e("Exception", "error", e);
            onCropFailed();
            return;
        }
        // The crop reads the source URI and writes to photoUri. It uses a 1:1 aspect and a 100×100
        // output, and return-data is false, so the image comes back as a file and not inside the
        // intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10003);
        } else {
            activity.startActivityForResult(intent, 10003);
        }
    }

    /**
     * This is the single failure path for cropping: a toast, then onFaild when a callback is set.
     */
    private void onCropFailed() {
        MessageUtil.showShortToast(activity, R.string.cut_failure);
        if (callback != null) {
            callback.onFaild();
        }
    }

    //拍照
    private void takePhoto() {
        // The SD card is checked again because a menu item can be tapped some time after show ran.
        if (StringUtils.isSdCardAvailable()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The full-size photo goes to the URI made in show.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            if (fragment != null) {
                fragment.startActivityForResult(intent, 10001);
            } else {
                activity.startActivityForResult(intent, 10001);
            }
        } else {
            MessageUtil.showShortToast(activity, R.string.no_default_camera1);
        }
    }

    //选择照片
    private void pickPhoto() {
        // Opens a picker over external images; the chosen URI returns with code 10002.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (fragment != null) {
            fragment.startActivityForResult(photoPickerIntent, 10002);
        } else {
            activity.startActivityForResult(photoPickerIntent, 10002);
        }
    }


    //选择类型
    public enum ChoicePhotoType {
        /**
         * PICK_PHOTO opens the gallery, TAKE_PHOTO the camera, and CHOICE_MENU a sheet offering
         * both.
         */
        PICK_PHOTO,
        TAKE_PHOTO,
        CHOICE_MENU
    }

    //拍照回调
    public static interface PhotoChoiceCallback {
        //获取图片成功
        public void onSuccess(String path);

        //获取图片失败
        public void onFaild();

        //取消选择
        public void onCancel();
    }
}
