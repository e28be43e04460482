/*
 * Lets the user pick one accessory exercise from the database, filtered by a category spinner. The
 * spinner lists the keys of mExerciseMap in insertion order. Position 0 ("All") loads every
 * accessory and any other position queries by the category name; both paths replace the adapter's
 * contents. Tapping an item reaches userPressedItem, which passes the name to the registered
 * DialogListener and closes, so setListener must be called before an item is picked.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

//Dialog displayed when the user is choosing an exercise as accessory
public class DialogSearchExercises extends Dialog
        implements android.view.View.OnClickListener,AdapterSearchExercise.Listener {



    Activity activity;

    Context mContext;

    /**
     * Spinner entries come from the keys in insertion order, so "All" must stay the first key for
     * the position 0 check.
     */
    LinkedHashMap<String,Integer> mExerciseMap;

    Spinner mSpinner;

    Button mCancel;

    ListView mList;

    AdapterSearchExercise mAdapter;

    ArrayList<PostsDatabaseObjects.AccessoryExercises> mListContents;

    DialogListener listener;

    public void setListener(DialogListener listener){
        this.listener = listener;
    }

    public interface DialogListener{
        void userPressedAccept(String s);
    }

    public DialogSearchExercises(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_exercises);

        mContext = getContext();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);

        mSpinner = (Spinner) findViewById(R.id.dialog_spinner);
        mList = (ListView) findViewById(R.id.dialog_list);

        getExerciseNames();



        Set<String> promptKeys = mExerciseMap.keySet();
        // Final so the listener below can map a spinner position back to its category name.
        final String[] mPrompts = promptKeys.toArray(new String[promptKeys.size()]);
        ArrayAdapter<String> promptAdaper =
                new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_list_item_1, mPrompts);
        mSpinner.setAdapter(promptAdaper);
        mSpinner.setSelection(0);
        mSpinner.setOnItemSelectedListener
                (new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Relies on "All" being the first key put in getExerciseNames.
                        if(position == 0){
                           fetchAllExercises();
                        }
                        else{
                            // The category label itself, e.g. "Chest", is the query passed to the
                            // helper.
                            fetchQuery(mPrompts[position]);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        mListContents = new ArrayList<>();
        // The adapter must exist before any fetch, since both fetch methods hand their result to
        // it.
        mAdapter = new AdapterSearchExercise(mContext,mListContents);
        fetchAllExercises();
        mList.setAdapter(mAdapter);

        mAdapter.SetListener(this);
    }

    //map of exercise categories shown in the spinner
    public void getExerciseNames(){
        mExerciseMap = new LinkedHashMap<>();

        mExerciseMap.put("All",0);
        mExerciseMap.put("Abs",0);
        mExerciseMap.put("Back",0);
        mExerciseMap.put("Bicep",0);
        mExerciseMap.put("Chest",0);
        mExerciseMap.put("Legs",0);
        mExerciseMap.put("Shoulder",0);
        mExerciseMap.put("Tricep",0);
        mExerciseMap.put("Other",0);
    }

    public void fetchAllExercises(){
        mListContents = PostsDatabaseHelper.getInstance(mContext).FetchAllAccessories();
        // The field is replaced by the helper's list and the adapter is given that new list.
        mAdapter.updateList(mListContents);
    }

    public void fetchQuery(String query){
        mListContents = PostsDatabaseHelper.getInstance(mContext).FetchQueryAccessories(query);
        mAdapter.updateList(mListContents);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel){
            dismiss();
        }
    }

    @Override
    public void userPressedItem(String exercise) {
        // The chosen name goes straight to the caller, e.g. DialogProgramAccessories, which does
        // its own duplicate check.
        listener.userPressedAccept(exercise);
        dismiss();

    }
}
