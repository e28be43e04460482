/*
 * Edits the ordered list of accessory exercise names stored for one training day in the default
 * shared preferences. onCreate loads the saved comma-joined string into exerciseList and shows it.
 * Tapping a row asks whether to remove it, and the add icon opens DialogSearchExercises with this
 * dialog as its listener, so the picked name comes back through userPressedAccept. Every add or
 * remove rebuilds the array and adapter from exerciseList, and nothing is written until the user
 * confirms the warning behind Accept, so Cancel closes and drops the edits.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

//Dialog for editing the accessory exercises of a given day
public class DialogProgramAccessories extends Dialog
        implements android.view.View.OnClickListener,DialogSearchExercises.DialogListener {

    Activity activity;

    Context mContext;

    PostsDatabaseHelper mHelper;

    Button mAccept,mCancel;

    ImageView add;

    SharedPreferences mPreferences;

    ListView list;

    TextView title;

    /**
     * Working copy of the day's exercises; all edits go here first and SaveExercises writes it
     * out.
     */
    ArrayList<String> exerciseList;

    /**
     * Array snapshot of exerciseList backing the current adapter; stays null when nothing was
     * saved for the day.
     */
    String[] adapterList;

    ArrayAdapter<String> promptAdaper;

    /**
     * Day number, used in the title and as the suffix of the preference key, e.g. day 3 reads and
     * writes "accessories3".
     */
    int day;


    public DialogProgramAccessories(Activity a, int day) {
        super(a);
        this.activity = a;
        this.day = day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_program_accessories);

        mContext = getContext();

        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        mAccept = (Button) findViewById(R.id.accept);
        mCancel = (Button) findViewById(R.id.cancel);
        list = (ListView) findViewById(R.id.listview);
        title = (TextView) findViewById(R.id.title);
        add = (ImageView) findViewById(R.id.add_exercise);

        exerciseList = new ArrayList<>();

        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);
        add.setOnClickListener(this);
        // Raise the add icon above sibling views so it stays visible and clickable over the list.
        add.bringToFront();


        title.setText("Day " + day + " Accessories");
        FetchData();
        // With no saved string adapterList is still null, so no adapter is set and the list starts
        // empty until the first add.
        if(adapterList != null){
            promptAdaper = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_1, adapterList);
            list.setAdapter(promptAdaper);

        }

        SetOnItemListener();


    }

    public void FetchData(){
        // A missing key returns null; SaveExercises stores null for an empty list, which the
        // preferences editor treats as removing the key.
        String exerciseString = mPreferences.getString("accessories" + day, null);
        if(exerciseString != null){
            // Splitting "Curl,Dip," gives ["Curl", "Dip"] because String.split drops trailing
            // empty strings, so the trailing comma SaveExercises writes adds no blank row.
            adapterList = exerciseString.split(",");
            Collections.addAll(exerciseList, adapterList);
        }
    }

    public void SetOnItemListener(){
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position equals the index in exerciseList, since adapterList is always
                // rebuilt from it in the same order.
                openRemoveDialog(position);
            }
        });
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == mCancel.getId()){
            dismiss();
        }

        if(v.getId() == mAccept.getId()){
            // Accept does not save directly; the warning dialog's positive button does.
            openFinalDialog();
        }

        if(v.getId() == add.getId()){
            // The picked name arrives later through userPressedAccept, once the user taps an item
            // in that dialog.
            DialogSearchExercises mDialog = new DialogSearchExercises(activity);
            mDialog.setListener(this);
            mDialog.show();
        }

    }

    //update list to contain newly selected exercise
    public void ExerciseAdded(String exercise){
        exerciseList.add(exercise);
        // An ArrayAdapter built over a plain array cannot grow, so a new array and adapter replace
        // the old ones after each change.
        adapterList = new String[exerciseList.size()];
        adapterList = exerciseList.toArray(adapterList);
        promptAdaper = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, adapterList);
        list.setAdapter(promptAdaper);
    }

    //update list to remove selected exercise
    public void ExerciseRemoved(int position){
        // Removal is by index and shifts later items up one; the list is redrawn right after so
        // row positions stay in step.
        exerciseList.remove(position);

        adapterList = new String[exerciseList.size()];
        adapterList = exerciseList.toArray(adapterList);
        promptAdaper = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, adapterList);
        list.setAdapter(promptAdaper);


    }

    //save the list to shared preferences as a comma separated string, or null if empty
    public void SaveExercises(){
        String exerciseString = "";
        if(exerciseList.size() > 0){
            for(String s: exerciseList){
                // Each name is followed by a comma, so ["Curl", "Dip"] becomes "Curl,Dip,".
                exerciseString = exerciseString + s + ",";
            }
        }
        else{
            exerciseString = null;
        }

        mPreferences.edit().putString("accessories" + day, exerciseString).apply();
    }

    //dialog to confirm the user wants to save new values
    public void openFinalDialog(){
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("Warning");
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage("If you have already clicked into the workout which you are changing you will need to " +
                "restart the workout by selecting the workout options (three vertical dots) at the main screen. ");


        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Save first, then close the warning and this dialog itself through the
                // outer-class reference, since dialog here is only the alert.
                SaveExercises();
                dialog.dismiss();
                DialogProgramAccessories.this.dismiss();
            }
        });


        b.show();
    }

    //dialog to confirm the user wants to remove a selected exercise
    public void openRemoveDialog(final int position){
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setMessage("Remove Exercise from list?");


        b.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        b.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the position captured when the row was tapped.
                ExerciseRemoved(position);
                dialog.dismiss();
            }
        });


        b.show();
    }

    @Override
    public void userPressedAccept(String exercise) {
        // contains uses String.equals, so a name differing only in case counts as new.
        if(exerciseList.contains(exercise)){
            Toast.makeText(mContext,"Already in List",Toast.LENGTH_SHORT).show();
        }
        else{
            ExerciseAdded(exercise);
        }


    }
}
