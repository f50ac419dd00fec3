/*
 * Returns the bitmap for one fixed path, first from a shared memory cache and otherwise from the
 * preloading decoder, storing decoded results back into the cache. Both collaborators arrive
 * through setters and must be set before the first getBitmap call.
 */
package net.zenrolio.photovideo.ui.record.bitmap;

import android.graphics.Bitmap;

import net.zenrolio.photovideo.ui.record.bitmap.cache.LruMemoryCache;
import net.zenrolio.photovideo.ui.record.bitmap.decode.BitmapPreloader;

public class CachedBitmapSource implements BitmapSource {
	
	private String path;
	private LruMemoryCache memoryCache;
	private BitmapPreloader decoder;
	
	public CachedBitmapSource(final String path)
	{
		this.path = path;
	}
	
	@Override
	public Bitmap getBitmap(final int width, final int height)
	{
		// The cache key is the path alone, so a hit returns whatever size was decoded first,
		// whatever width and height this call asks for.
		Bitmap bitmap = memoryCache.get(path);
		if (bitmap == null)
		{
			bitmap = decoder.loadBitmap(this.path, width, height);
			memoryCache.put(path, bitmap);
		}
		
		return bitmap;
	}
	
	public void setMemoryCache(final LruMemoryCache memoryCache)
	{
		this.memoryCache = memoryCache;
	}
	
	public void setDecoder(final BitmapPreloader decoder)
	{
		this.decoder = decoder;
	}
}
