// Stand-in for youth banner's ImageLoader (no registry serves the banner library): makes a page's image
// view and shows one image (the app gives the loading) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
