/*
 * Estimates a training max from a weight lifted for a chosen number of reps. The spinner's
 * listener keeps reps in step with the selected entry. Calculate runs CheckWeight, which parses
 * the typed text into the weight field, then turns reps and weight into an estimated one-rep max
 * with CalculateOneRm and shows the derived value in result. Cancel hides the soft keyboard and
 * closes the dialog.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class DialogTrainingCalculator extends Dialog implements android.view.View.OnClickListener {

    Activity mActivity;
    Button mCancel,calculate;
    Context mContext;
    Spinner repSpinner;
    EditText weightInput;
    TextView result;

    /**
     * Position p holds the text of p + 1, so parsing the selected entry keeps reps between 1 and
     * 12.
     */
    String[] repList = {"1","2","3","4","5","6","7","8","9","10","11","12"};

    /**
     * Starts at 1 to match the first spinner entry, which onCreate selects.
     */
    int reps=1;
    float weight=0;

    public DialogTrainingCalculator(Activity activity)
    {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_training_calculator);

        mContext = getContext();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);

        mCancel = (Button) findViewById(R.id.cancel);
        repSpinner = (Spinner) findViewById(R.id.reps);
        weightInput = (EditText) findViewById(R.id.weight);
        result = (TextView) findViewById(R.id.result);
        calculate = (Button) findViewById(R.id.calculate);

        mCancel.setOnClickListener(this);

        ArrayAdapter<String> promptAdaper = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, repList);
        repSpinner.setAdapter(promptAdaper);

        repSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                reps = Integer.parseInt(repList[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        repSpinner.setSelection(0);

        calculate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.cancel)
        {
            InputMethodManager inputManager = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hides the keyboard opened for the weight field so it does not stay on screen after
            // the dialog closes.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            this.dismiss();
        }

        if(v.getId() == calculate.getId())
        {
            if(CheckWeight())
            {
                // Training max is 90% of the estimated one-rep max, rounded to the nearest 0.5
                float tm = (float) (Math.round(CalculateOneRm(reps, weight) * .9f / .5) * .5);
                result.setText(Float.toString(tm));
            }
        }
    }

    /**
     * When the field holds a number, this stores the parsed weight and returns true. When it is
     * empty or not a number, it shows a toast, leaves weight unchanged and returns false.
     */
    public Boolean CheckWeight()
    {
        Boolean b;

        // Empty text and text that does not parse both show the same toast and return false.
        if(!weightInput.getText().toString().equals(""))
        {
            try
            {
                weight = Float.parseFloat(weightInput.getText().toString());
                b = true;
            }
            catch (NumberFormatException e)
            {
                Toast.makeText(mContext, "Enter Weight", Toast.LENGTH_SHORT).show();
                b = false;
            }
        }
        else
        {
            Toast.makeText(mContext, "Enter Weight", Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;

    }

    /**
     * Divides the weight by the share of a one-rep max assumed for r reps, so 80 for 8 reps gives
     * 80 / 0.80 = 100. r of 1 returns w unchanged, 0 returns 0, and any other value outside 1 to
     * 12 uses 0.65; the spinner only supplies 1 to 12.
     */
    public float CalculateOneRm(int r, float w)
    {
        switch (r)
        {
            case 1: break;
            case 2: w = w/0.95f; break;
            case 3: w = w/.93f; break;
            case 4: w = w/0.90f; break;
            case 5: w = w/.87f; break;
            case 6: w = w/.85f; break;
            case 7: w = w/.83f; break;
            case 8: w = w/.80f; break;
            case 9: w = w/.77f; break;
            case 10: w = w/.75f; break;
            case 11: w = w/.73f; break;
            case 12: w = w/.70f; break;
            case 0: w = 0; break;
            default: w = w/.65f; break;
        }
        return w;
    }

}
