/*
 * Offers a one-item action sheet for saving a remote image and, if the item is chosen, downloads
 * the image on an AsyncTask. The file goes into the external storage "download" folder under a
 * random UUID .jpg name. showSaveDialog stores the URL and callback in fields that the sheet
 * listeners and the task read later, so calling it again replaces them. The task builds an
 * ImageDownloadResultModel. onPostExecute shows a toast, on success asks the media scanner to
 * index the file and notifies the callback, and in every case reports the URL through
 * MerchantApiManager.
 */
package com.torderel.platform.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.ImageDownloadResultModel;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class DownloadImageChooser {
    private Activity activity;
    private DownloadCallback callback;
    private Uri imageUri;
    private String imageUrl;

    public DownloadImageChooser(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback and URL are stored before the SD card check. If no card is available, only a
     * toast appears, no sheet is shown and no callback method runs.
     */
    public void showSaveDialog(String url, final DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
        this.imageUrl = url;
        if (!StringUtils.isSdCardAvailable()) {
            MessageUtil.showShortToast(activity, "无SD卡，不能拍照或选择图片");
            return;
        }

        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.addSheetItem("保存图片",
                            ActionSheetDialog.SheetItemColor.GRAY,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // This reads the imageUrl field at tap time rather than the url parameter.
                    saveImage(imageUrl);
                }
            });
        // Cancelling only reports onCancel; no download starts.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        dialog.show();
    }

    private void saveImage(String url)
    {
        // The first argument is the URL to download. The second is copied into the result's name
        // and later handed to onSaveSuccess.
        new ImageDownloadTask().execute(url, "xxxx");
    }

    /**
     * onSaveSuccess and onCancel run on the main thread. onDownloadComplete runs on the worker
     * thread, after a successful write or after an IOException.
     */
    public interface DownloadCallback
    {
        public void onSaveSuccess(String name);

        public void onCancel();

        public void onDownloadComplete();
    }

    /**
     * Declared as an inner class so it can read activity, callback and imageUrl from the enclosing
     * chooser.
     */
    class ImageDownloadTask extends AsyncTask<String, Integer, ImageDownloadResultModel>
    {
        /**
         * Set in doInBackground and read in onImageSaved; it stays null if an exception occurs
         * before the target path is built.
         */
        private String filePath;

        @Override
        protected ImageDownloadResultModel doInBackground(String... params)
        {
            return downloadImage(params);
        }

        @Override
        protected void onPostExecute(ImageDownloadResultModel result)
        {
            onImageSaved(result);
        }

        @Override
        protected void onProgressUpdate(Integer... progress)
        {
            updateProgress(progress);
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * The result starts as OK and is downgraded on a status of 400 or above or on an
         * IOException. params[0] is the URL and params[1] is the result name.
         */
        protected ImageDownloadResultModel downloadImage(String... params)
        {
            ImageDownloadResultModel imageDownloadResultModel = new ImageDownloadResultModel();
            imageDownloadResultModel.result = ImageDownloadResultModel.Result.OK;

            try
            {
                URL url = new URL(params[0]);
                imageDownloadResultModel.name = params[1];

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream inputStream = conn.getInputStream();
                File dir = new File(Environment.getExternalStorageDirectory(), "download");
                // mkdir creates only the final folder, not any missing parents, and its return
                // value is ignored.
                if (!dir.exists())
                    dir.mkdir();
                // A fresh UUID name gives each save its own file; the delete on the next line
                // clears anything already at that path.
                filePath = new File(dir, UUID.randomUUID().toString() + ".jpg").getPath();
                FileUtil2.deleteByPath(filePath);

                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                byte[] buf = new byte[1024];
                int len = 0;
                int progress = 0;
                conn.connect();

                // On a status of 400 or above, nothing is written, the result becomes
                // NETWORK_ERROR and onDownloadComplete is not called.
                if (conn.getResponseCode() >= 400)
                    imageDownloadResultModel.result = ImageDownloadResultModel.Result.NETWORK_ERROR;
                else
                {
                    if (inputStream != null)
                    {
                        // HttpURLConnection reports -1 when the length is unknown, so the total
                        // passed to publishProgress can be -1.
                        long contentLength = conn.getContentLength();
                        while ((len = inputStream.read(buf)) != -1)
                        {
                            fileOutputStream.write(buf, 0, len);
                            progress += len;
                            // This publishes bytes so far and the total, for example 1024 of 5000,
                            // then 2048 of 5000, and so on.
                            publishProgress(progress, (int) contentLength);
                        }
                    }
                    else
                    {
                        // A null stream returns early with the result still OK and filePath
                        // already set.
                        return imageDownloadResultModel;
                    }
                    fileOutputStream.flush();
                    conn.disconnect();
                    inputStream.close();

                    if (fileOutputStream != null)
                    {
                        fileOutputStream.close();
                        // This runs on the worker thread, before onPostExecute delivers the
                        // result.
                        if (callback != null)
                        {
                            callback.onDownloadComplete();
                        }
                    }
                }
            }
            catch (IOException e)
            {
                // On IOException the exception is kept in the result and the result is marked
                // IO_ERROR; onDownloadComplete is still called below.
                imageDownloadResultModel.error = e;
                imageDownloadResultModel.result = ImageDownloadResultModel.Result.IO_ERROR;
                Log.e("Exception", "error", e);

                if (callback != null)
                {
                    callback.onDownloadComplete();
                }
            }

            return imageDownloadResultModel;
        }

        /**
         * Only logs; the progress values themselves are not used.
         */
        protected void updateProgress(Integer... progress)
        {
            super.onProgressUpdate(progress);
            Log.d("DownloadImageChooser", "onProgressUpdate: ");
        }

        protected void onImageSaved(ImageDownloadResultModel result)
        {
            // Success requires both an OK result and a built file path; any other case shows the
            // failure toast and skips onSaveSuccess.
            if (result.result == ImageDownloadResultModel.Result.OK && filePath != null)
            {
                VdsAgent.showToast(Toast.makeText(activity, "保存成功:" + filePath, Toast.LENGTH_SHORT));
                // The scan broadcast lets the media store pick up the newly written file.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+filePath)));

                if (callback != null)
                {
                    callback.onSaveSuccess(result.name);
                }
            }
            else
            {
                VdsAgent.showToast(Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT));
            }

            // This report runs for both outcomes and uses the enclosing imageUrl field.
            MerchantApiManager.getInstance().reportServiceState(null, null, imageUrl);
        }
    }
}
