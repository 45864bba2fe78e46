/*
 * Downloads a PDF from the URL in the intent and shows it. The file is written to a single fixed
 * file, torderel.pdf, in the app cache directory. call() inflates the layout and binds the views.
 * initData finishes at once when the URL is empty; otherwise it starts a DownloadTask, and a
 * reload click starts a new one. The task streams the response body to the cache file on a
 * background thread and publishes byte counts for the progress bar. onPostExecute loads the file
 * into the PDF view on success and always hides the loading view. After a failed download, and
 * again in onDestroy, the cached file is deleted.
 */
package com.torderel.platform;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.base.CommontBaseActivity;
import com.torderel.platform.model.ImageDownloadResultModel;
import com.torderel.platform.util.FileUtil2;
import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载并显示pdf文件
 */
public class ShowPDFActivity extends CommontBaseActivity {
    /**
     * Intent extra key under which callers pass the PDF's URL.
     */
    public static final String STRING_PDF_FILE_URL = "string_pdf_file_url";

    @BindView(R.id.pdfview)
    PDFView mPDFView;
    @BindView(R.id.ll_progress_show)
    LinearLayout mGifView;
    @BindView(R.id.progressBar2)
    ProgressBar mProgressBar;

    /**
     * Holds the most recently started task so that onDestroy can cancel it.
     */
    private DownloadTask downloadTask;
    private String pdfUrl;

    @Override
    protected View call() {
        View contentView = View.inflate(this, R.layout.activity_show_pdf, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        pdfUrl = intent.getStringExtra(STRING_PDF_FILE_URL);
        if (TextUtils.isEmpty(pdfUrl)) {
            finish();
            return;
        }
        findViews();
    }


    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        findViews();
    }

    /**
     * A new task is created on every call, because an AsyncTask instance can only be executed
     * once. params[0] is the URL, and params[1] ("pdf") becomes the result's name.
     */
    private void findViews() {
        downloadTask = new DownloadTask();
        downloadTask
                .execute(new String[]{
                        pdfUrl,
                        "pdf"});
        this.mGifView.setVisibility(View.VISIBLE);
    }

    class DownloadTask extends AsyncTask<String, Integer, ImageDownloadResultModel> {

        private String cachePath;

        @Override
        @SuppressLint("NewApi")
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ImageDownloadResultModel doInBackground(String... params) {
            return download(params);
        }

        protected ImageDownloadResultModel download(
                String... params) {
            ImageDownloadResultModel imageDownloadResultModel = new ImageDownloadResultModel();
            // The result starts as IO_ERROR and becomes OK only after the whole body has been
            // written. A non-200 status throws nothing, so it ends with IO_ERROR and no error
            // message; onPostExecute just hides the loading view.
            imageDownloadResultModel.result = ImageDownloadResultModel.Result.IO_ERROR;
            try {
                String downloadUrlString = params[0];
                imageDownloadResultModel.name = params[1];
                HttpGet get = new HttpGet(downloadUrlString);
                HttpClient client = new DefaultHttpClient();
                new HttpGet().setURI(new URI(downloadUrlString));
                HttpResponse response = client.execute(get);
                int status = response.getStatusLine().getStatusCode();
                HttpEntity entity = response.getEntity();
                File cacheFile = new File(getCacheDir(), "torderel.pdf");
                cachePath = cacheFile.getPath();
                //先删除，在创建
                FileUtil2.deleteByPath(cachePath);
                // The output file is created before the status is checked, so a non-200 response
                // still leaves an empty torderel.pdf behind.
                FileOutputStream fileOutput = new FileOutputStream(cachePath);
                byte[] buffer = new byte[1024];

                int length;
                if (status == HttpStatus.SC_OK) {
                    InputStream inputStream = entity.getContent();
                    if (inputStream != null) {
                        long totalSize = entity.getContentLength();
                        int downloadSize = 0;
                        while ((length = inputStream.read(buffer)) != -1) {
                            fileOutput.write(buffer, 0, length);
                            // 发布下载进度
                            downloadSize += length;
                            // Each chunk reports the running byte count together with the
                            // Content-Length. HttpEntity reports the length as negative when the
                            // server does not send one.
                            this.publishProgress(downloadSize, (int) totalSize);
                        }
                        fileOutput.flush();
                        inputStream.close();
                        imageDownloadResultModel.result = ImageDownloadResultModel.Result.OK;
                    }
                }
            } catch (Exception e) {
                imageDownloadResultModel.error = e;
                imageDownloadResultModel.result = ImageDownloadResultModel.Result.IO_ERROR;
                Log.e("Exception", "error", e);
                // Views may only be touched on the UI thread, so the error UI is posted there. It
                // hides the loading view, shows the failure message and deletes the partial cache
                // file. onPostExecute still runs afterwards with IO_ERROR.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowPDFActivity.this.mGifView.setVisibility(View.GONE);
                        showErrorMessage("文件加载失败");
                        setReloadClickListener();
                    }
                });
            }
            return imageDownloadResultModel;
        }

        @Override
        protected void onProgressUpdate(Integer... params) {
            super.onProgressUpdate(params);
            Log.d(TAG, "onProgressUpdate: " + params[0] + "/" + params[1]);
            // The division is integer division done before the float cast, so the result is a
            // whole percent. For example, 51200 of 204800 bytes gives 5120000 / 204800 = 25.
            // params[0] * 100 is an int product, so it is exact only while fewer than 21,474,837
            // bytes have been read.
            float percent = (float) (params[0] * 100 / params[1]);
            if (mProgressBar != null) {
                mProgressBar.setProgress((int) percent);
            }
        }

        @Override
        protected void onPostExecute(
                ImageDownloadResultModel imageDownloadResultModel) {
            handleResult(imageDownloadResultModel);
        }

        protected void handleResult(ImageDownloadResultModel result) {
            if (result.result == ImageDownloadResultModel.Result.OK) {
                VdsAgent.showToast(Toast.makeText(ShowPDFActivity.this, "加载成功",
                        Toast.LENGTH_SHORT));
                // This is the same fixed path that download wrote, so it matches cachePath.
                File cacheFile = new File(getCacheDir(), "torderel.pdf");
                showPdf(cacheFile);

            }
            // The loading view is hidden for every result, OK or not.
            mGifView.setVisibility(View.GONE);
        }
    }

    private void showPdf(File file) {
        mPDFView.fromFile(file)
                .showMinimap(false)
                .enableSwipe(true)
                .onDraw(null)
                .enableDoubletap(true)
                .onLoad(null)
                .onPageChange(null)
                .load();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background download. AsyncTask then skips onPostExecute, and
        // the cached file is deleted just below.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        setReloadClickListener();
    }

    /**
     * Deletes the cached torderel.pdf if present; called after a failed download and on destroy.
     */
    private void setReloadClickListener() {
        File cacheFile = new File(getCacheDir(), "torderel.pdf");
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }
}
