/*
 * Shows and edits the rest-timer settings kept in the default shared preferences. onCreate reads
 * seven values into fields and sizes the window. FindViews then binds the views and listeners, and
 * SetValues copies the fields into the widgets. While the dialog is open, the switch and seek bar
 * listeners update only the fields and store nothing. Accept validates and parses the two number
 * fields, and SaveValues then writes all seven values back under the same keys they were read
 * from. Cancel dismisses without writing anything.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class DialogSettingsRestTimer extends Dialog implements
		View.OnClickListener {

	Activity activity;
	Context mContext;

	Button mAccept, mCancel;

	SharedPreferences mPreferences;

	SwitchCompat mIntervalOn, mSoundOn, mTimerOn, mVibrateOn;
	SeekBar mVolBar;
	TextView mVolDispay;
	/**
	 * volume is kept as 1 to 10, one more than the seek bar progress; the two durations hold the
	 * whole numbers parsed from the text fields.
	 */
	int volume, timerDuration, intervalTime;

	/**
	 * These Booleans are filled from preferences in onCreate and must be set before SetValues
	 * unboxes them into setChecked.
	 */
	Boolean timerOn, soundOn, vibateOn, intervalOn;

	EditText mDuration, mInterval; 

	public DialogSettingsRestTimer(Activity a) {
		super(a);
		this.activity = a;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_settings_rest_timer);

		mContext = getContext();

		mPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);

		// Defaults apply only when a key has never been saved, so a first run shows every switch
		// on.
		timerOn = mPreferences.getBoolean("auto_timer_on", true);
		soundOn = mPreferences.getBoolean("timer_sound_on", true);
		intervalOn = mPreferences.getBoolean("interval_on", true);

		volume = mPreferences.getInt("volume", 10);
		timerDuration = mPreferences.getInt("auto_timer_duration", 120);
		intervalTime = mPreferences.getInt("interval_time", 30);
		vibateOn = mPreferences.getBoolean("vibrate",  true);

		// Makes the dialog window span the screen width while its height follows the content.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

		FindViews();
	}

	public void FindViews() {

		mCancel = (Button) findViewById(R.id.cancel);
		mAccept = (Button) findViewById(R.id.accept);

		mIntervalOn = (SwitchCompat) findViewById(R.id.timer_interval);
		mSoundOn = (SwitchCompat) findViewById(R.id.timer_sounds);
		mTimerOn = (SwitchCompat) findViewById(R.id.timer_switch);

		mDuration = (EditText) findViewById(R.id.duration);
		mInterval = (EditText) findViewById(R.id.timer_interval_value);

		mVolBar = (SeekBar) findViewById(R.id.seekbar);
		mVolDispay = (TextView) findViewById(R.id.volume);
		mVibrateOn = (SwitchCompat) findViewById(R.id.timer_vibrate);

		// Progress runs from 0 to 9 and is shown and stored plus one, so progress 4 displays and
		// saves volume 5.
		mVolBar.setMax(9);
		mVolBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mVolDispay.setText(String.valueOf(progress + 1));
				volume = progress + 1;
			}
		});

		// One listener serves all four switches and picks which field to update by comparing the
		// sender's view id.
		CompoundButton.OnCheckedChangeListener mChange = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (buttonView.getId() == mIntervalOn.getId())
					intervalOn = isChecked;

				if (buttonView.getId() == mTimerOn.getId())
					timerOn = isChecked;

				if (buttonView.getId() == mSoundOn.getId())
					soundOn = isChecked;

				if (buttonView.getId() == mVibrateOn.getId())
					vibateOn = isChecked;

				Log.d("tag", intervalOn + " " + timerOn + " " + soundOn);
			}

		};

		mIntervalOn.setOnCheckedChangeListener(mChange);
		mSoundOn.setOnCheckedChangeListener(mChange);
		mTimerOn.setOnCheckedChangeListener(mChange);
		mVibrateOn.setOnCheckedChangeListener(mChange);
		
		mAccept.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		
		// This runs after the listeners are attached, so any setChecked or setProgress call that
		// changes a widget fires them. They only write back the values just loaded.
		SetValues();
		
	}
	
	public void SetValues(){
		mIntervalOn.setChecked(intervalOn);
		mSoundOn.setChecked(soundOn);
		mTimerOn.setChecked(timerOn);
		
		mDuration.setText(String.valueOf(timerDuration));
		mInterval.setText(String.valueOf(intervalTime));
		
		mVolDispay.setText(String.valueOf(volume));
		// This reverses the seek bar mapping: the default volume 10 becomes progress 9, the bar's
		// maximum.
		mVolBar.setProgress(volume-1);
		
		mVibrateOn.setChecked(vibateOn);
	}

	@Override
	public void onClick(View v) {

		// CheckTextFields runs only for Accept. When it passes, it has already copied the parsed
		// numbers into the fields that SaveValues writes. When it fails, the dialog stays open.
		if (v.getId() == mAccept.getId() && CheckTextFields()){
			SaveValues();
			dismiss();
		}

		if (v.getId() == mCancel.getId()){
			dismiss();
		}
	}
	
	/**
	 * Checks the duration field before the interval field and reports only the first problem as a
	 * toast. Empty or negative input returns false and leaves the stored numbers unchanged.
	 */
	public Boolean CheckTextFields(){
		
		Boolean valid;
		
		if(mDuration.getText().toString().equals("")){
			Toast.makeText(mContext, "Check Duration Field", Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(Integer.parseInt(mDuration.getText().toString())<0){
			Toast.makeText(mContext, "Check Duration Field", Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(mInterval.getText().toString().equals("")){
			Toast.makeText(mContext, "Check Interval Field", Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(Integer.parseInt(mInterval.getText().toString())<0){
			Toast.makeText(mContext, "Check Interval Field", Toast.LENGTH_SHORT).show();
			valid = false;
		}else{
			
			timerDuration = Integer.parseInt(mDuration.getText().toString());
			intervalTime =  Integer.parseInt(mInterval.getText().toString());
			valid = true;
			
		}
		
		return valid;
	}
	
	/**
	 * All seven values go into one editor and are written asynchronously by a single apply.
	 */
	public void SaveValues(){
		mPreferences.edit()
			.putBoolean("auto_timer_on", timerOn)
			.putBoolean("timer_sound_on", soundOn)
			.putBoolean("interval_on", intervalOn)
			.putInt("auto_timer_duration", timerDuration)
			.putInt("interval_time", intervalTime)
			.putInt("volume",  volume)
			.putBoolean("vibrate",  vibateOn)
			.apply();
	}

}
