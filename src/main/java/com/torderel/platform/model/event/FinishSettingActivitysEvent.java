package com.torderel.platform.model.event;

/**
 * 关闭设置相关页面
 */
public class FinishSettingActivitysEvent {
    private boolean finish;

    public FinishSettingActivitysEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
