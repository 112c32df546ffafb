// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// Listens to a consumption: a(i, token).
package com.android.billingclient.api;

public interface m {
    void a(i billingResult, String purchaseToken);
}
