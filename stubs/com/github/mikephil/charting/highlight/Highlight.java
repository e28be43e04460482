/*
 * Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting), which no registry
 * serves: a plain replacement written from this app's callers. The entry a tap selected.
 */
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.Entry;

public class Highlight {

    private final Entry entry;

    public Highlight(Entry entry) {
        this.entry = entry;
    }

    public Entry getEntry() {
        return entry;
    }
}
