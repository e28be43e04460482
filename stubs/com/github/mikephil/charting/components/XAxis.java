/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting), which no registry serves:
 * a plain replacement written from this app's callers. The labels under the chart and the
 * vertical grid lines at them.
 */
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition { BOTTOM }

    private boolean drawGridLines = true;
    private boolean granularityEnabled = false;
    private float granularity = 1f;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    // The labels are drawn under the chart, the one position there is.
    public void setPosition(XAxisPosition position) {
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * The distance between two labels when about count of them span range: with granularity on,
     * a whole multiple of the granularity.
     */
    public float labelStep(float range, int count) {
        float step = range / count;
        if (granularityEnabled && granularity > 0) {
            step = (float) Math.max(1, Math.ceil(step / granularity)) * granularity;
        }
        return step > 0 ? step : 1f;
    }
}
