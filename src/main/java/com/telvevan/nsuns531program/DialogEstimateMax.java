/*
 * Estimates a one-rep max from a rep count and a weight typed into the dialog, and shows the
 * result in a text view. onCreate inflates the layout, widens the window and calls FindViews,
 * which wires the Calculate and Cancel buttons to onClick. Calculate validates both fields with
 * CheckValues. It then either echoes the weight for a single rep or runs Get1RmEstimate, which
 * scales the weight by the rep count and floors the product with RoundToFloor.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class DialogEstimateMax extends Dialog implements View.OnClickListener{

    Activity activity;
    Context mContext;
    DialogListener listener;

    Button mCancel, calculate;
    Button mAccept;

    EditText reps;
    EditText weight;
    TextView result;
    public interface DialogListener
    {
        void UserCreateRestTimer(int min, int sec);
    }
    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }
    public DialogEstimateMax(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_estimate_max);

        mContext = getContext();

        // Stretches the dialog across the screen width while its height follows the content; this
        // has to follow setContentView so the window exists with its layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        FindViews();
    }
    public void FindViews()
    {
        reps = (EditText) findViewById(R.id.reps);
        weight = (EditText) findViewById(R.id.weight);
        calculate = (Button) findViewById(R.id.calculate);
        result = (TextView) findViewById(R.id.result);

        mCancel = (Button) findViewById(R.id.cancel);

        mCancel.setOnClickListener(this);
        calculate.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == calculate.getId())
        {
            if(CheckValues())
            {
                int intReps = Integer.parseInt(reps.getText().toString());
                // A single rep is its own max, so the typed weight text is shown as entered rather
                // than reformatted as a float.
                if(intReps == 1)
                {
                    result.setText(weight.getText().toString());
                }
                else
                {
                    float repyMax = Get1RmEstimate(Integer.parseInt(reps.getText().toString()),Float.parseFloat(weight.getText().toString()));
                    result.setText(String.valueOf(repyMax));
                }
            }
            else
            {
                Toast.makeText(mContext,"Check Values" ,Toast.LENGTH_SHORT).show();
            }
        }
        if(v.getId() == mCancel.getId())
        {
            dismiss();
        }
    }
    /**
     * Tests that both fields are non-empty and hold numbers; a lone "." fails.
     */
    public Boolean CheckValues()
    {
        if(reps.getText().toString().equals(""))
        {
            return false;
        }
        else if(weight.getText().toString().equals(""))
        {
            return false;
        }
        else
        {
            try
            {
                Integer.parseInt(reps.getText().toString());
                Float.parseFloat(weight.getText().toString());
                return true;
            }
            catch (NumberFormatException e)
            {
                return false;
            }
        }
    }
    /**
     * Multiplies the weight by 1 + reps/30 and floors the result to one decimal. Example: 5 reps
     * at 100 gives 100 * 1.1667 = 116.67, floored to 116.6 up to float precision. A rep count of
     * zero or less skips the formula and returns 0; parseInt accepts input such as "-3".
     */
    public Float Get1RmEstimate(int reps, float weight)
    {
        float max =0;
        if(reps > 0)
        {
            max = weight * (1 + ((float)reps / (float)30));
            max = RoundToFloor(max,(float) 0.1);
        }
        return max;
    }
    /**
     * Floors num to a multiple of roundto: 116.67 / 0.1 = 1166.7, floor gives 1166, times 0.1
     * gives 116.6. Floor moves toward negative infinity, so a negative input such as -116.67
     * becomes -116.7.
     */
    public float RoundToFloor(float num, float roundto)
    {
        return (float) Math.floor(num/roundto)*roundto;
    }

}
