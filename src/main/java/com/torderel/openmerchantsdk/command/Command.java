/*
 * Declares a single no-argument, no-result action that callers run through execute().
 */
package com.torderel.openmerchantsdk.command;

/**
 * command模式的抽象命令接口
 */
public interface Command {

    void execute();
}
