// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
// Answers come at once, on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, whereas the library's builder keeps it for the client it
     * builds.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(f setupListener) {
        ready = true;
        setupListener.a(new BillingResult(0, ""));
    }

    public boolean a() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, u detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (Object sku : params.skus) {
            if (PlayStore.onSale.containsKey(sku)) {
                found.add(PlayStore.onSale.get(sku));
            }
        }
        detailsListener.a(new BillingResult(0, ""), found);
    }

    /** Opens the store's purchase screen; its answer goes to the PurchasesUpdatedListener. */
    public i a(Activity activity, g params) {
        boolean alreadyOwned = false;
        for (Purchase purchase : PlayStore.owned) {
            alreadyOwned |= purchase.a().equals(params.skuDetails.a());
        }
        if (alreadyOwned) {
            listener.onPurchasesUpdated(new BillingResult(7, "Item is already owned."), null);
        } else if (PlayStore.nextPaymentGoesThrough) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(PlayStore.pay(params.skuDetails));
            listener.onPurchasesUpdated(new BillingResult(0, ""), purchases);
        } else {
            listener.onPurchasesUpdated(new BillingResult(1, "User canceled."), null);
        }
        return new BillingResult(0, "");
    }

    public void consumeAsync(ConsumeParams params, m consumeListener) {
        for (Purchase purchase : PlayStore.owned) {
            if (purchase.b().equals(params.purchaseToken)) {
                PlayStore.owned.remove(purchase);
                consumeListener.a(new BillingResult(0, ""), params.purchaseToken);
                return;
            }
        }
        consumeListener.a(new BillingResult(8, "Item is not owned."), params.purchaseToken);
    }

    /**
     * skuType is ignored and every owned purchase is listed, whereas the library returns only
     * purchases of the type asked for.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(0, new ArrayList<>(PlayStore.owned));
    }
}
