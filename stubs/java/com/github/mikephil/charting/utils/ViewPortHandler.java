// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve:
// the chart's drawing area, handed to value formatters. The plain stand-in chart has no viewport
// transforms, so it holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
