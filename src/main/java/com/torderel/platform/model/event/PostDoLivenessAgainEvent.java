/*
 * Event object carrying one boolean that the sender must pass at construction, since no default
 * constructor exists; setDo can change it later.
 */
package com.torderel.platform.model.event;

public class PostDoLivenessAgainEvent {
    private boolean isDo;

    public PostDoLivenessAgainEvent(boolean isDo) {
        this.isDo = isDo;
    }

    public boolean isDo() {
        return isDo;
    }

    public void setDo(boolean isDo) {
        this.isDo = isDo;
    }
}
