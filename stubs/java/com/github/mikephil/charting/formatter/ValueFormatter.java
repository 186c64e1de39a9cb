// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve:
// turns a value into the text drawn on its slice.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
