package com.torderel.platform.model.event;

/**
 * Posted when the liveness check is to be done again.
 */
public class LivenessAgainEvent {
    private boolean isAgain;

    public LivenessAgainEvent(boolean isAgain) {
        this.isAgain = isAgain;
    }

    public boolean isAgain() {
        return isAgain;
    }
}
