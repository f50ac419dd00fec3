/*
 * A TextureView that sizes itself to fit a video inside the space its parent offers while keeping
 * the video's aspect ratio. setVideoSize stores the dimensions and requests a new layout.
 * onMeasure then either fits the video into that space or, while no size is known, falls back to
 * computeMeasure.
 */
package net.zenrolio.photovideo.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class PlayView extends TextureView {

    /**
     * A value of -1 means the video size is not known yet. Any width or height below 1 makes
     * onMeasure use computeMeasure.
     */
    private int videoWidth;
    private int videoHeight;

    public PlayView(Context context) {
        super(context);
        videoWidth = -1;
        videoHeight = -1;
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoWidth = -1;
        videoHeight = -1;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Forces onMeasure to run again with the new size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measureDimension;

        if (videoWidth < 1 || videoHeight < 1) {
            measureDimension = computeMeasure(widthMeasureSpec,
                    heightMeasureSpec);
        } else {
            measureDimension = new int[2];
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Fit the video into the available space, keeping its aspect ratio
        if (videoWidth >= 1 && videoHeight >= 1) {
            float w = (float) width / videoWidth;
            float h = (float) height / videoHeight;
            // The smaller scale is chosen so both sides fit. For an offered 1080x1920 and a
            // 1280x720 video, w is 0.84375 and h is about 2.67, so the view measures 1080 by 607
            // after truncation.
            if (w < h) {
                measureDimension[0] = width;
                measureDimension[1] = (int) (videoHeight * w);
            } else {
                measureDimension[1] = height;
                measureDimension[0] = (int) (videoWidth * h);
            }
        }

        setMeasuredDimension(measureDimension[0], measureDimension[1]);
    }

    // Without a video size, take the given size only where it is bounded
    private int[] computeMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int newWidth = 0;
        int newHeight = 0;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // A side whose mode is UNSPECIFIED stays at 0.
        if (widthMode == MeasureSpec.AT_MOST
                || widthMode == MeasureSpec.EXACTLY) {
            newWidth = width;
        }
        if (heightMode == MeasureSpec.AT_MOST
                || heightMode == MeasureSpec.EXACTLY) {
            newHeight = height;
        }
        int[] newData = new int[2];
        newData[0] = newWidth;
        newData[1] = newHeight;
        return newData;
    }

}
