package com.torderel.platform.network.callback;

/**
 * 上传回调，带上传进度
 */
public interface UploadCallback<T> extends ResponseCallback<T> {

    void publishProgress(int progress);
}
