package com.torderel.platform.network.callback;

/**
 * 带附加值的回调（如列表和总大小）
 */
public abstract class PagedCallback<T, E> extends ApiCallback<T> {

    public void onSuccess(T data, E extra) {
        onFinish();
    }
}
