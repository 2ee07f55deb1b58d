// Stand-in for EazeGraph's PieChart (org.eazegraph:library), not the real library: a View
// that, once startAnimation() is called, draws each slice as an arc sized by its share of
// the sum of all values. No legend and no real animation.
package org.eazegraph.lib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.eazegraph.lib.models.PieModel;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {

    private final List<PieModel> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean started;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void addPieSlice(PieModel slice) {
        slices.add(slice);
        if (started) {
            invalidate();
        }
    }

    /** Makes the chart draw its slices (at once; nothing is animated). */
    public void startAnimation() {
        started = true;
        StringBuilder description = new StringBuilder();
        for (PieModel slice : slices) {
            if (description.length() > 0) {
                description.append(", ");
            }
            description.append(slice.getLegendLabel()).append(": ").append(slice.getValue());
        }
        setContentDescription(description);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        float total = 0;
        for (PieModel slice : slices) {
            total += Math.max(0, slice.getValue());
        }
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        oval.set(left, top, left + size, top + size);

        float start = -90;
        for (PieModel slice : slices) {
            float sweep = 360f * Math.max(0, slice.getValue()) / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
