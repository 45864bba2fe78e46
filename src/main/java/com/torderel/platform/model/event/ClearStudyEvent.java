/*
 * Event object carrying one clear flag, which is false until setClear is called.
 */
package com.torderel.platform.model.event;

public class ClearStudyEvent {
    private boolean clear;

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }
}
