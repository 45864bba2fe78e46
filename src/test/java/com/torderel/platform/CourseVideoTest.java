package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;

import com.torderel.platform.inner.browser.VideoPlayFunction;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.video.HhrFullScreenPlayer;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.json.JSONObject;
import org.junit.Test;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

public class CourseVideoTest extends AppBase {

    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Test
    public void studyPagePlaysCourseVideoFullScreenAndSharesToWeChat() throws Exception {
        MainActivity main = (MainActivity) loginFromStart("13800000002");
        assertNotNull(toast(), main);
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        click(bar.getChildAt(2));
        waitMs(300);

        // the study page asks to play a course video that was not downloaded: it plays online
        String url = server() + "files/course_101_3.mp4";
        JSONObject params = new JSONObject()
                .put("title", "第三课：视频讲解")
                .put("playUrl", java.net.URLEncoder.encode(url, "utf-8"))
                .put("seriesId", "1013")
                .put("imageUrl", "");
        new VideoPlayFunction(main, null).handle(params);
        // not on Wi-Fi: the player asks before streaming
        assertTrue(waitUntil(() -> dialogText().contains("mobile network"), 5000));
        click("Resume");
        assertTrue(waitUntil(() -> JZVideoPlayerManager.getCurrentJzvd() instanceof HhrFullScreenPlayer, 5000));
        HhrFullScreenPlayer player = (HhrFullScreenPlayer) JZVideoPlayerManager.getCurrentJzvd();
        assertEquals(url, player.getCurrentUrl());
        assertEquals("第三课：视频讲解", player.titleTextView.getText().toString());
        // the phone's media player shows its first frame: it plays
        assertTrue(waitUntil(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING, 3000));

        // share: WeChat is installed on this device
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        click(player.shareButton);
        assertTrue(waitUntil(() -> dialogText().contains("微信好友"), 3000));
        click("微信好友");
        assertTrue(waitUntil(() -> lastIntent() != null && "com.tencent.mm".equals(lastIntent().getPackage()), Phone.VIDEO_MS + 5000));
        assertEquals(Intent.ACTION_SEND, lastIntent().getAction());

        // played through to its end, the full-screen player closes
        assertTrue(waitUntil(() -> JZVideoPlayerManager.getCurrentJzvd() == null, Phone.VIDEO_MS + 5000));
        assertSame(main, top());
    }
}
