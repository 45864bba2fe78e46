package com.torderel.platform.download;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.ShowLocalPDFActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.testing.AppBase;

import org.junit.Test;

import java.io.File;

public class CourseDownloadTest extends AppBase {

    /** Signs a seed user in through the app's login call (systemType "1" = 2.0). */
    static void signIn(String mobile, String systemType) {
        final UserModel[] user = new UserModel[1];
        MerchantApiManager.getInstance().loginSystem(mobile, "a123456", systemType, new ResponseCallback<UserModel>() {
            @Override public void onSuccess(UserModel model) {
                IApplication.getApplication().setUserInfo(model);
                user[0] = model;
            }
            @Override public void onOtherStatus(String errorNo, String errorInfo) { }
            @Override public void onNetError(VolleyError error) { }
        });
        assertTrue("login " + mobile, waitUntil(() -> user[0] != null, 15000));
    }

    private static Intent course(String id) {
        Intent extras = new Intent();
        extras.putExtra("courseid", id);
        return extras;
    }

    @Test
    public void downloadChapterThenManageAndDeleteIt() throws Exception {
        MainActivity main = (MainActivity) loginFromStart("13800000002");
        assertNotNull(toast(), main);
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        click(bar.getChildAt(2));
        WebView page = (WebView) find("awb_data");
        js(page, "require", "downFile", "{\"courseId\":\"101\",\"callbackName\":\"onDown\"}");
        CourseResListActivity chapters = waitFor(CourseResListActivity.class, 5000);
        assertNotNull(chapters);
        RecyclerView files = (RecyclerView) find("rv_list");
        assertTrue(waitUntil(() -> files.getChildCount() == 3, 10000));
        click(files.getChildAt(0).findViewById(R.id.item));
        // not on Wi-Fi: the app asks before using mobile data
        assertTrue(dialogText(), dialogText().contains("非WIFI"));
        click("确定");
        File dir = new File(app().getFilesDir(), "1002");
        assertTrue(waitUntil(() -> dir.list() != null && dir.list().length == 1 && new File(dir, dir.list()[0]).length() > 0, 10000));
        File saved = new File(dir, dir.list()[0]);
        assertTrue(saved.getName(), saved.getName().endsWith("_pdf"));

        // back to the study tab (the home's own dialog may be showing there)
        chapters.onBackPressed();
        assertNotNull(waitFor(MainActivity.class, 5000));
        js(page, "require", "downFileManager", "{}");
        assertNotNull(waitFor(DownManagerActivity.class, 5000));
        assertTrue(waitUntil(() -> screenTexts().contains("1个文件"), 5000));
        click("course_name");
        DownCompleteActivity done = waitFor(DownCompleteActivity.class, 5000);
        assertNotNull(done);
        RecyclerView rows = (RecyclerView) find("rv");
        assertTrue(waitUntil(() -> rows.getChildCount() == 1, 5000));
        // the downloaded PDF opens in the local viewer
        click(rows.getChildAt(0));
        ShowLocalPDFActivity pdf = waitFor(ShowLocalPDFActivity.class, 5000);
        assertNotNull(pdf);
        assertEquals(saved.getName(), pdf.getTitle().toString());
        assertFalse(toasts().contains("文件已经被删除"));
        pdf.onBackPressed();
        assertNotNull(waitFor(DownCompleteActivity.class, 5000));
        shadowOf(done).clickMenuItem(R.id.menu_next);
        click(rows.getChildAt(0));
        click("tv_select_delete");
        assertTrue(waitUntil(() -> !saved.exists() && rows.getChildCount() == 0, 5000));
    }

    /** From 我的 › H5测试 › 课程资料: the chapters of the course that page names. */
    @Test
    public void h5TestPageOpensItsCourseMaterials() {
        loginFromStart("13800000002");
        click("我的");
        click("H5测试");
        click("课程资料");
        assertNotNull(toast(), waitFor(CourseResListActivity.class, 5000));
        assertTrue(waitForText("第二课：团队管理", 5000));
    }

    @Test
    public void pauseAndResumeVideoDownloadFromDownloadManager() {
        // another user than the other test: the download manager keeps missions per user for the process
        signIn("13800000006", "1");
        start(CourseResListActivity.class, course("101"));
        RecyclerView files = (RecyclerView) find("rv_list");
        assertTrue(waitUntil(() -> files.getChildCount() == 3, 10000));
        click(files.getChildAt(2).findViewById(R.id.item));
        click("确定");
        File video = new File(app().getFilesDir(), "1006/第三课：视频讲解_mp4");
        assertTrue(waitUntil(() -> video.length() > 0, 5000));

        // the download manager shows it as the current download; its row opens the downloading list
        start(DownManagerActivity.class, null);
        assertTrue(waitUntil(() -> screenTexts().contains("第三课：视频讲解"), 5000));
        click("tv_coursename");
        DownloadingActivity downloading = waitFor(DownloadingActivity.class, 5000);
        assertNotNull(downloading);
        RecyclerView rows = (RecyclerView) find("rv_downing");
        assertTrue(waitUntil(() -> rows.getChildCount() == 1, 5000));
        click(rows.getChildAt(0).findViewById(R.id.ll_item));
        waitMs(500);
        long paused = video.length();
        assertTrue(paused > 0 && paused < 1048576);
        waitMs(500);
        assertEquals(paused, video.length());

        click(rows.getChildAt(0).findViewById(R.id.ll_item));
        click("确定");
        // resumed where it stopped; once finished it leaves the downloading list
        assertTrue(waitUntil(() -> video.length() == 1048576 && rows.getChildCount() == 0, 10000));
    }

    /** A course whose chapter list fails to load: 全部下载 does nothing instead of crashing. */
    @Test
    public void downloadAllAfterFailedListLoadKeepsScreen() {
        signIn("13800000002", "1");
        CourseResListActivity chapters = start(CourseResListActivity.class, course("999"));
        assertTrue(waitUntil(() -> toasts().toString().contains("课程不存在"), 5000));
        shadowOf(chapters).clickMenuItem(R.id.menu_next);
        assertFalse(chapters.isFinishing());
    }
}
