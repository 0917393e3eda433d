/*
 * Draws a circular download indicator from one progress value and keeps its accessibility
 * description in step. Each setter stores its value and then calls updateState, which picks the
 * description and requests a redraw.
 */
package com.lanbedex.dm.framework.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to the progress out of the max; a progress below 0 shows the not-started state,
 * a download arrow. The content description follows the state: view, stop or download.
 */
public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final int max = 100;
    /**
     * Starts at -1, so a new view shows the arrow and the download description.
     */
    private int progress = -1;
    private CharSequence viewDescription;
    private CharSequence downloadDescription;
    private CharSequence stopDescription;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        updateState();
    }

    public void setViewDocumentContentDescription(CharSequence description) {
        viewDescription = description;
        updateState();
    }

    public void setDownloadContentDescription(CharSequence description) {
        downloadDescription = description;
        updateState();
    }

    public void setStopContentDescription(CharSequence description) {
        stopDescription = description;
        updateState();
    }

    private void updateState() {
        // Exactly max gives the view description, 0 to max minus 1 gives stop, and anything else,
        // such as -1, gives download, so 40 means stop.
        setContentDescription(progress == max ? viewDescription
                : progress >= 0 && progress < max ? stopDescription : downloadDescription);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The stroke is a twelfth of the shorter side, and the oval is inset by it, so a 120 by
        // 120 view gets a 10-pixel stroke and an oval from 10 to 110.
        float stroke = Math.min(w, h) / 12;
        paint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, w - stroke, h - stroke);
        // While progress shows, the full circle is a faint track under the arc; in the arrow state
        // it is drawn opaque.
        paint.setAlpha(progress >= 0 ? 60 : 255);
        canvas.drawOval(ring, paint);
        paint.setAlpha(255);
        if (progress >= 0) {
            // The arc starts at the top and sweeps clockwise, capped at a full turn, so progress
            // 40 sweeps 144 degrees.
            canvas.drawArc(ring, -90, 360f * Math.min(progress, max) / max, false, paint);
        } else {
            // A vertical shaft from a quarter to three quarters of the height, with two strokes
            // meeting at its lower end, forms the arrow.
            canvas.drawLine(w / 2, h / 4, w / 2, h * 3 / 4, paint);
            canvas.drawLine(w / 3, h / 2, w / 2, h * 3 / 4, paint);
            canvas.drawLine(w * 2 / 3, h / 2, w / 2, h * 3 / 4, paint);
        }
    }
}
