package com.torderel.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

/**
 * 打开 JS、DOM 存储的 WebView，并处理网页的文件选择（input type=file）：
 * 网页要选文件时回调 CustomListener.onShowChooser，由页面让用户选相册（openFileChooser）、
 * 拍照（openCamera）或取消（cancelFileChooser）；页面在 onActivityResult 里转交结果。
 */
public class AdvancedWebView extends WebView {

    /** 网页请求选择文件、以及选好文件时的回调 */
    public interface CustomListener {
        void onShowChooser();

        void onFilesChosen(Uri[] uriList);
    }

    public static final int REQUEST_CODE_FILE_PICKER = 51426;
    public static final int REQUEST_CODE_CAMERA = 51427;
    private static final String FILE_PROVIDER_AUTHORITY = "com.torderel.platform.fileprovider";

    private CustomListener customListener;
    private ValueCallback<Uri[]> filePathCallback;
    private Uri cameraUri;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // 上一次未完成的选择先以取消结束
                cancelFileChooser();
                filePathCallback = callback;
                if (customListener != null) {
                    customListener.onShowChooser();
                } else {
                    AdvancedWebView.this.openFileChooser();
                }
                return true;
            }
        });
    }

    public void setCustomListener(CustomListener listener) {
        this.customListener = listener;
    }

    /** 从相册/文件管理器选一张图片 */
    public void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_PICKER);
    }

    /** 拍一张照片 */
    public void openCamera() {
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File photo = new File(dir, "webview_" + System.currentTimeMillis() + ".jpg");
        cameraUri = FileProvider.getUriForFile(getContext(), FILE_PROVIDER_AUTHORITY, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(intent, REQUEST_CODE_CAMERA);
    }

    /** 取消本次文件选择，网页收到空结果 */
    public void cancelFileChooser() {
        deliver(null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_PICKER && requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                result = cameraUri == null ? null : new Uri[]{cameraUri};
            } else if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        deliver(result);
    }

    private void deliver(Uri[] result) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
        if (result != null && customListener != null) {
            customListener.onFilesChosen(result);
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, requestCode);
        }
    }
}
