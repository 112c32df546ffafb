// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// The parameters of a purchase: the product to buy.
package com.android.billingclient.api;

public class g {
    final SkuDetails skuDetails;

    g(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }
}
