// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// Listens to the connection: a(i) set-up finished, a() disconnected.
package com.android.billingclient.api;

public interface f {
    void a(i billingResult);

    void a();
}
