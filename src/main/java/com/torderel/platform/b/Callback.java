/*
 * Single no-argument, no-result callback for code that needs notifying.
 */
package com.torderel.platform.b;

/**
 * 简单封装的回调接口
 */
public interface Callback {
    void call();
}
