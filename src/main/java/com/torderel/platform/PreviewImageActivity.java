/*
 * Shows one image from a file path in a TouchImageView, titled from the intent. call() reads the
 * screen size and the "extraImage" and "extraImageTitle" extras; loadImage then decodes the image
 * scaled against the screen width.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.torderel.platform.ui.TouchImageView;
import com.torderel.platform.util.BitmapUtil;
import com.orhanobut.logger.Logger;

public class PreviewImageActivity extends BaseStuffActivity {
    private TouchImageView imageView;

    int screenHeight;
    int screenWidth;
    String imagePath;
    String imageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_id_card);
        // Must precede loadImage, which uses imageView, imagePath and screenWidth set here.
        this.call();
        loadImage();
    }

    private void call() {
        imageView = (TouchImageView) findViewById(R.id.image);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // getExtras() returns null when the intent has no extras, so launching without them throws
        // here.
        imagePath = getIntent().getExtras().getString("extraImage");
        imageTitle = getIntent().getExtras().getString("extraImageTitle");
        setTitle(imageTitle);
    }

    private void loadImage() {
        Logger.e("path---" + imagePath);
        imageView.setImageBitmap(BitmapUtil.decodeScaled(imagePath, null, this, null, screenWidth, true));
    }




}
