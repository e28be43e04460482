/*
 * Stand-in for the in-app billing helper's IabHelper (com.example.android.trivialdrivesample
 * .util), which no registry serves: a plain stand-in, as no billing service is rebuilt here. It
 * answers unpaid: setup succeeds, the inventory holds no purchase, a purchase always fails.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    static final String TAG = "IabHelper";

    boolean debugLogging = false;

    // no billing service is reached, so the key checks nothing
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        log("Setup: no billing service, nothing is owned.");
        listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        log("Inventory: empty.");
        listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        log("Purchase of " + sku + ": billing unavailable.");
        listener.onIabPurchaseFinished(new IabResult(false, "Billing is unavailable."), null);
    }

    // no purchase flow is ever started, so no result is the helper's
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    // holds no service connection to release
    public void dispose() {
    }
}
