/*
 * Lets the user edit eight decimal values kept in the default SharedPreferences under the keys
 * tmsuggestion1 to tmsuggestion8. onCreate loads them into the floats c1 to c8, using 0.0 for any
 * key not yet stored, and writes each one into its own text field. On accept, CheckValues parses
 * the fields back into c1 to c8, and SaveValues writes all eight only when every field parsed,
 * after which the dialog closes. The help text is opened through the same click handler as the
 * buttons.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class DialogChangeSuggestions extends Dialog implements android.view.View.OnClickListener {

    Activity activity;
    Button mCancel, mAccept;
    TextView mHelp;
    Context mContext;

    EditText mC1, mC2, mC3, mC4, mC5, mC6, mC7, mC8;
    SharedPreferences mPreferences;

    /**
     * Working copy of the eight stored values. onCreate loads it, CheckValues overwrites it and
     * SaveValues reads it, so SaveValues must follow a successful CheckValues to store what the
     * user typed.
     */
    float c1,c2,c3,c4,c5,c6,c7,c8;

    public DialogChangeSuggestions(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_suggestions);

        mContext = getContext();
        // Set the width of the dialog
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key yields 0.0f, so on first use every field shows "0.0".
        c1 = mPreferences.getFloat("tmsuggestion1", 0.0f);
        c2 = mPreferences.getFloat("tmsuggestion2", 0.0f);
        c3 = mPreferences.getFloat("tmsuggestion3", 0.0f);
        c4 = mPreferences.getFloat("tmsuggestion4", 0.0f);
        c5 = mPreferences.getFloat("tmsuggestion5", 0.0f);
        c6 = mPreferences.getFloat("tmsuggestion6", 0.0f);
        c7 = mPreferences.getFloat("tmsuggestion7", 0.0f);
        c8 = mPreferences.getFloat("tmsuggestion8", 0.0f);

        mHelp = (TextView)findViewById(R.id.help);
        // The help text shares this class's listener, and onClick dispatches on the view id for
        // help, accept and cancel.
        mHelp.setOnClickListener(this);

        mC1 = (EditText)findViewById(R.id.change_1);
        mC2 = (EditText)findViewById(R.id.change_2);
        mC3 = (EditText)findViewById(R.id.change_3);
        mC4 = (EditText)findViewById(R.id.change_4);
        mC5 = (EditText)findViewById(R.id.change_5);
        mC6 = (EditText)findViewById(R.id.change_6);
        mC7 = (EditText)findViewById(R.id.change_7);
        mC8 = (EditText)findViewById(R.id.change_8);
        // Float.toString shows a stored 2.5f as "2.5" and a whole 5f as "5.0", and parseFloat
        // later reads either form back unchanged.
        mC1.setText(Float.toString(c1));
        mC2.setText(Float.toString(c2));
        mC3.setText(Float.toString(c3));
        mC4.setText(Float.toString(c4));
        mC5.setText(Float.toString(c5));
        mC6.setText(Float.toString(c6));
        mC7.setText(Float.toString(c7));
        mC8.setText(Float.toString(c8));

        mAccept = (Button)findViewById(R.id.accept);
        mCancel = (Button)findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel){
            dismiss();
        }
        if(v.getId() == R.id.accept){
            // When the check fails, the dialog stays open, so the user can correct the field named
            // in the toast and press accept again.
            if(CheckValues()){
                SaveValues();
                dismiss();
            }
        }
        // Help opens on top of this dialog without closing it, so the values typed so far stay in
        // the fields.
        if(v.getId() == R.id.help){
            openHelpDialog();
        }
    }

    /**
     * Walks fields 1 to 8 in order and stops at the first empty one, naming its rep count in the
     * toast. Parsed values go into c1..c8 as it goes. A failed check therefore leaves the earlier
     * values updated in memory but not saved. Text that is not a number, such as a lone ".", fails
     * the check with a toast.
     */
    public Boolean CheckValues(){
        Boolean canPass;

        // A single catch covers every parseFloat below, so a bad value in any field ends the check
        // with the same general toast rather than one naming the field. parseFloat also accepts
        // forms such as "1e1", which becomes 10.0.
        try {
            if(!mC1.getText().toString().equals("")){
                c1 = Float.parseFloat(mC1.getText().toString());
                if(!mC2.getText().toString().equals("")){
                    c2 = Float.parseFloat(mC2.getText().toString());
                    if(!mC3.getText().toString().equals("")){
                        c3 = Float.parseFloat(mC3.getText().toString());
                        if(!mC4.getText().toString().equals("")){
                            c4 = Float.parseFloat(mC4.getText().toString());
                            if(!mC5.getText().toString().equals("")){
                                c5 = Float.parseFloat(mC5.getText().toString());
                                if(!mC6.getText().toString().equals("")){
                                    c6 = Float.parseFloat(mC6.getText().toString());
                                    if(!mC7.getText().toString().equals("")){
                                        c7 = Float.parseFloat(mC7.getText().toString());
                                        if(!mC8.getText().toString().equals("")){
                                            c8 = Float.parseFloat(mC8.getText().toString());
                                            canPass = true;
                                        }else{
                                            Toast.makeText(mContext, "Insert Value for 8 reps", Toast.LENGTH_SHORT).show();
                                            canPass = false;
                                        }
                                    }else{
                                        Toast.makeText(mContext, "Insert Value for 7 reps", Toast.LENGTH_SHORT).show();
                                        canPass = false;
                                    }
                                }else{
                                    Toast.makeText(mContext, "Insert Value for 6 reps", Toast.LENGTH_SHORT).show();
                                    canPass = false;
                                }
                            }else{
                                Toast.makeText(mContext, "Insert Value for 5 reps", Toast.LENGTH_SHORT).show();
                                canPass = false;
                            }
                        }else{
                            Toast.makeText(mContext, "Insert Value for 4 reps", Toast.LENGTH_SHORT).show();
                            canPass = false;
                        }
                    }else{
                        Toast.makeText(mContext, "Insert Value for 3 reps", Toast.LENGTH_SHORT).show();
                        canPass = false;
                    }
                }else{
                    Toast.makeText(mContext, "Insert Value for 2 reps", Toast.LENGTH_SHORT).show();
                    canPass = false;
                }
            }else{
                Toast.makeText(mContext, "Insert Value for 1 rep", Toast.LENGTH_SHORT).show();
                canPass = false;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "Check Values", Toast.LENGTH_SHORT).show();
            canPass = false;
        }
        return canPass;
    }

    /**
     * Writes all eight floats in one editor transaction. apply() updates the in-memory preferences
     * at once and writes to disk in the background, without reporting any failure.
     */
    public void SaveValues(){
        mPreferences
                .edit()
                .putFloat("tmsuggestion1", c1)
                .putFloat("tmsuggestion2", c2)
                .putFloat("tmsuggestion3", c3)
                .putFloat("tmsuggestion4", c4)
                .putFloat("tmsuggestion5", c5)
                .putFloat("tmsuggestion6", c6)
                .putFloat("tmsuggestion7", c7)
                .putFloat("tmsuggestion8", c8)
                .apply();
    }

    /**
     * Shows a fixed explanation in a support-library AlertDialog whose only button closes it.
     */
    public void openHelpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Help");
        builder.setMessage("Training maxes are calculated at the end of the week based on the as-many-reps-as-possible target set for each exercise. " +
                "For example, achieving a high number of reps in this set means a larger increase in weight in the following week. \n\n" +
                "This set is marked as '1+' in the workout log. The suggested weight progression can be changed in this dialog, " +
                "although it is recommended to follow the default values.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
