/*
 * Image view that displays live preview frames from a ShowRecorder. It keeps its own bitmap the
 * same size as the recorder's. Each onFrame copies the recorder's bitmap into it and invalidates,
 * so the view changes only when a finished frame is delivered, not while the recorder clears and
 * redraws.
 */
package net.zenrolio.photovideo.ui.record.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.zenrolio.photovideo.ui.record.recorder.ShowRecorder;

public class ShowRecorderView extends ImageView implements ShowRecorder.ShowCallback {
    private Canvas canvas;
    private Paint paint;
    private Rect srcRect;
    private Rect dstRect;
    private Bitmap frameBitmap;
    private ShowRecorder recorder;

    public ShowRecorderView(Context context) {
        super(context);
    }

    public ShowRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers this view as the frame callback and allocates the display bitmap, so it must be
     * called before frames arrive.
     */
    public void setShowRecorder(ShowRecorder recorder) {
        this.recorder = recorder;
        this.recorder.setShowCallback(this);
        Bitmap bitmap = this.recorder.getBitmap();
        frameBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        paint = new Paint();
        // The source and destination rectangles are the same size, so frames are copied without
        // scaling.
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        dstRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        setImageBitmap(frameBitmap);
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        canvas.setBitmap(frameBitmap);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // Detaches the bitmap so the reused canvas keeps no reference between frames.
        canvas.setBitmap(null);
        invalidate();
    }
}
