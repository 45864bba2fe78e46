/*
 * Shows a PDF that is already on the device. The path and an optional title are read from the
 * launching intent's file_path and file_name extras. If the file exists it is loaded into the
 * bound PDFView; otherwise only a toast is shown.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.ui.CustomToast;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

/**
 * 展示本地pdf文件
 */
public class ShowLocalPDFActivity extends BaseActivity {
    @BindView(R.id.pdfview)
    PDFView mPDFView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_show_pdf);
        ButterKnife.bind(this);
        call();
    }

    protected void call() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("file_path");
        String name = intent.getStringExtra("file_name");
        // When file_name is null or empty, the activity keeps its default title.
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
        }
        // file_path must be present: a null path makes the File constructor throw
        // NullPointerException.
        File file = new File(path);
        // When the file is missing, only the toast appears; the activity stays open with an empty
        // PDF view.
        if (!file.exists()) {
            CustomToast.showToast(this, "文件已经被删除", Toast.LENGTH_SHORT);
        } else {
            showPdf(file);
        }
    }

    private void showPdf(File file) {
        // The null listeners mean no draw, load or page-change callbacks. The minimap is off, and
        // swipe and double-tap are on.
        mPDFView.fromFile(file)
                .showMinimap(false)
                .enableSwipe(true)
                .onDraw(null)
                .enableDoubletap(true)
                .onLoad(null)
                .onPageChange(null)
                .load();
    }

}
