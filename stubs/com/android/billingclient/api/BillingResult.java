// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
package com.android.billingclient.api;

public class BillingResult extends i {
    BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
