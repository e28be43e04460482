/*
 * Dialog offering three ways to add an accessory exercise: search, recent or new, plus cancel. The
 * window is stretched to full width. Each of the three choices calls its method on the
 * DialogListener and then closes the dialog, while cancel only closes it. setListener must be
 * called before the dialog is shown.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

//Dialog to offer options when adding new accessories to workouts
public class DialogAddExercise extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * The activity the dialog was created with.
     */
    Activity c;
    Button mSearch, mNew, mCancel, mRecent;
    Context mContext;
    /**
     * Receives the choice; must be set before any button other than cancel is pressed.
     */
    DialogListener listener;


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {

        void userPressedSearch();
        void userPressedRecent();
        void userPressedNew();

    }

    public DialogAddExercise(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_exercise);
        mContext = getContext();
        WindowManager.LayoutParams params = getWindow().getAttributes(); // get the windows layout parameters
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // Set window to full width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // Set window to wrap the contents height
        getWindow().setAttributes(params); // Set the dialog with these attributes

        mSearch = (Button) findViewById(R.id.dialog_search);
        mNew = (Button) findViewById(R.id.dialog_new);
        mRecent = (Button) findViewById(R.id.dialog_recent);
        mCancel = (Button) findViewById(R.id.dialog_cancel);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mRecent.setOnClickListener(this);
        mNew.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but each button has its own id, so one branch runs per
        // click. The listener is called before dismiss.
        if (v.getId() == R.id.dialog_cancel) {
            dismiss();
        }
        if (v.getId() == R.id.dialog_search) {
            listener.userPressedSearch();
            dismiss();
        }
        if (v.getId() == R.id.dialog_recent) {
            listener.userPressedRecent();
            dismiss();
        }
        if (v.getId() == R.id.dialog_new) {
            listener.userPressedNew();
            dismiss();
        }


    }

}
