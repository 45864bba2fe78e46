// Stand-in for Tencent LiteAV's live stream player: there is no decoder, so it plays nothing and shows
// nothing in its view; startPlay accepts a non-empty address (0) and refuses an empty one (-1). A live
// stream has no end, so no event is reported until it is stopped.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private boolean mute;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** There is no hardware decoder to switch to. */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        playing = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    /** Nothing is recorded, so there is nothing to stop. */
    public int stopRecord() {
        return -1;
    }
}
