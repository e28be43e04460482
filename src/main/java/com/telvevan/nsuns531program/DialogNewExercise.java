/*
 * Collects a new exercise name and a muscle group, and hands both to the caller's DialogListener
 * when Accept is pressed. onCreate sizes the window, wires both buttons to onClick and fills the
 * spinner from the fixed group list, whose callback keeps selectedMuscle current. Accept goes
 * ahead only after CheckName accepts the text; it then notifies the listener, hides the keyboard
 * and dismisses. Cancel only hides the keyboard and dismisses.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class DialogNewExercise extends Dialog implements View.OnClickListener {

    Activity activity;
    Context mContext;
    /**
     * Set through setListener; onClick calls it with no null check, so it must be set before the
     * user can press Accept.
     */
    DialogListener listener;
    /**
     * Spinner entries in display order; positions map straight to these strings, and position 0,
     * "Other", is the initial selection.
     */
    String[] mMuscleGroups = new String[]{"Other","Abs","Back","Bicep","Chest","Legs","Shoulder","Tricep"};
    Button mCancel;
    Button mAccept;
    Spinner mMuscle;
    EditText mExercise;
    /**
     * Written only by the spinner callback; this is the group string the listener receives.
     */
    String selectedMuscle;
    String exerciseName;
    public interface DialogListener
    {
        void newExerciseEntered(String name, String majorGroup);
    }
    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }
    public DialogNewExercise(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_exercise);
        mContext = getContext();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        mAccept =(Button) findViewById(R.id.accept);
        mCancel =(Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);



        mMuscle = (Spinner)  findViewById(R.id.dialog_spinner);
        mExercise = (EditText) findViewById(R.id.dialog_exercise);

        ArrayAdapter<String> promptAdaper = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mMuscleGroups);
        mMuscle.setAdapter(promptAdaper);
        mMuscle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMuscle = mMuscleGroups[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mMuscle.setSelection(0);
    }
    @Override
    public void onClick(View v) {
        // Buttons are matched against layout ids directly rather than through the stored button
        // fields.
        if(v.getId() == R.id.cancel)
        {
            InputMethodManager inputManager =(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the pressed button's window token before closing.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            dismiss();
        }
        if(v.getId() == R.id.accept)
        {
            if(CheckName())
            {
                // The listener is notified before dismiss, so it receives the name while the
                // dialog is still showing.
                listener.newExerciseEntered(exerciseName,selectedMuscle);
                InputMethodManager inputManager =(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dismiss();
            }
        }
    }
    /**
     * Rejects only a completely empty field; a name made of spaces passes and is handed on
     * untrimmed. exerciseName is updated only when the check passes.
     */
    public Boolean CheckName()
    {
        Boolean allOk;
        if(!mExercise.getText().toString().equals(""))
        {
            allOk = true;
            exerciseName = mExercise.getText().toString();
        }
        else
        {
            allOk = false;
            Toast.makeText(mContext,"Enter name" ,Toast.LENGTH_SHORT).show();
        }
        return allOk;
    }
}
