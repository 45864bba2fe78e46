package com.torderel.platform.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torderel.platform.network.ProgressOutputStream;
import com.torderel.platform.network.ProgressResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

/**
 * 文件上传请求（multipart/form-data）：参数逐项作为表单字段，文件以key为字段名；写请求体时回调上传进度。
 */
public class FileUploadRequest extends Request<JSONObject> {

    private static final String CRLF = "\r\n";

    private final ProgressResponseListener<JSONObject> mListener;
    private final JSONObject mParams;
    private final File mFile;
    private final String mKey;
    private final String mBoundary = "----TorderelBoundary" + System.currentTimeMillis();

    public FileUploadRequest(int method, String url, JSONObject params,
                             ProgressResponseListener<JSONObject> listener, Response.ErrorListener errorListener,
                             File file, String key) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
        mFile = file;
        mKey = key;
        setShouldCache(false);
        // 上传不重试，超时放宽
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            byte[] head = partsHead().getBytes("UTF-8");
            byte[] tail = (CRLF + "--" + mBoundary + "--" + CRLF).getBytes("UTF-8");
            long fileLength = mFile != null ? mFile.length() : 0;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            OutputStream out = new ProgressOutputStream(bytes, mListener, head.length + fileLength + tail.length);
            out.write(head, 0, head.length);
            if (mFile != null) {
                InputStream in = new FileInputStream(mFile);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
            out.write(tail, 0, tail.length);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new AuthFailureError("cannot read upload file", e);
        }
    }

    private String partsHead() {
        StringBuilder builder = new StringBuilder();
        if (mParams != null) {
            Iterator<String> keys = mParams.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                builder.append("--").append(mBoundary).append(CRLF)
                        .append("Content-Disposition: form-data; name=\"").append(name).append('"').append(CRLF)
                        .append(CRLF)
                        .append(mParams.opt(name)).append(CRLF);
            }
        }
        if (mFile != null) {
            builder.append("--").append(mBoundary).append(CRLF)
                    .append("Content-Disposition: form-data; name=\"").append(mKey)
                    .append("\"; filename=\"").append(mFile.getName()).append('"').append(CRLF)
                    .append("Content-Type: application/octet-stream").append(CRLF)
                    .append(CRLF);
        }
        return builder.toString();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
