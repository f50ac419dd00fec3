/*
 * Supplies a bitmap for a requested width and height in pixels.
 */
package net.zenrolio.photovideo.ui.record.bitmap;

import android.graphics.Bitmap;

public interface BitmapSource {
	Bitmap getBitmap(final int width, final int height);
}
