/*
 * Lets the user pick one of five training programs and records the choice under separate pending
 * keys. onCreate reads the current program name, wires the five check boxes and five preview
 * images to this click handler, and SetCurrentProgram ticks the matching box. The handler makes
 * the boxes act as a single choice and opens a DialogPreviewProgram when an image is tapped. On
 * Accept, checkProgramSelected turns the ticked box into a name and day count, and a confirmation
 * dialog then runs SaveValues. The key read here, prog_name, is never written by this dialog.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

public class DialogSwitchProgram extends Dialog implements
		View.OnClickListener {

	Activity activity;

	Button mAccept, mCancel;

	Context mContext;

	SharedPreferences mPreferences;

	/**
	 * A program name and its day count travel together: 4day and 4dayOhp mean 4, 5day means 5, and
	 * 6days and 6dayd mean 6.
	 */
	String prog_name;
	int day_count;

	CheckBox day4, day5, day6S, day6D, day4Ohp;
	ImageView v4day, v5day, v6days, v6dayd, v4dayOhp;

	public DialogSwitchProgram(Activity a) {
		super(a);
		this.activity = a;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_switch_program);

		mContext = getContext();

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

		mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

		// Precondition: a program name must be stored under prog_name before this dialog opens,
		// since SetCurrentProgram calls equals on it.
		prog_name = mPreferences.getString("prog_name", null);

		mAccept = (Button) findViewById(R.id.accept);
		mCancel = (Button) findViewById(R.id.cancel);

		mCancel.setOnClickListener(this);
		mAccept.setOnClickListener(this);

		day4 = (CheckBox) findViewById(R.id.check_4);
		day5 = (CheckBox) findViewById(R.id.check_5);
		day6S = (CheckBox) findViewById(R.id.check_6squat);
		day6D = (CheckBox) findViewById(R.id.check_6dead);
		day4Ohp = (CheckBox) findViewById(R.id.check_4Ohp);

		// Box clicks go to onClick rather than to a checked-change listener, so the exclusive
		// ticking runs only on user taps and not on the setChecked calls it makes itself.
		day4.setOnClickListener(this);
		day5.setOnClickListener(this);
		day6S.setOnClickListener(this);
		day6D.setOnClickListener(this);
		day4Ohp.setOnClickListener(this);

		v4day = (ImageView) findViewById(R.id.view_4day);
		v5day = (ImageView) findViewById(R.id.view_5day);
		v6days = (ImageView) findViewById(R.id.view_6daySquat);
		v6dayd = (ImageView) findViewById(R.id.view_6daydeadlift);
		v4dayOhp = (ImageView) findViewById(R.id.view_4dayOhp);

		v4day.setOnClickListener(this);
		v5day.setOnClickListener(this);
		v6dayd.setOnClickListener(this);
		v6days.setOnClickListener(this);
		v4dayOhp.setOnClickListener(this);

		SetCurrentProgram();
	}

	public void SetCurrentProgram() {
		// A name matching none of the five leaves every box clear and day_count at 0.
		if (prog_name.equals("4day")) {
			day4.setChecked(true);
			day_count = 4;
		}

		if (prog_name.equals("5day")) {
			day5.setChecked(true);
			day_count = 5;
		}

		if (prog_name.equals("6days")) {
			day6S.setChecked(true);
			day_count = 6;
		}

		if (prog_name.equals("6dayd")) {
			day6D.setChecked(true);
			day_count = 6;
		}

		if (prog_name.equals("4dayOhp")) {
			day4Ohp.setChecked(true);
			day_count = 4;
		}
	}

	/**
	 * Writes to prog_changed and days_changed rather than the current keys, and each line commits
	 * its own editor with apply.
	 */
	public void SaveValues() {
		mPreferences.edit().putString("prog_changed", prog_name).apply();
		mPreferences.edit().putInt("days_changed",  day_count).apply();
	}

	public void ShowDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("Changes will take place at the end of the current week. Continue?");
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setPositiveButton("Accept",
				new DialogInterface.OnClickListener() {

					// Accept saves, closes the confirmation, then closes this dialog too. Cancel
					// closes only the confirmation and leaves the selection dialog open.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SaveValues();
						dialog.dismiss();
						dismiss();
					}
				});

		builder.show();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.cancel)
			dismiss();

		// checkProgramSelected must pass first, because it sets prog_name and day_count from the
		// ticked box that SaveValues stores.
		if (v.getId() == R.id.accept && checkProgramSelected())
			ShowDialog();

		// Each box branch clears the other four and re-ticks the tapped box, so a tap on an
		// already ticked box keeps it ticked and exactly one box stays ticked.
		if (v.getId() == R.id.check_4) {
			day4Ohp.setChecked(false);
			day4.setChecked(true);
			day5.setChecked(false);
			day6D.setChecked(false);
			day6S.setChecked(false);
		}
		if (v.getId() == R.id.check_5) {
			day4Ohp.setChecked(false);
			day4.setChecked(false);
			day5.setChecked(true);
			day6D.setChecked(false);
			day6S.setChecked(false);
		}
		if (v.getId() == R.id.check_6squat) {
			day4Ohp.setChecked(false);
			day4.setChecked(false);
			day5.setChecked(false);
			day6D.setChecked(false);
			day6S.setChecked(true);
		}
		if (v.getId() == R.id.check_6dead) {
			day4Ohp.setChecked(false);
			day4.setChecked(false);
			day5.setChecked(false);
			day6D.setChecked(true);
			day6S.setChecked(false);
		}
		if(v.getId() == R.id.check_4Ohp){
			day4Ohp.setChecked(true);
			day4.setChecked(false);
			day5.setChecked(false);
			day6D.setChecked(false);
			day6S.setChecked(false);
		}

		// Image taps open a preview using the preview dialog's own keys. For the six-day programs
		// these keys (6daydead, 6daysquat) differ from the saved names.
		if (v.getId() == v4dayOhp.getId()) {
			DialogPreviewProgram mDialog = new DialogPreviewProgram(activity,
					"4dayOhp");
			mDialog.show();
		}
		
		if (v.getId() == v4day.getId()) {
			DialogPreviewProgram mDialog = new DialogPreviewProgram(activity,
					"4day");
			mDialog.show();
		}

		if (v.getId() == v5day.getId()) {
			DialogPreviewProgram mDialog = new DialogPreviewProgram(activity,
					"5day");
			mDialog.show();
		}

		if (v.getId() == v6dayd.getId()) {
			DialogPreviewProgram mDialog = new DialogPreviewProgram(activity,
					"6daydead");
			mDialog.show();
		}

		if (v.getId() == v6days.getId()) {
			DialogPreviewProgram mDialog = new DialogPreviewProgram(activity,
					"6daysquat");
			mDialog.show();
		}

	}

	/**
	 * Checks the boxes in a fixed order and takes the first ticked one. With none ticked, it shows
	 * a toast and returns false, leaving prog_name and day_count as they were.
	 */
	public Boolean checkProgramSelected() {

		Boolean valid;

		if (day4.isChecked()) {
			day_count = 4;
			prog_name = "4day";
			valid = true;
		} else if (day5.isChecked()) {
			day_count = 5;
			prog_name = "5day";
			valid = true;
		} else if (day6S.isChecked()) {
			day_count = 6;
			prog_name = "6days";
			valid = true;
		} else if (day6D.isChecked()) {
			day_count = 6;
			prog_name = "6dayd";
			valid = true;
		}else if(day4Ohp.isChecked()){
			day_count = 4;
			prog_name = "4dayOhp";
			valid = true;
		} else {
			Toast.makeText(mContext, "Select a program", Toast.LENGTH_SHORT)
					.show();
			valid = false;
		}

		return valid;
	}

}
