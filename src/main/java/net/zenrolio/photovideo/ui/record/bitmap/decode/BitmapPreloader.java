/*
 * Decodes bitmaps for an ordered list of paths and keeps a small list of recent results, decoding
 * the next few paths ahead on a single background thread. The constructor queues the first
 * preloadCount paths; each loadBitmap reuses a stored result or decodes on the calling thread,
 * then queues the paths after the requested one. Entries are keyed by list index, and every access
 * to cacheEntries synchronizes on that list, since the caller's thread and the background thread
 * share it.
 */
package net.zenrolio.photovideo.ui.record.bitmap.decode;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapPreloader {
    
    class CacheEntry {
    	String path;
    	int index;
    	Bitmap bitmap;
    	
    	public CacheEntry(final String path, final int index, final Bitmap bitmap)
    	{
    		this.path = path;
    		this.index = index;
    		this.bitmap = bitmap;
    	}
    }
    
    class PreloadTask implements Runnable {

        String path;
        int index;
        
        public PreloadTask(final String path, final int index)
        {
            this.path = path;
            this.index = index;
        }
        
        @Override
        public void run()
        {
            // Skips indices already stored, though a path can still be decoded twice if loadBitmap
            // decodes it while this task runs; addEntry then keeps only the first result.
            synchronized (cacheEntries) 
            {
                for (CacheEntry item: cacheEntries)
                {
                    if (item.index == index) 
                    {
                        return;
                    }
                }
            }
            
            // Background decodes use the size given to the constructor, not the size of any later
            // loadBitmap call.
            Bitmap bitmap = decodeBitmap(this.path, width, height);
            addEntry(bitmap, index, path);
        }
        
    }
	
	private List<String> paths;
	private int width;
	private int height;
    private List<CacheEntry> cacheEntries;
    private int preloadCount;
    private ExecutorService executor;
	
	public BitmapPreloader(final List<String> paths, final int width, final int height)
	{
		this.paths = paths;
		this.width = width;
		this.height = height;
        this.cacheEntries = new ArrayList<CacheEntry>();
        // Sets both the look-ahead distance and, plus two, the cap on stored entries.
        this.preloadCount = 4;
        // At most one thread, which ends after a second without work, since nothing shuts the
        // executor down.
        this.executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        
        preloadRange(0, this.preloadCount);
	}
	
	private void preloadRange(final int start, final int count)
	{
		final int size = this.paths.size();
		
        for (int i = start; i < start + count; i++)
        {
            // Indices past the end wrap around to the start of the list.
            int index = i;
            if (index >= size) 
            {
                index -= size;
            }
            // A second wrap can still pass the end when count exceeds the list size, so the index
            // is clamped to the last path, e.g. with 2 paths, i = 4 becomes 2 and then 1.
            if (index >= size) 
            {
                index = size - 1;
            }
            String path = this.paths.get(index);
            PreloadTask task = new PreloadTask(path, index);
            this.executor.submit(task);
        }
	}
	
	public Bitmap loadBitmap(final String path, final int width, final int height)
	{
        Bitmap bitmap = null;
        
        synchronized (this.cacheEntries) 
        {
            // The lookup is by path, and a hit leaves its entry in place.
            for (CacheEntry item: this.cacheEntries) 
            {
                if (item.path.equals(path)) 
                {
                    if (item.bitmap != null) 
                    {
                    	bitmap = item.bitmap;
                    }
                    break;
                }
            }
        }

        // A path absent from the list gives -1, so its result is stored under -1 and preloading
        // starts again from index 0.
        int index = indexOf(path);
	
        if (bitmap == null) 
        {
            // The decode runs on the calling thread, so a miss blocks the caller for the full
            // decode.
            bitmap = decodeBitmap(path, width, height);
            
            addEntry(bitmap, index, path);
        }
        
        // Queues the next preloadCount paths, wrapping past the end, e.g. with 5 paths and index 3
        // it queues 4, 0, 1 and 2.
        preloadRange(index + 1, this.preloadCount);
        
        return bitmap;
	}
	
	private int indexOf(final String path)
	{
		return this.paths.indexOf(path);
	}
	
	private Bitmap decodeBitmap(final String path, final int width, final int height)
	{
		BitmapDecoder decoder = new BitmapDecoder();
		return decoder.decodeSampled(path, width, height);
	}
	
	private void addEntry(final Bitmap bitmap, final int index, final String path)
	{
		synchronized (cacheEntries) 
        {
            boolean exists = false;
            for (CacheEntry item : cacheEntries) 
            {
                // Matching is by index, so a duplicate index keeps the earlier bitmap and drops
                // this one.
                if (item.index == index ) 
                {
                    exists = true;
                    break;
                }
            }
            
            if (!exists)
            {
                this.cacheEntries.add(new CacheEntry(path, index, bitmap));
                while (cacheEntries.size() > this.preloadCount + 2)
                {
                    // Removes the oldest added entries first, keeping at most preloadCount + 2,
                    // that is 6.
                    this.cacheEntries.remove(0);
                }
            }
        }
	}
}
