// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve:
// the entries of a pie, their colours, the space between slices and the value formatter.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> yVals;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private ValueFormatter valueFormatter;

    /** The label names the set in a legend; the plain stand-in legend lists the x values instead. */
    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public Entry getEntryForXIndex(int xIndex) {
        for (Entry entry : yVals) {
            if (entry.getXIndex() == xIndex) return entry;
        }
        return null;
    }

    public float getYValueSum() {
        float sum = 0;
        for (Entry entry : yVals) sum += entry.getVal();
        return sum;
    }

    /** Degrees left out between slices. */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    /** The colour of the entry at this position; colours repeat when there are fewer than entries. */
    public int getColor(int index) {
        // With no colours set this gives grey, while the library's data set starts with one
        // default colour.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
