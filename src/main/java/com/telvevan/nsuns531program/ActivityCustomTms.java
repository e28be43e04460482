/*
 * Lists the user's custom training max names, which are stored as one comma-separated string under
 * the custom_tms preference, and opens a dialog to add a new one. The list is built in onCreate
 * when the preference exists; after the dialog reports an addition through userAddedItem, the
 * preference is read again and the adapter is rebuilt from it. The new item itself is shown only
 * through the re-read preference, except when the split yields no elements.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class ActivityCustomTms extends AppCompatActivity implements View.OnClickListener,DialogNewTm.addedItem{

    Button mNew;
    ListView list;
    Context mContext;
    String[] adapterList;
    SharedPreferences mPreferences;
    PostsDatabaseHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_tms);
        getSupportActionBar().setTitle("Custom Training Maxes");
        mContext = this;
        mNew = (Button) findViewById(R.id.new_tm);
        list = (ListView) findViewById(R.id.listview);
        mHelper = PostsDatabaseHelper.getInstance(mContext);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        String bases = mPreferences.getString("custom_tms",null);
        if(bases != null) {
            // Splitting on commas gives one row per name; for example, "Squat,Front" gives two
            // rows.
            adapterList = bases.split(",");
            ArrayAdapter<String> promptAdaper = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, adapterList);
            list.setAdapter(promptAdaper);
        }

        mNew.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == mNew.getId()){
            DialogNewTm mDialog = new DialogNewTm(this);
            mDialog.SetListener(this);
            mDialog.show();
        }
    }

    @Override
    public void userAddedItem(String item) {
        // Reads the preference again instead of appending item, so the list reflects whatever the
        // dialog stored.
        adapterList = mPreferences.getString("custom_tms",null).split(",");
        if(adapterList.length == 0){
            adapterList = new String[]{item};
        }
        ArrayAdapter<String> promptAdaper = new ArrayAdapter<String>(mContext,android.R.layout.simple_list_item_1, adapterList);
        list.setAdapter(promptAdaper);
    }
}
