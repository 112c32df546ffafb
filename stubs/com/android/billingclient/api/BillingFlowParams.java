// Stand-in for the in-app billing library (not served here); the store behind it is PlayStore.
package com.android.billingclient.api;

public class BillingFlowParams extends g {
    BillingFlowParams(SkuDetails skuDetails) {
        super(skuDetails);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
