/*
 * Edits the extra-work entry stored for one day and tier. A spinner chooses the exercise, and nine
 * rows give the reps, a percentage and an AMRAP flag for each set. onCreate finds the views, loads
 * any saved entry into them with CheckForData, then builds the spinner from the helper's primary
 * exercises and selects the saved one, so that order must hold. Accept runs CheckFields, which
 * copies the fields into the vr, vp and amrapChecked members, and a confirm dialog then saves
 * those members through EnterExtraExercise as a new or updated row. Remove works only when an
 * entry was loaded, and after a confirmation it deletes that row by id.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telvevan.nsuns531program.PostsDatabaseObjects.CustomTmObject;
import com.telvevan.nsuns531program.PostsDatabaseObjects.ExerciseObject;
import com.telvevan.nsuns531program.PostsDatabaseObjects.ExtraRoutineObject;

import java.util.ArrayList;

//Allows the user to either add / update or remove an exercise for each day / tier of extra work
public class DialogManageExtraTier extends Dialog implements View.OnClickListener{

    Activity activity;
    Context mContext;
    PostsDatabaseHelper mHelper;
    /**
     * These are the lookup keys for FetchQueryTierObject; they are shown in the title and copied
     * into every object this dialog saves.
     */
    int day, tier;
    Button mCancel,mRemove;
    Button mAccept;
    TextView title;
    Spinner exercise;
    CheckBox amrap1,amrap2,amrap3,amrap4,amrap5,amrap6,amrap7,amrap8,amrap9, enabled;
    /**
     * Boxed flags, null until CheckAmraps runs; BuildAmrapString unboxes them, so it may only be
     * reached after CheckFields has got past parsing.
     */
    Boolean amrapChecked1, amrapChecked2,amrapChecked3,amrapChecked4,amrapChecked5,amrapChecked6,amrapChecked7,amrapChecked8,amrapChecked9;
    EditText rep1,rep2,rep3,rep4,rep5,rep6,rep7,rep8,rep9;
    EditText perc1,perc2,perc3,perc4,perc5,perc6,perc7,perc8,perc9;

    /**
     * Parsed reps and percentages for the nine set rows, written by CheckReps and CheckPercs; a
     * blank field is stored as 0.
     */
    int vr1,vr2,vr3,vr4,vr5,vr6,vr7,vr8,vr9;
    float vp1,vp2,vp3,vp4,vp5,vp6,vp7,vp8,vp9;
    /**
     * The entry loaded for this day and tier, or null when none is stored; null makes Accept
     * insert a new row and makes Remove do nothing.
     */
    ExtraRoutineObject mObj;
    /**
     * Exercise names in the order the helper returned them; spinner positions index straight into
     * this array.
     */
    String[] adapterList;
    /**
     * The name saved with the entry; first taken from the loaded entry, then overwritten by the
     * spinner callback whenever an item is selected.
     */
    String selectedExercise;
    public DialogManageExtraTier(Activity a, int day, int tier) {
        super(a);
        this.activity = a;
        this.day = day;
        this.tier = tier;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manage_extra_tier);
        mContext = getContext();
        // All reads and writes of tiers and custom TMs in this dialog go through this shared
        // helper instance.
        mHelper = PostsDatabaseHelper.getInstance(mContext);
        title = (TextView) findViewById(R.id.title);
        exercise = (Spinner) findViewById(R.id.exercise);
        title.setText("Day " + day + "  Tier " + tier);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // FindViews must run before CheckForData, which writes into the found views, and
        // CheckForData must run before SetExerciseSpinner, which reads mObj and selectedExercise
        // to pick the starting position.
        FindViews();
        CheckForData();
        FetchExercises();
        SetExerciseSpinner();
    }
    /**
     * Copies only the names so the spinner shows plain strings; an empty result from the helper
     * leaves an empty array.
     */
    public void FetchExercises()
    {
        ArrayList<ExerciseObject> mList = mHelper.FetchPrimaryExercises();
        adapterList = new String[mList.size()];
        for(int i=0;i<mList.size();i++)
        {
            adapterList[i] = mList.get(i).name;
        }
    }
    public void CheckForData()
    {
        // A null result means nothing is stored for this slot: the form stays blank and the accept
        // button keeps its layout text.
        mObj = mHelper.FetchQueryTierObject(day,tier);
        if(mObj != null)
        {
            rep1.setText(String.valueOf(mObj.rep1));
            rep2.setText(String.valueOf(mObj.rep2));
            rep3.setText(String.valueOf(mObj.rep3));
            rep4.setText(String.valueOf(mObj.rep4));
            rep5.setText(String.valueOf(mObj.rep5));
            rep6.setText(String.valueOf(mObj.rep6));
            rep7.setText(String.valueOf(mObj.rep7));
            rep8.setText(String.valueOf(mObj.rep8));
            rep9.setText(String.valueOf(mObj.rep9));

            perc1.setText(String.valueOf(mObj.set1));
            perc2.setText(String.valueOf(mObj.set2));
            perc3.setText(String.valueOf(mObj.set3));
            perc4.setText(String.valueOf(mObj.set4));
            perc5.setText(String.valueOf(mObj.set5));
            perc6.setText(String.valueOf(mObj.set6));
            perc7.setText(String.valueOf(mObj.set7));
            perc8.setText(String.valueOf(mObj.set8));
            perc9.setText(String.valueOf(mObj.set9));

            // The stored flag string holds one "1" or "0" per set, comma separated, as
            // BuildAmrapString writes it; fewer than nine entries would throw
            // ArrayIndexOutOfBoundsException at the indexing below.
            String[] amraps = mObj.amrap.split(",");

            amrap1.setChecked(amraps[0].equals("1"));
            amrap2.setChecked(amraps[1].equals("1"));
            amrap3.setChecked(amraps[2].equals("1"));
            amrap4.setChecked(amraps[3].equals("1"));
            amrap5.setChecked(amraps[4].equals("1"));
            amrap6.setChecked(amraps[5].equals("1"));
            amrap7.setChecked(amraps[6].equals("1"));
            amrap8.setChecked(amraps[7].equals("1"));
            amrap9.setChecked(amraps[8].equals("1"));

            // Kept so SetExerciseSpinner can find the saved exercise's position in the list.
            selectedExercise = mObj.exercise;
            mRemove.setVisibility(View.VISIBLE);
            mAccept.setText("Update Exercise");
        }
    }
    /**
     * Binds adapterList to the spinner, then moves it to the saved exercise when editing, or to
     * the first item for a new entry. If the saved name is not in the list, the loop ends without
     * setting a selection and the spinner stays at its default position.
     */
    public void SetExerciseSpinner()
    {
        ArrayAdapter<String> promptAdaper = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, adapterList);
        exercise.setAdapter(promptAdaper);
        exercise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps selectedExercise in step with the visible item; this is the only way a
                // newly chosen exercise reaches EnterExtraExercise.
                selectedExercise = adapterList[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if(mObj != null)
        {
            for (int i=0;i<adapterList.length;i++)
            {
                if(selectedExercise.equals(adapterList[i]))
                {
                    exercise.setSelection(i);
                    // Stops at the first match, so a name that appears twice selects its earliest
                    // position.
                    return;
                }
            }
        }
        else
        {
            exercise.setSelection(0);
        }
    }
    public void FindViews()
    {
        mCancel = (Button) findViewById(R.id.cancel);
        mAccept = (Button) findViewById(R.id.accept);
        mRemove = (Button) findViewById(R.id.remove);
        amrap1 = (CheckBox) findViewById(R.id.amrap1);
        amrap2 = (CheckBox) findViewById(R.id.amrap2);
        amrap3= (CheckBox) findViewById(R.id.amrap3);
        amrap4 = (CheckBox) findViewById(R.id.amrap4);
        amrap5= (CheckBox) findViewById(R.id.amrap5);
        amrap6 = (CheckBox) findViewById(R.id.amrap6);
        amrap7 = (CheckBox) findViewById(R.id.amrap7);
        amrap8 = (CheckBox) findViewById(R.id.amrap8);
        amrap9 = (CheckBox) findViewById(R.id.amrap9);
        rep1 = (EditText) findViewById(R.id.rep1);
        rep2 = (EditText) findViewById(R.id.rep2);
        rep3 = (EditText) findViewById(R.id.rep3);
        rep4 = (EditText) findViewById(R.id.rep4);
        rep5 = (EditText) findViewById(R.id.rep5);
        rep6 = (EditText) findViewById(R.id.rep6);
        rep7 = (EditText) findViewById(R.id.rep7);
        rep8 = (EditText) findViewById(R.id.rep8);
        rep9 = (EditText) findViewById(R.id.rep9);
        perc1 = (EditText) findViewById(R.id.perc1);
        perc2 = (EditText) findViewById(R.id.perc2);
        perc3= (EditText) findViewById(R.id.perc3);
        perc4 = (EditText) findViewById(R.id.perc4);
        perc5= (EditText) findViewById(R.id.perc5);
        perc6 = (EditText) findViewById(R.id.perc6);
        perc7 = (EditText) findViewById(R.id.perc7);
        perc8 = (EditText) findViewById(R.id.perc8);
        perc9 = (EditText) findViewById(R.id.perc9);

        // All three buttons share onClick, which tells them apart by view id.
        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);
        mRemove.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == mCancel.getId())
        {
            dismiss();
        }
        if(v.getId() == mAccept.getId())
        {
            // Nothing is saved here; the confirm dialog's Accept calls EnterExtraExercise, which
            // uses the values CheckFields has just parsed.
            if(CheckFields())
            {
                OpenEnablingDialog();
            }
        }
        if(v.getId() == mRemove.getId())
        {
            // Deletion is by mObj.id, so Remove does nothing unless an entry was loaded.
            if(mObj != null)
            {
                OpenDisablingDialog();
            }
        }
    }
    /**
     * Parses every field into vr1..vr9, vp1..vp9 and the amrap flags. EnterExtraExercise later
     * saves exactly these values, so this must run before the confirm dialog. Returns true only
     * when at least one rep value and one percentage are non-zero, and false with its own toast for
     * text that is not a number. Reps are checked first, so only one toast shows.
     */
    public Boolean CheckFields()
    {
        try
        {
            // Reps are parsed before percentages. A non-numeric field in either stops parsing at
            // that field, and returning false keeps the partly updated members from being saved.
            CheckReps();
            CheckPercs();
        }
        catch (NumberFormatException e)
        {
            Toast.makeText(mContext,"Check Values" ,Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only after parsing succeeds, so the flags BuildAmrapString later reads come from
        // the same attempt as vr and vp.
        CheckAmraps();

        Boolean canPass = true;
        // Example: with every rep field blank except rep3 = 5, this test passes; if all
        // percentages are then blank or "0", the next test fails with its own toast.
        if(vr1 == 0&& vr2 ==0 && vr3 == 0 &&vr4 == 0 &&vr5 ==0 && vr6 ==0 && vr7 == 0 && vr8 == 0 && vr9 ==0)
        {
            canPass = false;
            Toast.makeText(mContext,"No Reps Entered" ,Toast.LENGTH_SHORT).show();
        }
        else if(vp1 == 0 && vp2 ==0 && vp3 == 0 &&vp4 == 0 &&vp5 ==0 && vp6 ==0 && vp7 == 0 && vp8 == 0 && vp9 ==0)
        {
            canPass = false;
            Toast.makeText(mContext,"No Percentages Entered" ,Toast.LENGTH_SHORT).show();
        }

        return canPass;
    }
    /**
     * Each blank field becomes 0, so rows may be left empty. Any other text must be a plain
     * integer: Integer.parseInt throws on "5.5" or on surrounding spaces, and the exception
     * propagates to CheckFields.
     */
    public void CheckReps()
    {
        if(!rep1.getText().toString().equals(""))
        {
            vr1 = Integer.parseInt(rep1.getText().toString());

        }
        else
        {
            vr1 =0;
        }
        if(!rep2.getText().toString().equals(""))
        {
            vr2 = Integer.parseInt(rep2.getText().toString());

        }
        else
        {
            vr2 =0;
        }
        if(!rep3.getText().toString().equals(""))
        {
            vr3 = Integer.parseInt(rep3.getText().toString());

        }
        else
        {
            vr3 =0;
        }
        if(!rep4.getText().toString().equals(""))
        {
            vr4 = Integer.parseInt(rep4.getText().toString());

        }
        else
        {
            vr4 =0;
        }
        if(!rep5.getText().toString().equals(""))
        {
            vr5 = Integer.parseInt(rep5.getText().toString());

        }
        else
        {
            vr5 =0;
        }
        if(!rep6.getText().toString().equals(""))
        {
            vr6 = Integer.parseInt(rep6.getText().toString());

        }
        else
        {
            vr6 =0;
        }
        if(!rep7.getText().toString().equals(""))
        {
            vr7 = Integer.parseInt(rep7.getText().toString());

        }
        else
        {
            vr7 =0;
        }
        if(!rep8.getText().toString().equals(""))
        {
            vr8 = Integer.parseInt(rep8.getText().toString());

        }
        else
        {
            vr8 =0;
        }
        if(!rep9.getText().toString().equals(""))
        {
            vr9 = Integer.parseInt(rep9.getText().toString());

        }
        else
        {
            vr9 =0;
        }
    }
    /**
     * Follows the same pattern as CheckReps, but parses floats, so "72.5" is accepted; a lone "."
     * or any other non-number throws to CheckFields.
     */
    public void CheckPercs()
    {
        if(!perc1.getText().toString().equals(""))
        {
            vp1 = Float.parseFloat(perc1.getText().toString());
            Log.d("tag"," " + vp1);
        }
        else
        {
            vp1 = 0;
        }
        if(!perc2.getText().toString().equals(""))
        {
            vp2 = Float.parseFloat(perc2.getText().toString());

        }
        else
        {
            vp2 =0;
        }
        if(!perc3.getText().toString().equals(""))
        {
            vp3 = Float.parseFloat(perc3.getText().toString());

        }
        else
        {
            vp3 =0;
        }
        if(!perc4.getText().toString().equals(""))
        {
            vp4 = Float.parseFloat(perc4.getText().toString());

        }
        else
        {
            vp4 =0;
        }
        if(!perc5.getText().toString().equals(""))
        {
            vp5 = Float.parseFloat(perc5.getText().toString());

        }
        else
        {
            vp5 =0;
        }
        if(!perc6.getText().toString().equals(""))
        {
            vp6 = Float.parseFloat(perc6.getText().toString());

        }
        else
        {
            vp6 =0;
        }
        if(!perc7.getText().toString().equals(""))
        {
            vp7 = Float.parseFloat(perc7.getText().toString());

        }
        else
        {
            vp7 =0;
        }
        if(!perc8.getText().toString().equals(""))
        {
            vp8 = Float.parseFloat(perc8.getText().toString());

        }
        else
        {
            vp8 =0;
        }
        if(!perc9.getText().toString().equals(""))
        {
            vp9 = Float.parseFloat(perc9.getText().toString());

        }
        else
        {
            vp9 =0;
        }
    }
    public void CheckAmraps()
    {
        amrapChecked1 = amrap1.isChecked();
        amrapChecked2 = amrap2.isChecked();
        amrapChecked3 = amrap3.isChecked();
        amrapChecked4 = amrap4.isChecked();
        amrapChecked5 = amrap5.isChecked();
        amrapChecked6 = amrap6.isChecked();
        amrapChecked7 = amrap7.isChecked();
        amrapChecked8 = amrap8.isChecked();
        amrapChecked9 = amrap9.isChecked();
    }
    /**
     * Encodes the nine AMRAP flags in set order as comma-separated "1" or "0". For example, sets 1
     * and 3 checked give "1,0,1,0,0,0,0,0,0", the format CheckForData splits when reloading.
     */
    public String BuildAmrapString()
    {
        String s1 = amrapChecked1 ? "1":"0";
        String s2 = amrapChecked2? "1":"0";
        String s3 = amrapChecked3? "1":"0";
        String s4 = amrapChecked4? "1":"0";
        String s5 = amrapChecked5? "1":"0";
        String s6 = amrapChecked6? "1":"0";
        String s7 = amrapChecked7? "1":"0";
        String s8 = amrapChecked8? "1":"0";
        String s9 = amrapChecked9? "1":"0";

        String amrap = String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s",s1,s2,s3,s4,s5,s6,s7,s8,s9);
        Log.d("tag",amrap);
        return amrap;
    }
    /**
     * Asks for confirmation before deleting. Cancel closes only the alert and leaves this dialog
     * open; Accept closes the alert, then deletes and closes this dialog.
     */
    public void OpenDisablingDialog()
    {
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage("Pressing Accept will remove the selected exercise from the workout day. \n\n" +
                "If you have already clicked into the workout which you are changing you will need to restart the workout by selecting the workout options (three vertical dots) at the main screen. ");

        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeleteExtraExercise();
            }
        });
        b.show();
    }
    /**
     * Uses the same confirmation pattern for saving; the values written are those parsed by the
     * CheckFields call that led here.
     */
    public void OpenEnablingDialog()
    {
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage("Pressing Accept will update / add the new exercise to the selected day. \n\n" +
                "If you have already clicked into the workout which you are changing you will need to restart the workout by selecting the workout options (three vertical dots) at the main screen. ");

        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EnterExtraExercise();
            }
        });
        b.show();
    }
    /**
     * Deletes the stored row by the loaded entry's id and then closes the dialog; with no loaded
     * entry it does nothing and the dialog stays open.
     */
    public void DeleteExtraExercise()
    {
        if(mObj != null)
        {
            mHelper.DeleteExtraTier(mObj.id);
            dismiss();
        }
    }
    public void EnterExtraExercise()
    {
        // Builds a fresh object from the parsed members instead of editing mObj, so every field of
        // the stored row is written from the form.
        ExtraRoutineObject cObj = new ExtraRoutineObject();
        cObj.day = day;
        cObj.tier = tier;
        cObj.exercise = selectedExercise;

        cObj.rep1 = vr1;
        cObj.rep2 = vr2;
        cObj.rep3 = vr3;
        cObj.rep4 = vr4;
        cObj.rep5 = vr5;
        cObj.rep6 = vr6;
        cObj.rep7 = vr7;
        cObj.rep8 = vr8;
        cObj.rep9 = vr9;

        cObj.set1 = vp1;
        cObj.set2 = vp2;
        cObj.set3 = vp3;
        cObj.set4 = vp4;
        cObj.set5 = vp5;
        cObj.set6 = vp6;
        cObj.set7 = vp7;
        cObj.set8 = vp8;
        cObj.set9 = vp9;

        cObj.amrap = BuildAmrapString();


        // With no loaded entry a new row is added; otherwise the loaded id is copied so the update
        // targets that same row.
        if(mObj == null)
        {
            mHelper.AddExtraTierObject(cObj);
        }
        else
        {
            cObj.id = mObj.id;
            mHelper.UpdateTierObject(cObj);
        }

        // This local mObj shadows the field and holds the chosen exercise's most recent custom TM,
        // or null if there is none.
        CustomTmObject mObj = mHelper.FetchExercisesRecentTm(selectedExercise);
        if(mObj != null)
        {
            SharedPreferences mPrefs  = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The current week comes from the default shared preferences and is 0 when never
            // stored. If the latest TM was recorded for a different week, it is added again
            // stamped with the current week; for example, a TM from week 2 is stored again as week
            // 4 when the preference reads 4.
            int week = mPrefs.getInt("week",0);
            if(mObj.week != week)
            {
                mObj.week = week;
                mHelper.AddCustomTmValue(mObj);
            }
        }
        dismiss();
    }
}
