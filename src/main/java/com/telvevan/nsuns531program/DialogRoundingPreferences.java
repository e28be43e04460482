/*
 * Lets the user edit the increment that weights are rounded to, stored as the float preference
 * "round_to". onCreate shows the saved value, or 2.5 when none is stored. Accept writes the parsed
 * value and closes only when CheckFields accepts the text, while Cancel closes without writing.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

//Dialog displayed when user wants to change the value weights are rounded to
public class DialogRoundingPreferences extends Dialog implements android.view.View.OnClickListener {


    Activity activity;

    Context mContext;

    EditText vValue;

    /**
     * Holds the shown value until CheckFields overwrites it with the parsed entry; onClick saves
     * this field.
     */
    Float value;

    public DialogRoundingPreferences(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rounding_preferences);

        mContext = getContext();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        vValue = (EditText) findViewById(R.id.value);
        value = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("round_to",2.5f);
        vValue.setText(String.valueOf(value));

        Button accept = (Button) findViewById(R.id.accept);
        accept.setOnClickListener(this);

        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
    }

    //if an empty value is entered, let the user know
    public Boolean CheckFields(){
        // Empty text and text Float.valueOf rejects both show the same toast and return false,
        // leaving value at its previous number; "5" passes and sets value to 5.0.
        Boolean b = true;
        if(vValue.getText().toString().equals("")){
            Toast.makeText(mContext,"Enter value",Toast.LENGTH_SHORT).show();
            b = false;
        }
        else{
            try {
                value = Float.valueOf(vValue.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mContext,"Enter value",Toast.LENGTH_SHORT).show();
                b = false;
            }
        }

        return b;
    }

    //set values after user has entered them correctly
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel){
            dismiss();
        }

        if(v.getId() == R.id.accept){
            // On failure the dialog stays open so the user can correct the entry.
            if(CheckFields()){
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putFloat("round_to",value).apply();
                dismiss();
            }
        }

    }

}
