/*
 * Lets the user set bar weights: a default one, plus one for each primary exercise loaded from the
 * database. The spinner's first entry, "Default Bar Weight", maps to the preference key
 * "bar_weight". Each exercise maps to "bar_weight" followed by its name, so an exercise named
 * Squat uses "bar_weightSquat". Picking an entry shows its stored value, falling back to the
 * default weight, and Save parses the text and writes it under the key of the current selection.
 * Saving the default also updates defweight, so exercises with no value of their own show the new
 * default when picked again.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

//Dialog to let user set custom bar bell weight values for all primary exercises
public class DialogBarPreferences extends Dialog implements View.OnClickListener {
    SharedPreferences mPreferences;
    Activity c;
    Button mSave, mCancel;
    Spinner mSpinner;
    EditText mWeight, dummyedit;
    PostsDatabaseHelper mHelper;
    Context mContext;
    ArrayList<String> exerciseArrayList;
    /**
     * Spinner entries in array form; index 0 is the default entry and the rest follow the database
     * order.
     */
    String[] exerciseList;
    /**
     * Name of the current spinner entry, set by onItemSelected and used to build the key on save.
     */
    String selection;
    /**
     * Default bar weight, read from the key "bar_weight" and updated when a new default is saved
     * here. It is 20 when nothing has been saved.
     */
    float defweight;

    public DialogBarPreferences(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bar_preferences);
        mContext = getContext();
        mHelper = PostsDatabaseHelper.getInstance(mContext);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Read once when the dialog is created; it is the fallback for every exercise without its
        // own value.
        defweight = mPreferences.getFloat("bar_weight", 20);
        WindowManager.LayoutParams params = getWindow().getAttributes(); // get the windows layout parameters
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // Set window to full width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // Set window to wrap the contents height
        getWindow().setAttributes(params); // Set the dialog with these attributes

        mCancel = (Button) findViewById(R.id.cancel);
        mSave = (Button) findViewById(R.id.save);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mWeight = (EditText) findViewById(R.id.weight);
        dummyedit = (EditText) findViewById(R.id.dummy_edit);
        mCancel.setOnClickListener(this);
        mSave.setOnClickListener(this);

        ArrayList<PostsDatabaseObjects.ExerciseObject> mExercises = mHelper.FetchPrimaryExercises();

        exerciseArrayList = new ArrayList<>();

        // This literal must match the one compared in onClick, or saving the default would write a
        // per-exercise key instead.
        exerciseArrayList.add("Default Bar Weight");
        for (PostsDatabaseObjects.ExerciseObject cObj : mExercises) {
            exerciseArrayList.add(cObj.name);
        }

        // toArray fills this array because it is sized exactly to the list.
        exerciseList = new String[exerciseArrayList.size()];
        exerciseList = exerciseArrayList.toArray(exerciseList);

        ArrayAdapter<String> promptAdaper = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, exerciseList);
        mSpinner.setAdapter(promptAdaper);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selection = exerciseList[position];
                // A float shows in Float.toString form, so a weight of 20 appears as "20.0".
                mWeight.setText(String.valueOf(mPreferences.getFloat("bar_weight" + selection, defweight)));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position 0, the default entry, is shown first; the spinner reports it through
        // onItemSelected, which fills selection.
        mSpinner.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
        // mSave.getId() is R.id.save, the id of the save button.
        if (v.getId() == mSave.getId()) {
            // Empty text, or text that is not a number such as a lone ".", is rejected.
            if (mWeight.getText().toString().equals("")) {
                Toast.makeText(mContext, "Enter Weight", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    if (!selection.equals("Default Bar Weight")) {
                        // apply writes the preference in the background and does not report
                        // failure.
                        mPreferences.edit().putFloat("bar_weight" + selection, Float.valueOf(mWeight.getText().toString())).apply();
                        Toast.makeText(mContext, "Saved " + selection + " bar weight", Toast.LENGTH_LONG).show();
                    } else {
                        mPreferences.edit().putFloat("bar_weight",  Float.valueOf(mWeight.getText().toString())).apply();
                        // Keeps the in-memory fallback in step with the saved value, so later
                        // spinner picks show the new default without reopening the dialog.
                        defweight = Float.valueOf(mWeight.getText().toString());
                        Toast.makeText(mContext, "Saved Default bar weight", Toast.LENGTH_LONG).show();
                    }

                    mWeight.clearFocus();
                    // Closes the keyboard using the window token of the view that holds focus when
                    // it runs.
                    hideKeyboard();
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "Enter Weight", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
