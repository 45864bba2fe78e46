package com.torderel.platform.network.callback;

/**
 * Callback of the ApiClient calls; handled like ApiCallback.
 */
public abstract class RequestCallback<T> extends ApiCallback<T> {
}
