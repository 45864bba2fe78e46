// Stand-in for SenseTime's liveness screen (no registry serves SenseTime): instead of a camera check the
// user names a face picture file; on confirm it is copied as image0.jpg into the folder given in
// EXTRA_RESULT_PATH and the screen finishes with RESULT_OK (cancel: RESULT_CANCELED).
package com.sensetime.stlivenesslibrary.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torderel.platform.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LivenessActivity extends Activity {

    public static final String OUTPUT_TYPE = "com.sensetime.liveness.outputType";
    public static final String COMPLEXITY = "com.sensetime.liveness.complexity";
    public static final String EXTRA_RESULT_PATH = "com.sensetime.liveness.resultPath";

    private EditText imagePathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_liveness);
        imagePathView = (EditText) findViewById(R.id.stub_liveness_image_path);
        findViewById(R.id.stub_liveness_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.stub_liveness_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void confirm() {
        File source = new File(imagePathView.getText().toString().trim());
        String resultPath = getIntent().getStringExtra(EXTRA_RESULT_PATH);
        if (!source.isFile() || source.length() == 0) {
            imagePathView.setError("无法读取图片文件");
            return;
        }
        if (resultPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = new File(resultPath);
        dir.mkdirs();
        try {
            copy(source, new File(dir, "image0.jpg"));
        } catch (IOException e) {
            imagePathView.setError("无法保存图片: " + e.getMessage());
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
