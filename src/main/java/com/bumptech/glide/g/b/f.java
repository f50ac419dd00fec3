package com.bumptech.glide.g.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class f {

    /**
     * Checked in this order: b_2 subclasses first, then Bitmap by exact class, then any Drawable;
     * any other class throws.
     */
    public <Z> j<Z> a(ImageView imageView, Class<Z> clazz) {
        j<Z> result;
        if (com.bumptech.glide.d.d.b.b_2.class.isAssignableFrom(clazz)) {
            result = (j<Z>) new d(imageView);
        } else if (Bitmap.class.equals(clazz)) {
            result = (j<Z>) new b_2(imageView);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            result = (j<Z>) new c_2(imageView);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
        return result;
    }
}
