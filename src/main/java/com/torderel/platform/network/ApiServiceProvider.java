/*
 * Returns whatever ServerApiImpl.getInstance() gives, typed as ApiService, so callers depend only
 * on the interface.
 */
package com.torderel.platform.network;

import com.torderel.platform.network.request.ServerApiImpl;

/**
 * ApiService实例提供类，通过ServerApiImpl单例来实现函数功能调用。
 *
 */
public class ApiServiceProvider {
    public static ApiService get() {
        return ServerApiImpl.getInstance();
    }
}
