// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// Listens to a product query: a(i, products).
package com.android.billingclient.api;

import java.util.List;

public interface u {
    void a(i billingResult, List skuDetailsList);
}
