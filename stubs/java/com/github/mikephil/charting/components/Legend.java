// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve:
// whether the chart draws its legend (the slice names with their colours).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
