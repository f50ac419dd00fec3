/*
 * Holds bitmaps by string key in access order and tracks their total byte size, evicting least
 * recently used entries after each put until the total fits the limit. Map reads and writes happen
 * under the instance lock, and eviction takes the lock again once per removed entry.
 */
package net.zenrolio.photovideo.ui.record.bitmap.cache;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMemoryCache {
	
	private final LinkedHashMap<String, Bitmap> map;
	private int size;
	/**
	 * Limit in bytes, compared with the sum of sizeOf over all entries.
	 */
	private final int maxSize;
	
	public LruMemoryCache(final int maxSize)
	{
		if (maxSize <= 0) 
	    {
			throw new IllegalArgumentException();
	    }
		
		this.maxSize = maxSize;
		// Access order true makes every get move its entry to the end, so iteration starts at the
		// least recently used entry.
		this.map = new LinkedHashMap<String, Bitmap>(10, 0.75f, true);
	}
	
	public final Bitmap get(final String key)
	{
	    if (key == null) 
	    {
	    	throw new NullPointerException();
	    }
	    
	    synchronized (this)
	    {
	    	return this.map.get(key);
	    }
	}
	
	public final boolean put(final String key, final Bitmap value)
	{
	    if (key == null || value == null) 
	    {
	    	throw new NullPointerException();
	    }
	    
	    Bitmap previous;
	    synchronized (this)
	    {
	        // Replacing a key adds the new size and subtracts the old one, so the total stays the
	        // sum of the current entries.
	        this.size += sizeOf(key, value);
	        previous = this.map.put(key, value);
	        if (previous != null)
	        {
	            this.size -= sizeOf(key, previous);
	        }
	    }
	    
	    trimToSize(this.maxSize);
	    
	    return true;
	}
	
	private void trimToSize(final int maxSize)
	{
		while (true) 
	    {
			String key;
			Bitmap value;
			
			synchronized (this)
			{
		        // A negative total, or a nonzero total with no entries, means the byte accounting
		        // has drifted.
		        if (this.size < 0 || (this.map.isEmpty() && this.size != 0)) 
		        {
		        	throw new IllegalStateException();
		        }
		        
		        if (this.size <= maxSize || this.map.isEmpty()) 
		        {
		        	break;
		        }
		        
		        // The first entry in access order is the least recently used, so it is evicted
		        // first.
		        Map.Entry<String, Bitmap> toEvict = this.map.entrySet().iterator().next();
		        if (toEvict == null) 
		        {
		        	break;
		        }
		        
		        key = toEvict.getKey();
		        value = toEvict.getValue();
		        this.map.remove(key);
		        this.size -= sizeOf(key, value);
		    }
	    }
	}
	
	/**
	 * Bytes held by the pixel rows, e.g. a 100x100 ARGB_8888 bitmap has 400 row bytes, giving
	 * 40000.
	 */
	private int sizeOf(final String key, final Bitmap value)
	{
	    return value.getRowBytes() * value.getHeight();
	}
}
