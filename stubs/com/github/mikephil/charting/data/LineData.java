/*
 * Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting), which no registry
 * serves: a plain replacement written from this app's callers. The data sets a LineChart draws.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;
    private float valueTextSize = 9f;
    private boolean highlightEnabled = true;
    private int entryCount;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
        notifyDataChanged();
    }

    // Counts the entries again, after the data sets' own notifyDataSetChanged.
    public void notifyDataChanged() {
        entryCount = 0;
        for (LineDataSet set : dataSets) {
            entryCount += set.getEntries().size();
        }
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        return entryCount;
    }

    // size of the value drawn over each point, in dp
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    // with highlighting off, taps select no entry
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
