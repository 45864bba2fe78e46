package com.torderel.logger;

/**
 * 决定某条日志是否输出
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);
}
