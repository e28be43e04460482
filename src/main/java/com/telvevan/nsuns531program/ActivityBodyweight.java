/*
 * Logs one bodyweight value per date. A date picker chooses the day, the text box takes the
 * weight, and the button either inserts a new row or updates the existing one through the shared
 * database helper. The choice between insert and update depends on the indb flag and cDayObj,
 * which onCreate, DateSelected and OnDatePicked all reset whenever the selected date changes.
 * Saved changes are posted on the default EventBus so that the list and chart fragments in the
 * two-tab pager can refresh. Dates are stored as dd/MM/yy strings and shown as d MMM yyyy.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityBodyweight extends AppCompatActivity implements View.OnClickListener,DialogDatePickerBodyweight.DialogListener{

    EventBus bus;
    ViewPager mPager;
    EditText bodyweight;
    Context mContext;
    PostsDatabaseHelper mHelper;
    PostsDatabaseObjects.BodyWeightObject cDayObj;
    /**
     * This is the key format for every database lookup and write here; with a two-digit year, a
     * key only tells years apart within one century.
     */
    SimpleDateFormat databaseFormat = new SimpleDateFormat("dd/MM/yy");
    SimpleDateFormat displayFormat = new SimpleDateFormat("d MMM yyyy");
    SectionsPagerAdapter mAdapter;
    TabLayout tabLayout;
    TextView display;
    Button enter;
    LinearLayout dateParent;
    /**
     * True when cDayObj is a row already stored for selectedDate; UpdateOrEnter updates in that
     * case and inserts otherwise.
     */
    Boolean indb;
    Date selectedDate;
    Float curweight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bodyweight);
        getSupportActionBar().setTitle("Bodyweight Log");
        mContext = this;
        mHelper = PostsDatabaseHelper.getInstance(mContext);
        selectedDate = Calendar.getInstance().getTime();

        // bus is not assigned anywhere in this class, so this registration runs on every create
        // and is paired with the unregister in onDestroy.
        if(bus == null){
            EventBus.getDefault().register(this);
        }

        mPager = (ViewPager) findViewById(R.id.viewpager);
        bodyweight = (EditText) findViewById(R.id.bodyweight);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        display = (TextView) findViewById(R.id.date);
        enter = (Button) findViewById(R.id.enter);
        dateParent = (LinearLayout) findViewById(R.id.date_parent);

        mAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(mPager);
        // Icons can be set only after setupWithViewPager has created one tab per adapter page;
        // indices 0 and 1 exist because getCount returns 2.
        tabLayout.getTabAt(0).setIcon(GetDrawable(MaterialDrawableBuilder.IconValue.FORMAT_LIST_BULLETED));
        tabLayout.getTabAt(1).setIcon(GetDrawable(MaterialDrawableBuilder.IconValue.CHART_LINE));

        display.setText(displayFormat.format(selectedDate));

        // A null result means no weight is stored for today, which leaves the screen in insert
        // mode below.
        cDayObj = mHelper.FetchTodaysBodyweight(databaseFormat.format(selectedDate));

        if(cDayObj != null){
            //There was a weight today, set to update
            enter.setText("Update");
            curweight = cDayObj.value;
            bodyweight.setText(String.valueOf(cDayObj.value));
            indb = true;
        }
        else {
            //No weight today, set to enter.
            enter.setText("Enter");
            indb = false;
        }

        dateParent.setOnClickListener(this);
        mPager.setOnTouchListener(null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void OnDatePicked(EventsBusClass.DatePicked event){
        display.setText(displayFormat.format(event.dbdate));
        // Switches to update mode without checking and reads the fetched row's value, so this
        // handler expects the picked date to already have a stored weight.
        indb = true;
        selectedDate = event.dbdate;
        cDayObj = mHelper.FetchTodaysBodyweight(databaseFormat.format(event.dbdate));
        enter.setText("Update");
        bodyweight.setText(String.valueOf(cDayObj.value));
    }

    /**
     * Empty input, or input that is not a number, is rejected with a toast and nothing is saved.
     */
    public void onBodyWeightEnter(View v){
        if(bodyweight.getText().toString().equals("")){
            Toast.makeText(mContext,"Enter Valid Weight",Toast.LENGTH_SHORT).show();
        }
        else{
            try {
                // If parsing throws, the assignment never completes and curweight keeps its
                // previous value, but the early return means it is not saved.
                curweight = Float.parseFloat(bodyweight.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mContext,"Enter Valid Weight",Toast.LENGTH_SHORT).show();
                return;
            }
            UpdateOrEnter();
        }
    }



    public void UpdateOrEnter() {
        // The update path reuses the fetched row's id and overwrites its date and value before
        // notifying subscribers with that same object.
        if (indb) {
            //We need to update existing object
            cDayObj.date = databaseFormat.format(selectedDate);
            cDayObj.value = curweight;
            mHelper.UpdateBodyweight(cDayObj);
            EventBus.getDefault().post(new EventsBusClass.BodyweightUpdated(cDayObj));
            Toast.makeText(mContext, "Updated Weight", Toast.LENGTH_SHORT).show();
        }
        else {
            //We need to create new object
            cDayObj = new PostsDatabaseObjects.BodyWeightObject();
            cDayObj.value = curweight;
            cDayObj.date = databaseFormat.format(selectedDate);
            // The helper's insert result is kept as the row id so that a later update in this
            // session targets the new row; setting indb makes the next press update instead of
            // inserting a second row.
            cDayObj.id = (int) mHelper.AddBodyweight(cDayObj);
            indb = true;
            Toast.makeText(mContext, "Added Weight to log", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new EventsBusClass.BodyweightEntered(cDayObj));
            enter.setText("Update");
        }
        hideKeyboard();
    }

    public Drawable GetDrawable(MaterialDrawableBuilder.IconValue icon) {
        return MaterialDrawableBuilder.with(mContext)
                .setIcon(icon)
                .setColor(Color.WHITE)
                .setToActionbarSize().build();
    }


    public class SectionsPagerAdapter extends FragmentPagerAdapter{

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 is the list tab and 1 is the chart; the pager only asks for positions
            // below getCount, which is 2.
            return position == 0 ? FragmentBodyweightList.newInstance() : position == 1 ? FragmentBodyweightChart.newInstance() : null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == dateParent.getId()){
            DialogDatePickerBodyweight mDialog = new DialogDatePickerBodyweight(this);
            mDialog.setListener(this);
            mDialog.show();
        }
    }


    @Override
    public void DateSelected(Date date, Boolean indb) {
        display.setText(displayFormat.format(date));
        this.indb = indb;
        selectedDate = date;
        cDayObj = mHelper.FetchTodaysBodyweight(databaseFormat.format(date));

        if(!indb){
            enter.setText("Enter");
            bodyweight.setText("0");

        }
        else{
            enter.setText("Update");
            bodyweight.setText(String.valueOf(cDayObj.value));
        }

    }

    public void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
