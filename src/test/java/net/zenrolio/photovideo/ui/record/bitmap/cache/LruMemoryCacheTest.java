package net.zenrolio.photovideo.ui.record.bitmap.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LruMemoryCacheTest {

    /**
     * ARGB_8888 takes 4 bytes per pixel, so side 10 costs 400 bytes and side 20 costs 1600.
     */
    private static Bitmap bitmap(int side) {
        return Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
    }

    /** Bounded by pixel bytes (10x10 costs 400); the least recently used goes first. */
    @Test
    public void evictsLeastRecentlyUsed() {
        // A budget of 1000 holds two 10x10 bitmaps (800 bytes) but not three (1200).
        LruMemoryCache cache = new LruMemoryCache(1000);
        Bitmap a = bitmap(10);
        cache.put("a", a);
        cache.put("b", bitmap(10));
        // Reading "a" makes "b" the least recently used, so "b" is the one evicted.
        cache.get("a");
        cache.put("c", bitmap(10));
        assertNull(cache.get("b"));
        assertSame(a, cache.get("a"));

        // Replacing a key counts only the new bitmap, so nothing else is evicted.
        Bitmap a2 = bitmap(10);
        cache.put("a", a2);
        assertSame(a2, cache.get("a"));
        assertNotNull(cache.get("c"));

        // A bitmap bigger than the whole budget empties the cache, itself included.
        cache.put("big", bitmap(20));
        assertNull(cache.get("big"));
        assertNull(cache.get("a"));
        assertNull(cache.get("c"));
    }
}
