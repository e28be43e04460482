/*
 * Shows a settings menu whose rows each open another screen, a web page, the app's store listing,
 * an email app, a short toast, or a preference dialog. onCreate binds each row layout to a field
 * and registers this activity as the click listener of each one. A single onClick then matches the
 * clicked view's id against those fields to pick the action. onCreate must therefore run before
 * any click, and it also creates and starts a MyBilling helper.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ActivitySettings extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Each of these rows is found in onCreate and compared by id in onClick, so adding a row needs
     * both a lookup and a matching branch.
     */
    LinearLayout mRest;
    LinearLayout mReddit;
    LinearLayout mAds;
    LinearLayout mFeedback;
    LinearLayout mContact;
    LinearLayout mAppFAQ;
    LinearLayout mFAQ;
    LinearLayout mUpdate;
    LinearLayout mBarWeights;
    LinearLayout mSound;
    LinearLayout mPlatePrefs;
    LinearLayout mRounding;

    /**
     * Kept so the toast in onClick can be shown with the activity as its context.
     */
    Context mContext;

    MyBilling mBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getSupportActionBar().setTitle("Settings");

        mContext = this;

        // These lookups must come before the setOnClickListener calls below, or those calls would
        // be made on null fields.
        mAppFAQ = (LinearLayout) findViewById(R.id.settings_app_faq);
        mFAQ = (LinearLayout) findViewById(R.id.settings_faq);
        mReddit = (LinearLayout) findViewById(R.id.settings_reddit);
        mAds = (LinearLayout) findViewById(R.id.settings_ads);
        mFeedback = (LinearLayout) findViewById(R.id.settings_feedback);
        mContact = (LinearLayout) findViewById(R.id.settings_contact);
        mRest = (LinearLayout) findViewById(R.id.settings_rest_timer);
        mUpdate = (LinearLayout) findViewById(R.id.settings_update);
        mBarWeights = (LinearLayout) findViewById(R.id.settings_bar_preferences);
        mSound = (LinearLayout) findViewById(R.id.settings_timer_sound);
        mPlatePrefs = (LinearLayout) findViewById(R.id.settings_weight_preferences);
        mRounding = (LinearLayout) findViewById(R.id.settings_rounding_preferences);

        mAppFAQ.setOnClickListener(this);
        mFAQ.setOnClickListener(this);
        mReddit.setOnClickListener(this);
        mAds.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
        mContact.setOnClickListener(this);
        mRest.setOnClickListener(this);
        mUpdate.setOnClickListener(this);
        mBarWeights.setOnClickListener(this);
        mSound.setOnClickListener(this);
        mPlatePrefs.setOnClickListener(this);
        mRounding.setOnClickListener(this);

        // MyBilling receives the activity and is started right after the views are wired; it is
        // not used again in the code shown here.
        mBilling = new MyBilling(this);
        mBilling.onCreate();
    }

    @Override
    public void onClick(View v)
    {
        // The checks are separate ifs rather than an else chain, so each one is tested on every
        // click and each field whose id matches runs its action.
        if (v.getId() == mFAQ.getId())
        {
            Intent intent = new Intent(this, ActivityAppFaq.class);
            startActivity(intent);
        }
        if (v.getId() == mReddit.getId())
        {
            String url = "https://www.reddit.com/r/nSuns/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        if (v.getId() == mAds.getId())
            Toast.makeText(mContext, "Ads already removed :)", Toast.LENGTH_SHORT).show();
        if (v.getId() == mFeedback.getId())
        {
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            // The market scheme asks for an app-store handler rather than a browser, using this
            // app's own package name as the listing id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // NO_HISTORY keeps the store page from staying in the back stack, and the other flags
            // launch it in its own task and document.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(intent);
        }

        if (v.getId() == mContact.getId())
        {
            // ACTION_SENDTO with a mailto URI limits the choice of handlers to email apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
            startActivity(intent);
        }

        // Each preference dialog is built fresh on every click with the activity as its context.
        if (v.getId() == mRest.getId())
            new DialogSettingsRestTimer(this).show();

        if (v.getId() == mAppFAQ.getId())
            startActivity(new Intent(this, ActivityAppFaq.class));

        if (v.getId() == mUpdate.getId())
        {
            String url = "https://repo.example/app/blob/master/FutureUpdates.md";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

        if (v.getId() == mBarWeights.getId())
            new DialogBarPreferences(this).show();

        if (v.getId() == mSound.getId())
            new DialogTimerSound(this).show();

        if (v.getId() == mPlatePrefs.getId())
            new DialogPlatePreferences(this).show();

        if (v.getId() == mRounding.getId())
            new DialogRoundingPreferences(this).show();
    }
}
