// Stand-in for the Udesk SDK's image request (no registry serves the Udesk SDK): which image, for which
// view size.
package cn.udesk.imageLoader.request;

import android.widget.ImageView;

public class BitmapRequest {

    public final String imageUri;
    private final int width;
    private final int height;

    public BitmapRequest(ImageView imageView, String imageUri) {
        this.imageUri = imageUri;
        this.width = imageView.getWidth();
        this.height = imageView.getHeight();
    }

    public int getImageViewWidth() {
        return width;
    }

    public int getImageViewHeight() {
        return height;
    }
}
