/*
 * Lets the user edit, for one program day, the rep counts and the set values of the two routine
 * entries that the database helper returns for that day. onCreate binds the thirty-six input
 * fields with findviews, fills them with FetchData, and wires the buttons. Accept first runs
 * checkBoxes, which requires every field to be non-empty, and then shows a warning dialog. Only
 * that dialog's Accept button calls saveSelections, which parses the fields, writes both entries
 * back through UpdateScheme, and then posts an ExercisesChanged event on the default EventBus. The
 * day number given to the constructor is the key for both the read and the write.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DialogChangeRepsDay extends Dialog implements android.view.View.OnClickListener {

    Activity activity;
    Button mCancel, mAccept;
    PostsDatabaseHelper mHelper;
    Context mContext;

    /**
     * Day whose routine FetchData reads and saveSelections writes; it is set once, in the
     * constructor.
     */
    int daynumber;

    /**
     * rt1sN holds the Nth rep value of the first fetched entry (list index 0) and rt2sN that of
     * the second (index 1). The same split applies to st1sN and st2sN for the set values on the
     * next two lines.
     */
    EditText   rt1s1,  rt1s2,  rt1s3,  rt1s4,  rt1s5,  rt1s6,  rt1s7,  rt1s8,  rt1s9;
    EditText   rt2s1,  rt2s2,  rt2s3,  rt2s4,  rt2s5,  rt2s6,  rt2s7,  rt2s8,  rt2s9;
    EditText   st1s1,  st1s2,  st1s3,  st1s4,  st1s5,  st1s6,  st1s7,  st1s8,  st1s9;
    EditText   st2s1,  st2s2,  st2s3,  st2s4,  st2s5,  st2s6,  st2s7,  st2s8,  st2s9;
    TextView mHelp;

    public DialogChangeRepsDay(Activity a, int daynumber) {
        super(a);
        this.activity = a;
        this.daynumber = daynumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findviews runs, since findViewById searches the content
        // view and would otherwise return null for every field.
        setContentView(R.layout.dialog_change_reps_day);

        mContext = getContext();

        // Set the width of the dialog
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to the attributes only take effect once they are written back with
        // setAttributes.
        getWindow().setAttributes(params);

        // One helper instance serves both the fetch and the two UpdateScheme writes.
        mHelper = PostsDatabaseHelper.getInstance(mContext);

        // findviews has to run before FetchData, because FetchData calls setText on the fields it
        // assigns.
        findviews();

        FetchData();

        // Accept and cancel both go to this class's onClick, which tells them apart by view id;
        // help gets its own anonymous listener instead.
        mCancel = (Button)findViewById(R.id.cancel);
        mAccept = (Button)findViewById(R.id.accept);
        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);

        mHelp = (TextView)findViewById(R.id.help);
        mHelp.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpDialog();
            }
        });
    }

    /**
     * Reads the day's routine entries and copies entry 0 into the rt1/st1 fields and entry 1 into
     * the rt2/st2 fields, showing each int with Integer.toString, so a stored 5 appears as "5" and
     * 0 as "0". The list must hold at least two entries; with fewer, get(0) or get(1) throws
     * IndexOutOfBoundsException before the remaining fields are filled. Entries past index 1 are
     * ignored.
     */
    public void FetchData(){
        ArrayList<PostsDatabaseObjects.RoutineObject> mList = mHelper.FetchCurrentWorkout(daynumber);
        // Logs the entry count under the tag "tag", for debugging only.
        Log.d("tag", "" + mList.size());

        rt1s1.setText(Integer.toString(mList.get(0).rep1));
        rt1s2.setText(Integer.toString(mList.get(0).rep2));
        rt1s3.setText(Integer.toString(mList.get(0).rep3));
        rt1s4.setText(Integer.toString(mList.get(0).rep4));
        rt1s5.setText(Integer.toString(mList.get(0).rep5));
        rt1s6.setText(Integer.toString(mList.get(0).rep6));
        rt1s7.setText(Integer.toString(mList.get(0).rep7));
        rt1s8.setText(Integer.toString(mList.get(0).rep8));
        rt1s9.setText(Integer.toString(mList.get(0).rep9));

        rt2s1.setText(Integer.toString(mList.get(1).rep1));
        rt2s2.setText(Integer.toString(mList.get(1).rep2));
        rt2s3.setText(Integer.toString(mList.get(1).rep3));
        rt2s4.setText(Integer.toString(mList.get(1).rep4));
        rt2s5.setText(Integer.toString(mList.get(1).rep5));
        rt2s6.setText(Integer.toString(mList.get(1).rep6));
        rt2s7.setText(Integer.toString(mList.get(1).rep7));
        rt2s8.setText(Integer.toString(mList.get(1).rep8));
        rt2s9.setText(Integer.toString(mList.get(1).rep9));

        // Set values come from the same two entries as the reps above: set1 to set9 of entry 0
        // here, and of entry 1 below.
        st1s1.setText(Integer.toString(mList.get(0).set1));
        st1s2.setText(Integer.toString(mList.get(0).set2));
        st1s3.setText(Integer.toString(mList.get(0).set3));
        st1s4.setText(Integer.toString(mList.get(0).set4));
        st1s5.setText(Integer.toString(mList.get(0).set5));
        st1s6.setText(Integer.toString(mList.get(0).set6));
        st1s7.setText(Integer.toString(mList.get(0).set7));
        st1s8.setText(Integer.toString(mList.get(0).set8));
        st1s9.setText(Integer.toString(mList.get(0).set9));

        st2s1.setText(Integer.toString(mList.get(1).set1));
        st2s2.setText(Integer.toString(mList.get(1).set2));
        st2s3.setText(Integer.toString(mList.get(1).set3));
        st2s4.setText(Integer.toString(mList.get(1).set4));
        st2s5.setText(Integer.toString(mList.get(1).set5));
        st2s6.setText(Integer.toString(mList.get(1).set6));
        st2s7.setText(Integer.toString(mList.get(1).set7));
        st2s8.setText(Integer.toString(mList.get(1).set8));
        st2s9.setText(Integer.toString(mList.get(1).set9));
    }

    /**
     * Binds all thirty-six fields to their layout views. The st fields are bound to ids that start
     * with pt, while each rt field uses an id matching its own name; keep these pairs in step when
     * editing the layout.
     */
    public void findviews() {

        rt1s1 = (EditText)findViewById(R.id.rt1s1);
        rt1s2 = (EditText)findViewById(R.id.rt1s2);
        rt1s3 = (EditText)findViewById(R.id.rt1s3);
        rt1s4 = (EditText)findViewById(R.id.rt1s4);
        rt1s5 = (EditText)findViewById(R.id.rt1s5);
        rt1s6 = (EditText)findViewById(R.id.rt1s6);
        rt1s7 = (EditText)findViewById(R.id.rt1s7);
        rt1s8 = (EditText)findViewById(R.id.rt1s8);
        rt1s9 = (EditText)findViewById(R.id.rt1s9);

        rt2s1 = (EditText)findViewById(R.id.rt2s1);
        rt2s2 = (EditText)findViewById(R.id.rt2s2);
        rt2s3 = (EditText)findViewById(R.id.rt2s3);
        rt2s4 = (EditText)findViewById(R.id.rt2s4);
        rt2s5 = (EditText)findViewById(R.id.rt2s5);
        rt2s6 = (EditText)findViewById(R.id.rt2s6);
        rt2s7 = (EditText)findViewById(R.id.rt2s7);
        rt2s8 = (EditText)findViewById(R.id.rt2s8);
        rt2s9 = (EditText)findViewById(R.id.rt2s9);

        st1s1 = (EditText)findViewById(R.id.pt1s1);
        st1s2 = (EditText)findViewById(R.id.pt1s2);
        st1s3 = (EditText)findViewById(R.id.pt1s3);
        st1s4 = (EditText)findViewById(R.id.pt1s4);
        st1s5 = (EditText)findViewById(R.id.pt1s5);
        st1s6 = (EditText)findViewById(R.id.pt1s6);
        st1s7 = (EditText)findViewById(R.id.pt1s7);
        st1s8 = (EditText)findViewById(R.id.pt1s8);
        st1s9 = (EditText)findViewById(R.id.pt1s9);

        st2s1 = (EditText)findViewById(R.id.pt2s1);
        st2s2 = (EditText)findViewById(R.id.pt2s2);
        st2s3 = (EditText)findViewById(R.id.pt2s3);
        st2s4 = (EditText)findViewById(R.id.pt2s4);
        st2s5 = (EditText)findViewById(R.id.pt2s5);
        st2s6 = (EditText)findViewById(R.id.pt2s6);
        st2s7 = (EditText)findViewById(R.id.pt2s7);
        st2s8 = (EditText)findViewById(R.id.pt2s8);
        st2s9 = (EditText)findViewById(R.id.pt2s9);
    }


    /**
     * Cancel closes the dialog at once. Accept runs checkBoxes first, and because &&
     * short-circuits, the warning opens only when every field is filled.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel){
            dismiss();
        }
        if(v.getId() == R.id.accept){
            // openFinalDialog returns false even when the user later confirms, because
            // builder.show() returns before any button is pressed. This dismiss() is therefore not
            // reached, and the warning's Accept callback closes this dialog itself.
            if(checkBoxes() && openFinalDialog()){
                dismiss();
            }
        }
    }

    /**
     * Shows a fixed help message in a support-library AlertDialog whose single button only closes
     * it.
     */
    public void openHelpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Help");
        builder.setMessage("The reps and percentages used for calculating workout sets can be changed here. It is not recommended to change these values unless you have a good reason to do so. \n\n To remove a set from a workout set the input reps / weight to 0. \n\nTo reset values to default select 'switch program' and reselect the current program");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds and shows the confirmation, then returns canPass, which is never changed after being
     * set to false. Cancel closes only the warning and leaves this dialog open with its edits
     * intact; Accept performs the save.
     */
    public Boolean openFinalDialog() {
        Boolean canPass = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Warning");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("If you have already clicked into the workout which you are changing " +
                "you will need to restart the workout by selecting the workout options " +
                "(three vertical dots) at the main screen. ");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The save comes first, so the ExercisesChanged event is posted only after both
                // UpdateScheme calls have returned; after that, the warning and this dialog are
                // both closed.
                saveSelections();
                EventBus.getDefault().post(new EventsBusClass.ExercisesChanged());
                dialog.dismiss();
                // Unqualified dismiss() resolves to the enclosing DialogChangeRepsDay, not to the
                // alert.
                dismiss();
            }
        });
        builder.show();
        return canPass;
    }

    /**
     * Parses the nine rep fields and nine set fields of each entry into four arrays, with index 0
     * holding field s1 and index 8 holding s9. Integer.parseInt rejects text that is not a whole
     * number, such as "5.5" or a lone "-", with a NumberFormatException. Because all four arrays
     * are built first, that exception propagates out before either write runs.
     */
    public void saveSelections() {
        int reps1[] = {
                Integer.parseInt(rt1s1.getText().toString()),
                Integer.parseInt(rt1s2.getText().toString()),
                Integer.parseInt(rt1s3.getText().toString()),
                Integer.parseInt(rt1s4.getText().toString()),
                Integer.parseInt(rt1s5.getText().toString()),
                Integer.parseInt(rt1s6.getText().toString()),
                Integer.parseInt(rt1s7.getText().toString()),
                Integer.parseInt(rt1s8.getText().toString()),
                Integer.parseInt(rt1s9.getText().toString())
        };

        int reps2[] = {
                Integer.parseInt(rt2s1.getText().toString()),
                Integer.parseInt(rt2s2.getText().toString()),
                Integer.parseInt(rt2s3.getText().toString()),
                Integer.parseInt(rt2s4.getText().toString()),
                Integer.parseInt(rt2s5.getText().toString()),
                Integer.parseInt(rt2s6.getText().toString()),
                Integer.parseInt(rt2s7.getText().toString()),
                Integer.parseInt(rt2s8.getText().toString()),
                Integer.parseInt(rt2s9.getText().toString())
        };

        int set1[] = {
                Integer.parseInt(st1s1.getText().toString()),
                Integer.parseInt(st1s2.getText().toString()),
                Integer.parseInt(st1s3.getText().toString()),
                Integer.parseInt(st1s4.getText().toString()),
                Integer.parseInt(st1s5.getText().toString()),
                Integer.parseInt(st1s6.getText().toString()),
                Integer.parseInt(st1s7.getText().toString()),
                Integer.parseInt(st1s8.getText().toString()),
                Integer.parseInt(st1s9.getText().toString())
        };

        int set2[] = {
                Integer.parseInt(st2s1.getText().toString()),
                Integer.parseInt(st2s2.getText().toString()),
                Integer.parseInt(st2s3.getText().toString()),
                Integer.parseInt(st2s4.getText().toString()),
                Integer.parseInt(st2s5.getText().toString()),
                Integer.parseInt(st2s6.getText().toString()),
                Integer.parseInt(st2s7.getText().toString()),
                Integer.parseInt(st2s8.getText().toString()),
                Integer.parseInt(st2s9.getText().toString())
        };
        // Both writes use the same daynumber. Scheme number 1 receives the rt1/st1 values, which
        // FetchData read from list index 0, and scheme 2 receives the rt2/st2 values from index 1.
        mHelper.UpdateScheme(daynumber, 1, reps1, set1);
        mHelper.UpdateScheme(daynumber, 2, reps2, set2);
    }

    /**
     * Returns true only if all eighteen set fields, and then all eighteen rep fields, hold some
     * text. The set fields are checked first, so when both groups have a blank, only the toast
     * about percentage values appears. Only the empty string fails; a field holding just spaces
     * passes here.
     */
    public Boolean checkBoxes(){
        Boolean toReturn;
        if (!st1s1.getText().toString().equals("") && !st1s2.getText().toString().equals("") &&
                !st1s3.getText().toString().equals("") && !st1s4.getText().toString().equals("") &&
                !st1s5.getText().toString().equals("") && !st1s6.getText().toString().equals("") &&
                !st1s7.getText().toString().equals("") && !st1s8.getText().toString().equals("") &&
                !st1s9.getText().toString().equals("") &&
                !st2s1.getText().toString().equals("") && !st2s2.getText().toString().equals("") &&
                !st2s3.getText().toString().equals("") && !st2s4.getText().toString().equals("") &&
                !st2s5.getText().toString().equals("") && !st2s6.getText().toString().equals("") &&
                !st2s7.getText().toString().equals("") && !st2s8.getText().toString().equals("") &&
                !st2s9.getText().toString().equals("")){

            // Reached only when every set field is filled.
            if (!rt1s1.getText().toString().equals("") && !rt1s2.getText().toString().equals("") &&
                    !rt1s3.getText().toString().equals("") && !rt1s4.getText().toString().equals("") &&
                    !rt1s5.getText().toString().equals("") && !rt1s6.getText().toString().equals("") &&
                    !rt1s7.getText().toString().equals("") && !rt1s8.getText().toString().equals("") &&
                    !rt1s9.getText().toString().equals("") &&
                    !rt2s1.getText().toString().equals("") && !rt2s2.getText().toString().equals("") &&
                    !rt2s3.getText().toString().equals("") && !rt2s4.getText().toString().equals("") &&
                    !rt2s5.getText().toString().equals("") && !rt2s6.getText().toString().equals("") &&
                    !rt2s7.getText().toString().equals("") && !rt2s8.getText().toString().equals("") &&
                    !rt2s9.getText().toString().equals("")){
                toReturn = true;

            }else{
                Toast.makeText(mContext, "Check rep values are entered", Toast.LENGTH_SHORT).show();
                toReturn = false;
            }
        }else{
            Toast.makeText(mContext, "Check percentage values are entered", Toast.LENGTH_SHORT).show();
            toReturn = false;
        }
        return toReturn;
    }
}
