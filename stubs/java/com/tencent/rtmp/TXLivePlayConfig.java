// Stand-in for Tencent LiteAV's live-player settings (none are read by the stand-in player).
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
