package com.torderel.platform.model.event;

/**
 * Posted when the liveness flow is done; screens of the flow close when isFinish is true.
 */
public class FinishLivenessEvent {
    private boolean isFinish;

    public FinishLivenessEvent(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
