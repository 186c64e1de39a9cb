// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve.
// A renderer, so not rebuilt: a View that holds its PieData, centre and no-data text, selection,
// listener, legend and description, and draws them plainly: slices as arcs clockwise from the top,
// the hole, the formatted values with each slice's x-value (its name) under them, the centre
// text, one legend row and the description. A tap on a slice selects it and tells the listener;
// a tap on the selected slice or outside the pie clears the selection. There is no rotation
// gesture and the slices are always drawn whole under the hole, so setRotationEnabled and
// setDrawSlicesUnderHole only keep their flags.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {
    private static final float START_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final RectF sliceBox = new RectF();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    private PieData data;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener listener;
    private String noDataText = "No chart data available.";
    private String description = "";
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawSlicesUnderHole;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the data and clears the selection. */
    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** The text shown while there is nothing to draw. */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawSlicesUnderHole(boolean enable) {
        drawSlicesUnderHole = enable;
    }

    /** Whether the values handed to the formatter are each slice's share out of 100. */
    public void setUsePercentValues(boolean enable) {
        usePercentValues = enable;
    }

    public void setRotationEnabled(boolean enable) {
        rotationEnabled = enable;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Grows the slices from nothing to whole over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // The library runs separate X and Y phases, each with its own duration; here one phase
        // scales every sweep.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Sets the selection without telling the listener; null or an empty array clears it. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Selects one value, or clears the selection for null or no such value; tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry entry = high == null || data == null ? null : data.getDataSet().getEntryForXIndex(high.getXIndex());
        highlightValues(entry == null ? null : new Highlight[] {high});
        if (!callListener || listener == null) return;
        if (entry == null) listener.onNothingSelected();
        else listener.onValueSelected(entry, high.getDataSetIndex(), high);
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int xIndex = xIndexAt(event.getX(), event.getY());
            highlightValue(xIndex < 0 || isHighlighted(xIndex) ? null : new Highlight(xIndex, 0), true);
        }
        return true;
    }

    private boolean isHighlighted(int xIndex) {
        if (highlighted == null) return false;
        for (Highlight high : highlighted) {
            if (high.getXIndex() == xIndex) return true;
        }
        return false;
    }

    /** The x-index of the slice under a point, or -1. */
    private int xIndexAt(float x, float y) {
        float sum = data == null ? 0 : data.getDataSet().getYValueSum();
        if (sum <= 0 || !layoutBox()) return -1;
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        if (Math.hypot(dx, dy) > box.width() / 2f) return -1;
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720f) % 360f;
        float start = 0;
        for (Entry entry : data.getDataSet().getYVals()) {
            start += entry.getVal() / sum * 360f;
            if (angle < start) return entry.getXIndex();
        }
        return -1;
    }

    /** Places the pie in the view above the legend row; false when there is no room. */
    private boolean layoutBox() {
        float bottom = getHeight() - (legend.isEnabled() ? dp(16) : 0);
        float radius = Math.min(getWidth(), bottom) / 2f - dp(8);
        if (radius <= 0) return false;
        box.set(getWidth() / 2f - radius, bottom / 2f - radius, getWidth() / 2f + radius, bottom / 2f + radius);
        return true;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        float sum = data == null ? 0 : data.getDataSet().getYValueSum();
        if (sum <= 0 || !layoutBox()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(dp(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        float radius = box.width() / 2f;
        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getYVals().get(i);
            float sweep = entry.getVal() / sum * 360f * phase;
            // The box grows by a fixed 6 dp here, while the library takes a selected slice's shift
            // from its data set's selection shift.
            float shift = isHighlighted(entry.getXIndex()) ? dp(6) : 0;
            sliceBox.set(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift);
            paint.setColor(set.getColor(i));
            canvas.drawArc(sliceBox, angle + set.getSliceSpace() / 2, Math.max(sweep - set.getSliceSpace(), 0), true, paint);
            angle += sweep;
        }
        paint.setColor(Color.WHITE);
        paint.setAlpha(100);
        canvas.drawCircle(box.centerX(), box.centerY(), radius * transparentCircleRadius / 100f, paint);
        paint.setAlpha(255);
        canvas.drawCircle(box.centerX(), box.centerY(), radius * holeRadius / 100f, paint);

        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTypeface(data.getValueTypeface());
        ValueFormatter formatter = set.getValueFormatter();
        float textRadius = radius * (1 + holeRadius / 100f) / 2f;
        angle = START_ANGLE;
        for (Entry entry : set.getYVals()) {
            float sweep = entry.getVal() / sum * 360f * phase;
            double middle = Math.toRadians(angle + sweep / 2);
            float value = usePercentValues ? entry.getVal() / sum * 100f : entry.getVal();
            String text = formatter != null ? formatter.getFormattedValue(value, entry, 0, viewPortHandler) : String.valueOf(value);
            float x = box.centerX() + textRadius * (float) Math.cos(middle);
            float y = box.centerY() + textRadius * (float) Math.sin(middle);
            canvas.drawText(text, x, y, paint);
            if (entry.getXIndex() < data.getXVals().size()) {
                // Slice names are always drawn here, while the library can turn them off with
                // setDrawSliceText.
                canvas.drawText(data.getXVals().get(entry.getXIndex()), x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }

        // Always black here, while the library lets the centre text colour be set.
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp(centerTextSize));
        paint.setTypeface(centerTextTypeface);
        canvas.drawText(centerText.toString(), box.centerX(), box.centerY(), paint);

        paint.setTextSize(dp(9));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - dp(4), getHeight() - dp(4), paint);
        if (!legend.isEnabled()) return;
        paint.setTextAlign(Paint.Align.LEFT);
        float x = dp(4);
        float y = getHeight() - dp(4);
        for (int i = 0; i < data.getXVals().size(); i++) {
            String name = data.getXVals().get(i);
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y - dp(8), x + dp(8), y, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(name, x + dp(12), y, paint);
            x += dp(20) + paint.measureText(name);
        }
    }
}
