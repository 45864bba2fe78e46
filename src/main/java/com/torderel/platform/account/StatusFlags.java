/*
 * Holds three independent boolean flags, all false at first, in one lazily created shared
 * instance. The getters and setters read and write them directly without synchronization.
 */
package com.torderel.platform.account;

public class StatusFlags {

    private boolean firstFlag = false;
    private boolean secondFlag = false;
    private boolean thirdFlag = false;

    private static StatusFlags instance = null;

    private StatusFlags() {
    }

    /**
     * 获取firstFlag
     */
    public boolean isFirstFlag() {
        return firstFlag;
    }

    /**
     * 设置firstFlag
     */
    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    /**
     * 获取secondFlag
     */
    public boolean isSecondFlag() {
        return secondFlag;
    }

    /**
     * 设置secondFlag
     */
    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    /**
     * 获取thirdFlag
     */
    public boolean isThirdFlag() {
        return thirdFlag;
    }

    /**
     * 设置thirdFlag
     */
    public void setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
    }

    /**
     * The null check is repeated under the class lock so concurrent first calls create only one
     * instance.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new StatusFlags();
        }
    }

    /**
     * The unlocked check avoids taking the lock once the instance exists. Every caller shares the
     * same flags.
     */
    public static StatusFlags getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }
}
