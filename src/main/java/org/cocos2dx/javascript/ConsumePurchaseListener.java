/*
 * Callback that only logs the outcome of consuming a purchase; it changes no state and does not
 * read purchaseToken.
 */
package org.cocos2dx.javascript;

import android.util.Log;

class ConsumePurchaseListener implements com.android.billingclient.api.m {
    final AppActivity activity;

    ConsumePurchaseListener(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * Consume成功检测
     *
     * @param billingResult
     * @param purchaseToken
     */
    @Override
    public void a(com.android.billingclient.api.i billingResult, String purchaseToken) {
        int responseCode = billingResult.a();
        // Only 0 is logged at debug level; every other value is logged as an error with
        // billingResult.b().
        if (responseCode == 0) {
            Log.d(AppActivity.TAG, "Consumption successful. Provisioning.");
        } else {
            Log.e(AppActivity.TAG, "Error while consuming: " + billingResult.b());
        }
    }
}
