/*
 * Loads an image from a local file named by the request's URI. It returns null when the file does
 * not exist. Otherwise decoding goes through a BitmapDecoder, which is handed the target view's
 * width and height.
 */
package cn.udesk.imageLoader.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import cn.udesk.imageLoader.request.BitmapRequest;
import cn.udesk.imageLoader.utils.BitmapDecoder;

import java.io.File;

public class LocalLoader extends AbsLoader {

	@Override
	public Bitmap onLoadImage(final BitmapRequest request) {
		final String imagePath = Uri.parse(request.imageUri).getPath();
		File file = new File(imagePath);
		if (!file.exists()) {
			return null;
		}
		BitmapDecoder decoder = new BitmapDecoder() {
			@Override
			public Bitmap decodeBitmapWithOption(BitmapFactory.Options options) {
				// With no options supplied, decoding uses RGB_565 at 2 bytes per pixel instead of
				// the default config.
				if (options == null) {
					options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.RGB_565;
				}
				return BitmapFactory.decodeFile(imagePath, options);
			}
		};

		return decoder.decodeBitmap(request.getImageViewWidth(), request.getImageViewHeight());
	}
}
