/*
 * Works out which plates go on each side of a bar to reach a target weight, using the plate counts
 * and bar weight kept in default preferences. onCreate reads the unit, and FindViews binds the
 * views, loads the bar weight and the nine plate counts, and hides rows for optional plates set to
 * zero. onClick checks the two fields before running the kg or lb calculation. Each calculation
 * subtracts the bar, halves the rest and fills one side greedily from the heaviest plate down,
 * then writes the nine counts to the result views. Built with a nonzero weight, the dialog fills
 * the weight field and calculates at once.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DialogPlateCalculator extends Dialog implements View.OnClickListener {

    Activity activity;

    SharedPreferences mPreferences;
    Button mCancel, mCalculate;
    String units;
    Context mContext;
    EditText mWeight, mBar;
    TextView p1title, p2title, p3title, p4title, p5title, p6title, p7title, p8title, p9title;
    TextView p1result, p2result, p3result, p4result, p5result, p6result, p7result, p8result, p9result;
    /**
     * vWeight holds the target while input is read, and the calculation reduces it to the per-side
     * remainder. preWeight stays 0 unless the three-argument constructor supplies a weight.
     */
    float vWeight, vBar, preWeight=0;
    /**
     * avplat1 to avplat9 are the stored plate counts; each one limits how many of that plate a
     * single side may take.
     */
    int avplat1, avplat2, avplat3, avplat4, avplat5, avplat6, avplat7, avplat8, avplat9;
    int plate1, plate2, plate3, plate4, plate5, plate6, plate7, plate8, plate9;
    String exercise;

    public DialogPlateCalculator(Activity a) {
        super(a);
        activity = a;
    }

    /**
     * A nonzero currentweight makes onCreate calculate straight away, and a non-null exe selects
     * that exercise's own bar weight.
     */
    public DialogPlateCalculator(Activity a, float currentweight, String exe) {
        super(a);
        activity = a;
        preWeight = currentweight;
        exercise = exe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plate_calculator);
        mContext = getContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        float roundto = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("round_to", 0);
        // units must be read before FindViews runs, because SetTitles inside it compares this
        // value.
        units = mPreferences.getString("units", "kg");


        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // FindViews must run first: it wires mCalculate and loads the bar weight and plate counts
        // that the automatic calculation below uses.
        FindViews();
        if(preWeight != 0){
            mWeight.setText(String.valueOf(preWeight));
            vWeight = preWeight;
            // callOnClick goes through onClick, which parses the weight field just filled, so the
            // same checks apply as for a tap.
            mCalculate.callOnClick();
        }

    }

    public void FindViews(){
        mCancel = (Button) findViewById(R.id.dialog_cancel);
        mCancel.setOnClickListener(this);
        mCalculate = (Button) findViewById(R.id.calculater);
        mCalculate.setOnClickListener(this);

        mWeight = (EditText) findViewById(R.id.weight);
        mBar = (EditText) findViewById(R.id.barweight);

        p1title = (TextView) findViewById(R.id.plate1title);
        p2title = (TextView) findViewById(R.id.plate2title);
        p3title = (TextView) findViewById(R.id.plate3title);
        p4title = (TextView) findViewById(R.id.plate4title);
        p5title = (TextView) findViewById(R.id.plate5title);
        p6title = (TextView) findViewById(R.id.plate6title);
        p7title = (TextView) findViewById(R.id.plate7title);
        p8title = (TextView) findViewById(R.id.plate8title);
        p9title = (TextView) findViewById(R.id.plate9title);

        p1result = (TextView) findViewById(R.id.plate1result);
        p2result = (TextView) findViewById(R.id.plate2result);
        p3result = (TextView) findViewById(R.id.plate3result);
        p4result = (TextView) findViewById(R.id.plate4result);
        p5result = (TextView) findViewById(R.id.plate5result);
        p6result = (TextView) findViewById(R.id.plate6result);
        p7result = (TextView) findViewById(R.id.plate7result);
        p8result = (TextView) findViewById(R.id.plate8result);
        p9result = (TextView) findViewById(R.id.plate9result);

        vWeight = 0;
        // Only the lb unit relabels the nine plate titles; for any other unit SetTitles leaves
        // them unchanged.
        SetTitles();

        // The global bar_weight, with 20 as the default, is the fallback for a per-exercise key
        // made by appending the exercise name, such as bar_weightBench for Bench.
        vBar = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("bar_weight",20);
        if(exercise != null){
            vBar = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("bar_weight"+exercise, vBar);
        }

        // onClick reads this field again, so an edited bar weight is used for that calculation
        // only and is not written back to preferences.
        mBar.setText(String.valueOf(vBar));

        avplat1 = mPreferences.getInt("plate1", 10);
        avplat2 = mPreferences.getInt("plate2", 10);
        avplat3 = mPreferences.getInt("plate3", 10);
        avplat4 = mPreferences.getInt("plate4", 10);
        avplat5 = mPreferences.getInt("plate5", 10);
        avplat6 = mPreferences.getInt("plate6", 0);
        avplat7 = mPreferences.getInt("plate7", 0);
        avplat8 = mPreferences.getInt("plate8", 0);
        avplat9 = mPreferences.getInt("plate9", 0);

        // Only the rows for plates 6 to 9 are hidden when their count is zero; rows 1 to 5 stay
        // visible and show 0.
        if (avplat6 == 0) {
            LinearLayout p6p = (LinearLayout) findViewById(R.id.p6parent);
            p6p.setVisibility(View.GONE);
        }
        if (avplat7 == 0) {
            LinearLayout p7p = (LinearLayout) findViewById(R.id.p7parent);
            p7p.setVisibility(View.GONE);
        }
        if (avplat8 == 0) {
            LinearLayout p8p = (LinearLayout) findViewById(R.id.p8parent);
            p8p.setVisibility(View.GONE);
        }
        if (avplat9 == 0) {
            LinearLayout p9p = (LinearLayout) findViewById(R.id.p9parent);
            p9p.setVisibility(View.GONE);
        }


    }

    public void SetTitles() {
        if (units.equals("lb")) {
            p1title.setText("45");
            p2title.setText("25");
            p3title.setText("10");
            p4title.setText("5");
            p5title.setText("2.5");
            p6title.setText("35");
            p7title.setText("15");
            p8title.setText("55");
            p9title.setText("1");
        }

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == mCancel.getId()) {
            dismiss();
        }

        if (view.getId() == mCalculate.getId()) {
            try {
                // The bar is checked first, then the weight. An empty or negative bar gives Check
                // Bar Weight, and an empty, zero or negative weight gives Check Input. Text in
                // either field that fails to parse reaches the catch and also gives Check Input.
                if (!mBar.getText().toString().equals("")) {
                    vBar = Float.parseFloat(mBar.getText().toString());
                    if (vBar >= 0) {
                        if (!mWeight.getText().toString().equals("")) {
                            if (Float.parseFloat(mWeight.getText().toString()) > 0) {
                                vWeight = Float.parseFloat(mWeight.getText().toString());
                                // The counts are zeroed here because both calculations only add to
                                // them, so results from an earlier press would otherwise carry
                                // over.
                                plate1 = 0;
                                plate2 = 0;
                                plate3 = 0;
                                plate4 = 0;
                                plate5 = 0;
                                plate6 = 0;
                                plate7 = 0;
                                plate8 = 0;
                                plate9 = 0;
                                // A unit that is neither kg nor lb runs no calculation and leaves
                                // the result views as they were.
                                if (units.equals("kg")) {
                                    CalculateMetric();
                                }
                                if (units.equals("lb")) {
                                    CalculateImperial();
                                }
                            } else {
                                Toast.makeText(mContext, "Check Input", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "Check Input", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Check Bar Weight", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Check Bar Weight", Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "Check Input", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void CalculateMetric() {

        // The bar weight is removed and the rest halved to get one side's load: for 100 kg on a 20
        // kg bar, one side needs 40. A target below the bar leaves a negative value, so the loop
        // is skipped and every count shows 0.
        vWeight -= vBar;
        vWeight = vWeight / 2;

        // The local copies are used up as plates are placed, so the stored counts stay intact for
        // the next press.
        int ap1 = avplat1;
        int ap2 = avplat2;
        int ap3 = avplat3;
        int ap4 = avplat4;
        int ap5 = avplat5;
        int ap6 = avplat6;
        int ap7 = avplat7;
        int ap8 = avplat8;
        int ap9 = avplat9;
        int numloops = 0;
        // The loop ends once less than 0.5 kg, the smallest plate, is left; any smaller remainder
        // is dropped without notice.
        while (vWeight >= 0.5) {
            // The greedy order is 25, 20, 15, 10, 7.5, 5, 2.5, 1.25, then 0.5 kg, each only while
            // a plate of that size is left. With the default counts, 40 kg per side skips 25,
            // since none are available, and takes 20 twice; 21.25 kg gives one 20 and one 1.25.
            if (vWeight >= 25 && ap8 > 0) {
                plate8 += 1;
                ap8 -= 1;
                vWeight -= 25;
                numloops = 0;
            } else if (vWeight >= 20 && ap1 > 0) {
                plate1 += 1;
                ap1 -= 1;
                vWeight -= 20;
                numloops = 0;
            } else if (vWeight >= 15 && ap6 > 0) {
                plate6 += 1;
                ap6 -= 1;
                vWeight -= 15;
                numloops = 0;
            } else if (vWeight >= 10 && ap2 > 0) {
                plate2 += 1;
                ap2 -= 1;
                vWeight -= 10;
                numloops = 0;
            } else if (vWeight >= 7.5 && ap7 > 0) {
                plate7 += 1;
                ap7 -= 1;
                vWeight -= 7.5f;
                numloops = 0;
            } else if (vWeight >= 5 && ap3 > 0) {
                plate3 += 1;
                ap3 -= 1;
                vWeight -= 5;
                numloops = 0;
            } else if (vWeight >= 2.5 && ap4 > 0) {
                plate4 += 1;
                ap4 -= 1;
                vWeight -= 2.5f;
                numloops = 0;
            } else if (vWeight >= 1.25 && ap5 > 0) {
                plate5 += 1;
                ap5 -= 1;
                vWeight -= 1.25f;
                numloops = 0;
            } else if (vWeight >= .5f && ap9 > 0) {
                plate9 += 1;
                ap9 -= 1;
                vWeight -= .5f;
                numloops = 0;
            } else {
                // A pass that places nothing changes no state, so numloops counts such passes in a
                // row and is reset whenever a plate is placed.
                numloops += 1;
            }
            // The loop stops when every count is spent, or after six empty passes in a row.
            // Without that limit it would repeat forever when the remainder fits no plate left, as
            // with 3 kg to go and only 20 kg plates remaining.
            if ((ap1 == 0 && ap2 == 0 && ap3 == 0 && ap4 == 0 && ap5 == 0 && ap6 == 0 && ap7 == 0 && ap8 == 0 && ap9 == 0) || numloops > 5) {
                break;
            }

        }
        p1result.setText(String.valueOf(plate1));
        p2result.setText(String.valueOf(plate2));
        p3result.setText(String.valueOf(plate3));
        p4result.setText(String.valueOf(plate4));
        p5result.setText(String.valueOf(plate5));
        p6result.setText(String.valueOf(plate6));
        p7result.setText(String.valueOf(plate7));
        p8result.setText(String.valueOf(plate8));
        p9result.setText(String.valueOf(plate9));
    }

    public void CalculateImperial() {
        // Follows the same steps as CalculateMetric with pound plates: 225 lb on a 45 lb bar
        // leaves 90 per side, which the default counts fill with two 45s.
        vWeight -= vBar;
        vWeight = vWeight / 2;

        int ap1 = avplat1;
        int ap2 = avplat2;
        int ap3 = avplat3;
        int ap4 = avplat4;
        int ap5 = avplat5;
        int ap6 = avplat6;
        int ap7 = avplat7;
        int ap8 = avplat8;
        int ap9 = avplat9;
        int numloops = 0;
        while (vWeight >= 1) {
            // The order here is 55, 45, 35, 25, 15, 10, 5, 2.5, then 1 lb, and a remainder under 1
            // lb ends the loop; the sizes match the slot titles set in SetTitles.
            if (vWeight >= 55 && ap8 > 0) {
                plate8 += 1;
                ap8 -= 1;
                vWeight -= 55;
                numloops = 0;
            } else if (vWeight >= 45 && ap1 > 0) {
                plate1 += 1;
                ap1 -= 1;
                vWeight -= 45;
                numloops = 0;
            } else if (vWeight >= 35 && ap6 > 0) {
                plate6 += 1;
                ap6 -= 1;
                vWeight -= 35;
                numloops = 0;
            } else if (vWeight >= 25 && ap2 > 0) {
                plate2 += 1;
                ap2 -= 1;
                vWeight -= 25;
                numloops = 0;
            } else if (vWeight >= 15 && ap7 > 0) {
                plate7 += 1;
                ap7 -= 1;
                vWeight -= 15;
                numloops = 0;
            } else if (vWeight >= 10 && ap3 > 0) {
                plate3 += 1;
                ap3 -= 1;
                vWeight -= 10;
                numloops = 0;
            } else if (vWeight >= 5 && ap4 > 0) {
                plate4 += 1;
                ap4 -= 1;
                vWeight -= 5;
                numloops = 0;
            } else if (vWeight >= 2.5f && ap5 > 0) {
                plate5 += 1;
                ap5 -= 1;
                vWeight -= 2.5f;
                numloops = 0;
            } else if (vWeight >= 1f && ap9 > 0) {
                plate9 += 1;
                ap9 -= 1;
                vWeight -= 1f;
                numloops = 0;
            } else {
                numloops += 1;
            }
            // Same exit rule as the metric loop: all counts spent, or six passes in a row with no
            // plate placed.
            if ((ap1 == 0 && ap2 == 0 && ap3 == 0 && ap4 == 0 && ap5 == 0 && ap6 == 0 && ap7 == 0 && ap8 == 0 && ap9 == 0) || numloops > 5) {
                break;
            }

        }
        p1result.setText(String.valueOf(plate1));
        p2result.setText(String.valueOf(plate2));
        p3result.setText(String.valueOf(plate3));
        p4result.setText(String.valueOf(plate4));
        p5result.setText(String.valueOf(plate5));
        p6result.setText(String.valueOf(plate6));
        p7result.setText(String.valueOf(plate7));
        p8result.setText(String.valueOf(plate8));
        p9result.setText(String.valueOf(plate9));

    }

}
