/*
 * Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting), which no
 * registry serves: a plain replacement written from this app's callers, which only pass it on.
 * The LineChart is the provider handed to an IFillFormatter.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
