/*
 * Stand-in for MPAndroidChart's IFillFormatter (com.github.mikephil.charting), which no registry
 * serves: a plain replacement written from this app's callers.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    // the y value down (or up) to which the area under the line is filled
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
