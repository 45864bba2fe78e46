// Stand-in for the shared part of SenseTime's card-scan screens (no registry serves SenseTime): instead
// of a camera preview it shows a form where the user names a picture file and types what is printed on
// the card; on confirm it finishes with result code 1 and the card in "com.sensetime.card.scanResult"
// (plus the picture's bytes in "com.sensetime.card.image" when asked for), on cancel with 0.
package com.sensetime.card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torderel.platform.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class CardActivity extends Activity {

    public static final int RESULT_CARD_INFO = 1;
    public static final String EXTRA_SCAN_RESULT = "com.sensetime.card.scanResult";
    public static final String EXTRA_CARD_IMAGE = "com.sensetime.card.image";

    private EditText imagePathView;

    /** The layout of the form (it holds stub_card_overlay, stub_card_image_path, stub_card_confirm, stub_card_cancel). */
    protected abstract int formLayout();

    /** The card made from the typed fields, or null after marking a missing field with an error. */
    protected abstract Parcelable readCard();

    /** A view shown over the picture area (subclasses draw guides and tips); none by default. */
    protected View createOverlayView() {
        return null;
    }

    /** Where a card sits in the picture area: centred, 90% of the screen width, card-shaped (85.6 : 54). */
    protected Rect getGuideFrame() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int frameWidth = width * 9 / 10;
        int frameHeight = frameWidth * 54 / 86;
        int left = (width - frameWidth) / 2;
        int top = Math.max(0, (height - frameHeight) / 3);
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(formLayout());
        View overlay = createOverlayView();
        if (overlay != null) {
            ((ViewGroup) findViewById(R.id.stub_card_overlay)).addView(overlay);
        }
        imagePathView = (EditText) findViewById(R.id.stub_card_image_path);
        findViewById(R.id.stub_card_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.stub_card_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void confirm() {
        boolean wantImage = getIntent().getBooleanExtra(EXTRA_CARD_IMAGE, false);
        String path = imagePathView.getText().toString().trim();
        byte[] image = null;
        if (!TextUtils.isEmpty(path) || wantImage) {
            image = readFile(path);
            if (image == null) {
                imagePathView.setError("无法读取图片文件");
                return;
            }
        }
        Parcelable card = readCard();
        if (card == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_SCAN_RESULT, card);
        if (wantImage) {
            data.putExtra(EXTRA_CARD_IMAGE, image);
        }
        setResult(RESULT_CARD_INFO, data);
        finish();
    }

    /** The text of a field; marks it with an error and gives null when required and empty. */
    protected String field(int id, boolean required) {
        EditText view = (EditText) findViewById(id);
        String text = view.getText().toString().trim();
        if (required && text.isEmpty()) {
            view.setError("请填写");
            return null;
        }
        return text;
    }

    private static byte[] readFile(String path) {
        File file = new File(path);
        if (path.isEmpty() || !file.isFile() || file.length() == 0) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
