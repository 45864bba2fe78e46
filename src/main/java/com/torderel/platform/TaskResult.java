/*
 * Carries a task outcome, OK by default, with an optional untyped data payload.
 */
package com.torderel.platform;

/**
 * 任务返回 result
 */

public class TaskResult {
    public enum Result {
        OK,
        FAILED,
        CANCELLED,
        NETWORK_ERROR,
        IO_ERROR,
        AUTH_ERROR,
    }
    public Result result = Result.OK;
    public Object data;
}
