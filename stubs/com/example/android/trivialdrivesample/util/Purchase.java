/*
 * Stand-in for the in-app billing helper's Purchase (com.example.android.trivialdrivesample
 * .util), which no registry serves: a plain stand-in, as no billing service is rebuilt here.
 * IabHelper never hands one out.
 */
package com.example.android.trivialdrivesample.util;

public class Purchase {

    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
