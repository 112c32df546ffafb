// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// A result: a() response code, b() debug message.
package com.android.billingclient.api;

public class i {
    private final int responseCode;
    private final String debugMessage;

    i(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int a() {
        return responseCode;
    }

    public String b() {
        return debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
