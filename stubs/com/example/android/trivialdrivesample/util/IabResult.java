/*
 * Stand-in for the in-app billing helper's IabResult (com.example.android.trivialdrivesample
 * .util), which no registry serves: a plain stand-in, as no billing service is rebuilt here.
 * Whether a billing call succeeded, with a message.
 */
package com.example.android.trivialdrivesample.util;

public class IabResult {

    private final boolean success;
    private final String message;

    public IabResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
