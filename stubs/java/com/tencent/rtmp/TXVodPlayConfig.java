// Stand-in for Tencent LiteAV's on-demand player settings (none are read by the stand-in player).
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
