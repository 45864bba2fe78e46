/*
 * Shows the about screen with the app version and, for some users, a signature-protocol row, and
 * runs the in-app update flow. A tap on the check-update row disables it, opens a progress dialog
 * and asks the merchant API for update info. The callback stores the reply in updateInfo and
 * either reports that there is no update or offers a download. DownloadApkTask writes the APK into
 * the cache directory and then starts VerifyFileTask, which compares its MD5 with updateInfo.md5.
 * A match posts installApk through the handler, and mBaseProgressDialog is replaced at each stage
 * of the flow.
 */
package com.torderel.platform;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UpdateInfo;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.tclive.ui.PreviousLiveActivity;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
* 更多关于界面
*/
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static final String UPDATE_SAVENAME = "minicashbox.apk";

    private FrameLayout checkUpdateLayout;
    private FrameLayout signatureLayout;

    // 维护包含检查更新的更新信息的变量.
    private UpdateInfo updateInfo = null;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it run on the
     * main thread.
     */
    private Handler handler = new Handler();
    private TextView versionTextView;

    // 获取更新信息的仅回调对象
    private ResponseCallback<UpdateInfo> updateCallback = new ApiCallback<UpdateInfo>() {

        // Routes on status: 1 offers an optional update, 2 a forced one titled update_must, and
        // any other value shows the no-update dialog. updateInfo is assigned first because
        // showUpdateDialog and validUpdateFile both read it later.
        @Override
        public void onSuccess(UpdateInfo body) {
            super.onSuccess(body);
            com.orhanobut.logger.Logger.e(body.toString());
            updateInfo = body;
            switch (updateInfo.status) {
                case 1:
                    showUpdateDialog(false);
                    break;
                case 2:
                    showUpdateDialog(true);
                    break;
                default:
                    call();
                    break;
            }
        }

        @Override
        public void onOtherStatus(String status, String message) {
            // A non-success status closes the progress dialog and shows the server message; that
            // dialog's OK button re-enables the check-update row.
            progressDialogBoxDismiss();
            showMessageDialog(StringUtils.getErrorMessage(AboutActivity.this, message, status));
        }

        @Override
        public void onLoginTimeout() {
            loginTimeout();
        }

        @Override
        public void onFinish() {
            // Closes the progress dialog that checkUpdateClickListener opened.
            progressDialogBoxDismiss();
        }

    };

    /**
     * Downloads the URL given as params[0] to getCacheApkFullFilename() and reports the bytes done
     * and the total as progress. The TaskResult it returns picks either verification or an error
     * toast in onPostExecute.
     */
    class DownloadApkTask extends AsyncTask<String, Integer, TaskResult> {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Progress is published in thousands of bytes (see onProgressUpdate), so the
                // number format labels it KB; setProgressNumberFormat needs API 11.
                mBaseProgressDialog.setProgressNumberFormat("%1d KB/%2d KB");
            }
            // Shows no dialog on an activity that is already finishing.
            if (!isFinishing())
                mBaseProgressDialog.show();
        }

        @Override
        protected TaskResult doInBackground(String... params) {
            TaskResult result = new TaskResult();
            try {
                URL u = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                InputStream is = conn.getInputStream();
                String fileName = getCacheApkFullFilename();
                // Removes any earlier download at the same path before new bytes are written.
                FileUtil2.deleteByPath(fileName);
                chmod("644", fileName);
                FileOutputStream fos = new FileOutputStream(fileName);
                int total = 0;
                byte[] buffer = new byte[1024];
                int bufferLength;
                conn.connect();
                int responseCode = conn.getResponseCode();
                // A status of 400 or above is reported as a network error; the body is not read,
                // so the output file stays empty.
                if (responseCode >= 400) {
                    result.result = TaskResult.Result.NETWORK_ERROR;
                } else if (is != null) {
                    // getContentLength returns -1 when the server sends no length, so the reported
                    // maximum can be negative.
                    long fileSize = conn.getContentLength();
                    while ((bufferLength = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, bufferLength);
                        total += bufferLength;
                        // Passes the running total and the full size in bytes, e.g. 2,048,000 of
                        // 5,120,000, which onProgressUpdate shows as 2048 of 5120.
                        publishProgress(total, (int) fileSize);
                    }
                    fos.flush();
                    conn.disconnect();
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            } catch (IOException e) {
                // Any I/O failure, including a malformed URL, comes back as IO_ERROR with the
                // exception kept in data.
                result.data = e;
                result.result = TaskResult.Result.IO_ERROR;
                Log.e(TAG, "doInBackground: ", e);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Uses integer division by 1000: 1,536,000 bytes shows as 1536, and anything under
            // 1000 bytes shows as 0.
            mBaseProgressDialog.setProgress(progress[0] / 1000);
            mBaseProgressDialog.setMaxProgress(progress[1] / 1000);
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            // Closes the download dialog first; on OK a verifying dialog replaces it before
            // VerifyFileTask starts.
            progressDialogBoxDismiss();
            switch (result.result) {
                case OK:
                    if (!isFinishing())
                        mBaseProgressDialog = progressDialogBoxShow(AboutActivity.this.getString(R.string.system_update_verifying_status_text), true);
                    new VerifyFileTask().execute();
                    break;
                // Both failure kinds show the same network-connection toast.
                case NETWORK_ERROR:
                    MessageUtil.showShortToast(AboutActivity.this, R.string.error_network_connection);
                    break;
                case IO_ERROR:
                    MessageUtil.showShortToast(AboutActivity.this, R.string.error_network_connection);
                    break;
            }
        }
    }

    /**
     * Hashes the downloaded file off the main thread; 1 means the MD5 matched updateInfo.md5, and
     * 2 means it did not.
     */
    class VerifyFileTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBaseProgressDialog.cancel();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return validUpdateFile() ? 1 : 2;
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressDialogBoxDismiss();
            // Re-enables the check-update row whatever the verification result.
            checkUpdateLayout.setEnabled(true);
            switch (result) {
                case 1:
                    scheduleInstall();
                    break;
                case 2:
                    MessageUtil.showShortToast(AboutActivity.this, R.string.valid_error);
                default:
                    com.orhanobut.logger.Logger.d("unknown error.");
                    break;
            }
        }
    }

    // 计划安装
    private void scheduleInstall() {
        // Posting defers installApk until the current main-thread work, including this
        // onPostExecute, has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                installApk();
            }
        });
    }

    // 安装下载的apk文件.
    private void installApk() {
        File apkFile = new File(getCacheApkFullFilename());
        // Sets mode 644 (owner read/write, everyone else read) on the downloaded file before it is
        // handed to the installer.
        chmod("644", apkFile.getPath());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile succeeds only if this authority matches a provider declared in the
            // manifest whose paths cover the cache directory.
            Uri contentUri = FileProvider.getUriForFile(this, "com.torderel.platform.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // Closes this screen once the installer has been launched.
        finish();
    }

    // 获取缓存apk的绝对路径
    public String getCacheApkFullFilename() {
        // A fixed path in the app cache directory, shared by download, verification and install,
        // so each download overwrites the previous APK.
        return getCacheDir().getAbsolutePath() + "/" + "platfrom.apk";
    }

    // 用md5校验下载的apk文件.
    public boolean validUpdateFile() {
        String fullName = getCacheApkFullFilename();
        com.orhanobut.logger.Logger.e("Checking md5 of file:" + fullName);
        String md5 = StringUtils.getFileMd5(fullName);
        com.orhanobut.logger.Logger.e("file md5:" + md5);
        com.orhanobut.logger.Logger.e("info md5:" + updateInfo.md5);
        // A null hash counts as a mismatch; case is ignored, so upper-case and lower-case hex
        // digests compare equal.
        return md5 != null && md5.equalsIgnoreCase(updateInfo.md5);
    }

    /**
     * Runs the shell chmod as a separate process and does not wait for it or check its exit code;
     * only a failure to start the process is caught and logged.
     */
    public void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            Log.e(TAG, "chmod: ", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initContent and bindListeners, which use the view fields it
        // sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        bindViews();
        initContent();
        bindListeners();
    }

    /**
     * 绑定界面元素
     */
    private void bindViews() {
        checkUpdateLayout = (FrameLayout) findViewById(R.id.fl_check_new_version);
        signatureLayout = (FrameLayout) findViewById(R.id.fl_signature_protocol);
        versionTextView = (TextView) findViewById(R.id.tv_about_version);
        versionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, PreviousLiveActivity.class));
            }
        });
    }

    /**
     * 初始化界面内容
     */
    private void initContent() {
        setTitle(getString(R.string.about_title));
        String strVersion = AppConfig.VERSION_NAME;
        if ("1.5.1.2".equals(strVersion)) {
            strVersion = "1.5.2试用版";
        }
        // more_about_app is a format string that takes the version as its argument, and the result
        // is parsed as HTML.
        versionTextView.setText(Html.fromHtml(String.format(getString(R.string.more_about_app), strVersion)));

        // The signature-protocol row is made visible only when the user's system type is 1;
        // otherwise it keeps its visibility from the layout.
        if (1 == IApplication.getApplication().getUserInfo().getSystemType()) {
            signatureLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the signature row is routed here; the check-update row has its own listener.
        switch (v.getId()) {
            case R.id.fl_signature_protocol://电签产品说明
                ProtocolShowActivity.show(this);
                break;
        }
    }

    /**
     * 绑定事件响应函数
     */
    private void bindListeners() {
        checkUpdateLayout.setOnClickListener(checkUpdateClickListener);
        signatureLayout.setOnClickListener(this);
    }

    private View.OnClickListener checkUpdateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabled to block repeat requests while a check runs; the dialog buttons and
            // VerifyFileTask turn it back on.
            checkUpdateLayout.setEnabled(false);
            mBaseProgressDialog = progressDialogBoxShow(getString(R.string.check_update_toast), true);

            MerchantApiManager.getInstance().checkAppUpdate(IApplication.getApplication().getUserInfo().getAccessToken(), updateCallback);
        }
    };

    /**
     * Shows the no-update dialog, whose text joins the title string, the current version and the
     * message. Its OK button re-enables the check-update row.
     */
    private void call() {
        String currentVersion = AppConfig.VERSION_NAME;
        String title = getString(R.string.current_version);
        String message = getString(R.string.no_update_message);

        final CustomAlertDialog dialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
        dialog.setTitle(R.string.update);
        dialog.setMessage(title + currentVersion + message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                checkUpdateLayout.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * Shows a server error message with an OK button that re-enables the check-update row.
     */
    private void showMessageDialog(String message) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
        dialog.setTitle(R.string.update);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                checkUpdateLayout.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * Builds the dialog text from the changelog, the file size and the latest version. fileSize is
     * parsed as a long and formatted into a readable size. The same dialog serves both optional
     * and forced updates; only the title changes.
     */
    private void showUpdateDialog(boolean isForcingUpdate) {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(getString(R.string.changelog))
                    .append(updateInfo.content)
                    .append(getString(R.string.update_size))
                    .append(Formatter.formatFileSize(this, Long.parseLong(updateInfo.fileSize)))
                    .append(getString(R.string.new_version))
                    .append(updateInfo.lastestVersion);

            final CustomAlertDialog dialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
            dialog.setCancelable(false);
            dialog.setTitle(isForcingUpdate ? R.string.update_must : R.string.update);
            dialog.setMessage(buffer.toString());
            dialog.setPositiveButton(R.string.download_install, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Replaces mBaseProgressDialog with a determinate dialog (maximum 100, numbers
                    // shown) that DownloadApkTask then shows and updates.
                    mBaseProgressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(AboutActivity.this)
                            .title(R.string.downloading)
                            .content(R.string.load_waiting)
                            .contentGravity(GravityEnum.CENTER)
                            .progress(false, 100, true).show();
                    // Stops a touch outside the dialog from dismissing it while the download runs.
                    mBaseProgressDialog.setCanceledOnTouchOutside(false);
                    new DownloadApkTask().execute(updateInfo.fileURL);
                }
            });
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling re-enables the row and closes any progress dialog that is still
                    // open.
                    checkUpdateLayout.setEnabled(true);
                    progressDialogBoxDismiss();
                }
            });
            dialog.show();
        } catch (NumberFormatException e) {
            // A non-numeric fileSize ends here before any dialog is shown and reports a
            // network-connection toast.
            Log.e(TAG, "doNewVersionUpdate: ", e);
            MessageUtil.showShortToast(this, R.string.error_network_connection);
        }
    }
}
