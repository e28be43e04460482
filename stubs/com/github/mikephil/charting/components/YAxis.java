/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), which no registry serves:
 * a plain replacement written from this app's callers. A value axis at one side of the chart;
 * its range is the data's, a tenth wider at each end.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public enum AxisDependency { LEFT }

    private boolean drawLabels = true;
    private boolean drawTopYLabelEntry = true;
    private float axisMinimum = 0f;
    private float axisMaximum = 1f;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    // sets the range from the smallest and largest value shown
    public void calculate(float dataMin, float dataMax) {
        float space = dataMax > dataMin ? (dataMax - dataMin) / 10f : Math.max(Math.abs(dataMax) / 10f, 1f);
        axisMinimum = dataMin - space;
        axisMaximum = dataMax + space;
    }
}
