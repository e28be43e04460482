/*
 * Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting), which no registry
 * serves: a plain replacement written from this app's callers, which only pass it on.
 * LineDataSet is the one data set there is.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
