// Stand-in for the Fabric kit starter (io.fabric.sdk.android), which no registry serves.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Keeps the kits the application starts, so each kit can be fetched later by its class.
 */
public class Fabric {
    private static Object[] sKits = new Object[0];

    /**
     * Ignores the context and returns nothing, unlike Fabric, whose with returns the Fabric
     * instance.
     */
    public static void with(Context context, Object... kits) {
        sKits = kits;
    }

    /**
     * Returns the started kit of the given class, or null before {@link #with} was called.
     */
    public static <T> T getKit(Class<T> kitClass) {
        for (Object kit : sKits) {
            if (kitClass.isInstance(kit)) {
                return kitClass.cast(kit);
            }
        }
        return null;
    }
}
