/*
 * Edits one week's stored training maxes: four main-lift fields, plus up to twelve custom rows
 * fetched by the week's id. Accept first validates the fields and then asks for confirmation. Only
 * after the user confirms does UpdateTms write the values into mObj and the database. When the
 * week is the current one, it also posts a TmsUpdated event and copies the four main maxes into
 * the default preferences. Delete is hidden for the current week; otherwise it removes the week
 * and then calls UpdateIdColumn. The custom EditTexts are collected in customViewList in the same
 * order as customList, and UpdateCustoms pairs the two lists by index.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DialogEditTmHistory extends Dialog implements
        View.OnClickListener {
    Activity c;
    PostsDatabaseHelper mHelper;
    EditText mBench;
    EditText mSquat;
    EditText mDead;
    EditText mOhp;
    Button mAccept;
    Button mCancel;
    Button mDelete;
    Context mContext;
    /**
     * The record passed in by the caller is changed in place by UpdateTms, so the caller's object
     * holds the new values after a confirmed save.
     */
    PostsDatabaseObjects.TrainingMaxes mObj;
    ArrayList<PostsDatabaseObjects.CustomTmObject> customList;
    /**
     * Entry i is the field for customList entry i; rows are added in order, so the indexes stay
     * aligned.
     */
    ArrayList<EditText> customViewList=new ArrayList<EditText>();
    /**
     * True for the current week. It hides Delete and makes a save also update the preferences and
     * post an event.
     */
    Boolean iscurrent;
    /**
     * Number of custom rows to show; only the first twelve have views. customList must hold at
     * least that many entries, up to twelve, because FindExtraViews reads it by index.
     */
    int numCustoms;
    LinearLayout custom1Parent,custom2Parent,custom3Parent,custom4Parent,custom5Parent,custom6Parent,custom7Parent,custom8Parent, custom9Parent,custom10Parent,custom11Parent,custom12Parent;
    EditText custom1,custom2,custom3,custom4,custom5,custom6,custom7,custom8,custom9,custom10,custom11,custom12;
    TextView custom1Title,custom2Title,custom3Title,custom4Title,custom5Title,custom6Title,custom7Title,custom8Title,custom9Title,custom10Title,custom11Title,custom12Title;

    public DialogEditTmHistory(Activity a, PostsDatabaseObjects.TrainingMaxes mObj, Boolean iscurrent, int numCustoms) {
        super(a);
        this.c = a;
        this.mObj=mObj;
        this.iscurrent=iscurrent;
        this.numCustoms=numCustoms;
    }


    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.dialog_edit_tm_history);
        mContext = getContext();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog fills the screen height as well, leaving room for the extra custom rows.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        mHelper=PostsDatabaseHelper.getInstance(mContext);

        mCancel=(Button) findViewById(R.id.dialog_cancel);
        mAccept=(Button) findViewById(R.id.dialog_accept);
        mDelete=(Button) findViewById(R.id.dialog_delete);
        mBench=(EditText) findViewById(R.id.bench);
        mSquat=(EditText) findViewById(R.id.squat);
        mDead=(EditText) findViewById(R.id.deadlift);
        mOhp=(EditText) findViewById(R.id.ohp);

        // The maxes are shown through String.valueOf, so a whole value appears with a decimal
        // part, for example 100.0.
        mBench.setText(String.valueOf(mObj.bench));
        mOhp.setText(String.valueOf(mObj.ohp));
        mSquat.setText(String.valueOf(mObj.squat));
        mDead.setText(String.valueOf(mObj.dead));

        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);
        mDelete.setOnClickListener(this);

        // the current week's training maxes cannot be deleted
        if(iscurrent){
            mDelete.setVisibility(View.GONE);
        }

        // Custom rows are looked up only when the caller reports some; otherwise customList stays
        // null and customViewList stays empty.
        if(numCustoms>0){
            customList=mHelper.FetchCustomTms(mObj.id);

            FindExtraViews();
        }

    }

    // shows one row per custom training max, up to twelve
    public void FindExtraViews(){

        // Each block reveals one layout row, sets its title and value from customList, and adds
        // its field to customViewList. A block runs only when numCustoms is larger than its
        // zero-based index, so numCustoms = 3 reveals rows 1 to 3.
        if(numCustoms>0){
            custom1Parent=(LinearLayout) findViewById(R.id.custom1parent);
            custom1Title=(TextView) findViewById(R.id.custom1Title);
            custom1=(EditText) findViewById(R.id.custom1);
            custom1Parent.setVisibility(View.VISIBLE);
            custom1Title.setText(customList.get(0).name);
            custom1.setText(String.valueOf(customList.get(0).value));
            customViewList.add(custom1);
        }

        if(numCustoms>1){
            custom2Parent=(LinearLayout) findViewById(R.id.custom2parent);
            custom2Title=(TextView) findViewById(R.id.custom2Title);
            custom2=(EditText) findViewById(R.id.custom2);
            custom2Parent.setVisibility(View.VISIBLE);
            custom2Title.setText(customList.get(1).name);
            custom2.setText(String.valueOf(customList.get(1).value));
            customViewList.add(custom2);
        }

        if(numCustoms>2){
            custom3Parent=(LinearLayout) findViewById(R.id.custom3parent);
            custom3Title=(TextView) findViewById(R.id.custom3Title);
            custom3=(EditText) findViewById(R.id.custom3);
            custom3Parent.setVisibility(View.VISIBLE);
            custom3Title.setText(customList.get(2).name);
            custom3.setText(String.valueOf(customList.get(2).value));
            customViewList.add(custom3);
        }

        if(numCustoms>3){
            custom4Parent=(LinearLayout) findViewById(R.id.custom4parent);
            custom4Title=(TextView) findViewById(R.id.custom4Title);
            custom4=(EditText) findViewById(R.id.custom4);
            custom4Parent.setVisibility(View.VISIBLE);
            custom4Title.setText(customList.get(3).name);
            custom4.setText(String.valueOf(customList.get(3).value));
            customViewList.add(custom4);
        }

        if(numCustoms>4){
            custom5Parent=(LinearLayout) findViewById(R.id.custom5parent);
            custom5Title=(TextView) findViewById(R.id.custom5Title);
            custom5=(EditText) findViewById(R.id.custom5);
            custom5Parent.setVisibility(View.VISIBLE);
            custom5Title.setText(customList.get(4).name);
            custom5.setText(String.valueOf(customList.get(4).value));
            customViewList.add(custom5);
        }
        if(numCustoms>5){
            custom6Parent=(LinearLayout) findViewById(R.id.custom6parent);
            custom6Title=(TextView) findViewById(R.id.custom6Title);
            custom6=(EditText) findViewById(R.id.custom6);
            custom6Parent.setVisibility(View.VISIBLE);
            custom6Title.setText(customList.get(5).name);
            custom6.setText(String.valueOf(customList.get(5).value));
            customViewList.add(custom6);
        }
        if(numCustoms>6){
            custom7Parent=(LinearLayout) findViewById(R.id.custom7parent);
            custom7Title=(TextView) findViewById(R.id.custom7Title);
            custom7=(EditText) findViewById(R.id.custom7);
            custom7Parent.setVisibility(View.VISIBLE);
            custom7Title.setText(customList.get(6).name);
            custom7.setText(String.valueOf(customList.get(6).value));
            customViewList.add(custom7);
        }
        if(numCustoms>7){
            custom8Parent=(LinearLayout) findViewById(R.id.custom8parent);
            custom8Title=(TextView) findViewById(R.id.custom8Title);
            custom8=(EditText) findViewById(R.id.custom8);
            custom8Parent.setVisibility(View.VISIBLE);
            custom8Title.setText(customList.get(7).name);
            custom8.setText(String.valueOf(customList.get(7).value));
            customViewList.add(custom8);
        }
        if(numCustoms>8){
            custom9Parent=(LinearLayout) findViewById(R.id.custom9parent);
            custom9Title=(TextView) findViewById(R.id.custom9Title);
            custom9=(EditText) findViewById(R.id.custom9);
            custom9Parent.setVisibility(View.VISIBLE);
            custom9Title.setText(customList.get(8).name);
            custom9.setText(String.valueOf(customList.get(8).value));
            customViewList.add(custom9);
        }
        if(numCustoms>9){
            custom10Parent=(LinearLayout) findViewById(R.id.custom10parent);
            custom10Title=(TextView) findViewById(R.id.custom10Title);
            custom10=(EditText) findViewById(R.id.custom10);
            custom10Parent.setVisibility(View.VISIBLE);
            custom10Title.setText(customList.get(9).name);
            custom10.setText(String.valueOf(customList.get(9).value));
            customViewList.add(custom10);
        }
        if(numCustoms>10){
            custom11Parent=(LinearLayout) findViewById(R.id.custom11parent);
            custom11Title=(TextView) findViewById(R.id.custom11Title);
            custom11=(EditText) findViewById(R.id.custom11);
            custom11Parent.setVisibility(View.VISIBLE);
            custom11Title.setText(customList.get(10).name);
            custom11.setText(String.valueOf(customList.get(10).value));
            customViewList.add(custom11);
        }
        // Twelfth and last row; any count above twelve shows no further rows.
        if(numCustoms>11){
            custom12Parent=(LinearLayout) findViewById(R.id.custom12parent);
            custom12Title=(TextView) findViewById(R.id.custom12Title);
            custom12=(EditText) findViewById(R.id.custom12);
            custom12Parent.setVisibility(View.VISIBLE);
            custom12Title.setText(customList.get(11).name);
            custom12.setText(String.valueOf(customList.get(11).value));
            customViewList.add(custom12);
        }

    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs, but each id matches only one button.
        if(v.getId()==R.id.dialog_cancel){
            dismiss();
        }

        if(v.getId()==R.id.dialog_accept){
            // Nothing is saved here; a valid form only opens the confirmation dialog, and its
            // Accept button does the writing.
            if(CheckFields()){
                openFinalDialog();
            }
        }

        if(v.getId()==R.id.dialog_delete){
            openDeleteDialog();
        }

    }

    /**
     * The return value is always false, because the user's choice is handled later in the button
     * callback, after show returns.
     */
    public Boolean openDeleteDialog(){
        Boolean canPass=false;

        AlertDialog.Builder b=new AlertDialog.Builder(mContext);

        b.setTitle("Warning");
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage("Pressing Accept will delete the training maxes for the selected week. This action cannot be undone");

        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The week's row is removed first, and UpdateIdColumn runs after the removal.
                mHelper.DeleteWeekTms(mObj.id);

                mHelper.UpdateIdColumn();

                dialog.dismiss();
                // Closes both the warning and the edit dialog behind it.
                dismiss();

            }
        });

        b.show();

        return canPass;

    }

    public Boolean openFinalDialog(){
        Boolean canPass=false;
        AlertDialog.Builder b=new AlertDialog.Builder(mContext);

        b.setTitle("Warning");
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage("If you have already clicked into the workout which is affected by this change you will need to restart the workout by selecting the workout options (three vertical dots) at the main screen. ");

        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // UpdateTms runs first so that mObj already holds the new values when it is posted
                // and copied into the preferences.
                UpdateTms();

                // the current week's maxes are also kept in the preferences
                if(iscurrent){
                    EventBus.getDefault().post(new EventsBusClass.TmsUpdated(mObj));

                    // apply writes the four main maxes to the preferences without waiting for the
                    // write to finish.
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                            .putFloat("bench_tm", mObj.bench).putFloat("squat_tm", mObj.squat)
                            .putFloat("dead_tm", mObj.dead).putFloat("ohp_tm", mObj.ohp).apply();
                }

                dialog.dismiss();
                dismiss();

            }
        });

        b.show();

        return canPass;
    }

    public void UpdateTms(){

        // CheckFields has already confirmed these four fields are numbers, so parsing does not
        // throw on this path.
        mObj.bench=Float.parseFloat(mBench.getText().toString());
        mObj.squat=Float.parseFloat(mSquat.getText().toString());
        mObj.dead=Float.parseFloat(mDead.getText().toString());
        mObj.ohp=Float.parseFloat(mOhp.getText().toString());

        mHelper.updatePastTms(mObj);

        // Custom maxes are saved only when the week has them; they go through their own update
        // call, after the main maxes.
        if(numCustoms>0){
           UpdateCustoms();
        }
    }

    public void UpdateCustoms(){
        // The loop is bounded by the fields actually shown, at most twelve, so a custom entry
        // without a field is left unchanged.
        for(int num=0;num<customViewList.size();num++){
            PostsDatabaseObjects.CustomTmObject cObj=customList.get(num);
            // An empty custom field is saved as 0. CheckFields only asks a custom field for a
            // number, so any number typed is stored as is.
            cObj.value=customViewList.get(num).getText().toString().equals("") ? 0 : Float.parseFloat(customViewList.get(num).getText().toString());

            mHelper.UpdateCustomTm(cObj);
        }
    }

    /**
     * Each main field must be non-empty and at least 0; zero is accepted, and a custom field must
     * be empty or a number. The first failing field returns false without a message; text that is
     * not a number, such as a lone ".", fails the same way.
     */
    public Boolean CheckFields(){
        Boolean canPass=false;

        try {
            // Each main field is checked in turn: empty text or a negative number returns at once.
            // A field that passes sets canPass to true before the next one is checked.
            if(mBench.getText().toString().equals("")){
                canPass=false;
                return canPass;
            }
            else if(Float.parseFloat(mBench.getText().toString())<0){
                canPass=false;
                return canPass;
            }
            else{
                canPass=true;
            }

            if(mSquat.getText().toString().equals("")){
                canPass=false;
                return canPass;
            }
            else if(Float.parseFloat(mSquat.getText().toString())<0){
                canPass=false;
                return canPass;
            }
            else{
                canPass=true;
            }

            if(mDead.getText().toString().equals("")){
                canPass=false;
                return canPass;
            }
            else if(Float.parseFloat(mDead.getText().toString())<0){
                canPass=false;
                return canPass;
            }
            else{
                canPass=true;
            }

            if(mOhp.getText().toString().equals("")){
                canPass=false;
                return canPass;
            }
            else if(Float.parseFloat(mOhp.getText().toString())<0){
                canPass=false;
                return canPass;
            }
            else{
                canPass=true;
            }

            // The parsed value is thrown away; the call is there only so that a non-numeric custom
            // field throws and fails the check.
            for(EditText custom:customViewList){
                if(!custom.getText().toString().equals("")) Float.parseFloat(custom.getText().toString());
            }
        } catch (NumberFormatException e) {
            // Any unparseable field, main or custom, ends the check with false.
            canPass=false;
        }

        return canPass;
    }
}
