package com.bumptech.glide.g.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class f {

    /**
     * Checked in this order: GlideDrawable subclasses first, then Bitmap by exact class, then any Drawable;
     * any other class throws.
     */
    public <Z> Target<Z> a(ImageView imageView, Class<Z> clazz) {
        Target<Z> result;
        if (com.bumptech.glide.load.resource.drawable.GlideDrawable.class.isAssignableFrom(clazz)) {
            result = (Target<Z>) new d(imageView);
        } else if (Bitmap.class.equals(clazz)) {
            result = (Target<Z>) new BitmapImageViewTarget(imageView);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            result = (Target<Z>) new DrawableImageViewTarget(imageView);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
        return result;
    }
}
