package com.bumptech.glide.g.b;

import android.widget.ImageView;

public class d extends e<com.bumptech.glide.d.d.b.b_2> {
    private com.bumptech.glide.d.d.b.b_2 c;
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
    public void a(com.bumptech.glide.d.d.b.b_2 resource, com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.d.d.b.b_2> glideAnimation) {
        if (!resource.a()) {
            // Nearly square view and drawable: wrap the drawable so it fills the view width
            float viewRatio = (float) a.getWidth() / a.getHeight();
            float drawableRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            // Both ratios must lie within 0.05 of 1, e.g. a 100x104 view gives 0.96 and passes,
            // while 100x110 gives 0.91 and does not.
            if (Math.abs(viewRatio - 1f) <= 0.05f && Math.abs(drawableRatio - 1f) <= 0.05f) {
                resource = new i(resource, a.getWidth());
            }
        }
        super.a(resource, glideAnimation);
        // The resource is stored after super.a so that d() and e() can restart or stop it later;
        // before the first resource arrives they do nothing.
        c = resource;
        resource.a(b);
        resource.start();
    }

    @Override
    protected void a(com.bumptech.glide.d.d.b.b_2 resource) {
        a.setImageDrawable(resource);
    }

    @Override
    public void d() {
        if (c != null) {
            c.start();
        }
    }

    @Override
    public void e() {
        if (c != null) {
            c.stop();
        }
    }
}
