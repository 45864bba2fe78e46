package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torderel.platform.main.MainActivity;

import com.torderel.testing.AppBase;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class ShowPDFActivityTest extends AppBase {

    private static ShowPDFActivity open(String url) {
        Intent extras = new Intent();
        extras.putExtra(ShowPDFActivity.STRING_PDF_FILE_URL, url);
        return start(ShowPDFActivity.class, extras);
    }

    @Test
    public void onlinePdfIsFetchedIntoTheCacheAndShown() throws Exception {
        // the study tab's page asks for a course PDF that was not downloaded: it opens online
        MainActivity main = (MainActivity) loginFromStart("13800000002");
        assertNotNull(toast(), main);
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        click(bar.getChildAt(2));
        WebView page = (WebView) find("awb_data");
        js(page, "require", "openPdf", new JSONObject().put("pdfUrl", server() + "files/course_101_1.pdf")
                .put("seriesId", "1011").put("callbackName", "onPdf").toString());
        ShowPDFActivity pdf = waitFor(ShowPDFActivity.class, 5000);
        assertNotNull(pdf);
        assertTrue(toasts().toString(), waitForText("加载成功", 10000));
        File cached = new File(pdf.getCacheDir(), "torderel.pdf");
        assertTrue(new String(Files.readAllBytes(cached.toPath()), "UTF-8").startsWith("%PDF"));
        assertEquals(View.GONE, pdf.findViewById(R.id.ll_progress_show).getVisibility());
    }

    @Test
    public void missingPdfShowsTheLoadErrorAndKeepsNoCacheFile() {
        ShowPDFActivity pdf = open(server() + "files/no_such_course.pdf");
        assertTrue(waitUntil(() -> pdf.findViewById(R.id.ll_progress_show).getVisibility() == View.GONE, 10000));
        assertFalse(toasts().contains("加载成功"));
        assertFalse(new File(pdf.getCacheDir(), "torderel.pdf").length() > 0);
    }
}
