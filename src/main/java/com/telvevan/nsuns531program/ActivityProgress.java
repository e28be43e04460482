/*
 * Progress chart screen: a line chart with two spinners, where the first picks a data type
 * (training maxes, primary exercises or accessory exercises) and the second picks an item of that
 * type. onCreate loads the name arrays first, then builds one adapter and one listener per type,
 * and the type listener swaps the matching pair onto the second spinner. Picking an item redraws
 * the chart: EnterTrainingMaxes plots stored training maxes or custom TM history, and
 * EnterPrimaryExercise plots the best estimated one-rep max per workout day. All drawing reuses
 * one entries list, data set and LineData, which are refilled in place and re-notified.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ActivityProgress extends AppCompatActivity {

    TextView chartTitle;

    Context mContext;

    LineChart mChart;
    Spinner mTypeSpinner;
    Spinner mTmSpinner;
    Spinner mPrimarySpinner;
    Spinner mAccessorySpinner;

    List<Entry> entries;
    LineData lineData;
    LineDataSet dataSet;

    /**
     * The type listener branches on positions in this array: 0 is training maxes, 1 is primary and
     * 2 is accessory. Reordering the array changes which adapter each entry installs.
     */
    String[] typeTitles = {
            "Training Maxes",
            "Primary Exercises",
            "Accessory Exercises"
    };

    /**
     * This is only an initial value: FetchTrainingBases replaces the array in onCreate, with its
     * own names and order, before any adapter is built.
     */
    String[] tmTitles = {
            "Bench Press",
            "Squat",
            "Overhead Press",
            "Deadlift"
    };

    String[] pmTitles;
    String[] acTitles;

    ArrayList<PostsDatabaseObjects.TrainingMaxes> tmsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        getSupportActionBar().setTitle("Progress Tracker");

        mContext = this;

        mChart = (LineChart) findViewById(R.id.chart);
        mTmSpinner = findViewById(R.id.tm_spinner);
        mTypeSpinner = findViewById(R.id.type_spinner);
        chartTitle = findViewById(R.id.chart_title);


        // These calls must come before the adapters below are built, because each ArrayAdapter is
        // built from an array they fill; FetchTrainingBases in particular assigns a new array to
        // tmTitles.
        FetchPrimaryExercises();
        FetchAccessoryExercises();
        FetchTrainingBases();

        ArrayAdapter<String> tmadapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_1, tmTitles );
        AdapterView.OnItemSelectedListener mTmListener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                EnterTrainingMaxes(tmTitles[pos],pos);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };


        ArrayAdapter<String> pmadapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_1, pmTitles );
        AdapterView.OnItemSelectedListener mPmListener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                EnterPrimaryExercise(pmTitles[pos]);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        ArrayAdapter<String> acadapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_1, acTitles );
        AdapterView.OnItemSelectedListener mAcListener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                EnterPrimaryExercise(acTitles[pos]);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };



        ArrayAdapter<String> typeadapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_1, typeTitles );
        AdapterView.OnItemSelectedListener mTypeListener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Both the adapter and the listener on the shared second spinner are swapped, so
                // which Enter method runs depends on the current type. setSelection(0) then resets
                // the item index for the new list.
                if(pos == 0) {
                    mTmSpinner.setAdapter(tmadapter);
                    mTmSpinner.setOnItemSelectedListener(mTmListener);
                    chartTitle.setText("Training Maxes");
                }
                if(pos == 1) {
                    mTmSpinner.setAdapter(pmadapter);
                    mTmSpinner.setOnItemSelectedListener(mPmListener);
                    chartTitle.setText("Estimated 1RM");
                }
                if(pos == 2) {
                    mTmSpinner.setAdapter(acadapter);
                    mTmSpinner.setOnItemSelectedListener(mAcListener);
                    chartTitle.setText("Estimated 1RM");
                }
                mTmSpinner.setSelection(0);

            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        mTypeSpinner.setAdapter(typeadapter);
        mTypeSpinner.setOnItemSelectedListener(mTypeListener);
        mTypeSpinner.setSelection(0);

        // Loads tmsArray before the explicit EnterTrainingMaxes call at the end of onCreate, which
        // iterates it.
        GetTrainingMaxList();

        entries = new ArrayList<Entry>();

        // Seed point so the data set is created non-empty. The Enter methods clear and refill this
        // same list object and then notify the data set, rather than building a new one.
        entries.add(new Entry(0, 0f));


        dataSet = new LineDataSet(entries, "Label");
        lineData = new LineData(dataSet);


        mChart.setData(lineData);

        dataSet.setValueTextColor(getResources().getColor(R.color.Black));
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(getResources().getColor(R.color.SlateBlue));
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(4f);
        dataSet.setCircleColor(getResources().getColor(R.color.Orange));

        dataSet.setFillAlpha(50);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(getResources().getColor(R.color.Cyan));
        dataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // fill down to the bottom of the left axis
                return mChart.getAxisLeft().getAxisMinimum();
            }
        });

        mChart.getXAxis().setDrawGridLines(false);

        mChart.setDrawBorders(true);

        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setGranularityEnabled(true);
        mChart.getXAxis().setGranularity(1f);

        mChart.getAxisRight().setDrawTopYLabelEntry(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);

        mChart.getLegend().setEnabled(false);

        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mChart.setGridBackgroundColor(Color.parseColor("#EFEFEF"));
        mChart.getDescription().setEnabled(false);

        lineData.setValueTextSize(8f);

        mChart.setPinchZoom(true);
        lineData.setHighlightEnabled(false);

        EnterTrainingMaxes(tmTitles[0],0);


    } // End of OnCreate

    /**
     * Refills entries for one title. Each of the four built-in names plots one field of every
     * tmsArray row against that row's id. A title at position 4 or above that matches none of them
     * plots its stored custom history, using week as x. Names are compared exactly, so an
     * unmatched title below position 4 yields no points.
     */
    public void EnterTrainingMaxes(String exercise , int position){
        entries.clear();
        if (exercise.equals("Deadlift")) {
            for (PostsDatabaseObjects.TrainingMaxes mObj : tmsArray) {
                entries.add(new Entry(mObj.id, mObj.dead));
            }
        } else if (exercise.equals( "Back Squat")){
            for (PostsDatabaseObjects.TrainingMaxes mObj : tmsArray) {
                entries.add(new Entry(mObj.id, mObj.squat));
            }
        } else if (exercise.equals("Bench Press")) {
            for (PostsDatabaseObjects.TrainingMaxes mObj : tmsArray) {
                entries.add(new Entry(mObj.id, mObj.bench));
            }
        } else if (exercise.equals("Overhead Press")){
            for (PostsDatabaseObjects.TrainingMaxes mObj : tmsArray) {
                entries.add(new Entry(mObj.id, mObj.ohp));
            }
        }
        else if(position > 3){
            // custom training maxes are stored with their own history
            ArrayList<PostsDatabaseObjects.CustomTmObject> mObjlist  = PostsDatabaseHelper.getInstance(mContext).FetchCustomTmsHistory(tmTitles[position]);
            if(mObjlist != null){
                for (PostsDatabaseObjects.CustomTmObject mObj : mObjlist) {
                    entries.add(new Entry(mObj.week, mObj.value));
                }
            }
        }

        // With no points the chart's data is set to null. Otherwise the shared lineData is
        // attached again, since an earlier empty result may have detached it.
        if (entries.size() <1) {
            mChart.setData(null);
        } else {
            mChart.setData(lineData);
        }
        dataSet.notifyDataSetChanged();
        lineData.notifyDataChanged();
        mChart.notifyDataSetChanged();

        // Setting both the maximum and the minimum visible x range to 4 fixes the window at four x
        // units. Centering on the last entry's x then brings the newest point into view; for
        // example, a last x of 10 gives a window around 8 to 12.
        mChart.setVisibleXRangeMaximum(4f);
        mChart.setVisibleXRangeMinimum(4f);
        if(entries.size() > 0) {
            mChart.centerViewTo(entries.get(entries.size() -1 ).getX(),entries.get(entries.size() -1 ).getX(),YAxis.AxisDependency.LEFT);
        }
        mChart.invalidate();

    }

    /**
     * Every logged set goes through CalculateOneRm and is merged into filteredList by (week, day).
     * Only the highest estimate per pair is kept, and pairs stay in the order they first appear.
     * For example, sets of 100x5 and 105x3 on week 1, day 2 give 114.9 and 112.9, so one point of
     * 114.9 remains.
     */
    public void EnterPrimaryExercise(String exercise){
        entries.clear();
        ArrayList<PostsDatabaseObjects.ExerciseSet> mList = PostsDatabaseHelper.getInstance(mContext).FetchLoggedExercise(exercise);

        // best estimated 1RM per workout day
        ArrayList<oneRepMax> filteredList = new ArrayList<>();

        for(PostsDatabaseObjects.ExerciseSet mObj : mList){
            float oneRm = CalculateOneRm(mObj.reps,mObj.weight);

            // -2 means no matching (week, day) has been found yet. i advances with the scan so
            // that position indexes the match in filteredList.
            int position = -2;
            int i = 0;
            for(oneRepMax maxObj : filteredList){
                if (maxObj.week == mObj.week){
                    if(maxObj.day == mObj.day){
                        position = i;
                        break;
                    }
                }
                i = i+1;
            }

            if(position != -2){
                    if(filteredList.get(position).oneRm < oneRm){
                        filteredList.get(position).oneRm = oneRm;
                    }
            } else {
                filteredList.add(new oneRepMax(mObj.day,mObj.week, oneRm));
            }

        }

        // X values are consecutive counts from 0, not week numbers, so each workout day is one x
        // step no matter how many weeks separate the workouts.
        int count = 0;
        for(oneRepMax mObj : filteredList){
            entries.add(new Entry(count, mObj.oneRm));
            count = count + 1;
        }


        Log.d("tag", "checked size:" + entries.size());
            // Here fewer than two points detaches the data, so an exercise logged on only one
            // workout day shows no chart.
            if (entries.size() < 2) {
                mChart.setData(null);
                Log.d("tag" , "set as null");
            } else {
                mChart.setData(lineData);
                Log.d("tag" , "set as data");
            }


        dataSet.notifyDataSetChanged();
        lineData.notifyDataChanged();
        mChart.notifyDataSetChanged();

        mChart.setVisibleXRangeMaximum(4f);
        mChart.setVisibleXRangeMinimum(4f);
        if(entries.size() > 0) {
            mChart.centerViewTo(entries.get(entries.size() - 1).getX(), entries.get(entries.size() - 1).getX(), YAxis.AxisDependency.LEFT);
        }
        mChart.invalidate();

        mChart.notifyDataSetChanged();
        Log.d("tag" , "finished");
    }

    /**
     * Divides the set's weight by a factor chosen by the rep count. One rep returns the weight
     * unchanged, and 2 to 12 reps each have their own divisor. Any other count, including 13 or
     * more and negative counts, uses 0.65. Zero reps sets the weight to 0 and falls through to
     * case 1's break, so it returns 0. For example, 5 reps at 100 gives 100 / 0.87, about 114.9.
     */
    public float CalculateOneRm(int reps , float weight){

        // estimated one rep max from the weight and reps of a set
        switch(reps){
            case 0: weight = 0f;
            case 1: break;
            case 2: weight = weight / 0.95f; break;
            case 3: weight = weight / 0.93f; break;
            case 4: weight = weight / 0.90f; break;
            case 5: weight = weight / 0.87f; break;
            case 6: weight = weight / 0.85f; break;
            case 7: weight = weight / 0.83f; break;
            case 8: weight = weight / 0.80f; break;
            case 9: weight = weight / 0.77f; break;
            case 10: weight = weight / 0.75f; break;
            case 11: weight = weight / 0.73f; break;
            case 12: weight = weight / 0.70f; break;
            default: weight = weight / 0.65f; break;
        }

        return weight;
    }


    /**
     * Merge record for one (week, day) pair. It holds the best estimate seen so far, and
     * EnterPrimaryExercise raises oneRm in place during its scan.
     */
    public static class oneRepMax{

        public int day;
        public int week;
        public float oneRm;

        public oneRepMax(int day, int week , float oneRm){
            this.day = day;
            this.week = week;
            this.oneRm = oneRm;
        }

        public oneRepMax(){}

    }

    /**
     * The four built-in names always take indexes 0 to 3, followed by the comma-split names from
     * the "custom_tms" preference, which are not trimmed. EnterTrainingMaxes relies on this layout
     * when it treats index 4 and up as custom.
     */
    public void FetchTrainingBases(){
        SharedPreferences mPreferences= PreferenceManager.getDefaultSharedPreferences(mContext);

        String cbases = mPreferences.getString("custom_tms" , null);
        if(cbases == null){
            tmTitles = new String[4];
            tmTitles[0] = "Bench Press";
            tmTitles[1] = "Overhead Press";
            tmTitles[2] = "Back Squat";
            tmTitles[3] = "Deadlift";
        } else {
            ArrayList<String> templist = new ArrayList<>();
            String[] cbaseList = cbases.split(",");

            templist.add("Bench Press");
            templist.add("Overhead Press");
            templist.add("Back Squat");
            templist.add("Deadlift");

            for( String s : cbaseList){
                templist.add(s);
            }

            tmTitles = new String[templist.size()];
            tmTitles = templist.toArray(tmTitles);

        }

    }

    public void GetTrainingMaxList(){
        tmsArray = PostsDatabaseHelper.getInstance(mContext).FetchTrainingMax();
    }

    /**
     * Copies the names in fetched order; the primary adapter is built from pmTitles, so this must
     * run before that adapter is built.
     */
    public void FetchPrimaryExercises(){
        ArrayList<PostsDatabaseObjects.ExerciseObject> mList = PostsDatabaseHelper.getInstance(mContext).FetchPrimaryExercises();
        pmTitles = new String[mList.size()];
        for (int i = 0 ; i < mList.size() ; i++){
            pmTitles[i] = mList.get(i).name;
        }

    }

    public void FetchAccessoryExercises() {
        ArrayList<PostsDatabaseObjects.AccessoryExercises> mList = PostsDatabaseHelper.getInstance(mContext).FetchAllAccessories();
        acTitles = new String[mList.size()];
        for (int i = 0 ; i < mList.size() ; i++){
            acTitles[i] = mList.get(i).exercise;
        }

    }
}
