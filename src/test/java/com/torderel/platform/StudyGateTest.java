package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

/** The study gate of the 2.0 home: merchant entry opens the study page until the study is passed. */
public class StudyGateTest extends AppBase {

    private static View tile(RecyclerView grid, String title) {
        for (int pos = 0; pos < grid.getAdapter().getItemCount(); pos++) {
            grid.scrollToPosition(pos);
            settle();
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView t = (TextView) grid.getChildAt(i).findViewById(R.id.tv_homefragment_item_title);
                if (t != null && title.equals(t.getText().toString())) {
                    return grid.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private static RecyclerView home(String mobile) {
        android.app.Activity main = loginFromStart(mobile);
        assertNotNull(toast(), main);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_recycler);
        assertTrue(waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, 10000));
        return grid;
    }

    private static String studyPageOpened() {
        for (Intent i : started) {
            if (i.getComponent() != null && InnerBrowserActivity.class.getName().equals(i.getComponent().getClassName())
                    && String.valueOf(i.getExtras()).contains("h5/study/index.html")) {
                return String.valueOf(i.getExtras());
            }
        }
        return null;
    }

    @Test
    public void merchantEntryOpensTheStudyPageWhenTheStudyFlagSaysSo() {
        RecyclerView grid = home("13800000002");
        waitMs(500);
        click(tile(grid, "商户进件"));
        assertTrue(waitUntil(() -> studyPageOpened() != null, 5000));
        assertTrue(studyPageOpened(), studyPageOpened().contains("access_token="));
    }
}
