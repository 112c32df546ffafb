// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// A product: a() id, d() price text, e() price in micros, f() currency code.
package com.android.billingclient.api;

public class q {
    private final String sku;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    q(String sku, String price, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String a() {
        return sku;
    }

    public String d() {
        return price;
    }

    public long e() {
        return priceAmountMicros;
    }

    public String f() {
        return priceCurrencyCode;
    }
}
