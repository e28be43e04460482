/*
 * Collects training maxes for bench, deadlift, squat and overhead press plus a weight unit. It
 * validates and rounds them, saves them to default shared preferences, then moves to page 3. It
 * also listens on the default EventBus for EnterInitialTms, which the next page posts, and then
 * writes the stored maxes through PostsDatabaseHelper and posts FinishWelcome. EnterTmsToDb reads
 * the fields set by CheckEnteredValues, so the Next path has to pass validation before that event
 * arrives. Bus registration happens in onCreateView and is undone in onDestroy.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentTrainingMaxes extends android.support.v4.app.Fragment implements View.OnClickListener
{
    public FragmentTrainingMaxes() {
        // Required empty public constructor
    }

    public static FragmentTrainingMaxes newInstance() {
        FragmentTrainingMaxes fragment = new FragmentTrainingMaxes();
        return fragment;
    }

    TextView mNext, mBack, u1, u2, u3, u4, mHelp;
    CardView mCalculator;
    Context mContext;
    EditText mBench, mOhp, mSquat, mDead;
    /**
     * Hold the last validated, rounded entries; each stays null until CheckEnteredValues has
     * parsed it.
     */
    Float benchtm, deadtm, ohptm, squattm;

    /**
     * Per-instance flag: the first EnterInitialTms inserts the maxes, and later ones update them
     * instead.
     */
    Boolean hasBeenEntered = false;

    /**
     * Spinner positions map to this array, so position 0 is lb and position 1 is kg.
     */
    String[] units = {"lb", "kg"};
    /**
     * Starts as kg, but the spinner listener overwrites it with the selected entry.
     * SaveEnteredValues reads it to choose the rounding step.
     */
    String unit = "kg";

    Spinner unitsSpinner;

    EventBus bus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_training_maxes, container, false);

        mContext = getContext();

        mNext = (TextView) rootView.findViewById(R.id.next);
        mBack = (TextView) rootView.findViewById(R.id.back);

        mCalculator = (CardView) rootView.findViewById(R.id.calculator);
        mCalculator.setOnClickListener(this);

        mNext.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mHelp = (TextView) rootView.findViewById(R.id.help);
        mHelp.setOnClickListener(this);

        mBench = (EditText) rootView.findViewById(R.id.bench_tm);
        mDead = (EditText) rootView.findViewById(R.id.deadlift_tm);
        mSquat = (EditText) rootView.findViewById(R.id.squat_tm);
        mOhp = (EditText) rootView.findViewById(R.id.ohp_tm);

        unitsSpinner = (Spinner) rootView.findViewById(R.id.units_spinner);
        ArrayAdapter<String> promptAdaper = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, units);
        unitsSpinner.setAdapter(promptAdaper);
        unitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // 1 = kg labels, 2 = lb labels
                if (i==0) {SetUnits(2); unit="lb";}
                if (i==1) {SetUnits(1); unit="kg";}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Position 0 makes lb the default selection.
        unitsSpinner.setSelection(0);

        u1 = (TextView) rootView.findViewById(R.id.units1);
        u2 = (TextView) rootView.findViewById(R.id.units2);
        u3 = (TextView) rootView.findViewById(R.id.units3);
        u4 = (TextView) rootView.findViewById(R.id.units4);

        // The null check keeps a second onCreateView on the same instance from registering again,
        // which EventBus rejects with an exception.
        if (bus==null) {bus = EventBus.getDefault(); bus.register(this);}

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Option 1 writes "kg" and option 2 writes "lb" into all four unit labels; any other value
     * changes nothing.
     */
    public void SetUnits(int option)
    {
        if (option == 1)
        {
            u1.setText("kg"); u2.setText("kg"); u3.setText("kg"); u4.setText("kg");
        }
        if (option == 2)
        {
            u1.setText("lb"); u2.setText("lb"); u3.setText("lb"); u4.setText("lb");
        }
    }

    @Override
    public void onClick(View v)
    {
        // Validation must pass first because it fills the four fields that SaveEnteredValues
        // writes.
        if (v.getId() == R.id.next && CheckEnteredValues())
        {
            SaveEnteredValues();
            EventBus.getDefault().post(new EventsBusClass.SwapPage(3));
        }
        if (v.getId() == R.id.back) {EventBus.getDefault().post(new EventsBusClass.SwapPage(1));}

        if (v.getId() == mHelp.getId()) {openHelpDialog();}
        if (v.getId() == mCalculator.getId()) {new DialogTrainingCalculator(getActivity()).show();}

    }

    /**
     * Reads the inputs in the order bench, deadlift, squat, OHP and returns false at the first
     * empty one, with a toast naming it. Text that Float.parseFloat cannot read ends in the "Check
     * Values" toast. Each parsed value is rounded to the nearest 0.5 before it is kept.
     */
    public Boolean CheckEnteredValues()
    {
        Boolean b;

        try {
            if (!mBench.getText().toString().equals(""))
            {
                benchtm = RoundToValue(Float.parseFloat(mBench.getText().toString()));
            }
            else
                {Toast.makeText(mContext, "Enter value for Bench", Toast.LENGTH_SHORT).show(); return false;}

            if (!mDead.getText().toString().equals(""))
            {
                deadtm = RoundToValue(Float.parseFloat(mDead.getText().toString()));
            }
            else
                {Toast.makeText(mContext, "Enter value for Deadlift", Toast.LENGTH_SHORT).show(); return false;}

            if (!mSquat.getText().toString().equals(""))
            {
                squattm = RoundToValue(Float.parseFloat(mSquat.getText().toString()));
            }
            else
                {Toast.makeText(mContext, "Enter value for Squat", Toast.LENGTH_SHORT).show(); return false;}

            if (!mOhp.getText().toString().equals(""))
            {
                ohptm = RoundToValue(Float.parseFloat(mOhp.getText().toString()));
            }
            else
                {Toast.makeText(mContext, "Enter value for OHP", Toast.LENGTH_SHORT).show(); return false;}
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "Check Values", Toast.LENGTH_SHORT).show(); return false;
        }

        // The zero test runs on the rounded values. For example, an entry of 0.2 halves to 0.4,
        // rounds to 0, and is refused here.
        if (ohptm != 0 && squattm != 0 && deadtm != 0 && benchtm != 0)
        {
            b = true;
        }
        else
        {
            Toast.makeText(mContext, "Values must be above 0", Toast.LENGTH_SHORT).show();
            b = false;
        }

        return b;
    }

    public void SaveEnteredValues()
    {
        float f;
        // The step is stored as "round_to": 2.5 when the unit is kg, and 5.0 for any other unit,
        // which here means lb.
        if (unit.equals("kg")) {f = 2.5f;} else {f = 5.0f;}

        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
        .putFloat("bench_tm", benchtm)
        .putFloat("squat_tm", squattm)
        .putFloat("dead_tm", deadtm)
        .putFloat("ohp_tm", ohptm)
        .putFloat("round_to", f)
        .putString("units", unit)
        .apply();
    }

    /**
     * Runs when the next page posts EnterInitialTms. It copies the four fields into a
     * TrainingMaxes object and posts FinishWelcome afterwards, whether it inserted or updated.
     */
    @Subscribe
    public void EnterTmsToDb(EventsBusClass.EnterInitialTms event)
    {
        PostsDatabaseObjects.TrainingMaxes mObj = new PostsDatabaseObjects.TrainingMaxes();
        mObj.bench = benchtm; mObj.squat = squattm; mObj.ohp = ohptm; mObj.dead = deadtm;

        if (!hasBeenEntered)
        {
            PostsDatabaseHelper.getInstance(mContext).AddTrainingMaxes(mObj);
            hasBeenEntered = true;
        }
        else {PostsDatabaseHelper.getInstance(mContext).updateInitialTms(mObj);}

        EventBus.getDefault().post(new EventsBusClass.FinishWelcome());
    }

    /**
     * Divides by 0.5, rounds to the nearest int and multiplies back. Example: 102.3 gives 204.6,
     * then 205, then 102.5; 102.2 gives 204.4, then 204, then 102.0. Math.round rounds halves up,
     * so 102.25 becomes 102.5.
     */
    public float RoundToValue (float num)
    {
        float f = 0.5f;
        return Math.round(num / f) * f;
    }

    public void openHelpDialog()
    {
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("Help");
        b.setMessage("Your training max can be calculated as 90% of your initial 1-rep-max. " +
                "\n\nWorkout weights will then be calculated from this training max. The training max will be increased at the end of every week dependant on your exercise performance during the week. " +
                "\n\nFor help calculating your training max select 'Training Max Calculator' ");

        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
            }
        });
        b.show();
    }
}
