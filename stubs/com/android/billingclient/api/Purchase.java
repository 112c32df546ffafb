// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// A purchase: a() product id, b() token, d() original JSON, e() signature.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String originalJson;
    private final String signature;
    private final int purchaseState;

    Purchase(String sku, String purchaseToken, String originalJson, String signature, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseState = purchaseState;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return purchaseToken;
    }

    public String d() {
        return originalJson;
    }

    public String e() {
        return signature;
    }

    /**
     * Returns the value given to the constructor, whereas the library derives the state from the
     * purchase JSON.
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List purchases;

        PurchasesResult(int responseCode, List purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List getPurchasesList() {
            return purchases;
        }
    }
}
