/*
 * Collects a name and a weight for a new custom entry, checks them, and on accept saves them in
 * two places. The name is added to a comma-joined list in preferences. The weight, name and
 * current week go to the database helper. onCreate binds the fields and buttons and reads the
 * week, onClick routes the two buttons, and CheckName fills vname and vweight, which the save then
 * uses. The owner must call SetListener before accept is pressed, because the listener is called
 * without a null check after a successful save.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class DialogNewTm extends Dialog implements View.OnClickListener {

    Activity activity;
    EditText weight, name;

    Button mCancel, mAccept;
    Context mContext;
    int week;
    String vname;
    float vweight;

    addedItem mListener;

    public interface addedItem {
        void userAddedItem(String name);
    }

    public void SetListener(addedItem listener) {
        mListener = listener;
    }


    public DialogNewTm(Activity a) {
        super(a);
        activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_tm);
        mContext = getContext();

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        mAccept = (Button) findViewById(R.id.accept);
        mCancel = (Button) findViewById(R.id.cancel);

        name = (EditText) findViewById(R.id.name);
        weight = (EditText) findViewById(R.id.weight);

        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);

        // The week is read once, when the dialog is built, with 0 as the default, and is stamped
        // on every entry saved from this dialog.
        week = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("week", 0);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
        if (view.getId() == R.id.accept) {
            if (CheckName()) {
                // custom_tms holds every custom name joined by commas: the first save stores the
                // bare name and later saves append to it, so saving Squat then Row gives
                // "Squat,Row".
                String item = PreferenceManager.getDefaultSharedPreferences(mContext).getString("custom_tms", null);
                if (item != null) {
                    item += "," + vname;
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("custom_tms", item).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("custom_tms", vname).apply();
                }
                PostsDatabaseObjects.CustomTmObject cObj = new PostsDatabaseObjects.CustomTmObject();
                cObj.value = vweight;
                cObj.week = week;
                cObj.name = vname;
                // The preference list is written before the database row and the listener call,
                // and dismiss comes last, so the dialog stays open whenever the check fails.
                PostsDatabaseHelper.getInstance(mContext).AddCustomTmValue(cObj);
                mListener.userAddedItem(vname);
                dismiss();
            }
        }
    }

    /**
     * Checks the name before the weight and shows a toast only for the first empty field. It fills
     * vname and vweight as a side effect. An empty name, or a weight that is empty or not a number,
     * is rejected.
     */
    public Boolean CheckName() {
        Boolean ok = true;
        if (name.getText().toString().contains(",")) {
            // The names are stored joined by commas, so a comma would split this one in two.
            Toast.makeText(mContext, "Enter name without commas", Toast.LENGTH_SHORT).show();
            ok = false;
        } else if (!name.getText().toString().equals("")) {
            // vname is set before the weight is checked, so it can hold a new value even when this
            // call returns false.
            vname = name.getText().toString();
            if (!weight.getText().toString().equals("")) {
                try {
                    // Any text that Float.parseFloat accepts is taken, including zero or negative
                    // values, since no range is checked.
                    vweight = Float.parseFloat(weight.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "Enter Weight", Toast.LENGTH_SHORT).show();
                    ok = false;
                }
            } else {
                Toast.makeText(mContext, "Enter Weight", Toast.LENGTH_SHORT).show();
                ok = false;
            }
        } else {
            Toast.makeText(mContext, "Enter name", Toast.LENGTH_SHORT).show();
            ok = false;
        }


        return ok;
    }
}
