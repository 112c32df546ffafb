/*
 * Runnable that starts a purchase through AppActivity.billingClient with the stored parameters and
 * AppActivity.app, then logs a() of the returned result.
 */
package org.cocos2dx.javascript;

import android.util.Log;

final class LaunchPurchaseFlowTask implements Runnable {
    final com.android.billingclient.api.g flowParams;

    LaunchPurchaseFlowTask(com.android.billingclient.api.g flowParams) {
        this.flowParams = flowParams;
    }

    @Override
    public void run() {
        Log.e(AppActivity.TAG, "pay ===> responseCode: " + AppActivity.billingClient.a(AppActivity.app, flowParams).a());
    }
}
