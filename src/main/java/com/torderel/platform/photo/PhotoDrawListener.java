/*
 * Adds nothing to PhotoSurfaceView.PaintCover; BasePhotoCache subclasses supply its paint method.
 */
package com.torderel.platform.photo;

import com.torderel.platform.ui.PhotoSurfaceView;

public interface PhotoDrawListener extends PhotoSurfaceView.PaintCover {


}
