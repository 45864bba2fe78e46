package com.torderel.platform.network.callback;

/**
 * ApiCallback whose users handle success, server errors and network errors themselves; an expired
 * login still takes ApiCallback's path.
 */
public abstract class ApiCallback2<T> extends ApiCallback<T> {
}
