package com.bumptech.glide.g.b;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class d extends ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    private com.bumptech.glide.load.resource.drawable.GlideDrawable c;
    private int b;

    public d(ImageView imageView) {
        this(imageView, -1);
    }

    /**
     * loopCount is kept and applied to each resource when it arrives; the one-argument constructor
     * passes -1.
     */
    public d(ImageView imageView, int loopCount) {
        super(imageView);
        b = loopCount;
    }


    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        if (!resource.isAnimated()) {
            // Nearly square view and drawable: wrap the drawable so it fills the view width
            float viewRatio = (float) view.getWidth() / view.getHeight();
            float drawableRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            // Both ratios must lie within 0.05 of 1, e.g. a 100x104 view gives 0.96 and passes,
            // while 100x110 gives 0.91 and does not.
            if (Math.abs(viewRatio - 1f) <= 0.05f && Math.abs(drawableRatio - 1f) <= 0.05f) {
                resource = new SquaringDrawable(resource, view.getWidth());
            }
        }
        super.onResourceReady(resource, glideAnimation);
        // The resource is stored after super.onResourceReady so that onStart() and onStop() can
        // restart or stop it later; before the first resource arrives they do nothing.
        c = resource;
        resource.setLoopCount(b);
        resource.start();
    }

    @Override
    protected void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
        view.setImageDrawable(resource);
    }

    @Override
    public void onStart() {
        if (c != null) {
            c.start();
        }
    }

    @Override
    public void onStop() {
        if (c != null) {
            c.stop();
        }
    }
}
