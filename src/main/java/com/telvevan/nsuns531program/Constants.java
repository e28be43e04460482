package com.telvevan.nsuns531program;

//Ads disabled switch
public class Constants {

    /**
     * Read as a global switch, and false keeps ads on. It is not final, so any code can change it
     * at runtime.
     */
    public static boolean isAdsDisabled = false;
}
