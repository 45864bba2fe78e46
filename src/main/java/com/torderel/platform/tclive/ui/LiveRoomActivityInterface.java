/*
 * Gives callers the screen's LiveRoom without depending on the concrete activity.
 */
package com.torderel.platform.tclive.ui;

import com.torderel.platform.tclive.base.LiveRoom;

public interface LiveRoomActivityInterface {
    public LiveRoom getLiveRoom();
}
