/*
 * Stand-in for MPAndroidChart's chart components (com.github.mikephil.charting), which no
 * registry serves: a plain replacement written from this app's callers. A part of the chart
 * (an axis, the legend, the description) that is drawn only while enabled.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
