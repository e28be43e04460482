package com.telvevan.nsuns531program;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

public class MyBilling {

    IabHelper mHelper;

    static final String TAG = "tagga";

    // SKUs ***************************************
    static final String SKU_REMOVE_ADS = "ad_free";

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10111;

    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    // Does the user have the premium upgrade? ***********************************
    Boolean isAdsDisabled = false;
    // Developer payload sent with the purchase
    String payload = "ANY_PAYLOAD_STRING";
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            // Do we have the premium upgrade?
            Purchase removeAdsPurchase = inventory.getPurchase(SKU_REMOVE_ADS);
            Constants.isAdsDisabled = (removeAdsPurchase != null && verifyDeveloperPayload(removeAdsPurchase));
            if (Constants.isAdsDisabled) {
                removeAds();
            }
            Log.d(TAG, "User has " + (Constants.isAdsDisabled ? "REMOVED ADS" : "NOT REMOVED ADS"));

            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("ads_disabled", Constants.isAdsDisabled)
                    .commit();

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };
    Activity activity;

    public MyBilling(Activity launcher){
        activity = launcher;
    }
    public void onCreate(){
        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(activity, base64EncodedPublicKey);

        // must be called before startSetup
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }


    // User clicked the "Remove Ads" button
    public void purchaseRemoveAds() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                mHelper.launchPurchaseFlow(activity, SKU_REMOVE_ADS, RC_REQUEST, mPurchaseFinishedListener, payload);
            }
        });

    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data){

        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null)
            return true;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper
            return false;
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
            return true;
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            if (purchase.getSku().equals(SKU_REMOVE_ADS)) {
                removeAds();
            }


        }
    };

    // A purchase is accepted only if it carries the developer payload sent with it.
    boolean verifyDeveloperPayload(Purchase p) {
        if (p == null) return false;
        return payload.equals(p.getDeveloperPayload());
    }

    private void removeAds()
    {
        isAdsDisabled = true;
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("ads_disabled", isAdsDisabled)
                .commit();
    }


    public void onDestroy(){
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }


    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }


    void alert(String message) {
        activity.runOnUiThread(new Runnable(){
            public void run(){
                AlertDialog.Builder bld = new AlertDialog.Builder(activity);
                bld.setMessage(message);
                bld.setNeutralButton("OK", null);
                Log.d(TAG, "Showing alert dialog: " + message);
                bld.create().show();
            }});
    }


}
