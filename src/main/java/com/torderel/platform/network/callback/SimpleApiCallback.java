package com.torderel.platform.network.callback;

/**
 * A plain ResponseCallback.
 */
public interface SimpleApiCallback<T> extends ResponseCallback<T> {
}
