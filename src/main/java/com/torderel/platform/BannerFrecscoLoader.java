/*
 * Adapts the banner library's image loader to Fresco: each banner page is a SimpleDraweeView, and
 * each image path is handed to it as a URI.
 */
package com.torderel.platform;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class BannerFrecscoLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String, because the cast throws ClassCastException for any other
        // type; parsing it and setting it on the Fresco view starts the image load.
        imageView.setImageURI(Uri.parse((String) path));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
