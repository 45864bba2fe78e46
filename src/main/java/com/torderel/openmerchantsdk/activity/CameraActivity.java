/*
 * Lets the user shoot a photo with a CameraView or pick one from the device gallery, stores it as
 * a JPEG at one file path, and returns that path with a source flag to the calling activity.
 * Callers start it through navigateForResult, which packs the path, title and gallery flag into
 * the intent. onCreate binds the views, registers the camera callback and checks camera and
 * storage permissions. Once they are held, initPhotoFile fixes mPhotoFilePath and either the
 * gallery picker or the camera starts. A taken picture goes from the callback through mWeakHandler
 * to handleMessage, is written to that file and returned with "1". A gallery pick is re-encoded
 * into the same file and returned with "0".
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.camera.CameraView;
import com.torderel.openmerchantsdk.databinding.ActivityCameraBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 身份证拍照的页面
 */
public class CameraActivity
        extends OpenMerchantBaseActivity
        implements IHandleMessage, EasyPermissions.PermissionCallbacks {

    /**
     * Carries the captured bytes from the camera callback to handleMessage; it is created in
     * initData.
     */
    private WeakHandler<CameraActivity> mWeakHandler;
    private CameraView mCameraView;
    private Toolbar mToolBar;
    private TextView mTitleTv;
    //标题
    private static final String KEY_TITLE = "title";
    //是否获取设备上的图库
    private static final String KEY_IS_FROM_CALLERY = "isFromCallery";
    //回传文件的路径
    public static final String KEY_PATH_PHOTO_FILE = "key_path_photo_file";
    //"0":图库  "1":拍照
    public static final String SOURCE_PHOTO = "source_photo";
    /**
     * Set only by initPhotoFile; both write paths and the returned result use it.
     */
    private String mPhotoFilePath;
    //处理拍照的消息
    private static final int MESSAGE_CODE_TAKE_PHOTO = 1;
    //请求权限的requestCode
    private static final int REQUEST_CODE_PERMISSION = 1;
    //从设备的图库中获取数据
    private static final int REQUEST_CODE_GALLERY = 2;
    //需要用到的权限
    private static final String[] PERMISSION_ARR = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Passes false for isFromCallery, so the camera opens rather than the gallery.
     */
    public static void navigateForResult(Activity activity, int requestCode, @Nullable String photoFilePath, String title) {
        navigateForResult(activity, requestCode, photoFilePath, title, false);
    }

    /**
     * 跳转到相机的页面
     *
     * @param activity
     * @param requestCode
     * @param title
     */
    public static void navigateForResult(Activity activity, int requestCode, String title) {
        // A null path makes initPhotoFile generate a random file name.
        navigateForResult(activity, requestCode, null, title);
    }

    /**
     * 跳转到相机的页面
     *
     * @param activity
     * @param requestCode
     * @param photoFilePath 拍照或者选择照片时，图像的存储路径
     * @param isFromCallery 数据是不是从设备的图库中获取的
     */
    public static void navigateForResult(Activity activity, int requestCode, @Nullable String photoFilePath, String title, boolean isFromCallery) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // These extras are read back by initData, requestPermission and initPhotoFile.
        intent.putExtra(KEY_PATH_PHOTO_FILE, photoFilePath);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_IS_FROM_CALLERY, isFromCallery);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCameraBinding activityCameraBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera);

        activityCameraBinding.setAct(this);
        mCameraView = activityCameraBinding.camera;
        mToolBar = activityCameraBinding.tb.toolbar;
        mTitleTv = activityCameraBinding.tb.toolbarTitle;
        // initData runs before requestPermission because requestPermission may start the camera at
        // once, and a picture needs both mWeakHandler and the registered callback.
        initData();
        requestPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The album item opens the gallery picker, and any other item goes to the superclass.
        if (R.id.album_menu_item == item.getItemId()) {
            navigateToGalleryActivity();
            // The result reported through VdsAgent matches the value returned to the menu system.
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * 选择已有的照片
     */
    private void navigateToGalleryActivity() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request is handled here; any other request code is ignored.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                onActivityResultByGallery(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * 处理图库的事件返回
     *
     * @param resultCode
     * @param data
     */
    private void onActivityResultByGallery(int resultCode, Intent data) {
        FileOutputStream fos = null;
        try {
            // Any result other than RESULT_OK does nothing, and the activity stays open.
            if (Activity.RESULT_OK == resultCode) {
                Uri uri = data.getData();
                // The MediaStore path is tried first; if it is empty, the URI's own path is used,
                // but only when it names an existing regular file.
                String filePath = getFilePathFromUri(uri);

                if (TextUtils.isEmpty(filePath)) {
                    if (uri != null) {
                        File file = new File(uri.getPath());
                        if (file.exists() && file.isFile()) {
                            filePath = file.getPath();
                        }
                    }
                }
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(filePath)) {
                    // decodeFile yields null for a missing or undecodable file, which leads to the
                    // toast below.
                    bitmap = BitmapFactory.decodeFile(filePath);
                }
                File file = new File(mPhotoFilePath);

                if (bitmap == null) {
                    displayToast(R.string.photo_file_not_exist);
                    // Deletes the target file, which initPhotoFile may already have created, so no
                    // empty file is left behind.
                    if (file.exists()) {
                        file.delete();
                    }
                    return;
                }

                // Re-encoding at JPEG quality 100 copies the picked image into mPhotoFilePath, so
                // the caller reads the same path whichever source was used.
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // finish only schedules closing the activity, so the finally block below still
                // flushes and closes fos.
                sendResultDataToPrevPage("0");
            }
        } catch (Exception e) {
            displayToast(R.string.failed_find_photo_data);
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns null for a null URI. Otherwise it reads the DATA column of the first row through
     * managedQuery, whose cursor is closed here only when the SDK level is below 14.
     */
    private String getFilePathFromUri(Uri uri) {
        String picturePath = null;
        if (uri == null) {
            return picturePath;
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(proj[0]);
            cursor.moveToFirst();
            picturePath = cursor.getString(column_index);
            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor.close();
            }
        } else {
            // With no cursor, the URI path is used if a file exists there.
            File file = new File(uri.getPath());
            if (file.exists()) {
                picturePath = uri.getPath();
            }
        }
        return picturePath;
    }

    /**
     * Does the same lookup as getFilePathFromUri but through ContentResolver.query, closing the
     * cursor itself and returning an empty string instead of null when nothing is found.
     */
    private String queryGalleryPath(Uri selectedImage) {
        String[] logoFilePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage,
                logoFilePathColumn, null, null, null);
        String picturePath = "";
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(logoFilePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            cursor = null;
        } else {    // 获取不到MediaStore 查询图片
            File file = new File(selectedImage.getPath());
            if (file.exists()) {
                picturePath = selectedImage.getPath();
            }
        }

        return picturePath;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // With permissions already held, the photo file is prepared and the chosen source starts
        // right away; otherwise onPermissionsGranted repeats these steps after the grant.
        if (EasyPermissions.hasPermissions(mContext, PERMISSION_ARR)) {

            initPhotoFile(getIntent());

            if (getIntent().getBooleanExtra(KEY_IS_FROM_CALLERY, false)) {
                navigateToGalleryActivity();
            } else {
                startCamera();
            }
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    REQUEST_CODE_PERMISSION,
                    PERMISSION_ARR);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // initPhotoFile must run before either source opens, so that mPhotoFilePath is set before
        // any result is written.
        initPhotoFile(getIntent());

        //isFromCalllery 数据是不是从设备的图库中获取的
        if (getIntent().getBooleanExtra(KEY_IS_FROM_CALLERY, false)) {
            navigateToGalleryActivity();
        } else {
            startCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial only shows a toast; the activity stays open without a camera.
        displayToast(R.string.camera_and_storage_permission_defined);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        //标题
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        } else {
            mTitleTv.setText(getString(R.string.pick_id_card));
        }
        // The toolbar becomes the action bar so that onCreateOptionsMenu can add the album item;
        // the title text is shown through mTitleTv instead.
        setSupportActionBar(mToolBar);
        dismissActionBarTitle();

        mWeakHandler = new WeakHandler<>(this);
        mCameraView.addCallback(mCameraViewCallBack);
    }

    /**
     * 初始化拍照图片的存放位置
     *
     * @param intent
     */
    private void initPhotoFile(Intent intent) {

        mPhotoFilePath = intent.getStringExtra(KEY_PATH_PHOTO_FILE);
        if (mPhotoFilePath == null) {
            // A UUID string has 36 characters, including 4 dashes, so the generated name is 32 hex
            // characters plus ".jpg", placed in the external storage root.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            mPhotoFilePath = new File(Environment.getExternalStorageDirectory(), uuid + ".jpg").getAbsolutePath();
        }

        File file = new File(mPhotoFilePath);

        // An existing file is kept and overwritten later. A failed create only shows a toast, and
        // a later write to that path may then throw.
        if (!file.exists()) {
            boolean isCreateSuccess = false;
            try {
                isCreateSuccess = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!isCreateSuccess) {
                //创建图片文件失败
                displayToast(R.string.failed_create_photo_file);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only MESSAGE_CODE_TAKE_PHOTO is handled. If the write throws, the stack trace is
        // printed, no result is sent and the activity stays open.
        switch (msg.what) {
            case MESSAGE_CODE_TAKE_PHOTO:
                byte[] data = (byte[]) msg.obj;
                try {
                    writePhotoDataToFile(data);
                    // "1" marks the camera as the source, matching the SOURCE_PHOTO contract.
                    sendResultDataToPrevPage("1");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 回传文件路径到上一个页面
     *
     * @param photoFlag 是不是从设备的图库中获取文件
     */
    private void sendResultDataToPrevPage(String photoFlag) {
        Intent intent = new Intent();
        // The result always carries RESULT_OK, the stored path and the source flag, and the
        // activity then finishes.
        intent.putExtra(KEY_PATH_PHOTO_FILE, mPhotoFilePath);
        //"0":图库  "1":拍照
        intent.putExtra(SOURCE_PHOTO, photoFlag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * @param photoData
     * @throws IOException
     */
    private void writePhotoDataToFile(byte[] photoData) throws IOException {
        File file = new File(mPhotoFilePath);
        writePhotoDataToFile(photoData, file);
    }

    /**
     * Errors from opening or writing propagate to the caller. The finally block closes the stream
     * when writing fails partway, and on success it closes it a second time.
     */
    private void writePhotoDataToFile(byte[] data, File file) throws IOException {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.close();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
    }

    public void onCancelClicked(View view) {
        finish();
    }

    /**
     * 拍照
     *
     * @param view
     */
    public void onTakePhotoClicked(View view) {
        mCameraView.takePicture();
    }

    /**
     * 切换前后摄像头
     *
     * @param view
     */
    public void onChangeCameraFacingClicked(View view) {
        int facing = mCameraView.getFacing();
        // Toggles facing between 1 and 0; any value other than 1 becomes 1.
        mCameraView.setFacing(facing == 1 ? 0 : 1);
    }

    /**
     * 开启相机
     */
    private void startCamera() {
        mCameraView.start();
    }

    /**
     * 关闭相机
     */
    private void closeCamera() {
        mCameraView.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started and stopped with the lifecycle only while permissions are held;
        // with permissions already granted, onCreate and onResume both call start.
        if (EasyPermissions.hasPermissions(mContext, PERMISSION_ARR)) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EasyPermissions.hasPermissions(mContext, PERMISSION_ARR)) {
            closeCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before stopping, and here the stop is not guarded by a
        // permission check, unlike onPause.
        mCameraView.removeCallback(mCameraViewCallBack);
        closeCamera();
        super.onDestroy();
    }

    /**
     * Only onPictureTaken adds behavior; the open and close handlers just call the superclass.
     */
    private CameraView.Callback mCameraViewCallBack = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            super.onPictureTaken(cameraView, data);

            // Instead of writing the file here, the bytes go to mWeakHandler in a pooled Message,
            // and handleMessage then writes them and returns the result.
            Message message = Message.obtain();
            message.what = MESSAGE_CODE_TAKE_PHOTO;
            message.obj = data;
            mWeakHandler.sendMessage(message);
        }
    };
}
