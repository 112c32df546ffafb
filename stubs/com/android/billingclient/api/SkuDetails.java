// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
package com.android.billingclient.api;

public class SkuDetails extends q {
    public SkuDetails(String sku, String price, long priceAmountMicros, String priceCurrencyCode) {
        super(sku, price, priceAmountMicros, priceCurrencyCode);
    }
}
