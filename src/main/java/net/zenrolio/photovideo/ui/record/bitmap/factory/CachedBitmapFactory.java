/*
 * Creates per-path bitmap sources that all share the cache and preloader given to it, so a bitmap
 * cached by one source is returned to every other source for the same path.
 */
package net.zenrolio.photovideo.ui.record.bitmap.factory;

import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;
import net.zenrolio.photovideo.ui.record.bitmap.CachedBitmapSource;
import net.zenrolio.photovideo.ui.record.bitmap.cache.LruMemoryCache;
import net.zenrolio.photovideo.ui.record.bitmap.decode.BitmapPreloader;

public class CachedBitmapFactory {
	
	private LruMemoryCache memoryCache;
	private BitmapPreloader decoder;
	
	public CachedBitmapFactory(final LruMemoryCache cache, final BitmapPreloader decoder)
	{
		this.memoryCache = cache;
		this.decoder = decoder;
	}
	
	public BitmapSource create(final String path)
	{
		// Sets both collaborators here, which getBitmap needs before its first call.
		CachedBitmapSource source = new CachedBitmapSource(path);
		source.setMemoryCache(this.memoryCache);
		source.setDecoder(this.decoder);
		
		return source;
	}
}
