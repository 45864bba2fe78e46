/*
 * Shows one image named by the "EXTRA_URL" extra. It first looks for a file in the app directory
 * whose name comes from that URL, and downloads the image with an AsyncTask only when no such file
 * exists. call() reads the screen metrics and the URL, then showImage() either decodes the cached
 * file or calls downloadImage(). DownloadTask writes the response body to imageFile on a worker
 * thread, publishes byte counts to the progress circle, and returns a status code. A
 * ResponseListener turns that code into the decoded bitmap or a failure image with a toast. The
 * field imageFile is shared by the cache lookup, the task and the callback.
 */
package com.torderel.platform;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.http.ResponseListener;
import com.torderel.platform.http.ResponseModel;
import com.torderel.platform.ui.CircleProgressView;
import com.torderel.platform.ui.TouchImageView;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class PreviewLoadingImageActivity extends BaseActivity {

    private TouchImageView imageView;
    private CircleProgressView progressView;
    /**
     * Only screenWidth is read later: it is passed to BitmapUtil.decodeScaled on both the cached
     * path and the downloaded path.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Set by showImage to the expected cache path, and replaced by DownloadTask on HTTP 200 with
     * the file createImageFile returns. The success callback decodes whatever this field holds at
     * that point.
     */
    private File imageFile;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_id_card);
        call();
    }

    private void call() {
        progressView = (CircleProgressView) findViewById(R.id.cpv_loading);
        imageView = (TouchImageView) findViewById(R.id.image);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        Bundle b = getIntent().getExtras();
        // Holds a relative path. DownloadTask prefixes it with AppConfig.IMAGE_BASE_URL, and
        // FileUtil2.getFileName derives the cache name from it, so the same extra always maps to
        // the same local file.
        imageUrl = b.getString("EXTRA_URL");
        showImage(FileUtil2.getFileName(imageUrl));
    }

    private void showImage(String fileName) {
        Bitmap bitmap;
        try {
            String path = FileUtil2.getAppDir(this).getAbsolutePath() + "/" + fileName;
            imageFile = new File(path);
            // The file's existence alone counts as a cache hit. The download path deletes its file
            // on any IO failure, so a partial download does not stay behind to be taken for a
            // complete image here.
            if (imageFile.exists()) {
                bitmap = BitmapUtil.decodeScaled(imageFile.getAbsolutePath(), null, this, null, screenWidth, true);
                imageView.setImageBitmap(bitmap);
            } else {
                downloadImage(fileName);
            }

        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
    }

    private void downloadImage(String fileName) {
        // The circle is shown before the task starts. onProgressUpdate then moves it, and
        // handleResult fills it on success.
        progressView.setVisibility(View.VISIBLE);
        DownloadTask downloadTask = new DownloadTask(progressView);
        downloadTask.setCallback(new ResponseListener() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                // Status codes as set in download(): 0 means the file was written, 3 means HTTP
                // 404, and anything else (1 for IO or other HTTP failures, 2 when the file could
                // not be created) gets the generic download-failure message.
                switch (responseModel.status) {
                    case 0:
                        imageView.setImageBitmap(BitmapUtil.decodeScaled(imageFile.getAbsolutePath(), null, PreviewLoadingImageActivity.this, null, screenWidth, true));
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.failure);
                        MessageUtil.showShortToast(PreviewLoadingImageActivity.this, R.string.image_not_exist);
                        break;
                    default:
                        imageView.setImageResource(R.drawable.failure);
                        MessageUtil.showShortToast(PreviewLoadingImageActivity.this, R.string.download_image_fail);
                }
            }
        });
        // doInBackground runs on a worker thread. Progress updates and onPostExecute, and
        // therefore the listener above, run on the UI thread.
        downloadTask.execute(imageUrl);
    }

    /**
     * Returns the existing file or a newly created empty one at the app-directory path. On
     * IOException it returns null, which download() reports as status 2.
     */
    private File createImageFile(String fileName) {
        File file = null;
        try {
            String path = FileUtil2.getAppDir(this).getAbsolutePath() + "/" + fileName;
            StringUtils.log("777", path);
            file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e, "");
            MessageUtil.showShortToast(this, "创建文件失败");
            file = null;
        }
        return file;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home button, finishes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Holds its own reference to the progress circle and the listener. The listener must be set
     * before execute(), because handleResult calls it without a null check.
     */
    private class DownloadTask extends AsyncTask<String, Integer, ResponseModel> {
        CircleProgressView progressView;
        ResponseListener callback;

        public void setCallback(ResponseListener callback) {
            this.callback = callback;
        }

        public DownloadTask(CircleProgressView progressView) {
            this.progressView = progressView;
        }

        @Override
        protected ResponseModel doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected void onPostExecute(ResponseModel result) {
            handleResult(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        protected ResponseModel download(String... urls) {
            HttpURLConnection conn = null;
            InputStream is = null;
            BufferedOutputStream fout = null;
            ResponseModel responseModel = new ResponseModel();
            // Only urls[0] is used. The full address is the configured base URL plus the relative
            // path, while the local file name is derived from the relative path alone.
            String url = AppConfig.IMAGE_BASE_URL + urls[0];
            com.orhanobut.logger.Logger.e(url);
            try {
                URL serverUrl = new URL(url);
                conn = (HttpURLConnection) serverUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(60000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
                conn.setRequestProperty("User-Agent", System.getProperty("http.agent"));
                conn.setRequestProperty("Referer", "http://mms.example/ktb");
                // Sends the signed-in user's access token as the session cookie, so this request
                // depends on the user info held by IApplication.
                conn.setRequestProperty("Cookie", "JSESSIONID=" + IApplication.getApplication().getUserInfo().getAccessToken() + "; appid=YOUR_APP_ID");

                conn.connect();
                int statusCode = conn.getResponseCode();
                // Only HTTP 200 goes on to create the file and read the body. A 404 returns status
                // 3 and any other code returns status 1, both without touching the local file.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    imageFile = createImageFile(FileUtil2.getFileName(urls[0]));
                } else if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    responseModel.status = 3;
                    return responseModel;
                } else {
                    responseModel.status = 1;
                    return responseModel;
                }

                if (imageFile == null) {
                    responseModel.status = 2;
                    return responseModel;
                }
                //get data body total size
                int fileSize = conn.getContentLength();
                //download stream
                fout = new BufferedOutputStream(new FileOutputStream(imageFile));
                //get data body stream
                InputStream dataStream = conn.getInputStream();
                //get encoding type, identify using compress algorithm or not
                String encodingType = conn.getContentEncoding();
                //if gzip compress, decompress while download
                if (encodingType != null && !("".equals(encodingType))) {
                    // Only "gzip" is unwrapped. Any other encoding value leaves the stream as
                    // received.
                    if (encodingType.equals("gzip")) {
                        dataStream = new GZIPInputStream(dataStream);
                    }
                }
                is = new BufferedInputStream(dataStream);
                byte[] buffer = new byte[1444];
                int len;
                Thread thread = Thread.currentThread();
                int downloadSize = 0;
                while ((len = is.read(buffer)) != -1) {
                    // If the worker thread is interrupted mid-transfer, the partial file is
                    // removed and the InterruptedIOException is handled by the catch below, which
                    // sets status 1.
                    if (thread.isInterrupted()) {
                        imageFile.delete();
                        throw new InterruptedIOException();
                    }

                    downloadSize += len;
                    fout.write(buffer, 0, len);
                    // Reports (bytes so far, total). For example, with a length of 10000 and full
                    // 1444-byte reads, the third read publishes (4332, 10000).
                    if (fileSize > 0)
                        publishProgress(downloadSize, fileSize);
                }

                // The file was written by this method, so this yields 0 unless it disappeared
                // during the copy.
                if (imageFile.exists())
                    responseModel.status = 0;
                else
                    responseModel.status = 1;
                return responseModel;
            } catch (IOException ex) {
                // IO failures end as status 1, including the InterruptedIOException thrown above.
                // Any partial file is removed so it is not later taken for a cached image.
                responseModel.status = 1;
                if (imageFile != null)
                    imageFile.delete();
                Log.e("Exception", "error", ex);
            } finally {
                // The finally block closes the streams and disconnects on every exit, including
                // the early returns for 404, other codes and a null file.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        Log.e("Exception", "error", ex);
                    }
                }
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException ex) {
                        Log.e("Exception", "error", ex);
                    }
                }
                if (conn != null)
                    conn.disconnect();
            }
            // Reached only after the catch, with status 1 already set.
            return responseModel;
        }

        /**
         * Runs on the UI thread. On success the ring is forced to 100 of 100, because no progress
         * was published when the content length was unknown. The listener is called for every
         * status.
         */
        protected void handleResult(ResponseModel responseModel) {
            super.onPostExecute(responseModel);
            if (responseModel.status == 0) {
                progressView.setMax(100);
                progressView.setProgress(100);
            }
            callback.onResponse(responseModel);
        }

        /**
         * values[0] is the downloaded byte count and values[1] the total, so the ring's maximum
         * follows the server's content length.
         */
        protected void updateProgress(Integer... values) {
            super.onProgressUpdate(values);
            if (progressView != null) {
                progressView.setMax(values[1]);
                progressView.setProgress(values[0]);
            }
        }
    }

}
