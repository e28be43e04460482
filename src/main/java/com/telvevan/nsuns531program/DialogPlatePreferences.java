/*
 * Lets the user edit how many plates of each of nine sizes they own. The counts are stored under
 * the keys plate1 to plate9 in default preferences, which the plate calculator reads. onCreate
 * loads the counts with their defaults, labels each slot with its size in the chosen unit and
 * fills the fields. Accept runs CheckFields, which saves the counts and lets the dialog close,
 * while cancel closes without saving.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class DialogPlatePreferences extends Dialog implements View.OnClickListener {

    Activity activity;

    TextView p1Title, p2Title, p3Title, p4Title, p5Title, p6Title, p7Title, p8Title, p9Title;
    EditText p1Val, p2Val, p3Val, p4Val, p5Val, p6Val, p7Val, p8Val, p9val;
    Button mAccept, mCancel;
    SharedPreferences mPreferences;
    Context mContext;
    /**
     * These hold the loaded counts and are used only to fill the fields; saving reads the fields
     * again.
     */
    int plate1, plate2, plate3, plate4, plate5, plate6, plate7, plate8, plate9;

    public DialogPlatePreferences(Activity a) {
        super(a);
        activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plate_preferences);

        mContext = getContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        // Plates 1 to 5 default to ten and plates 6 to 9 to zero; a zero in slots 6 to 9 hides
        // that plate's row in the calculator.
        plate1 = mPreferences.getInt("plate1", 10);
        plate2 = mPreferences.getInt("plate2", 10);
        plate3 = mPreferences.getInt("plate3", 10);
        plate4 = mPreferences.getInt("plate4", 10);
        plate5 = mPreferences.getInt("plate5", 10);
        plate6 = mPreferences.getInt("plate6", 0);
        plate7 = mPreferences.getInt("plate7", 0);
        plate8 = mPreferences.getInt("plate8", 0);
        plate9 = mPreferences.getInt("plate9", 0);

        p1Title = (TextView) findViewById(R.id.plate1title);
        p2Title = (TextView) findViewById(R.id.plate2title);
        p3Title = (TextView) findViewById(R.id.plate3title);
        p4Title = (TextView) findViewById(R.id.plate4title);
        p5Title = (TextView) findViewById(R.id.plate5title);
        p6Title = (TextView) findViewById(R.id.plate6title);
        p7Title = (TextView) findViewById(R.id.plate7title);
        p8Title = (TextView) findViewById(R.id.plate8title);
        p9Title = (TextView) findViewById(R.id.plate9title);

        p1Val = (EditText) findViewById(R.id.plate1value);
        p2Val = (EditText) findViewById(R.id.plate2value);
        p3Val = (EditText) findViewById(R.id.plate3value);
        p4Val = (EditText) findViewById(R.id.plate4value);
        p5Val = (EditText) findViewById(R.id.plate5value);
        p6Val = (EditText) findViewById(R.id.plate6value);
        p7Val = (EditText) findViewById(R.id.plate7value);
        p8Val = (EditText) findViewById(R.id.plate8value);
        p9val = (EditText) findViewById(R.id.plate9value);

        // Only kg gives metric titles; every other stored unit gets the pound titles.
        String units = mPreferences.getString("units", "kg");
        if (units.equals("kg")) {
            // The slots are not in size order: slots 6 to 8 hold the 15, 7.5 and 25 kg sizes and
            // slot 9 the smallest, the same slot-to-weight mapping that CalculateMetric uses.
            p1Title.setText("20 kg");
            p2Title.setText("10 kg");
            p3Title.setText("5 kg");
            p4Title.setText("2.5 kg");
            p5Title.setText("1.25 kg");
            p6Title.setText("15 kg");
            p7Title.setText("7.5 kg");
            p8Title.setText("25 kg");
            p9Title.setText("0.5 kg");
        } else {
            // The pound slots follow the same pattern, with 35, 15 and 55 lb in slots 6 to 8 and 1
            // lb in slot 9, as in CalculateImperial.
            p1Title.setText("45 lb");
            p2Title.setText("25 lb");
            p3Title.setText("10 lb");
            p4Title.setText("5 lb");
            p5Title.setText("2.5 lb");
            p6Title.setText("35 lb");
            p7Title.setText("15 lb");
            p8Title.setText("55 lb");
            p9Title.setText("1 lb");

        }
        p1Val.setText(String.valueOf(plate1));
        p2Val.setText(String.valueOf(plate2));
        p3Val.setText(String.valueOf(plate3));
        p4Val.setText(String.valueOf(plate4));
        p5Val.setText(String.valueOf(plate5));
        p6Val.setText(String.valueOf(plate6));
        p7Val.setText(String.valueOf(plate7));
        p8Val.setText(String.valueOf(plate8));
        p9val.setText(String.valueOf(plate9));

        mAccept = (Button) findViewById(R.id.accept);
        mCancel = (Button) findViewById(R.id.cancel);

        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);

    }

    /**
     * Cancel discards any edits, since the counts are only written by CheckFields.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.cancel) {
            dismiss();
        }
        // A failed check keeps the dialog open and shows a toast, so the user can fill the empty
        // field.
        if (view.getId() == R.id.accept) {
            if (CheckFields()) {
                dismiss();
            } else {
                Toast.makeText(mContext, "Check All Fields Entered", Toast.LENGTH_SHORT).show();
            }

        }

    }

    public Boolean CheckFields() {
        Boolean success;
        // The fields are checked in slot order and the first empty one ends the check, so nothing
        // is saved unless all nine hold text.
        if (p1Val.getText().toString().equals("")) {
            success = false;
        } else if (p2Val.getText().toString().equals("")) {
            success = false;
        } else if (p3Val.getText().toString().equals("")) {
            success = false;
        } else if (p4Val.getText().toString().equals("")) {
            success = false;
        } else if (p5Val.getText().toString().equals("")) {
            success = false;
        } else if (p6Val.getText().toString().equals("")) {
            success = false;
        } else if (p7Val.getText().toString().equals("")) {
            success = false;
        } else if (p8Val.getText().toString().equals("")) {
            success = false;
        } else if (p9val.getText().toString().equals("")) {
            success = false;
        } else {
            // All nine counts go into one editor and one apply, so they are written together. Each
            // field must hold whole-number text for Integer.parseInt, and any such value, zero or
            // negative included, is stored.
            mPreferences.edit().putInt("plate1", Integer.parseInt(p1Val.getText().toString())).putInt("plate2", Integer.parseInt(p2Val.getText().toString())).putInt("plate3", Integer.parseInt(p3Val.getText().toString())).putInt("plate4", Integer.parseInt(p4Val.getText().toString())).putInt("plate5", Integer.parseInt(p5Val.getText().toString())).putInt("plate6", Integer.parseInt(p6Val.getText().toString())).putInt("plate7", Integer.parseInt(p7Val.getText().toString())).putInt("plate8", Integer.parseInt(p8Val.getText().toString())).putInt("plate9", Integer.parseInt(p9val.getText().toString())).apply();
            success = true;
        }
        return success;

    }

}
