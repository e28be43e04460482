/*
 * Lets the user set a minutes and seconds pair with text fields and step buttons, then hands the
 * accepted pair to a listener. onCreate loads the last saved pair from preferences and FindViews
 * shows it. The step buttons change the pair by one and stop at zero. Accept runs CheckValues,
 * which re-reads and stores both fields before the listener is called, so setListener must be
 * called before Accept is pressed.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class DialogTimerOptions extends Dialog implements
		android.view.View.OnClickListener {

	Activity activity;
	Context mContext;

	Button mAccept, mCancel, mUp, mDown, sUp, sDown;

	EditText minute, second;

	SharedPreferences mPreferences;

	/**
	 * This is a working copy: the step buttons change it, but CheckValues replaces it with
	 * whatever the text fields hold.
	 */
	int minutes, seconds;

	DialogListener listener;

	/**
	 * userPressedNew receives the accepted minutes and seconds.
	 */
	public interface DialogListener {
		public abstract void userPressedNew(int minutes, int seconds);
	}

	public DialogTimerOptions(Activity a) {
		super(a);
		this.activity = a;
	}

	public void setListener(DialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_timer_options);

		mContext = getContext();

		mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		minutes = mPreferences.getInt("saved_minutes", 0);
		seconds = mPreferences.getInt("saved_seconds", 0);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

		FindViews();
	}

	public void FindViews() {
		mCancel = (Button) findViewById(R.id.dialog_cancel);
		mAccept = (Button) findViewById(R.id.dialog_accept);
		mUp = (Button) findViewById(R.id.minuteup);
		mDown = (Button) findViewById(R.id.minutedown);
		sUp = (Button) findViewById(R.id.secondup);
		sDown = (Button) findViewById(R.id.seconddown);
		minute = (EditText) findViewById(R.id.minute);
		second = (EditText) findViewById(R.id.second);

		mAccept.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		sUp.setOnClickListener(this);
		sDown.setOnClickListener(this);
		mUp.setOnClickListener(this);
		mDown.setOnClickListener(this);
		
		minute.setText(Integer.toString(minutes));
		second.setText(Integer.toString(seconds));
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.dialog_accept ){
			if(CheckValues()) {
				// Passes the values that CheckValues has just parsed and saved.
				listener.userPressedNew(minutes, seconds);
				dismiss();
			}else{
				Toast.makeText(mContext, "Check Values", Toast.LENGTH_SHORT).show();
			}
		}

		if (v.getId() == R.id.dialog_cancel)
			dismiss();

		if (v.getId() == sUp.getId()) {
			seconds++;
			second.setText(Integer.toString(seconds));
		}

		// The decrement stops at zero, so pressing down at 0 leaves 0 showing.
		if (v.getId() == sDown.getId()) {
			if (seconds > 0)
				seconds--;
	
			second.setText(Integer.toString(seconds));
		}

		if (v.getId() == mUp.getId()) {
			minutes++;
			minute.setText(Integer.toString(minutes));
		}

		if (v.getId() == mDown.getId()) {
			if (minutes > 0)
				minutes--;
			
			minute.setText(Integer.toString(minutes));
		}

	}

	/**
	 * Rewrites an empty field as 0 before parsing it. Minutes are checked before seconds, so a
	 * negative minute returns false without touching the seconds field. The fields and preferences
	 * are updated only when both values are non-negative.
	 */
	public Boolean CheckValues() {

		Boolean valid;
		
		if(minute.getText().toString().equals(""))
				minute.setText("0");

		if(Integer.parseInt(minute.getText().toString())<0)
			valid = false;
		else{
			
			if(second.getText().toString().equals(""))
				second.setText("0");
			
			if(Integer.parseInt(second.getText().toString())<0)
				valid = false;
			
			else{
				minutes = Integer.parseInt(minute.getText().toString());
				seconds = Integer.parseInt(second.getText().toString());
				
				mPreferences.edit().putInt("saved_minutes", minutes)
				.putInt("saved_seconds", seconds).apply();
				
				valid = true;
			}
				
		}
			

		return valid;
	}

}
