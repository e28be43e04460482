/*
 * The names of the rows FetchPrimaryExercises returns fill a plain one-line list. A tap on a row,
 * or on New, hands a name to OpenEditor, which opens DialogEditExercise over the owning activity.
 * When that editor is dismissed, FetchData reloads the list, so it shows whatever the editor
 * stored. Cancel only dismisses this dialog.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the exercises in primaryExercises. A tapped exercise opens DialogEditExercise to change
 * its base and percentage, and New opens it empty to create one. The list is read again whenever
 * the editor closes.
 */
public class DialogManageExercises extends Dialog implements View.OnClickListener {

    /**
     * The activity passed in is the parent of the editor dialogs; mContext is this dialog's own
     * context, used for the database and the adapter.
     */
    Activity activity;
    Context mContext;
    Button mNew, mCancel;
    ListView list;
    /**
     * Holds the names in the same order as the list rows, so a clicked position indexes straight
     * into it; each reload replaces it rather than clearing it.
     */
    ArrayList<String> exerciseList;

    public DialogManageExercises(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manage_exercises);

        mContext = getContext();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the FAQ dialog, both dimensions fill the screen, so the list gets the full
        // height.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        mNew = (Button) findViewById(R.id.new_exercise);
        mCancel = (Button) findViewById(R.id.cancel);
        list = (ListView) findViewById(R.id.listview);

        mNew.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenEditor(exerciseList.get(position), true);
            }
        });

        FetchData();
    }

    public void FetchData() {
        exerciseList = new ArrayList<>();
        // Each call builds a fresh list and a fresh adapter from the database, so a reload never
        // keeps names from before the editor ran.
        for (PostsDatabaseObjects.ExerciseObject mObj : PostsDatabaseHelper.getInstance(mContext).FetchPrimaryExercises()) {
            exerciseList.add(mObj.name);
        }
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, exerciseList));
    }

    /**
     * exists true edits the named exercise; false with an empty name creates a new one.
     */
    public void OpenEditor(String exercise, Boolean exists) {
        DialogEditExercise mDialog = new DialogEditExercise(activity, exercise, exists);
        // The listener is attached before show, so any dismissal of the editor triggers the
        // reload, whether or not it changed anything.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FetchData();
            }
        });
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCancel.getId()) {
            dismiss();
        }
        if (v.getId() == mNew.getId()) {
            OpenEditor("", false);
        }
    }
}
