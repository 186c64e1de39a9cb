// Stand-in for TickerView (com.vinay.ticker.lib), which Maven Central does not serve: a
// HorizontalScrollView holding a row of child views that, once shown, scrolls by the displacement
// every second and starts again from the first view at the end of the row.
package com.vinay.ticker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TickerView extends HorizontalScrollView {
    private final LinearLayout row;
    private final List<View> childViews = new ArrayList<>();
    private int displacement = 10;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() + getWidth() >= row.getWidth()) scrollTo(0, 0);
            else smoothScrollBy(displacement, 0);
            postDelayed(this, 1000);
        }
    };

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setChildViews(List<View> childViews) {
        this.childViews.clear();
        this.childViews.addAll(childViews);
    }

    public void addChildView(View childView) {
        childViews.add(childView);
    }

    public void setDisplacement(int displacement) {
        this.displacement = displacement;
    }

    public int getDisplacement() {
        return displacement;
    }

    /** Puts the child views in the row and starts scrolling them. */
    public void showTickers() {
        removeCallbacks(tick);
        row.removeAllViews();
        for (View child : childViews) row.addView(child);
        scrollTo(0, 0);
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
