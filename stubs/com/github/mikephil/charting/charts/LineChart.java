/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry
 * serves: a plain replacement written from this app's callers. It draws its data as lines through
 * the entries, with fill, circles and values, over a grid background with the axes' labels. It
 * shows a window of the x range that a drag moves and a pinch widens or narrows, and a tap
 * selects the entry nearest to it for the OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * Draws the chart's data sets as lines with fill, circles and values over a grid background, and
 * lets a drag, a pinch and a tap move the window, resize it and pick an entry. measurePlot sets
 * the plotting area and x window, which onDraw and the touch code then read. Unlike the library,
 * there is no animation, fling or double-tap zoom, and no y zoom.
 */
public class LineChart extends View implements LineDataProvider {

    LineData mData;
    XAxis mXAxis = new XAxis();
    YAxis mAxisLeft = new YAxis();
    YAxis mAxisRight = new YAxis();
    ComponentBase mLegend = new ComponentBase();
    // There is no description text to draw; the flag is kept for the callers.
    ComponentBase mDescription = new ComponentBase();
    OnChartValueSelectedListener mListener;
    Highlight mHighlight;
    boolean mDrawBorders = false;
    boolean mPinchZoom = false;
    int mGridBackgroundColor = Color.rgb(240, 240, 240);

    float mDensity;
    float mMaxHighlightDistance;
    float mVisibleRangeMaximum = Float.MAX_VALUE;
    float mVisibleRangeMinimum = 0f;
    // the x range shown; below 0 all of the data is shown
    float mRange = -1f;
    // the x value at the middle of the window; NaN for the middle of the data
    float mCenterX = Float.NaN;
    // the data's x range
    float mXMin, mXMax;

    // the plotting area and the x window in it, set by measurePlot
    RectF mPlot = new RectF();
    float mWindowStart;
    float mWindowRange;

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    DecimalFormat mFormat = new DecimalFormat("0.#");
    ScaleGestureDetector mScaleDetector;
    int mTouchSlop;
    float mDownX, mDownY, mLastX;
    boolean mDragged;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mMaxHighlightDistance = 48 * mDensity;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pinch changes only the x range, and only while setPinchZoom is true. In the library,
        // setPinchZoom(false) still lets x and y be scaled on their own.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mRange = visibleRange() / detector.getScaleFactor();
                invalidate();
                return true;
            }
        });
    }

    // null data draws nothing
    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    // Reads the range again from the data sets, after the data's own notifyDataChanged.
    public void notifyDataSetChanged() {
        mHighlight = null;
        if (!hasEntries()) {
            return;
        }
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                mXMin = Math.min(mXMin, set.getXMin());
                mXMax = Math.max(mXMax, set.getXMax());
                yMin = Math.min(yMin, set.getYMin());
                yMax = Math.max(yMax, set.getYMax());
            }
        }
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ComponentBase getLegend() {
        return mLegend;
    }

    public ComponentBase getDescription() {
        return mDescription;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    // a two finger pinch widens or narrows the x range shown
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    // how far from a point, in dp, a tap still selects it
    public void setMaxHighlightDistance(float distance) {
        mMaxHighlightDistance = distance * mDensity;
    }

    // Moves the window so that x is in its middle; the whole y range is always shown.
    public void centerViewTo(float x, float y, YAxis.AxisDependency axis) {
        // Both y and the axis are ignored here. The library's centerViewTo also centers the view
        // on y, against the given axis.
        mCenterX = x;
        invalidate();
    }

    // shows all of the data again, within the visible range limits
    public void resetZoom() {
        mRange = -1f;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        mVisibleRangeMaximum = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        mVisibleRangeMinimum = range;
        invalidate();
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private float visibleRange() {
        float range = mRange < 0 ? mXMax - mXMin : mRange;
        range = Math.max(Math.min(range, mVisibleRangeMaximum), mVisibleRangeMinimum);
        return range > 0 ? range : 1f;
    }

    // Sets the plotting area inside the labels, and the x window, kept within the data.
    private void measurePlot() {
        mPaint.setTextSize(10 * mDensity);
        float pad = 4 * mDensity;
        float line = mPaint.getFontSpacing();
        float bottom = getHeight() - pad - line - (mLegend.isEnabled() ? line : 0);
        mPlot.set(pad + labelWidth(mAxisLeft), pad + line / 2, getWidth() - Math.max(3 * pad, pad + labelWidth(mAxisRight)), bottom);

        mWindowRange = visibleRange();
        float center = Float.isNaN(mCenterX) ? (mXMin + mXMax) / 2 : mCenterX;
        mWindowStart = Math.max(mXMin, Math.min(center - mWindowRange / 2, mXMax - mWindowRange));
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        return Math.max(mPaint.measureText(mFormat.format(axis.getAxisMinimum())),
                mPaint.measureText(mFormat.format(axis.getAxisMaximum()))) + 4 * mDensity;
    }

    private float toPixelX(float x) {
        return mPlot.left + (x - mWindowStart) / mWindowRange * mPlot.width();
    }

    private float toPixelY(float y) {
        float min = mAxisLeft.getAxisMinimum();
        // Every set is drawn against the left axis' range. In the library, a set that depends on
        // the right axis is drawn against that axis.
        return mPlot.bottom - (y - min) / (mAxisLeft.getAxisMaximum() - min) * mPlot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            return;
        }
        measurePlot();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mGridBackgroundColor);
        canvas.drawRect(mPlot, mPaint);

        drawYLabels(canvas, mAxisLeft, true);
        drawYLabels(canvas, mAxisRight, false);
        drawXLabels(canvas);

        canvas.save();
        canvas.clipRect(mPlot);
        for (LineDataSet set : mData.getDataSets()) {
            drawLineAndFill(canvas, set);
        }
        if (mHighlight != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            // The highlight lines here are a fixed dark gray, not the data set's highlight color
            // and line width as in the library.
            mPaint.setColor(Color.DKGRAY);
            float x = toPixelX(mHighlight.getEntry().getX());
            float y = toPixelY(mHighlight.getEntry().getY());
            canvas.drawLine(x, mPlot.top, x, mPlot.bottom, mPaint);
            canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
        }
        canvas.restore();
        for (LineDataSet set : mData.getDataSets()) {
            drawPoints(canvas, set);
        }

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(Color.GRAY);
            canvas.drawRect(mPlot, mPaint);
        }
        if (mLegend.isEnabled()) {
            // Only the first data set gets a legend entry here. The library's legend lists every
            // set.
            LineDataSet set = mData.getDataSets().get(0);
            float size = mPaint.getTextSize();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(mPlot.left, getHeight() - 4 * mDensity - size, mPlot.left + size, getHeight() - 4 * mDensity, mPaint);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), mPlot.left + size * 1.5f, getHeight() - 4 * mDensity, mPaint);
        }
    }

    // five steps of the axis' range, with a grid line at each
    private void drawYLabels(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i <= 5; i++) {
            float value = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / 5;
            float y = toPixelY(value);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
            if (axis.isDrawLabelsEnabled() && (i < 5 || axis.isDrawTopYLabelEntryEnabled())) {
                mPaint.setColor(Color.DKGRAY);
                float x = left ? mPlot.left - 2 * mDensity : mPlot.right + 2 * mDensity;
                canvas.drawText(mFormat.format(value), x, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXLabels(Canvas canvas) {
        float step = mXAxis.labelStep(mWindowRange, 5);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float first = (float) Math.ceil(mWindowStart / step) * step;
        for (int i = 0; first + i * step <= mWindowStart + mWindowRange; i++) {
            float x = first + i * step;
            float px = toPixelX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(px, mPlot.top, px, mPlot.bottom, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mFormat.format(x), px, mPlot.bottom + mPaint.getFontSpacing(), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLineAndFill(Canvas canvas, LineDataSet set) {
        if (set.getEntries().isEmpty()) {
            return;
        }
        Path line = new Path();
        for (Entry e : set.getEntries()) {
            if (line.isEmpty()) {
                line.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            } else {
                line.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : mAxisLeft.getAxisMinimum();
            Path fill = new Path(line);
            fill.lineTo(toPixelX(set.getEntries().get(set.getEntries().size() - 1).getX()), toPixelY(fillY));
            fill.lineTo(toPixelX(set.getEntries().get(0).getX()), toPixelY(fillY));
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);
    }

    // a circle and the value at each entry in the window
    private void drawPoints(Canvas canvas, LineDataSet set) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mData.getValueTextSize() * mDensity);
        float radius = set.getCircleRadius() * mDensity;
        for (Entry e : set.getEntries()) {
            if (e.getX() < mWindowStart || e.getX() > mWindowStart + mWindowRange) {
                continue;
            }
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), radius, mPaint);
            mPaint.setColor(set.getValueTextColor());
            canvas.drawText(mFormat.format(e.getY()), toPixelX(e.getX()), toPixelY(e.getY()) - radius - 2 * mDensity, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(10 * mDensity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) {
            return false;
        }
        if (mPinchZoom) {
            mScaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // keeps a pager around the chart from taking the drag
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mDragged = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                measurePlot();
                if (mDragged && !mScaleDetector.isInProgress() && mPlot.width() > 0) {
                    mCenterX = mWindowStart + mWindowRange / 2 - (event.getX() - mLastX) / mPlot.width() * mWindowRange;
                    invalidate();
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    selectNearest(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    // Highlights the entry nearest to the tap, if it lies within the highlight distance.
    private void selectNearest(float x, float y) {
        if (!mData.isHighlightEnabled()) {
            return;
        }
        measurePlot();
        Entry nearest = null;
        float best = mMaxHighlightDistance;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                float distance = (float) Math.hypot(toPixelX(e.getX()) - x, toPixelY(e.getY()) - y);
                if (distance <= best) {
                    best = distance;
                    nearest = e;
                }
            }
        }
        // Tapping the entry that is already highlighted selects it again here. In the library,
        // that tap clears the highlight and reports nothing selected.
        mHighlight = nearest == null ? null : new Highlight(nearest);
        invalidate();
        if (mListener == null) {
            return;
        }
        if (nearest == null) {
            mListener.onNothingSelected();
        } else {
            mListener.onValueSelected(nearest, mHighlight);
        }
    }
}
