/*
 * Shows a full-screen dialog that turns a target weight, a bar weight and a step size into a list
 * of warmup sets. onCreate reads the unit and the saved bar weight from the default shared
 * preferences, then FindViews fills the three fields. Pressing calculate runs CheckFields, and
 * SetAdapter builds the rows only if that check passes. CheckFields has to run first because it
 * copies the bar field into barWeight, which both SetAdapter and the row click read.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class DialogWarmupCalculator extends Dialog implements android.view.View.OnClickListener {

    Activity activity;
    ArrayList<String>adapterList;
    EditText vInterval,vBar,vWeight;
    ImageView vCancel;
    Button vCalculate;
    ListView vList;
    Context context;
    String units;
    Float barWeight,initialWeight;

    public DialogWarmupCalculator(Activity a,Float initialWeight) {
        super(a);
        activity = a;
        this.initialWeight=initialWeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warmup_calculator);

        context=getContext();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        units = PreferenceManager.getDefaultSharedPreferences(context).getString("units","kg");
        // With no saved value the bar defaults to 20 for kg and to 45 for any other unit string.
        barWeight = PreferenceManager.getDefaultSharedPreferences(context).getFloat("bar_weight",units.equals("kg")?20:45);

        FindViews();
    }

    public void FindViews(){
        vCancel=(ImageView)findViewById(R.id.cancel);
        vInterval=(EditText)findViewById(R.id.interval);
        vCalculate=(Button)findViewById(R.id.calculate);
        vWeight=(EditText)findViewById(R.id.weight);
        vList=(ListView)findViewById(R.id.listview);
        vBar=(EditText)findViewById(R.id.barweight);

        vCancel.setOnClickListener(this);
        vCalculate.setOnClickListener(this);
        vBar.setText(String.valueOf(barWeight));
        // The interval field starts equal to the bar weight, so a 20 kg bar gives steps of 20
        // until the user edits it.
        vInterval.setText(String.valueOf(barWeight));
        vWeight.setText(String.valueOf(initialWeight));
    }

    public void SetAdapter(){
        adapterList=new ArrayList<String>();
        // The first row is always the empty bar for 5 reps, and every later row is for 3 reps.
        adapterList.add(FormatAdapterString(barWeight,5));

        float weight=barWeight;
        float maxWeight=Float.parseFloat(vWeight.getText().toString());
        float interval=Float.parseFloat(vInterval.getText().toString());


        // Rows stop strictly below the target, so the target itself is never listed: bar 20,
        // interval 20 and target 100 give 20, 40, 60 and 80, since 80+20 is not under 100.
        while(weight<maxWeight&&(weight+interval)<maxWeight){
            weight=weight+interval;
            adapterList.add(FormatAdapterString(weight,3));
        }

        String[] adapterArray = new String[adapterList.size()];
        adapterArray=adapterList.toArray(adapterArray);

        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, adapterArray);
        vList.setAdapter(mAdapter);

        // Row i shows barWeight + i*interval, so the position times the captured interval rebuilds
        // that row's weight; for example, position 2 with bar 20 and interval 20 gives 60.
        final float finalInterval=interval;
        vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new DialogPlateCalculator(activity,barWeight+(position*finalInterval),"Warmup").show();
            }
        });
    }

    public String FormatAdapterString(float weight,int reps){
        // Reps come first and the weight uses the float's default text, so 20 kg for 5 reps reads
        // "5  x  20.0 kg".
        return String.format("%s  x  %s %s",reps, weight, units);
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.cancel)this.dismiss();
        // The && short-circuits, so an invalid form only shows CheckFields' toast and leaves the
        // previous list in place.
        if(v.getId()==R.id.calculate&&CheckFields()){
            SetAdapter();
        }
    }

    /**
     * Emptiness is checked before any parseFloat, so parsing never sees an empty field. Text that
     * is not a number, such as a lone ".", fails with a toast.
     */
    public Boolean CheckFields(){
        if(vWeight.getText().toString().equals("")){
            Toast.makeText(context,"Enter Weight",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(vInterval.getText().toString().equals("")){
            Toast.makeText(context,"Enter Interval",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(vBar.getText().toString().equals("")){
            Toast.makeText(context,"Enter Bar Weight",Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            if(Float.parseFloat(vWeight.getText().toString())==0){
                Toast.makeText(context,"Weight must be greater than 0",Toast.LENGTH_SHORT).show();
                return false;
            }

            if(Float.parseFloat(vInterval.getText().toString())==0){
                Toast.makeText(context,"Interval must be greater than 0",Toast.LENGTH_SHORT).show();
                return false;
            }


            // On success the parsed bar field becomes barWeight, which SetAdapter's first row and
            // the row click both use; a bar value that fails to parse leaves the old barWeight
            // untouched.
            barWeight=Float.parseFloat(vBar.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(context,"Check Values",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
