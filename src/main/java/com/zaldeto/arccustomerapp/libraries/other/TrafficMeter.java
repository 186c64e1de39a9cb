/*
 * A custom View that plots a sliding window of recent values as one polyline. addValue clamps each
 * value, appends it and drops the oldest ones beyond the limit, then invalidate triggers onDraw,
 * which rebuilds the path from the whole list. The values list and the paint are public and
 * changed in place, so edits made directly need an invalidate call before they show.
 */
package com.zaldeto.arccustomerapp.libraries.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the latest values (at most maximumNumberOfValues, each held between minValue and
 * maxValue) and draws them left to right as one line in the stroke colour.
 */
public class TrafficMeter extends View {

    public final List<Float> values = new ArrayList<>();
    public float minValue = 0f;
    public float maxValue = 100f;
    public int maximumNumberOfValues = 10;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrafficMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp converted to pixels: on a screen with density 2 it is 8 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** The oldest values are dropped when there are more than this. */
    public void setMaximumNumberOfValues(int maximumNumberOfValues) {
        this.maximumNumberOfValues = maximumNumberOfValues;
        while (values.size() > maximumNumberOfValues) values.remove(0);
        invalidate();
    }

    public void addValue(float value) {
        // With the range 0 to 100, a value of 130 is stored as 100 and -5 as 0. If maxValue is
        // below minValue, every value is stored as minValue.
        values.add(Math.max(minValue, Math.min(maxValue, value)));
        while (values.size() > maximumNumberOfValues) values.remove(0);
        invalidate();
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs at least two points, and a positive range keeps the y calculation from
        // dividing by zero.
        if (values.size() < 2 || maxValue <= minValue) return;
        // Insetting by half the stroke width keeps the line's edges inside the view bounds.
        float inset = paint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        Path path = new Path();
        for (int index = 0; index < values.size(); index++) {
            // Points are spread evenly across the width: with 5 values, index 2 sits at inset plus
            // half the width.
            float x = inset + width * index / (values.size() - 1);
            // y is flipped so larger values sit higher: with the range 0 to 100, the value 75
            // lands a quarter of the height below the top inset.
            float y = inset + height * (1 - (values.get(index) - minValue) / (maxValue - minValue));
            if (index == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
