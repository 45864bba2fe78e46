/*
 * Handles the save-to-gallery context menu item: when the clicked id matches, an AsyncTask
 * downloads the image URL with an HTTP GET into the Download folder on external storage. The
 * download runs in doInBackground, and onPostExecute reports the saved path or the error message
 * as a UI.toast request through UriDispatcher on the UI thread. After the file is written, a media
 * scanner broadcast is sent so the new file gets indexed. The click handler returns false whether
 * or not a download started.
 */
package com.torderel.iboxpaywebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.wallet.kits.core.modules.NotSupportedAuthorityException;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class SaveImageMenuListener implements MenuItem.OnMenuItemClickListener {
    private Context context;
    private int menuItemId;
    private String imageUrl;

    /**
     * menuItemId must equal the id of the item this listener is attached to, because clicks
     * carrying any other id are ignored.
     */
    SaveImageMenuListener(int menuItemId, String imageUrl, Context context) {
        this.menuItemId = menuItemId;
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    @Instrumented
    public boolean onMenuItemClick(MenuItem item) {
        VdsAgent.onMenuItemClick(this, item);
        if (item.getItemId() == menuItemId) {
            try {
                // The task constructor throws IllegalArgumentException for an empty or null URL;
                // that is caught below and its message is shown as a toast, so no download starts.
                new ImageDownloadTask(imageUrl).execute();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    UriDispatcher.dispatchDefault(UriRequest.create("wallet://UI.toast?message=" + e.getLocalizedMessage()));
                } catch (NotSupportedAuthorityException e1) {
                    e1.printStackTrace();
                }
            }
        }
        VdsAgent.handleClickResult(new Boolean(false));
        // Returning false means the click is not marked as consumed here, so the framework may
        // continue its normal handling of the item.
        return false;
    }

    private class ImageDownloadTask extends AsyncTask<String, Void, String> {

        /**
         * Set only by the constructor; doInBackground ignores its params and downloads this URL.
         */
        String url;

        /**
         * 图片下载类
         *
         * @param url String
         */
        ImageDownloadTask(String url) {

            if (StringUtil.isNotEmpty(url)) {
                this.url = url;
            } else {
                throw new IllegalArgumentException("url is null");
            }

        }

        protected String downloadImage(String... params) {

            String msg = null;

            try {

                String sdPath = Environment.getExternalStorageDirectory().toString();

                File fileDir = new File(sdPath + "/Download");

                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                String extString = getFileExtension(url);

                // The file name is the current time in milliseconds plus the URL's extension, e.g.
                // .../photo.png?x=1 gives Download/<millis>.png.
                File file = new File(sdPath + "/Download/" + new Date().getTime() + extString);

                URL u = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20 * 1000);

                conn.addRequestProperty("Referer", "http://www.vendor.example");

                InputStream inStream = null;

                // Any status other than 200 becomes an IOException such as "404 Not Found", whose
                // message is returned as the toast text.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inStream = conn.getInputStream();
                } else {
                    throw new IOException(conn.getResponseCode() + " " + conn.getResponseMessage());
                }

                byte[] buffer = new byte[4096];
                int endIndex = -1;

                FileOutputStream fos = new FileOutputStream(file);

                while ((endIndex = inStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, endIndex);
                }
                fos.close();

                // On success the result is the absolute path; on failure it is the exception
                // message, and a null message becomes the text "null" through the string
                // concatenation.
                msg = "" + file.getAbsolutePath();

                //保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(file);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            } catch (Exception e) {

                msg = "" + e.getLocalizedMessage();
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            // Runs on the UI thread with whatever downloadImage returned, so success and failure
            // both end in a toast.
            showToast(msg);

        }

        protected void showToast(String message) {
            try {
                UriDispatcher.dispatchDefault(UriRequest.create("wallet://UI.toast?message=" + message));
            } catch (NotSupportedAuthorityException e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取链接文件格式的后缀名
         *
         * @param url String
         * @return String
         */
        private String getFileExtension(String url) {

            // Falls back to .jpg when the URL can't be parsed or the last path segment has no dot;
            // e.g. path "/a/b/" splits to ["", "a", "b"], so "b" gives .jpg, while "/img/v1.2"
            // gives ".2".
            String extString = ".jpg";
            String[] paths;
            try {
                URL u = new URL(url);
                String path = u.getPath();
                paths = path.split("/");
            } catch (Exception e) {
                return extString;
            }

            String fileName = paths[paths.length - 1];
            int dotIndex = fileName.lastIndexOf(".");

            if (dotIndex != -1) {
                extString = fileName.substring(dotIndex);
            }

            return extString;
        }

        @Override
        protected String doInBackground(String... params) {

            return downloadImage(params);
        }

    }


}
