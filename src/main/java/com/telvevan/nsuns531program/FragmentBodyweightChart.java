/*
 * Draws logged bodyweight as a filled line chart whose x axis counts days from the earliest entry.
 * onCreateView builds the chart around one placeholder point, registers with the default EventBus
 * and posts RequestData, which the list fragment answers with SendChartData. OnDataRecieved then
 * swaps in the real points and remembers the day offset. Tapping a point maps its x back through
 * that offset to a date and posts DatePicked.
 */
package com.telvevan.nsuns531program;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentBodyweightChart extends Fragment implements View.OnClickListener {
    LineChart mChart;
    ArrayList<Entry>entries;
    LineData lineData;
    LineDataSet dataSet;
    EventBus bus;
    ArrayList<Long>longList;
    HashMap<Long,String>dates;
    /**
     * minval is the smallest day count in the last data set received; adding it to a point's x
     * restores the key used in dates.
     */
    long minval;

    public FragmentBodyweightChart() {
    }

    public static FragmentBodyweightChart newInstance() {
        FragmentBodyweightChart fragment = new FragmentBodyweightChart();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_bodyweight_chart, container, false);
        mChart=(LineChart)rootView.findViewById(R.id.chart);

        // The guard stops a rebuilt view from registering the same instance twice, which EventBus
        // rejects; onDestroy undoes the registration.
        if(bus==null){
            bus=EventBus.getDefault();
            bus.register(this);
        }

        entries=new ArrayList<>();
        // A single (0,0) point keeps the chart drawable until real data arrives.
        entries.add(new Entry(0,0));

        dataSet=new LineDataSet(entries,"Label");
        lineData=new LineData(dataSet);
        mChart.setData(lineData);
        dataSet.setValueTextColor(getResources().getColor(R.color.Black));
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(getResources().getColor(R.color.SlateBlue));
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(2f);
        dataSet.setCircleColor(getResources().getColor(R.color.Orange));
        dataSet.setFillAlpha(50);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(getResources().getColor(R.color.Cyan));

        dataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // Filling down to the left axis minimum rather than to zero keeps the shaded area
                // inside the visible range.
                return mChart.getAxisLeft().getAxisMinimum();
            }
        });

        mChart.getXAxis().setDrawGridLines(false);
        mChart.setDrawBorders(true);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setGranularityEnabled(true);
        mChart.getXAxis().setGranularity(1);
        mChart.getAxisRight().setDrawTopYLabelEntry(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getLegend().setEnabled(false);

        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mChart.setGridBackgroundColor(Color.parseColor("#EFEFEF"));
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(true);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Before any entry is logged only the placeholder point shows, with no date.
                if(dates==null) return;
                try {
                    // The x value is cut to a whole day and shifted back, so x 3 with minval 17000
                    // looks up day 17003. The stored date reads like "5 Jan 2017", and when
                    // parsing, the two-letter year pattern takes a four-digit year literally.
                    EventBus.getDefault().post(new EventsBusClass.DatePicked(new SimpleDateFormat("d MMM yy").parse(dates.get((long)e.getX()+minval))));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Asking for data here covers the case where the list fragment posted its data before this
        // fragment subscribed.
        EventBus.getDefault().post(new EventsBusClass.RequestData());
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

    }

    @Subscribe
    public void OnDataRecieved(EventsBusClass.SendChartData event){
        // An empty or missing date map leaves the placeholder chart as it is.
        if(event.mDates!=null&&event.mDates.size()>0){

            entries.clear();
            longList=event.mLongs;
            dates=event.mDates;

            // The sender orders entries newest first, so the last day count is the earliest one
            // and becomes zero on the x axis.
            long minvalue=event.mLongs.get(event.mLongs.size()-1);
            minval=minvalue;

            for(int i=0;i<event.mLongs.size();i++){
                // For example, days 17010, 17003 and 17000 give x values 10, 3 and 0; the reverse
                // then puts them in the rising x order that the line needs.
                entries.add(new Entry(event.mLongs.get(i)-minvalue,event.mFloats.get(i)));
            }
            Collections.reverse(entries);
            mChart.setMaxHighlightDistance(20);

            if(entries.size()>0){
                // After the reverse the last entry is the newest, so the view centres on the
                // latest weigh-in.
                mChart.centerViewTo(entries.get(entries.size()-1).getX(),entries.get(entries.size()-1).getX(), YAxis.AxisDependency.LEFT);
            }


            dataSet.notifyDataSetChanged();
            lineData.notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();

            mChart.resetZoom();
            mChart.setVisibleXRangeMaximum(90);
            // Because x is measured in days, the visible window stays between 10 and 90 days
            // however far the user zooms.
            mChart.setVisibleXRangeMinimum(10);

        }
    }

}
