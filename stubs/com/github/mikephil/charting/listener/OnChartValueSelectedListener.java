/*
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.mikephil.charting),
 * which no registry serves: a plain replacement written from this app's callers.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    // a tap landed near the entry e
    void onValueSelected(Entry e, Highlight h);

    // a tap landed near no entry
    void onNothingSelected();
}
