/*
 * Stand-in for the in-app billing helper's Inventory (com.example.android.trivialdrivesample
 * .util), which no registry serves: a plain stand-in, as no billing service is rebuilt here.
 * What the user owns: nothing, as nothing can be bought.
 */
package com.example.android.trivialdrivesample.util;

public class Inventory {

    // The user owns no product.
    public Purchase getPurchase(String sku) {
        return null;
    }
}
